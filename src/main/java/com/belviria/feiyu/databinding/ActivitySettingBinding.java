/*
 * Binds the activity_setting layout, whose root is a SmoothRefreshLayout. It holds a RecyclerView,
 * an exit MyLinearLayout, a version MyRelativeLayout and a version TextView. bind finds these four
 * by ID and reuses the root itself as smoothRefreshLayout, so only the four lookups can fail. Both
 * inflate overloads build the tree and delegate to bind.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyLinearLayout;
import com.belviria.feiyu.view.MyRelativeLayout;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final SmoothRefreshLayout rootView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final MyLinearLayout mineLlExit;

    @NonNull
    public final MyRelativeLayout mineLlVersion;

    @NonNull
    public final TextView mineTvIsVersion;

    /**
     * This is the same object as rootView, so changes made through it also affect what getRoot
     * returns.
     */
    @NonNull
    public final SmoothRefreshLayout smoothRefreshLayout;

    private ActivitySettingBinding(@NonNull SmoothRefreshLayout rootView,
            @NonNull RecyclerView mRecyclerView, @NonNull MyLinearLayout mineLlExit,
            @NonNull MyRelativeLayout mineLlVersion, @NonNull TextView mineTvIsVersion,
            @NonNull SmoothRefreshLayout smoothRefreshLayout) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mineLlExit = mineLlExit;
        this.mineLlVersion = mineLlVersion;
        this.mineTvIsVersion = mineTvIsVersion;
        this.smoothRefreshLayout = smoothRefreshLayout;
    }

    @Override
    @NonNull
    public SmoothRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only sizes the root's LayoutParams; a null parent
        // needs attachToParent false.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so after a break id names the first missing view in the order
        // recycler, exit, version row, version text.
        missingId: {
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.mine_ll_exit;
            MyLinearLayout mineLlExit = (MyLinearLayout) rootView.findViewById(id);
            if (mineLlExit == null) {
                break missingId;
            }

            id = R.id.mine_ll_version;
            MyRelativeLayout mineLlVersion = (MyRelativeLayout) rootView.findViewById(id);
            if (mineLlVersion == null) {
                break missingId;
            }

            id = R.id.mine_tv_is_version;
            TextView mineTvIsVersion = (TextView) rootView.findViewById(id);
            if (mineTvIsVersion == null) {
                break missingId;
            }

            // No lookup: the refresh layout is the root view itself, so this step cannot reach the
            // missing-ID path. The cast throws ClassCastException if the root has another type.
            SmoothRefreshLayout smoothRefreshLayout = (SmoothRefreshLayout) rootView;

            return new ActivitySettingBinding((SmoothRefreshLayout) rootView, mRecyclerView,
                    mineLlExit, mineLlVersion, mineTvIsVersion, smoothRefreshLayout);
        }
        // Only reached through a break. getResourceName turns the ID into a package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
