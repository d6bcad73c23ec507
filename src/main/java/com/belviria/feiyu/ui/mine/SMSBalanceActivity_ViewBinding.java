/*
 * Binds SMSBalanceActivity's two @BindView fields to views looked up by id under a source view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the source. Because unbind nulls target first, a second unbind call throws
 * IllegalStateException.
 */
package com.belviria.feiyu.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class SMSBalanceActivity_ViewBinding implements Unbinder {
  private SMSBalanceActivity target;

  @UiThread
  public SMSBalanceActivity_ViewBinding(SMSBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSBalanceActivity_ViewBinding(SMSBalanceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", MaterialSmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSBalanceActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;
  }
}
