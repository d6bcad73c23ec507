/*
 * Binds the activity's RecyclerView and refresh layout by id and connects the view with id btn to
 * onViewClicked through a debouncing click listener. unbind clears these references and can only
 * succeed once.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class NewPutOffStorageActivity_ViewBinding implements Unbinder {
  private NewPutOffStorageActivity target;

  private View view7f0a008e;

  @UiThread
  public NewPutOffStorageActivity_ViewBinding(NewPutOffStorageActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPutOffStorageActivity_ViewBinding(final NewPutOffStorageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    view7f0a008e = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    // The debouncing listener ignores rapid repeat taps, so one quick double tap submits only
    // once.
    view7f0a008e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPutOffStorageActivity target = this.target;
    // The target is nulled below, so a second unbind call fails here instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smoothRefreshLayout = null;

    view7f0a008e.setOnClickListener(null);
    view7f0a008e = null;
  }
}
