/*
 * Binds the activity's RecyclerView and MaterialSmoothRefreshLayout fields from its layout at
 * construction, throwing if either id is missing or has another type, and nulls both again in
 * unbind. No click listeners are set here, because PutawayActivity wires its header clicks in its
 * own code. A second unbind throws because the target has already been cleared.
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

public class PutawayActivity_ViewBinding implements Unbinder {
  private PutawayActivity target;

  @UiThread
  public PutawayActivity_ViewBinding(PutawayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutawayActivity_ViewBinding(PutawayActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", MaterialSmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutawayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;
  }
}
