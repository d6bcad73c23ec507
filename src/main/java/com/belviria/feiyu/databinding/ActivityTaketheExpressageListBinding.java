/*
 * Binds the expressage-list layout: a LinearLayout root holding a ViewPager, which is the only
 * child it exposes. Instances come through inflate or bind. bind refuses a view tree without the
 * pager by throwing NullPointerException with the pager's resource name.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.belviria.feiyu.R;

public final class ActivityTaketheExpressageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewpager;

  private ActivityTaketheExpressageListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaketheExpressageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaketheExpressageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the LinearLayout itself is returned. When attaching is requested,
    // a non-null parent is needed.
    View root = inflater.inflate(R.layout.activity_takethe_expressage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaketheExpressageListBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and everything below it for the pager id.
    ViewPager viewpager = rootView.findViewById(R.id.viewpager);
    if (viewpager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewpager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout; any other type throws
    // ClassCastException.
    return new ActivityTaketheExpressageListBinding((LinearLayout) rootView, viewpager);
  }
}
