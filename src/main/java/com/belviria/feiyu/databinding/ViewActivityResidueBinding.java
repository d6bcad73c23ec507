/*
 * Binds the view_activity_residue layout: a LinearLayout root holding a RecyclerView and an
 * AppCompatImageView. inflate builds the tree and passes its root to bind. bind finds both
 * children by id and returns a binding only when both exist; otherwise it throws with the name of
 * the first missing id.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ViewActivityResidueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AppCompatImageView viewClear;

  private ViewActivityResidueBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull AppCompatImageView viewClear) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.viewClear = viewClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityResidueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityResidueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Any attaching happens at addView, so bind
    // always receives this layout's root.
    View root = inflater.inflate(R.layout.view_activity_residue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityResidueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // mRecyclerView is checked before view_clear, so a layout missing both reports the
      // mRecyclerView id.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_clear;
      AppCompatImageView viewClear = rootView.findViewById(id);
      if (viewClear == null) {
        break missingId;
      }

      // Reached only when both lookups found views; the cast requires a LinearLayout root.
      return new ViewActivityResidueBinding((LinearLayout) rootView, mRecyclerView, viewClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
