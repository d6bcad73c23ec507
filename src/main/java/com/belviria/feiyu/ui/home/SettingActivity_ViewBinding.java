/*
 * Connects SettingActivity's annotated fields and its click handler to the views under a given
 * root. It fills five fields. Two of them, the exit and version rows, also get debouncing
 * listeners that forward to onViewClicked, and those rows are kept so unbind can remove the
 * listeners. unbind nulls every field and stored view and may be called only once.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyLinearLayout;
import com.belviria.feiyu.view.MyRelativeLayout;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View mineLlExitView;

  private View mineLlVersionView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the decor view, so all five ids must be present in the activity's view tree or
    // binding fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the typed field and the click listener for the exit row.
    view = Utils.findRequiredView(source, R.id.mine_ll_exit, "field 'mineLlExit' and method 'onViewClicked'");
    target.mineLlExit = Utils.castView(view, R.id.mine_ll_exit, "field 'mineLlExit'", MyLinearLayout.class);
    mineLlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_version, "field 'mineLlVersion' and method 'onViewClicked'");
    target.mineLlVersion = Utils.castView(view, R.id.mine_ll_version, "field 'mineLlVersion'", MyRelativeLayout.class);
    mineLlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvIsVersion = Utils.findRequiredViewAsType(source, R.id.mine_tv_is_version, "field 'mineTvIsVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothRefreshLayout = null;
    target.mRecyclerView = null;
    target.mineLlExit = null;
    target.mineLlVersion = null;
    target.mineTvIsVersion = null;

    // Listeners are detached before the stored views are released, so the rows stop calling into
    // the activity.
    mineLlExitView.setOnClickListener(null);
    mineLlExitView = null;
    mineLlVersionView.setOnClickListener(null);
    mineLlVersionView = null;
  }
}
