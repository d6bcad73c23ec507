/*
 * Binds the adapter_sms_record layout, exposing six TextViews and two MyButtons under a
 * LinearLayout root through final fields. The inflate overloads create the view tree and pass it
 * to bind. bind resolves all eight children in sequence and builds the object only when every one
 * is present, so each public field is non-null for the object's lifetime.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class AdapterSmsRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemCodeNum;

    @NonNull
    public final TextView itemContentTv;

    @NonNull
    public final TextView itemPhone;

    @NonNull
    public final TextView itemSendTime;

    @NonNull
    public final TextView itemStatusTv;

    @NonNull
    public final TextView itemSuccessTime;

    /**
     * itemTab1 and itemTab2 share the MyButton type, so they are told apart only by their ids
     * item_tab_1 and item_tab_2; swapping them in the layout would not be caught by the casts.
     */
    @NonNull
    public final MyButton itemTab1;

    @NonNull
    public final MyButton itemTab2;

    private AdapterSmsRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView itemCodeNum,
            @NonNull TextView itemContentTv, @NonNull TextView itemPhone, @NonNull TextView itemSendTime,
            @NonNull TextView itemStatusTv, @NonNull TextView itemSuccessTime, @NonNull MyButton itemTab1,
            @NonNull MyButton itemTab2) {
        this.rootView = rootView;
        this.itemCodeNum = itemCodeNum;
        this.itemContentTv = itemContentTv;
        this.itemPhone = itemPhone;
        this.itemSendTime = itemSendTime;
        this.itemStatusTv = itemStatusTv;
        this.itemSuccessTime = itemSuccessTime;
        this.itemTab1 = itemTab1;
        this.itemTab2 = itemTab2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterSmsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; parent, if given, only shapes the layout parameters. The
     * root is added with addView afterwards when attachToParent is true, which therefore needs a
     * non-null parent.
     */
    @NonNull
    public static AdapterSmsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_sms_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Eight lookups run in field order from item_code_num to item_tab_2. For example, if the first
     * seven resolve and item_tab_2 is absent, id ends as R.id.item_tab_2 and that name is
     * reported. A lookup result of the wrong view class fails with ClassCastException at
     * assignment rather than taking this null path.
     */
    @NonNull
    public static AdapterSmsRecordBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.item_code_num;
            TextView itemCodeNum = rootView.findViewById(id);
            if (itemCodeNum == null) {
                break missingId;
            }

            id = R.id.item_content_tv;
            TextView itemContentTv = rootView.findViewById(id);
            if (itemContentTv == null) {
                break missingId;
            }

            id = R.id.item_phone;
            TextView itemPhone = rootView.findViewById(id);
            if (itemPhone == null) {
                break missingId;
            }

            id = R.id.item_send_time;
            TextView itemSendTime = rootView.findViewById(id);
            if (itemSendTime == null) {
                break missingId;
            }

            id = R.id.item_status_tv;
            TextView itemStatusTv = rootView.findViewById(id);
            if (itemStatusTv == null) {
                break missingId;
            }

            id = R.id.item_success_time;
            TextView itemSuccessTime = rootView.findViewById(id);
            if (itemSuccessTime == null) {
                break missingId;
            }

            id = R.id.item_tab_1;
            MyButton itemTab1 = rootView.findViewById(id);
            if (itemTab1 == null) {
                break missingId;
            }

            id = R.id.item_tab_2;
            MyButton itemTab2 = rootView.findViewById(id);
            if (itemTab2 == null) {
                break missingId;
            }

            return new AdapterSmsRecordBinding((LinearLayout) rootView, itemCodeNum, itemContentTv, itemPhone,
                    itemSendTime, itemStatusTv, itemSuccessTime, itemTab1, itemTab2);
        }
        // The id's resource name, of the form package:id/entry, makes the message name the exact
        // child that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
