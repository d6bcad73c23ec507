/*
 * Holds typed references to the views of the headview_find_expressage layout: a text field, an
 * image view, a button named btn, ten digit buttons and a delete button. Callers get an instance
 * from either inflate overload or from bind on an existing tree. bind is the one place where views
 * are resolved; it checks all fourteen ids in turn and throws on the first that is absent. The
 * fields are final and set once, so a holder always points to the views it was built with.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;

public final class HeadviewFindExpressageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btn;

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
  public final MyButton btnNumDel;

  @NonNull
  public final MyImageView imgScancode;

  @NonNull
  public final EditText sancodeCode;

  /**
   * Private, so instances come only from bind, after every view has been checked as present.
   */
  private HeadviewFindExpressageBinding(@NonNull LinearLayout rootView, @NonNull MyButton btn,
      @NonNull MyButton btnNum0, @NonNull MyButton btnNum1, @NonNull MyButton btnNum2,
      @NonNull MyButton btnNum3, @NonNull MyButton btnNum4, @NonNull MyButton btnNum5,
      @NonNull MyButton btnNum6, @NonNull MyButton btnNum7, @NonNull MyButton btnNum8,
      @NonNull MyButton btnNum9, @NonNull MyButton btnNumDel, @NonNull MyImageView imgScancode,
      @NonNull EditText sancodeCode) {
    this.rootView = rootView;
    this.btn = btn;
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
    this.btnNumDel = btnNumDel;
    this.imgScancode = imgScancode;
    this.sancodeCode = sancodeCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadviewFindExpressageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container and must be
    // added by the caller if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadviewFindExpressageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so layout params can be derived from it while the view stays
    // detached. The explicit addView below then attaches it once, when requested.
    View root = inflater.inflate(R.layout.headview_find_expressage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadviewFindExpressageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments. If, say, btn_num_5 is absent,
      // the earlier lookups succeed, id is left at btn_num_5, and control jumps past the block to
      // the exception.
      id = R.id.btn;
      MyButton btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_num_0;
      MyButton btnNum0 = rootView.findViewById(id);
      if (btnNum0 == null) {
        break missingId;
      }

      id = R.id.btn_num_1;
      MyButton btnNum1 = rootView.findViewById(id);
      if (btnNum1 == null) {
        break missingId;
      }

      id = R.id.btn_num_2;
      MyButton btnNum2 = rootView.findViewById(id);
      if (btnNum2 == null) {
        break missingId;
      }

      id = R.id.btn_num_3;
      MyButton btnNum3 = rootView.findViewById(id);
      if (btnNum3 == null) {
        break missingId;
      }

      id = R.id.btn_num_4;
      MyButton btnNum4 = rootView.findViewById(id);
      if (btnNum4 == null) {
        break missingId;
      }

      id = R.id.btn_num_5;
      MyButton btnNum5 = rootView.findViewById(id);
      if (btnNum5 == null) {
        break missingId;
      }

      id = R.id.btn_num_6;
      MyButton btnNum6 = rootView.findViewById(id);
      if (btnNum6 == null) {
        break missingId;
      }

      id = R.id.btn_num_7;
      MyButton btnNum7 = rootView.findViewById(id);
      if (btnNum7 == null) {
        break missingId;
      }

      id = R.id.btn_num_8;
      MyButton btnNum8 = rootView.findViewById(id);
      if (btnNum8 == null) {
        break missingId;
      }

      id = R.id.btn_num_9;
      MyButton btnNum9 = rootView.findViewById(id);
      if (btnNum9 == null) {
        break missingId;
      }

      id = R.id.btn_num_del;
      MyButton btnNumDel = rootView.findViewById(id);
      if (btnNumDel == null) {
        break missingId;
      }

      id = R.id.img_scancode;
      MyImageView imgScancode = rootView.findViewById(id);
      if (imgScancode == null) {
        break missingId;
      }

      id = R.id.sancode_code;
      EditText sancodeCode = rootView.findViewById(id);
      if (sancodeCode == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root cast requires a
      // LinearLayout.
      return new HeadviewFindExpressageBinding((LinearLayout) rootView, btn, btnNum0, btnNum1,
          btnNum2, btnNum3, btnNum4, btnNum5, btnNum6, btnNum7, btnNum8, btnNum9, btnNumDel,
          imgScancode, sancodeCode);
    }
    // The resource name of the last id tried goes into the exception message, since the raw
    // integer alone would not identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
