/*
 * Binds the views of PutOffStorageActivity's layout onto the activity's fields and sends clicks on
 * the ten digit keys, the delete key and the btn view to the activity's single onViewClicked(View)
 * handler, which tells them apart by the view passed in. The constructor does all lookups and
 * listener wiring at once. unbind reverses it by nulling the activity's fields and detaching every
 * click listener, so it must come after construction and may run only once, because a second call
 * throws. Lookups search the view tree given as source, which defaults to the window's decor view.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class PutOffStorageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private PutOffStorageActivity target;

  /**
   * Each of these View fields keeps the view that a listener was set on, so unbind can still
   * remove that listener after the activity's own field has been cleared.
   */
  private View btnNum1View;

  private View btnNum2View;

  private View btnNum3View;

  private View btnNum4View;

  private View btnNum5View;

  private View btnNum6View;

  private View btnNum7View;

  private View btnNum8View;

  private View btnNum9View;

  private View btnNum0View;

  private View btnNumDelView;

  private View btnView;

  @UiThread
  public PutOffStorageActivity_ViewBinding(PutOffStorageActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutOffStorageActivity_ViewBinding(final PutOffStorageActivity target, View source) {
    this.target = target;

    // A missing view, or one of a different type, makes this throw an IllegalStateException whose
    // message names the field, so a layout change that drops or retypes one of these ids fails at
    // bind time rather than later.
    target.imgrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgrcode'", ImageView.class);
    target.tvQrcode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tvQrcode'", TextView.class);
    target.sancodeCode = Utils.findRequiredViewAsType(source, R.id.sancode_code, "field 'sancodeCode'", EditText.class);
    target.sancodeCode2 = Utils.findRequiredViewAsType(source, R.id.sancode_code2, "field 'sancodeCode2'", EditText.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    // The same local view is reused for every key: each block looks the view up, casts it to
    // MyButton for the activity's field, keeps it in its own View field and then sets the click
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_num_1, "field 'btnNum1' and method 'onViewClicked'");
    target.btnNum1 = Utils.castView(view, R.id.btn_num_1, "field 'btnNum1'", MyButton.class);
    btnNum1View = view;
    // DebouncingOnClickListener drops rapid repeated clicks instead of passing each one to
    // doClick, so one quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_2, "field 'btnNum2' and method 'onViewClicked'");
    target.btnNum2 = Utils.castView(view, R.id.btn_num_2, "field 'btnNum2'", MyButton.class);
    btnNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_3, "field 'btnNum3' and method 'onViewClicked'");
    target.btnNum3 = Utils.castView(view, R.id.btn_num_3, "field 'btnNum3'", MyButton.class);
    btnNum3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_4, "field 'btnNum4' and method 'onViewClicked'");
    target.btnNum4 = Utils.castView(view, R.id.btn_num_4, "field 'btnNum4'", MyButton.class);
    btnNum4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_5, "field 'btnNum5' and method 'onViewClicked'");
    target.btnNum5 = Utils.castView(view, R.id.btn_num_5, "field 'btnNum5'", MyButton.class);
    btnNum5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_6, "field 'btnNum6' and method 'onViewClicked'");
    target.btnNum6 = Utils.castView(view, R.id.btn_num_6, "field 'btnNum6'", MyButton.class);
    btnNum6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_7, "field 'btnNum7' and method 'onViewClicked'");
    target.btnNum7 = Utils.castView(view, R.id.btn_num_7, "field 'btnNum7'", MyButton.class);
    btnNum7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_8, "field 'btnNum8' and method 'onViewClicked'");
    target.btnNum8 = Utils.castView(view, R.id.btn_num_8, "field 'btnNum8'", MyButton.class);
    btnNum8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_9, "field 'btnNum9' and method 'onViewClicked'");
    target.btnNum9 = Utils.castView(view, R.id.btn_num_9, "field 'btnNum9'", MyButton.class);
    btnNum9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_0, "field 'btnNum0' and method 'onViewClicked'");
    target.btnNum0 = Utils.castView(view, R.id.btn_num_0, "field 'btnNum0'", MyButton.class);
    btnNum0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_del, "field 'btnNumDel' and method 'onViewClicked'");
    target.btnNumDel = Utils.castView(view, R.id.btn_num_del, "field 'btnNumDel'", MyButton.class);
    btnNumDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for btn, only the click handler, so this view is neither cast nor
    // nulled on the activity; its listener is still removed through btnView.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PutOffStorageActivity target = this.target;
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference first, while the rest of the method keeps working
    // through the local copy.
    this.target = null;

    target.imgrcode = null;
    target.tvQrcode = null;
    target.sancodeCode = null;
    target.sancodeCode2 = null;
    target.smoothRefreshLayout = null;
    target.btnNum1 = null;
    target.btnNum2 = null;
    target.btnNum3 = null;
    target.btnNum4 = null;
    target.btnNum5 = null;
    target.btnNum6 = null;
    target.btnNum7 = null;
    target.btnNum8 = null;
    target.btnNum9 = null;
    target.btnNum0 = null;
    target.btnNumDel = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity; the views
    // are then dropped from this binding as well.
    btnNum1View.setOnClickListener(null);
    btnNum1View = null;
    btnNum2View.setOnClickListener(null);
    btnNum2View = null;
    btnNum3View.setOnClickListener(null);
    btnNum3View = null;
    btnNum4View.setOnClickListener(null);
    btnNum4View = null;
    btnNum5View.setOnClickListener(null);
    btnNum5View = null;
    btnNum6View.setOnClickListener(null);
    btnNum6View = null;
    btnNum7View.setOnClickListener(null);
    btnNum7View = null;
    btnNum8View.setOnClickListener(null);
    btnNum8View = null;
    btnNum9View.setOnClickListener(null);
    btnNum9View = null;
    btnNum0View.setOnClickListener(null);
    btnNum0View = null;
    btnNumDelView.setOnClickListener(null);
    btnNumDelView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
