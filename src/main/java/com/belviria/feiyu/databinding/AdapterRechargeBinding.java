/*
 * Wraps the adapter_recharge layout so callers reach its root LinearLayout and four child views
 * through typed fields instead of repeated lookups. Either inflate overload creates the view tree
 * and hands it to bind, which resolves every child once. bind can also be called on a tree that
 * already exists, such as a reused item view.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class AdapterRechargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout agencyFlTab;

    @NonNull
    public final TextView agencyTvTabContent;

    @NonNull
    public final TextView agencyTvTabTitle;

    @NonNull
    public final ImageView agencyTvTabType;

    private AdapterRechargeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout agencyFlTab,
            @NonNull TextView agencyTvTabContent, @NonNull TextView agencyTvTabTitle,
            @NonNull ImageView agencyTvTabType) {
        this.rootView = rootView;
        this.agencyFlTab = agencyFlTab;
        this.agencyTvTabContent = agencyTvTabContent;
        this.agencyTvTabTitle = agencyTvTabTitle;
        this.agencyTvTabType = agencyTvTabType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false even when attaching, so parent only supplies layout
     * parameters; the root is then added by hand when asked. A true flag needs a non-null parent,
     * since parent.addView is called on it.
     */
    @NonNull
    public static AdapterRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are looked up in a fixed order and the first one not found decides the error. For
     * example, if agency_fl_tab is found but agency_tv_tab_content is not, id still holds
     * R.id.agency_tv_tab_content when the block is left.
     */
    @NonNull
    public static AdapterRechargeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.agency_fl_tab;
            FrameLayout agencyFlTab = rootView.findViewById(id);
            if (agencyFlTab == null) {
                break missingId;
            }

            id = R.id.agency_tv_tab_content;
            TextView agencyTvTabContent = rootView.findViewById(id);
            if (agencyTvTabContent == null) {
                break missingId;
            }

            id = R.id.agency_tv_tab_title;
            TextView agencyTvTabTitle = rootView.findViewById(id);
            if (agencyTvTabTitle == null) {
                break missingId;
            }

            id = R.id.agency_tv_tab_type;
            ImageView agencyTvTabType = rootView.findViewById(id);
            if (agencyTvTabType == null) {
                break missingId;
            }

            // The cast needs the bound root itself to be a LinearLayout; any other view type fails
            // with ClassCastException after all four lookups succeed.
            return new AdapterRechargeBinding((LinearLayout) rootView, agencyFlTab, agencyTvTabContent,
                    agencyTvTabTitle, agencyTvTabType);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
