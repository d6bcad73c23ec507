/*
 * Connects GetParcelActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields. It then finds fourteen clickable views (digit keys 0–9, clear,
 * delete and two more buttons) and gives each a debounced listener. Every listener forwards to the
 * single target.onViewClicked(View), which must tell the buttons apart by the view it receives.
 * The clickable views are also kept in this object's own fields, because unbind needs them to
 * detach listeners. Binding must run on the UI thread after the content view is set, and unbind
 * may be called only once.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

public class GetParcelActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private GetParcelActivity target;

  /**
   * Each clickable view is held here rather than in the activity, so unbind can still reach it to
   * remove its listener.
   */
  private View btnNum1;

  private View btnNum2;

  private View btnNum3;

  private View btnNum4;

  private View btnNum5;

  private View btnNum6;

  private View btnNum7;

  private View btnNum8;

  private View btnNum9;

  private View btnNumClear;

  private View btnNum0;

  private View btnNumDel;

  private View btn;

  private View btnGet;

  @UiThread
  public GetParcelActivity_ViewBinding(GetParcelActivity target) {
    // Uses the window's decor view as the root to search. The activity's layout must already be
    // set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetParcelActivity_ViewBinding(final GetParcelActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class. The quoted text names the field in that error.
    target.sancodeCode = Utils.findRequiredViewAsType(source, R.id.sancode_code, "field 'sancodeCode'", EditText.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.mCbAllSelect = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAllSelect'", CheckBox.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llSelectTotal = Utils.findRequiredViewAsType(source, R.id.ll_select_total, "field 'llSelectTotal'", LinearLayout.class);
    // Clickable views use findRequiredView with no type check, since only a View is needed to
    // attach a listener.
    view = Utils.findRequiredView(source, R.id.btn_num_1, "method 'onViewClicked'");
    btnNum1 = view;
    // The debouncing listener drops clicks that arrive while an earlier click's re-enable is still
    // pending. A quick double tap on a key therefore usually reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_2, "method 'onViewClicked'");
    btnNum2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_3, "method 'onViewClicked'");
    btnNum3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_4, "method 'onViewClicked'");
    btnNum4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_5, "method 'onViewClicked'");
    btnNum5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_6, "method 'onViewClicked'");
    btnNum6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_7, "method 'onViewClicked'");
    btnNum7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_8, "method 'onViewClicked'");
    btnNum8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_9, "method 'onViewClicked'");
    btnNum9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_clear, "method 'onViewClicked'");
    btnNumClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_0, "method 'onViewClicked'");
    btnNum0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_del, "method 'onViewClicked'");
    btnNumDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two non-keypad buttons go to the same handler as the digits. onViewClicked must
    // distinguish them by the view it is passed.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get, "method 'onViewClicked'");
    btnGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the method keep nulling the
    // activity's views after the binding is marked cleared.
    GetParcelActivity target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sancodeCode = null;
    target.webview = null;
    target.mRecyclerView = null;
    target.mCbAllSelect = null;
    target.tvNum = null;
    target.llSelectTotal = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that capture the activity.
    btnNum1.setOnClickListener(null);
    btnNum1 = null;
    btnNum2.setOnClickListener(null);
    btnNum2 = null;
    btnNum3.setOnClickListener(null);
    btnNum3 = null;
    btnNum4.setOnClickListener(null);
    btnNum4 = null;
    btnNum5.setOnClickListener(null);
    btnNum5 = null;
    btnNum6.setOnClickListener(null);
    btnNum6 = null;
    btnNum7.setOnClickListener(null);
    btnNum7 = null;
    btnNum8.setOnClickListener(null);
    btnNum8 = null;
    btnNum9.setOnClickListener(null);
    btnNum9 = null;
    btnNumClear.setOnClickListener(null);
    btnNumClear = null;
    btnNum0.setOnClickListener(null);
    btnNum0 = null;
    btnNumDel.setOnClickListener(null);
    btnNumDel = null;
    btn.setOnClickListener(null);
    btn = null;
    btnGet.setOnClickListener(null);
    btnGet = null;
  }
}
