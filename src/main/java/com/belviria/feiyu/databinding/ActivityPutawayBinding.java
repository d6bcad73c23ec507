/*
 * Binds the putaway layout, whose root is a MaterialSmoothRefreshLayout holding a RecyclerView,
 * into final fields. inflate inflates the layout and passes the root to bind. bind requires the
 * RecyclerView under id mRecyclerView and throws a NullPointerException with that resource name
 * when it is absent.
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

public final class ActivityPutawayBinding implements ViewBinding {
  @NonNull
  private final MaterialSmoothRefreshLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MaterialSmoothRefreshLayout smoothRefreshLayout;

  private ActivityPutawayBinding(@NonNull MaterialSmoothRefreshLayout rootView,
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
  public static ActivityPutawayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPutawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_putaway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPutawayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // No lookup for the refresh layout: the root is cast and stored both as rootView and as
      // smoothRefreshLayout, so both fields name one object.
      MaterialSmoothRefreshLayout smoothRefreshLayout = (MaterialSmoothRefreshLayout) rootView;

      return new ActivityPutawayBinding((MaterialSmoothRefreshLayout) rootView, mRecyclerView,
          smoothRefreshLayout);
    }
    // Reached only when the RecyclerView lookup failed, so id here is always R.id.mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
