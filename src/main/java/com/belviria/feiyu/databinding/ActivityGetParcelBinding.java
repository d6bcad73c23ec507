/*
 * Binds the views of the activity_get_parcel layout to typed, final fields so that callers can
 * reach them without doing their own lookups. Either inflate overload builds the layout tree and
 * passes its root to bind. bind resolves twenty required views by id and hands them, with the root
 * cast to LinearLayout, to the private constructor. Binding fails fast: the first id that cannot
 * be found aborts it with a NullPointerException naming that id, so a returned object always holds
 * every view. The object keeps no state beyond these references.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

/**
 * Each field is assigned once in the constructor and never reassigned, so the references stay tied
 * to the tree that was passed to bind.
 */
public final class ActivityGetParcelBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed LinearLayout because bind casts the
   * layout root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btn;

  @NonNull
  public final MyButton btnGet;

  /**
   * btnNum0 through btnNum9, together with btnNumClear and btnNumDel, are twelve MyButton keys,
   * and each is looked up under its own id.
   */
  @NonNull
  public final MyButton btnNum0;

  @NonNull
  public final MyButton btnNum1;

  @NonNull
  public final MyButton btnNum2;

  @NonNull
  public final MyButton btnNum3;

  @NonNull
  public final MyButton btnNum4;

  @NonNull
  public final MyButton btnNum5;

  @NonNull
  public final MyButton btnNum6;

  @NonNull
  public final MyButton btnNum7;

  @NonNull
  public final MyButton btnNum8;

  @NonNull
  public final MyButton btnNum9;

  @NonNull
  public final MyButton btnNumClear;

  @NonNull
  public final MyButton btnNumDel;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final LinearLayout llSelectTotal;

  /**
   * No adapter or layout manager is attached here, so whoever uses the binding must set both
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final EditText sancodeCode;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final WebView webview;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that every
   * argument passed its null check first.
   */
  private ActivityGetParcelBinding(@NonNull LinearLayout rootView, @NonNull MyButton btn,
      @NonNull MyButton btnGet, @NonNull MyButton btnNum0, @NonNull MyButton btnNum1,
      @NonNull MyButton btnNum2, @NonNull MyButton btnNum3, @NonNull MyButton btnNum4,
      @NonNull MyButton btnNum5, @NonNull MyButton btnNum6, @NonNull MyButton btnNum7,
      @NonNull MyButton btnNum8, @NonNull MyButton btnNum9, @NonNull MyButton btnNumClear,
      @NonNull MyButton btnNumDel, @NonNull CheckBox cbAll, @NonNull LinearLayout llSelectTotal,
      @NonNull RecyclerView rcy, @NonNull EditText sancodeCode, @NonNull TextView tvNum,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnGet = btnGet;
    this.btnNum0 = btnNum0;
    this.btnNum1 = btnNum1;
    this.btnNum2 = btnNum2;
    this.btnNum3 = btnNum3;
    this.btnNum4 = btnNum4;
    this.btnNum5 = btnNum5;
    this.btnNum6 = btnNum6;
    this.btnNum7 = btnNum7;
    this.btnNum8 = btnNum8;
    this.btnNum9 = btnNum9;
    this.btnNumClear = btnNumClear;
    this.btnNumDel = btnNumDel;
    this.cbAll = cbAll;
    this.llSelectTotal = llSelectTotal;
    this.rcy = rcy;
    this.sancodeCode = sancodeCode;
    this.tvNum = tvNum;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call, which is the view to install as the screen
    // content.
    return rootView;
  }

  @NonNull
  public static ActivityGetParcelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-specific layout params, and it is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that suit
    // the parent without adding the view to it. The add is then done explicitly below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if a required view is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityGetParcelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and identifies
    // the lookup that failed.
    int id;
    // A labeled block, not a loop: any break skips the constructor call and falls through to the
    // error path below.
    missingId: {
      // Example: if btn is found but btn_get is absent, id still holds R.id.btn_get at the break,
      // and the exception names that resource.
      id = R.id.btn;
      // findViewById searches rootView and its descendants. If a view with this id is of another
      // class, the cast throws a ClassCastException, which is not caught here.
      MyButton btn = (MyButton) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_get;
      MyButton btnGet = (MyButton) rootView.findViewById(id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.btn_num_0;
      MyButton btnNum0 = (MyButton) rootView.findViewById(id);
      if (btnNum0 == null) {
        break missingId;
      }

      id = R.id.btn_num_1;
      MyButton btnNum1 = (MyButton) rootView.findViewById(id);
      if (btnNum1 == null) {
        break missingId;
      }

      id = R.id.btn_num_2;
      MyButton btnNum2 = (MyButton) rootView.findViewById(id);
      if (btnNum2 == null) {
        break missingId;
      }

      id = R.id.btn_num_3;
      MyButton btnNum3 = (MyButton) rootView.findViewById(id);
      if (btnNum3 == null) {
        break missingId;
      }

      id = R.id.btn_num_4;
      MyButton btnNum4 = (MyButton) rootView.findViewById(id);
      if (btnNum4 == null) {
        break missingId;
      }

      id = R.id.btn_num_5;
      MyButton btnNum5 = (MyButton) rootView.findViewById(id);
      if (btnNum5 == null) {
        break missingId;
      }

      id = R.id.btn_num_6;
      MyButton btnNum6 = (MyButton) rootView.findViewById(id);
      if (btnNum6 == null) {
        break missingId;
      }

      id = R.id.btn_num_7;
      MyButton btnNum7 = (MyButton) rootView.findViewById(id);
      if (btnNum7 == null) {
        break missingId;
      }

      id = R.id.btn_num_8;
      MyButton btnNum8 = (MyButton) rootView.findViewById(id);
      if (btnNum8 == null) {
        break missingId;
      }

      id = R.id.btn_num_9;
      MyButton btnNum9 = (MyButton) rootView.findViewById(id);
      if (btnNum9 == null) {
        break missingId;
      }

      id = R.id.btn_num_clear;
      MyButton btnNumClear = (MyButton) rootView.findViewById(id);
      if (btnNumClear == null) {
        break missingId;
      }

      id = R.id.btn_num_del;
      MyButton btnNumDel = (MyButton) rootView.findViewById(id);
      if (btnNumDel == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = (CheckBox) rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.ll_select_total;
      LinearLayout llSelectTotal = (LinearLayout) rootView.findViewById(id);
      if (llSelectTotal == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = (RecyclerView) rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.sancode_code;
      EditText sancodeCode = (EditText) rootView.findViewById(id);
      if (sancodeCode == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast throws a ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityGetParcelBinding((LinearLayout) rootView, btn, btnGet, btnNum0, btnNum1,
          btnNum2, btnNum3, btnNum4, btnNum5, btnNum6, btnNum7, btnNum8, btnNum9, btnNumClear,
          btnNumDel, cbAll, llSelectTotal, rcy, sancodeCode, tvNum, webview);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the exact
    // id resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; views later in the order are never checked once a
    // break occurs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
