/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * the source view, stores the tabs, icon and pager in the activity's fields, and routes clicks on
 * six views to onViewClicked(). It keeps its own references to the clickable views so that
 * unbind() can detach their listeners and clear every field it set.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyTextView;

public class PostExpressageListActivity_ViewBinding implements Unbinder {
  private PostExpressageListActivity target;

  private View viewIcImg;

  private View viewTitleLeft;

  private View viewAddPostExpress;

  private View viewTab0;

  private View viewTab1;

  private View viewTab2;

  @UiThread
  public PostExpressageListActivity_ViewBinding(PostExpressageListActivity target) {
    // Without an explicit source view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostExpressageListActivity_ViewBinding(final PostExpressageListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the layout; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tab_0, "field 'tab0' and method 'onViewClicked'");
    target.tab0 = Utils.castView(view, R.id.tab_0, "field 'tab0'", MyTextView.class);
    viewTab0 = view;
    // Each listener is a DebouncingOnClickListener, which filters rapid repeat clicks, and passes
    // the clicked view to onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", MyTextView.class);
    viewTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab_2, "field 'tab2'", MyTextView.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_img_main_right, "field 'icImg' and method 'onViewClicked'");
    target.icImg = Utils.castView(view, R.id.act_img_main_right, "field 'icImg'", ImageView.class);
    viewIcImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager gets a field but no click listener, so no view reference is kept for it.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back arrow and the add button get listeners only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.act_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_post_express, "method 'onViewClicked'");
    viewAddPostExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostExpressageListActivity target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab0 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.icImg = null;
    target.viewpager = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    viewTab0.setOnClickListener(null);
    viewTab0 = null;
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewIcImg.setOnClickListener(null);
    viewIcImg = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewAddPostExpress.setOnClickListener(null);
    viewAddPostExpress = null;
  }
}
