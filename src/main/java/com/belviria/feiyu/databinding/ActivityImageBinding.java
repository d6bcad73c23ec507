/*
 * Binds the activity_image layout, whose root is a ConstraintLayout, to an object that exposes its
 * single PhotoView. The inflate overloads build the tree and defer to bind, which looks the
 * PhotoView up by id and throws a NullPointerException naming that id if it is absent.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.belviria.feiyu.R;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView imageDetail;

  private ActivityImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView imageDetail) {
    this.rootView = rootView;
    this.imageDetail = imageDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only id a failure can report is image_detail.
      id = R.id.image_detail;
      PhotoView imageDetail = (PhotoView) rootView.findViewById(id);
      if (imageDetail == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityImageBinding((ConstraintLayout) rootView, imageDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
