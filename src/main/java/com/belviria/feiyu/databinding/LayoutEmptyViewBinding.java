/*
 * Binds R.layout.layout_empty_view, a ConstraintLayout root holding a hint text view and an icon
 * image. inflate inflates the layout and passes its root to bind, which finds the two children and
 * either returns a binding or throws naming the first id not found.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; the cast in bind fails with a ClassCastException if the layout root
   * is of any other class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyHintTv;

  @NonNull
  public final ImageView emptyIconImg;

  private LayoutEmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyHintTv,
      @NonNull ImageView emptyIconImg) {
    this.rootView = rootView;
    this.emptyHintTv = emptyHintTv;
    this.emptyIconImg = emptyIconImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // empty_hint_tv is checked before empty_icon_img, so when both are missing the exception
      // names empty_hint_tv.
      id = R.id.empty_hint_tv;
      TextView emptyHintTv = rootView.findViewById(id);
      if (emptyHintTv == null) {
        break missingId;
      }

      id = R.id.empty_icon_img;
      ImageView emptyIconImg = rootView.findViewById(id);
      if (emptyIconImg == null) {
        break missingId;
      }

      return new LayoutEmptyViewBinding((ConstraintLayout) rootView, emptyHintTv, emptyIconImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
