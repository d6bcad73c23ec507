/*
 * Binds the activity_post_expressage_apply layout. The inflate methods build the tree from that
 * resource, and bind finds six required views under it by id, handing them with the LinearLayout
 * root to the private constructor. A binding exists only if every lookup succeeds, so its public
 * fields are never null. Callers may also call bind directly on a tree inflated elsewhere.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ActivityPostExpressageApplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView etOrderName;

    @NonNull
    public final TextView expressDeliveryNameTv;

    @NonNull
    public final TextView expressType;

    @NonNull
    public final TextView expressWeight;

    /**
     * A Button found under post_expressage_btn; if the view there is not a Button, bind's cast
     * throws ClassCastException.
     */
    @NonNull
    public final Button postExpressageBtn;

    /**
     * The only EditText in this binding, so it is the field whose entered text the caller can read
     * through getText.
     */
    @NonNull
    public final EditText price;

    private ActivityPostExpressageApplyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView etOrderName, @NonNull TextView expressDeliveryNameTv,
            @NonNull TextView expressType, @NonNull TextView expressWeight,
            @NonNull Button postExpressageBtn, @NonNull EditText price) {
        this.rootView = rootView;
        this.etOrderName = etOrderName;
        this.expressDeliveryNameTv = expressDeliveryNameTv;
        this.expressType = expressType;
        this.expressWeight = expressWeight;
        this.postExpressageBtn = postExpressageBtn;
        this.price = price;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostExpressageApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostExpressageApplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given, but attaching is done separately
        // below, so a false flag leaves the root detached. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_post_expressage_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostExpressageApplyBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves its id for the error.
        int id;
        // Any break from this block goes past the return to the code that looks up the failing
        // id's name.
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

            id = R.id.express_weight;
            TextView expressWeight = (TextView) rootView.findViewById(id);
            if (expressWeight == null) {
                break missingId;
            }

            id = R.id.post_expressage_btn;
            Button postExpressageBtn = (Button) rootView.findViewById(id);
            if (postExpressageBtn == null) {
                break missingId;
            }

            id = R.id.price;
            EditText price = (EditText) rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            // Reached only after all six views were found; the root itself must be a LinearLayout
            // for this cast to hold.
            return new ActivityPostExpressageApplyBinding((LinearLayout) rootView, etOrderName,
                    expressDeliveryNameTv, expressType, expressWeight, postExpressageBtn, price);
        }
        // With price missing, for example, the five earlier lookups pass, id is R.id.price, and
        // the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
