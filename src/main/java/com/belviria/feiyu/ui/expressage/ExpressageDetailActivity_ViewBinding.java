/*
 * Uses ButterKnife to look up the detail activity's recycler view and refresh layout by id and put
 * them into its fields, and clears those fields on unbind.
 */
package com.belviria.feiyu.ui.expressage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class ExpressageDetailActivity_ViewBinding implements Unbinder {
  private ExpressageDetailActivity target;

  @UiThread
  public ExpressageDetailActivity_ViewBinding(ExpressageDetailActivity target) {
    // Views are looked up from the activity window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressageDetailActivity_ViewBinding(ExpressageDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", MaterialSmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressageDetailActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;
  }
}
