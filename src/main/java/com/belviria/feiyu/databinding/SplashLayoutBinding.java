/*
 * Binds the splash_layout layout, whose root is a FrameLayout, to its MyTextView and ImageView
 * children. inflate feeds the new root to bind, which checks both ids and returns a binding only
 * if both views were found.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyTextView;

public final class SplashLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyTextView jump;

  @NonNull
  public final ImageView splash;

  private SplashLayoutBinding(@NonNull FrameLayout rootView, @NonNull MyTextView jump,
      @NonNull ImageView splash) {
    this.rootView = rootView;
    this.jump = jump;
    this.splash = splash;
  }

  /**
   * Returns the FrameLayout type rather than View, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // jump is looked up before splash, so when both are absent the thrown message names the jump
      // id.
      id = R.id.jump;
      MyTextView jump = rootView.findViewById(id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.splash;
      ImageView splash = rootView.findViewById(id);
      if (splash == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and a root of any other type throws ClassCastException
      // here.
      return new SplashLayoutBinding((FrameLayout) rootView, jump, splash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
