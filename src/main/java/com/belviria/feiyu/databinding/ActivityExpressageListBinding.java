/*
 * Binds the activity_expressage_list layout: a LinearLayout root with five MyTextView tabs and a
 * ViewPager. inflate produces the tree and hands it to bind, which resolves tab_0 through tab_4
 * and then viewpager. The result is either a binding with every field set or a
 * NullPointerException naming the first id that was absent.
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
import com.belviria.feiyu.view.MyTextView;

public final class ActivityExpressageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tab0 through tab4 map to ids tab_0 through tab_4 in the same order; the field names drop the
   * underscore.
   */
  @NonNull
  public final MyTextView tab0;

  @NonNull
  public final MyTextView tab1;

  @NonNull
  public final MyTextView tab2;

  @NonNull
  public final MyTextView tab3;

  @NonNull
  public final MyTextView tab4;

  @NonNull
  public final ViewPager viewpager;

  private ActivityExpressageListBinding(@NonNull LinearLayout rootView, @NonNull MyTextView tab0,
      @NonNull MyTextView tab1, @NonNull MyTextView tab2, @NonNull MyTextView tab3,
      @NonNull MyTextView tab4, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tab0 = tab0;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the LinearLayout root; attaching, when
    // requested, is left to addView below.
    View root = inflater.inflate(R.layout.activity_expressage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressageListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first failure. For example, if tab_2 and viewpager are both absent, the
    // break after tab_2 leaves id at tab_2, and only that id is reported.
    missingId: {
      id = R.id.tab_0;
      MyTextView tab0 = rootView.findViewById(id);
      if (tab0 == null) {
        break missingId;
      }

      id = R.id.tab_1;
      MyTextView tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      MyTextView tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_3;
      MyTextView tab3 = rootView.findViewById(id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab_4;
      MyTextView tab4 = rootView.findViewById(id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ActivityExpressageListBinding((LinearLayout) rootView, tab0, tab1, tab2, tab3,
          tab4, viewpager);
    }
    // getResourceName turns the integer left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
