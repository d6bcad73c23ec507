/*
 * Connects MyBankCardActivity's annotated fields and click method to its views through
 * ButterKnife. The constructor looks up the refresh layout, the list and the add-card header in
 * the given root, then sends debounced clicks on the header to onViewClicked. unbind reverses this
 * and may run only once.
 */
package com.belviria.feiyu.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyLinearLayout;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * 我的银行卡
 */
public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  private View addCardTitleView;
  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // Uses the activity's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    // The required lookups throw when a view id is missing from the layout, so a layout without
    // these views fails here rather than later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view=Utils.findRequiredView(source, R.id.add_card_title_ll, "field 'addCardTitlell' and method 'onViewClicked'");
    target.addCardTitlell =Utils.castView(view, R.id.add_card_title_ll, "field 'addCardTitlell'", MyLinearLayout.class);
    // Kept so that unbind can remove the click listener.
    this.addCardTitleView = view;
    // DebouncingOnClickListener ignores repeat clicks that come too quickly, so a fast double tap
    // opens the add-card screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyBankCardActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.addCardTitlell = null;

    addCardTitleView.setOnClickListener(null);
    addCardTitleView = null;
    
  }


}
