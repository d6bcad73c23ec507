/*
 * Binds the activity_smsbalance layout, whose root is a MaterialSmoothRefreshLayout holding a
 * RecyclerView. bind looks up only the RecyclerView by ID. The refresh layout field is the root
 * view itself, so it and getRoot return the same object. Both inflate overloads build the tree and
 * end in bind.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public final class ActivitySmsbalanceBinding implements ViewBinding {
    @NonNull
    private final MaterialSmoothRefreshLayout rootView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final MaterialSmoothRefreshLayout smoothRefreshLayout;

    private ActivitySmsbalanceBinding(@NonNull MaterialSmoothRefreshLayout rootView,
            @NonNull RecyclerView mRecyclerView,
            @NonNull MaterialSmoothRefreshLayout smoothRefreshLayout) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.smoothRefreshLayout = smoothRefreshLayout;
    }

    @Override
    @NonNull
    public MaterialSmoothRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySmsbalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySmsbalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies LayoutParams. Attaching below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_smsbalance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySmsbalanceBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so the code after the break can name the missing view.
        missingId: {
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (mRecyclerView == null) {
                break missingId;
            }

            // Not looked up: it is the root itself, so this step cannot fail as a missing ID. It
            // throws ClassCastException if the root has another type.
            MaterialSmoothRefreshLayout smoothRefreshLayout = (MaterialSmoothRefreshLayout) rootView;

            return new ActivitySmsbalanceBinding((MaterialSmoothRefreshLayout) rootView,
                    mRecyclerView, smoothRefreshLayout);
        }
        // Reached only if mRecyclerView was absent; getResourceName gives its package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
