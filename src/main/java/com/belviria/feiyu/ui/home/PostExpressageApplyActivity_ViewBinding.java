/*
 * Connects PostExpressageApplyActivity to its layout. The constructor finds eleven views by id and
 * assigns them to the activity's fields, and it gives three views a debouncing click listener that
 * calls the activity's onViewClicked. Those three views are also kept here so unbind can detach
 * their listeners. unbind clears everything and throws if it is called a second time.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

public class PostExpressageApplyActivity_ViewBinding implements Unbinder {
  private PostExpressageApplyActivity target;

  /**
   * The three View fields hold the clickable views only so unbind can remove their listeners; the
   * submit button is reachable only through its field here.
   */
  private View orderNameView;

  private View expressTypeView;

  private View postExpressageBtnView;

  @UiThread
  public PostExpressageApplyActivity_ViewBinding(PostExpressageApplyActivity target) {
    // The decor view is the search root, so ids anywhere in the window content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostExpressageApplyActivity_ViewBinding(final PostExpressageApplyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in the message.
    target.mExpressageOrderNumTv = Utils.findRequiredViewAsType(source, R.id.expressage_order_num_tv, "field 'mExpressageOrderNumTv'", TextView.class);
    target.mExpressageFromNameTv = Utils.findRequiredViewAsType(source, R.id.expressage_from_name_tv, "field 'mExpressageFromNameTv'", TextView.class);
    target.mExpressageFromAddressTv = Utils.findRequiredViewAsType(source, R.id.expressage_from_address_tv, "field 'mExpressageFromAddressTv'", TextView.class);
    target.mExpressageFromPhoneTv = Utils.findRequiredViewAsType(source, R.id.expressage_from_phone_tv, "field 'mExpressageFromPhoneTv'", TextView.class);
    target.mExpressageToNameTv = Utils.findRequiredViewAsType(source, R.id.expressage_to_name_tv, "field 'mExpressageToNameTv'", TextView.class);
    target.mExpressageToAddressTv = Utils.findRequiredViewAsType(source, R.id.expressage_to_address_tv, "field 'mExpressageToAddressTv'", TextView.class);
    target.mExpressageToPhoneTv = Utils.findRequiredViewAsType(source, R.id.expressage_to_phone_tv, "field 'mExpressageToPhoneTv'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast and assigned, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.et_order_name, "field 'et_order_name' and method 'onViewClicked'");
    target.et_order_name = Utils.castView(view, R.id.et_order_name, "field 'et_order_name'", TextView.class);
    orderNameView = view;
    // A tap arriving before the main thread has handled the previous one is dropped, so
    // onViewClicked runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.express_type, "field 'express_type' and method 'onViewClicked'");
    target.express_type = Utils.castView(view, R.id.express_type, "field 'express_type'", TextView.class);
    expressTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.express_weight = Utils.findRequiredViewAsType(source, R.id.express_weight, "field 'express_weight'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    // The submit button gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.post_expressage_btn, "method 'onViewClicked'");
    postExpressageBtnView = view;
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
    PostExpressageApplyActivity target = this.target;
    // The null target doubles as the cleared flag, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so after unbind the activity must not
    // touch these views.
    target.mExpressageOrderNumTv = null;
    target.mExpressageFromNameTv = null;
    target.mExpressageFromAddressTv = null;
    target.mExpressageFromPhoneTv = null;
    target.mExpressageToNameTv = null;
    target.mExpressageToAddressTv = null;
    target.mExpressageToPhoneTv = null;
    target.et_order_name = null;
    target.express_type = null;
    target.express_weight = null;
    target.price = null;

    // Detaching each listener before dropping the reference stops the views from calling back into
    // an unbound activity.
    orderNameView.setOnClickListener(null);
    orderNameView = null;
    expressTypeView.setOnClickListener(null);
    expressTypeView = null;
    postExpressageBtnView.setOnClickListener(null);
    postExpressageBtnView = null;
  }
}
