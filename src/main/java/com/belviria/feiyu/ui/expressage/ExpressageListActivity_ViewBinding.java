/*
 * Uses ButterKnife to connect the list activity to its layout. It looks up and casts the title
 * containers, the five tab labels and the pager into the activity's fields. It sends clicks on the
 * tabs, the search button and the close button to onViewClicked through debouncing listeners.
 * Every view that gets a listener is also kept in a field of its own. unbind uses these fields to
 * remove the listeners and to drop the references to both the activity and the views.
 */
package com.belviria.feiyu.ui.expressage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyTextView;

public class ExpressageListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private ExpressageListActivity target;

  /**
   * Each of these views is kept only so that unbind can detach the listener set on it.
   */
  private View tab0ClickView;

  private View tab1ClickView;

  private View tab2ClickView;

  private View tab3ClickView;

  private View tab4ClickView;

  private View searchClickView;

  private View searchFinishClickView;

  @UiThread
  public ExpressageListActivity_ViewBinding(ExpressageListActivity target) {
    // Views are looked up from the activity window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressageListActivity_ViewBinding(final ExpressageListActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; the description strings name
    // the field and method in the error raised when a view is missing.
    View view;
    target.actTitleMain = Utils.findRequiredViewAsType(source, R.id.act_title_main, "field 'actTitleMain'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", LinearLayout.class);
    // The view is first fetched untyped so the same instance can serve as the field after the cast
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.tab_0, "field 'tab0' and method 'onViewClicked'");
    target.tab0 = Utils.castView(view, R.id.tab_0, "field 'tab0'", MyTextView.class);
    tab0ClickView = view;
    // DebouncingOnClickListener lets rapid repeat taps through only once before calling doClick,
    // which forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", MyTextView.class);
    tab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab_2, "field 'tab2'", MyTextView.class);
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3, "field 'tab3' and method 'onViewClicked'");
    target.tab3 = Utils.castView(view, R.id.tab_3, "field 'tab3'", MyTextView.class);
    tab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_4, "field 'tab4' and method 'onViewClicked'");
    target.tab4 = Utils.castView(view, R.id.tab_4, "field 'tab4'", MyTextView.class);
    tab4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Search and close have no field in the activity, only a click listener, so no cast is done.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_finish, "method 'onViewClicked'");
    searchFinishClickView = view;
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
    ExpressageListActivity target = this.target;
    // The target is nulled before anything is cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTitleMain = null;
    target.titleView = null;
    target.tab0 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.viewpager = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    tab0ClickView.setOnClickListener(null);
    tab0ClickView = null;
    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;
    tab3ClickView.setOnClickListener(null);
    tab3ClickView = null;
    tab4ClickView.setOnClickListener(null);
    tab4ClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    searchFinishClickView.setOnClickListener(null);
    searchFinishClickView = null;
  }
}
