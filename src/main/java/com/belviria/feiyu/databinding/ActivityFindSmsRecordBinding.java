/*
 * Binds the activity_find_sms_record layout, whose root is a MaterialSmoothRefreshLayout holding a
 * RecyclerView. Callers get the tree from inflate, which calls bind. bind finds the RecyclerView
 * by id and stores the root twice, once as rootView and once as smoothRefreshLayout, throwing a
 * NullPointerException with the id's name if the list is absent.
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

public final class ActivityFindSmsRecordBinding implements ViewBinding {
  @NonNull
  private final MaterialSmoothRefreshLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Refers to the root view itself, so it and getRoot return the same instance.
   */
  @NonNull
  public final MaterialSmoothRefreshLayout smoothRefreshLayout;

  private ActivityFindSmsRecordBinding(@NonNull MaterialSmoothRefreshLayout rootView,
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
  public static ActivityFindSmsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindSmsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation without attaching yields the refresh layout as the returned view; addView attaches
    // it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_find_sms_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindSmsRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the refresh layout is the root; a root of another type fails
      // this cast with ClassCastException.
      MaterialSmoothRefreshLayout smoothRefreshLayout = (MaterialSmoothRefreshLayout) rootView;

      return new ActivityFindSmsRecordBinding((MaterialSmoothRefreshLayout) rootView, mRecyclerView,
          smoothRefreshLayout);
    }
    // Reachable only through the single break above, so the message always names mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
