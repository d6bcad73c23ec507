/*
 * Binds the search activity's list and refresh layout from the window's view tree; unbind clears
 * both and may be called only once.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class FindExpressageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private FindExpressageActivity target;

  @UiThread
  public FindExpressageActivity_ViewBinding(FindExpressageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindExpressageActivity_ViewBinding(FindExpressageActivity target, View source) {
    this.target = target;

    // Missing ids or wrong view types throw here, at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindExpressageActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;
  }
}
