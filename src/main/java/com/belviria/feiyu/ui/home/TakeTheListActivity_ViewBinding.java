/*
 * Finds the activity's RecyclerView and refresh layout in a view tree, assigns them to its
 * annotated fields, and clears them again on unbind. The one-argument constructor searches from
 * the window's decor view, and a missing or mistyped view fails at lookup.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class TakeTheListActivity_ViewBinding implements Unbinder {
  private TakeTheListActivity target;

  @UiThread
  public TakeTheListActivity_ViewBinding(TakeTheListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeTheListActivity_ViewBinding(TakeTheListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", MaterialSmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeTheListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;
  }
}
