/*
 * Wraps the put-in layout, whose only bound view is its ConstraintLayout root; inflate builds the
 * tree, adds it to a parent on request, and passes it to bind.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ActivityNewPutInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityNewPutInBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPutInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPutInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only provides layout params, and addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.activity_new_put_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPutInBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case reported by name; a root that is not a
    // ConstraintLayout fails in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityNewPutInBinding((ConstraintLayout) rootView);
  }
}
