/*
 * Binds the take-the-list layout, whose root is a MaterialSmoothRefreshLayout wrapping a
 * RecyclerView. inflate inflates detached, attaches only on request, and then hands the view to
 * bind. bind resolves the single child by id and throws NullPointerException, naming the resource,
 * when that child is absent.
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

public final class ActivityTakeTheListBinding implements ViewBinding {
  @NonNull
  private final MaterialSmoothRefreshLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Holds the same object as rootView: the refresh layout is the root itself, so it is exposed
   * under a second name with no lookup.
   */
  @NonNull
  public final MaterialSmoothRefreshLayout smoothRefreshLayout;

  private ActivityTakeTheListBinding(@NonNull MaterialSmoothRefreshLayout rootView,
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
  public static ActivityTakeTheListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeTheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the refresh layout itself. A null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_take_the_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeTheListBinding bind(@NonNull View rootView) {
    // The list is the only view looked up by id, so it is the only one that can be reported as
    // missing.
    RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
    if (mRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mRecyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A cast rather than findViewById, because the root is the refresh layout. A root of any other
    // type throws ClassCastException here.
    MaterialSmoothRefreshLayout smoothRefreshLayout = (MaterialSmoothRefreshLayout) rootView;

    return new ActivityTakeTheListBinding((MaterialSmoothRefreshLayout) rootView, mRecyclerView,
        smoothRefreshLayout);
  }
}
