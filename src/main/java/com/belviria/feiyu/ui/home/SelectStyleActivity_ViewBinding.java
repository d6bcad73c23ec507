/*
 * Connects SelectStyleActivity's annotated fields and its click handler to the views under a given
 * root. The constructor looks up each required view and casts it where a field needs a specific
 * type. It gives the five option views listeners that all forward to onViewClicked, and keeps
 * those five views so unbind can remove the listeners later. unbind works once: it nulls the
 * activity's fields and the stored views, and a second call throws.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyLinearLayout;

public class SelectStyleActivity_ViewBinding implements Unbinder {
  private SelectStyleActivity target;

  private View styleFiveView;

  private View styleTwoView;

  private View styleThreeView;

  private View styleFourView;

  private View styleOneView;

  @UiThread
  public SelectStyleActivity_ViewBinding(SelectStyleActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStyleActivity_ViewBinding(final SelectStyleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without style_one breaks binding at startup.
    view = Utils.findRequiredView(source, R.id.style_one, "field 'mOcrBtn' and method 'onViewClicked'");
    target.mOcrBtn = Utils.castView(view, R.id.style_one, "field 'mOcrBtn'", MyLinearLayout.class);
    styleOneView = view;
    // Debouncing listener, so a burst of taps is not delivered to onViewClicked several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectLlUp = Utils.findRequiredViewAsType(source, R.id.select_ll_up, "field 'selectLlUp'", LinearLayout.class);
    target.selectLlJoin = Utils.findRequiredViewAsType(source, R.id.select_ll_join, "field 'selectLlJoin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.style_two, "method 'onViewClicked'");
    styleTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.style_three, "method 'onViewClicked'");
    styleThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.style_four, "method 'onViewClicked'");
    styleFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.style_five, "method 'onViewClicked'");
    styleFiveView = view;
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
    SelectStyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.mOcrBtn = null;
    target.selectLlUp = null;
    target.selectLlJoin = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    styleOneView.setOnClickListener(null);
    styleOneView = null;
    styleTwoView.setOnClickListener(null);
    styleTwoView = null;
    styleThreeView.setOnClickListener(null);
    styleThreeView = null;
    styleFourView.setOnClickListener(null);
    styleFourView = null;
    styleFiveView.setOnClickListener(null);
    styleFiveView = null;
  }
}
