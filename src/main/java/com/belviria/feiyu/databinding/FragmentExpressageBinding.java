/*
 * Binds the fragment_expressage layout, whose root is a MaterialSmoothRefreshLayout holding a
 * filter TextView and a RecyclerView, and exposes these three views as typed fields. inflate
 * builds the tree from that layout and passes it to bind; bind looks up the two children by id,
 * throws naming the first one missing, and otherwise takes the refresh layout from the root
 * itself.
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

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public final class FragmentExpressageBinding implements ViewBinding {
  @NonNull
  private final MaterialSmoothRefreshLayout rootView;

  @NonNull
  public final TextView mFilterTimeTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Same object as rootView; the refresh layout is the layout's root, so it comes from a cast
   * instead of a lookup.
   */
  @NonNull
  public final MaterialSmoothRefreshLayout smoothRefreshLayout;

  private FragmentExpressageBinding(@NonNull MaterialSmoothRefreshLayout rootView,
      @NonNull TextView mFilterTimeTv, @NonNull RecyclerView mRecyclerView,
      @NonNull MaterialSmoothRefreshLayout smoothRefreshLayout) {
    this.rootView = rootView;
    this.mFilterTimeTv = mFilterTimeTv;
    this.mRecyclerView = mRecyclerView;
    this.smoothRefreshLayout = smoothRefreshLayout;
  }

  @Override
  @NonNull
  public MaterialSmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpressageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpressageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params here; attaching happens after inflation,
    // and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_expressage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpressageBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks to the throw with id still naming that view, so if
    // mFilterTimeTv is missing the message names it even when mRecyclerView is missing too.
    missingId: {
      id = R.id.mFilterTimeTv;
      TextView mFilterTimeTv = rootView.findViewById(id);
      if (mFilterTimeTv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Reached only after both children were found; a root of another class throws
      // ClassCastException here rather than the missing-view exception.
      MaterialSmoothRefreshLayout smoothRefreshLayout = (MaterialSmoothRefreshLayout) rootView;

      return new FragmentExpressageBinding((MaterialSmoothRefreshLayout) rootView, mFilterTimeTv,
          mRecyclerView, smoothRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
