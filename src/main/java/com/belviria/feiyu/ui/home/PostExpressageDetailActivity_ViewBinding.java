/*
 * Connects PostExpressageDetailActivity to its layout. The constructor looks up each required
 * TextView by id under the source view and stores it in the matching public field of the target.
 * It also attaches a debouncing click listener to the print button that forwards to onViewClicked.
 * unbind undoes all of this and may be called only once.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

/**
 * 寄件订单详情Activity的绑定类
 */

public class PostExpressageDetailActivity_ViewBinding implements Unbinder {
    private PostExpressageDetailActivity target;

    private View postExpressageBtn;

    @UiThread
    public PostExpressageDetailActivity_ViewBinding(PostExpressageDetailActivity target) {
        // Uses the window's decor view as the root to search, so every id in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostExpressageDetailActivity_ViewBinding(final PostExpressageDetailActivity target, View source) {
        this.target = target;

        target.mExpressageOrderNumTv = Utils.findRequiredViewAsType(source, R.id.expressage_order_num_tv, "field 'mExpressageOrderNumTv'", TextView.class);
        target.mExpressageFromNameTv = Utils.findRequiredViewAsType(source, R.id.expressage_from_name_tv, "field 'mExpressageFromNameTv'", TextView.class);
        target.mExpressageFromAddressTv = Utils.findRequiredViewAsType(source, R.id.expressage_from_address_tv, "field 'mExpressageFromAddressTv'", TextView.class);
        target.mExpressageFromPhoneTv = Utils.findRequiredViewAsType(source, R.id.expressage_from_phone_tv, "field 'mExpressageFromPhoneTv'", TextView.class);
        target.mExpressageToNameTv = Utils.findRequiredViewAsType(source, R.id.expressage_to_name_tv, "field 'mExpressageToNameTv'", TextView.class);
        target.mExpressageToAddressTv = Utils.findRequiredViewAsType(source, R.id.expressage_to_address_tv, "field 'mExpressageToAddressTv'", TextView.class);
        target.mExpressageToPhoneTv = Utils.findRequiredViewAsType(source, R.id.expressage_to_phone_tv, "field 'mExpressageToPhoneTv'", TextView.class);
        target.et_order_name = Utils.findRequiredViewAsType(source, R.id.et_order_name, "field 'et_order_name'", TextView.class);
        target.mExpressageWeightTv = Utils.findRequiredViewAsType(source, R.id.expressage_weight_tv, "field 'mExpressageWeightTv'", TextView.class);
        target.mExpressagePriceTv = Utils.findRequiredViewAsType(source, R.id.expressage_price_tv, "field 'mExpressagePriceTv'", TextView.class);
        target.mExpressageNumTv = Utils.findRequiredViewAsType(source, R.id.expressage_num_tv, "field 'mExpressageNumTv'", TextView.class);

        target.express_type = Utils.findRequiredViewAsType(source, R.id.express_type, "field 'express_type'", TextView.class);
        // The button view is kept only so that unbind can remove its listener later.
        View view = Utils.findRequiredView(source, R.id.post_expressage_btn, "method 'onViewClicked'");
        postExpressageBtn = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after another
        // one, so a double tap opens a single preview.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PostExpressageDetailActivity target = this.target;
        // A second unbind call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, while the local copy is still used to null out the
        // activity's views.
        this.target = null;

        target.mExpressageOrderNumTv = null;
        target.mExpressageFromNameTv = null;
        target.mExpressageFromAddressTv = null;
        target.mExpressageFromPhoneTv = null;
        target.mExpressageToNameTv = null;
        target.mExpressageToAddressTv = null;
        target.mExpressageToPhoneTv = null;
        target.et_order_name = null;
        target.mExpressageWeightTv = null;
        target.mExpressagePriceTv = null;
        target.mExpressageNumTv = null;
        target.express_type = null;
        postExpressageBtn.setOnClickListener(null);
        postExpressageBtn = null;
    }
}
