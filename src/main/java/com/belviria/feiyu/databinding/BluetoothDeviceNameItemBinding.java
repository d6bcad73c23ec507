/*
 * Wraps the bluetooth_device_name_item layout, whose root is itself a TextView, so there are no
 * children to find and the binding holds only that root.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class BluetoothDeviceNameItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private BluetoothDeviceNameItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BluetoothDeviceNameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent adds the inflated TextView to parent with addView, which needs parent
     * to be non-null.
     */
    @NonNull
    public static BluetoothDeviceNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bluetooth_device_name_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BluetoothDeviceNameItemBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit null check is the only validation before
        // construction. A non-null root that is not a TextView fails instead at the cast below
        // with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BluetoothDeviceNameItemBinding((TextView) rootView);
    }
}
