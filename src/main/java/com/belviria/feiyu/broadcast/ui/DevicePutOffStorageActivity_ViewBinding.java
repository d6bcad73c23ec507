/*
 * Looks up DevicePutOffStorageActivity's list and refresh-layout views under a root view, stores
 * them in its fields, and wires btn to onViewClicked through a debouncing click listener. The
 * one-argument constructor uses the window's decor view as the root. unbind clears those fields
 * and the listener, and it may run only once per binding.
 */
package com.belviria.feiyu.broadcast.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class DevicePutOffStorageActivity_ViewBinding implements Unbinder {
  private DevicePutOffStorageActivity target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View btnView;

  @UiThread
  public DevicePutOffStorageActivity_ViewBinding(DevicePutOffStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePutOffStorageActivity_ViewBinding(final DevicePutOffStorageActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePutOffStorageActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
