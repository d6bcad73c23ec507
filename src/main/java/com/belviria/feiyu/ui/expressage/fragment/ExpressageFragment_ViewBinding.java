/*
 * Sets the fragment's three @BindView fields from views found in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.belviria.feiyu.ui.expressage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class ExpressageFragment_ViewBinding implements Unbinder {
  private ExpressageFragment target;

  @UiThread
  public ExpressageFragment_ViewBinding(ExpressageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", MaterialSmoothRefreshLayout.class);
    target.mFilterTimeTv = Utils.findRequiredViewAsType(source, R.id.mFilterTimeTv, "field 'mFilterTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressageFragment target = this.target;
    // target is set to null on the first unbind, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;
    target.mFilterTimeTv = null;
  }
}
