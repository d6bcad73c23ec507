/*
 * Butter Knife binder for ReturnExpressageActivity. It looks up ten view fields and routes clicks
 * on tv_reason, scancode and btn to onViewClicked through debouncing listeners. It keeps
 * references to those three clickable views so unbind can detach their listeners. unbind then
 * nulls every bound field and can run only once.
 */
package com.belviria.feiyu.ui.expressage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyTextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ReturnExpressageActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is what makes a second unbind throw.
   */
  private ReturnExpressageActivity target;

  /**
   * Kept only so unbind can remove the click listener from tv_reason.
   */
  private View viewTvReason;

  /**
   * Like viewTvReason; scancode has no activity field, so this is the binder's only reference to
   * it.
   */
  private View viewScancode;

  private View viewBtn;

  @UiThread
  public ReturnExpressageActivity_ViewBinding(ReturnExpressageActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnExpressageActivity_ViewBinding(final ReturnExpressageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each value is copied into its own field before the
    // variable is reassigned.
    View view;
    target.saveEtPlace = Utils.findRequiredViewAsType(source, R.id.save_et_place, "field 'saveEtPlace'", TextView.class);
    target.saveEtNum = Utils.findRequiredViewAsType(source, R.id.save_et_num, "field 'saveEtNum'", TextView.class);
    target.saveEtFloor = Utils.findRequiredViewAsType(source, R.id.save_et_floor, "field 'saveEtFloor'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etSaveNum = Utils.findRequiredViewAsType(source, R.id.et_save_num, "field 'etSaveNum'", TextView.class);
    // tv_reason is both a field and a click target, so it is found once and then cast, and that
    // one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onViewClicked'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", MyTextView.class);
    viewTvReason = view;
    // Debouncing drops a click that comes right after another, so a quick double tap does not call
    // onViewClicked twice, for example to send the take request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    // Required even though it binds no field; a layout without scancode fails here.
    view = Utils.findRequiredView(source, R.id.scancode, "method 'onViewClicked'");
    viewScancode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    viewBtn = view;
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
    ReturnExpressageActivity target = this.target;
    // Any second call throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds views after unbinding.
    target.saveEtPlace = null;
    target.saveEtNum = null;
    target.saveEtFloor = null;
    target.etNumber = null;
    target.etCompany = null;
    target.etName = null;
    target.etPhone = null;
    target.etSaveNum = null;
    target.tvReason = null;
    target.smoothRefreshLayout = null;

    // Removing the listeners stops these views from holding the target through the anonymous
    // listeners.
    viewTvReason.setOnClickListener(null);
    viewTvReason = null;
    viewScancode.setOnClickListener(null);
    viewScancode = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
