/*
 * Butter Knife binder for TaketheExpressageListActivity. It assigns the viewpager field and routes
 * clicks on search and search_finish to onViewClicked through debouncing listeners. unbind nulls
 * the field, detaches both listeners, and throws if it is called a second time.
 */
package com.belviria.feiyu.ui.expressage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

public class TaketheExpressageListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null marks the bindings as cleared.
   */
  private TaketheExpressageListActivity target;

  /**
   * Held only so unbind can remove the search button's listener; the activity has no field for it.
   */
  private View viewSearch;

  private View viewSearchFinish;

  @UiThread
  public TaketheExpressageListActivity_ViewBinding(TaketheExpressageListActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaketheExpressageListActivity_ViewBinding(final TaketheExpressageListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks a ViewPager with this id.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Required view with no field; a layout without it fails while binding.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    viewSearch = view;
    // Debouncing drops a rapid second tap, so the search screen is not opened twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_finish, "method 'onViewClicked'");
    viewSearchFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaketheExpressageListActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;

    // Removing the listeners stops these views from keeping the activity reachable after
    // unbinding.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSearchFinish.setOnClickListener(null);
    viewSearchFinish = null;
  }
}
