/*
 * Binds the activity_post_expressage_detail layout. Inflation from that resource feeds bind, which
 * looks up seven required views by id in a fixed order and passes them, with the LinearLayout
 * root, to the private constructor. Every public field therefore refers to a view inside the
 * root's tree. A missing view ends binding with an exception instead of leaving a partly filled
 * object.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ActivityPostExpressageDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView etOrderName;

    @NonNull
    public final TextView expressDeliveryNameTv;

    @NonNull
    public final TextView expressType;

    @NonNull
    public final TextView expressageNumTv;

    @NonNull
    public final TextView expressagePriceTv;

    @NonNull
    public final TextView expressageWeightTv;

    /**
     * The only field that is not a TextView; bind casts the view it finds to Button.
     */
    @NonNull
    public final Button postExpressageBtn;

    /**
     * Private, so instances come only from bind, with all seven views already checked.
     */
    private ActivityPostExpressageDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView etOrderName, @NonNull TextView expressDeliveryNameTv,
            @NonNull TextView expressType, @NonNull TextView expressageNumTv,
            @NonNull TextView expressagePriceTv, @NonNull TextView expressageWeightTv,
            @NonNull Button postExpressageBtn) {
        this.rootView = rootView;
        this.etOrderName = etOrderName;
        this.expressDeliveryNameTv = expressDeliveryNameTv;
        this.expressType = expressType;
        this.expressageNumTv = expressageNumTv;
        this.expressagePriceTv = expressagePriceTv;
        this.expressageWeightTv = expressageWeightTv;
        this.postExpressageBtn = postExpressageBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostExpressageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostExpressageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The parent only supplies layout params,
        // and the flag is honoured by the addView call that follows.
        View root = inflater.inflate(R.layout.activity_post_expressage_detail, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostExpressageDetailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves its id for the error.
        int id;
        // Breaking out of this block abandons construction and carries id, the id of the first
        // view not found, to the code after it.
        missingId: {
            id = R.id.et_order_name;
            TextView etOrderName = (TextView) rootView.findViewById(id);
            if (etOrderName == null) {
                break missingId;
            }

            id = R.id.express_delivery_name_tv;
            TextView expressDeliveryNameTv = (TextView) rootView.findViewById(id);
            if (expressDeliveryNameTv == null) {
                break missingId;
            }

            id = R.id.express_type;
            TextView expressType = (TextView) rootView.findViewById(id);
            if (expressType == null) {
                break missingId;
            }

            id = R.id.expressage_num_tv;
            TextView expressageNumTv = (TextView) rootView.findViewById(id);
            if (expressageNumTv == null) {
                break missingId;
            }

            // If expressage_price_tv were missing, id would be R.id.expressage_price_tv here, the
            // check would break, and the four views found before it would be discarded.
            id = R.id.expressage_price_tv;
            TextView expressagePriceTv = (TextView) rootView.findViewById(id);
            if (expressagePriceTv == null) {
                break missingId;
            }

            id = R.id.expressage_weight_tv;
            TextView expressageWeightTv = (TextView) rootView.findViewById(id);
            if (expressageWeightTv == null) {
                break missingId;
            }

            id = R.id.post_expressage_btn;
            Button postExpressageBtn = (Button) rootView.findViewById(id);
            if (postExpressageBtn == null) {
                break missingId;
            }

            // Reached only when all seven checks pass; a root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new ActivityPostExpressageDetailBinding((LinearLayout) rootView, etOrderName,
                    expressDeliveryNameTv, expressType, expressageNumTv, expressagePriceTv,
                    expressageWeightTv, postExpressageBtn);
        }
        // The numeric id is turned into its package:type/entry resource name for the message;
        // getResourceName throws Resources.NotFoundException for an id without one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
