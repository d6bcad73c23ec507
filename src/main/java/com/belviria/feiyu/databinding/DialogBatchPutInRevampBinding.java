/*
 * Binds the dialog_batch_put_in_revamp layout: a LinearLayout root with cancel and confirm
 * Buttons, one TextView and two EditTexts. inflate creates the tree and delegates to bind, which
 * resolves all five children by id. The object is constructed only if each is found, so callers
 * can read or write the fields without null checks.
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

public final class DialogBatchPutInRevampBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button modifyCancelBtn;

    @NonNull
    public final Button modifyConfirmBtn;

    @NonNull
    public final TextView modifyInformation;

    /**
     * The two EditText fields are the editable inputs of the layout; their current text lives in
     * the views and is not copied into this object.
     */
    @NonNull
    public final EditText modifyOrderNum;

    @NonNull
    public final EditText modifyOrderPhone;

    private DialogBatchPutInRevampBinding(@NonNull LinearLayout rootView, @NonNull Button modifyCancelBtn,
            @NonNull Button modifyConfirmBtn, @NonNull TextView modifyInformation, @NonNull EditText modifyOrderNum,
            @NonNull EditText modifyOrderPhone) {
        this.rootView = rootView;
        this.modifyCancelBtn = modifyCancelBtn;
        this.modifyConfirmBtn = modifyConfirmBtn;
        this.modifyInformation = modifyInformation;
        this.modifyOrderNum = modifyOrderNum;
        this.modifyOrderPhone = modifyOrderPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBatchPutInRevampBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so parent only supplies layout parameters, then appends the root with
     * addView when attachToParent is true; that path requires a non-null parent.
     */
    @NonNull
    public static DialogBatchPutInRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_batch_put_in_revamp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are resolved in the order cancel button, confirm button, information text, number
     * field, phone field. If, say, only modify_order_phone is missing, the four earlier lookups
     * succeed and id ends holding R.id.modify_order_phone.
     */
    @NonNull
    public static DialogBatchPutInRevampBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.modify_cancel_btn;
            Button modifyCancelBtn = rootView.findViewById(id);
            if (modifyCancelBtn == null) {
                break missingId;
            }

            id = R.id.modify_confirm_btn;
            Button modifyConfirmBtn = rootView.findViewById(id);
            if (modifyConfirmBtn == null) {
                break missingId;
            }

            id = R.id.modify_information;
            TextView modifyInformation = rootView.findViewById(id);
            if (modifyInformation == null) {
                break missingId;
            }

            id = R.id.modify_order_num;
            EditText modifyOrderNum = rootView.findViewById(id);
            if (modifyOrderNum == null) {
                break missingId;
            }

            id = R.id.modify_order_phone;
            EditText modifyOrderPhone = rootView.findViewById(id);
            if (modifyOrderPhone == null) {
                break missingId;
            }

            // Casting requires the root to be a LinearLayout; otherwise ClassCastException is
            // thrown after all lookups pass.
            return new DialogBatchPutInRevampBinding((LinearLayout) rootView, modifyCancelBtn, modifyConfirmBtn,
                    modifyInformation, modifyOrderNum, modifyOrderPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
