/*
 * Connects RegisterSussActivity's btn_confirm to its no-argument onViewClicked through a
 * debouncing listener. The button view is kept only so unbind can remove that listener. The
 * activity has no bound view fields, so unbind only clears target and the listener.
 */
package com.belviria.feiyu.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

public class RegisterSussActivity_ViewBinding implements Unbinder {
  private RegisterSussActivity target;

  private View boundBtnConfirmView;

  @UiThread
  public RegisterSussActivity_ViewBinding(RegisterSussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSussActivity_ViewBinding(final RegisterSussActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    boundBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is discarded, to match the handler's empty parameter list.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSussActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    boundBtnConfirmView.setOnClickListener(null);
    boundBtnConfirmView = null;
  }
}
