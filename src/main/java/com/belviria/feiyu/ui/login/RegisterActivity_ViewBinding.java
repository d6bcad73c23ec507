/*
 * Binds RegisterActivity's nine fields from its layout and routes clicks on tv_getcode,
 * tv_agreement, tv_agreement2 and btn_confirm to onViewClicked(View), which tells them apart by
 * id. Only tv_getcode is both a field and a click target; the other three clickable views get a
 * listener but no field. The views with listeners are held here so unbind can detach them, and
 * unbind nulls fields and listeners and may run only once.
 */
package com.belviria.feiyu.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View boundTvGetcodeView;

  private View boundTvAgreementView;

  private View boundTvAgreement2View;

  private View boundBtnConfirmView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // An id that is not found, or a view of the wrong class, makes the Utils call throw with the
    // field named in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    boundTvGetcodeView = view;
    // The debouncing listener ignores clicks that follow the previous one before the main thread
    // re-enables it, so a fast double tap on the code button runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ckAgreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'ckAgreement'", CheckBox.class);
    target.homeImgAdvantage = Utils.findRequiredViewAsType(source, R.id.home_img_advantage, "field 'homeImgAdvantage'", ImageView.class);
    target.homeTvTitleHead = Utils.findRequiredViewAsType(source, R.id.home_tv_title_head, "field 'homeTvTitleHead'", TextView.class);
    target.homeTvTitleContent = Utils.findRequiredViewAsType(source, R.id.home_tv_title_content, "field 'homeTvTitleContent'", TextView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    // Listener-only binding: the description names just the method, and no activity field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    boundTvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "method 'onViewClicked'");
    boundTvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    boundBtnConfirmView = view;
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
    RegisterActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.etPassword = null;
    target.ckAgreement = null;
    target.homeImgAdvantage = null;
    target.homeTvTitleHead = null;
    target.homeTvTitleContent = null;
    target.smoothRefreshLayout = null;

    // Detaching the listeners releases the anonymous objects that hold target; the stored views
    // are then dropped.
    boundTvGetcodeView.setOnClickListener(null);
    boundTvGetcodeView = null;
    boundTvAgreementView.setOnClickListener(null);
    boundTvAgreementView = null;
    boundTvAgreement2View.setOnClickListener(null);
    boundTvAgreement2View = null;
    boundBtnConfirmView.setOnClickListener(null);
    boundBtnConfirmView = null;
  }
}
