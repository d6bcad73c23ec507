/*
 * Binds the account balance layout, whose root is a MaterialSmoothRefreshLayout wrapping a
 * RecyclerView. bind needs only one id lookup, because the refresh layout field is the root
 * itself.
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

public final class ActivityAccountBalanceBinding implements ViewBinding {
  @NonNull
  private final MaterialSmoothRefreshLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * This is the same object as rootView and getRoot(), exposed under its own name.
   */
  @NonNull
  public final MaterialSmoothRefreshLayout smoothRefreshLayout;

  private ActivityAccountBalanceBinding(@NonNull MaterialSmoothRefreshLayout rootView,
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
  public static ActivityAccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by inflate. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_account_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBalanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // mRecyclerView is the only lookup that can break out of this block, so any missing-view error
    // from bind names that id.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // A root that is not a MaterialSmoothRefreshLayout throws ClassCastException here rather
      // than the missing-view exception.
      MaterialSmoothRefreshLayout smoothRefreshLayout = (MaterialSmoothRefreshLayout) rootView;

      return new ActivityAccountBalanceBinding((MaterialSmoothRefreshLayout) rootView,
          mRecyclerView, smoothRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
