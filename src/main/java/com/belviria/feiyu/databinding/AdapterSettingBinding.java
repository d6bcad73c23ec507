/*
 * Gives typed access to the adapter_setting layout: its root LinearLayout plus an ImageView, a
 * MyLinearLayout and a TextView. inflate builds the tree and delegates to bind, which looks up
 * each child by id once and stores it in a final field. Holders of this object then reuse the same
 * references.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyLinearLayout;

public final class AdapterSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemImgTitle;

    @NonNull
    public final MyLinearLayout itemLlTab;

    @NonNull
    public final TextView itemTvTitle;

    private AdapterSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImgTitle,
            @NonNull MyLinearLayout itemLlTab, @NonNull TextView itemTvTitle) {
        this.rootView = rootView;
        this.itemImgTitle = itemImgTitle;
        this.itemLlTab = itemLlTab;
        this.itemTvTitle = itemTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and added to parent only when attachToParent is true; parent
     * may be null only when that flag is false.
     */
    @NonNull
    public static AdapterSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById searches rootView and its descendants. The three ids are checked in the
     * order image, tab, title, and the first missing one is the one named in the exception.
     */
    @NonNull
    public static AdapterSettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.item_img_title;
            ImageView itemImgTitle = rootView.findViewById(id);
            if (itemImgTitle == null) {
                break missingId;
            }

            id = R.id.item_ll_tab;
            MyLinearLayout itemLlTab = rootView.findViewById(id);
            if (itemLlTab == null) {
                break missingId;
            }

            id = R.id.item_tv_title;
            TextView itemTvTitle = rootView.findViewById(id);
            if (itemTvTitle == null) {
                break missingId;
            }

            // Requires rootView to be a LinearLayout; a different root class makes this cast throw
            // ClassCastException.
            return new AdapterSettingBinding((LinearLayout) rootView, itemImgTitle, itemLlTab, itemTvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
