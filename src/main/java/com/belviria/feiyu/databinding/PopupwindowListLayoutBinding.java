/*
 * Binds the popupwindow_list_layout layout, a LinearLayout root with a plain View and a TextView,
 * to public final fields. inflate builds the tree and bind looks the two children up by id. It
 * either returns the binding or throws with the name of the first missing one.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class PopupwindowListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View popupwindowListLine;

  @NonNull
  public final TextView popupwindowListName;

  private PopupwindowListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View popupwindowListLine, @NonNull TextView popupwindowListName) {
    this.rootView = rootView;
    this.popupwindowListLine = popupwindowListLine;
    this.popupwindowListName = popupwindowListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's root. The parent, when
    // given, only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.popupwindow_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both ids are missing, the message names popupwindow_list_line, because that lookup runs
      // first and breaks immediately.
      id = R.id.popupwindow_list_line;
      View popupwindowListLine = rootView.findViewById(id);
      if (popupwindowListLine == null) {
        break missingId;
      }

      id = R.id.popupwindow_list_name;
      TextView popupwindowListName = rootView.findViewById(id);
      if (popupwindowListName == null) {
        break missingId;
      }

      return new PopupwindowListLayoutBinding((LinearLayout) rootView, popupwindowListLine,
          popupwindowListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
