/*
 * Provides typed access to the dialog_bluetooth_list layout: a scan Button and a ListView under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which finds both children once
 * and stores them in final fields.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class DialogBluetoothListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btBluetoothScan;

    @NonNull
    public final ListView lvPairedDevices;

    private DialogBluetoothListBinding(@NonNull LinearLayout rootView, @NonNull Button btBluetoothScan,
            @NonNull ListView lvPairedDevices) {
        this.rootView = rootView;
        this.btBluetoothScan = btBluetoothScan;
        this.lvPairedDevices = lvPairedDevices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBluetoothListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching; when attachToParent is true the root is added to parent
     * afterwards, so parent must then be non-null.
     */
    @NonNull
    public static DialogBluetoothListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bluetooth_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * These ids use camel-case names that match the field names directly. The scan button is
     * checked first, so if both are missing the message names btBluetoothScan.
     */
    @NonNull
    public static DialogBluetoothListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.btBluetoothScan;
            Button btBluetoothScan = rootView.findViewById(id);
            if (btBluetoothScan == null) {
                break missingId;
            }

            id = R.id.lvPairedDevices;
            ListView lvPairedDevices = rootView.findViewById(id);
            if (lvPairedDevices == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogBluetoothListBinding((LinearLayout) rootView, btBluetoothScan, lvPairedDevices);
        }
        // getResourceName yields a name such as package:id/lvPairedDevices, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
