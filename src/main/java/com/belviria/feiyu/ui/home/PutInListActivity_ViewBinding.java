/*
 * Binds PutInListActivity's views: the constructor looks up the recycler view and the three
 * buttons in the source view, assigns the recycler view to the activity's field, and routes each
 * button's click to onViewClicked through a DebouncingOnClickListener. unbind reverses this by
 * clearing the field and the listeners and dropping every reference. A second unbind throws,
 * because target is already null.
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

public class PutInListActivity_ViewBinding implements Unbinder {
  private PutInListActivity target;

  /**
   * Button references are kept only so unbind can remove their listeners.
   */
  private View view2131361902;

  private View view2131362599;

  private View view2131362707;

  @UiThread
  public PutInListActivity_ViewBinding(PutInListActivity target) {
    // The single-argument form uses the window's decor view as the place to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutInListActivity_ViewBinding(final PutInListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout, so a layout missing any of these
    // four ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.put_in_list_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_del, "method 'onViewClicked'");
    view2131361902 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap on submit
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_exit, "method 'onViewClicked'");
    view2131362599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_warehousing_btn, "method 'onViewClicked'");
    view2131362707 = view;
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
    PutInListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRecyclerView = null;

    // Clearing listeners stops the buttons from calling back into the activity after unbinding.
    view2131361902.setOnClickListener(null);
    view2131361902 = null;
    view2131362599.setOnClickListener(null);
    view2131362599 = null;
    view2131362707.setOnClickListener(null);
    view2131362707 = null;
  }
}
