/*
 * Binds the photo settings layout, exposing one SwitchCompat under a LinearLayout root. inflate
 * builds the tree unattached, adds it to a parent when asked, and passes it to bind. bind looks up
 * the switch by id and throws a NullPointerException naming the id when it is absent.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ActivityPhotoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat photoSettingSwitch;

  private ActivityPhotoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat photoSettingSwitch) {
    this.rootView = rootView;
    this.photoSettingSwitch = photoSettingSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the view is attached at most once,
    // through addView below.
    View root = inflater.inflate(R.layout.activity_photo_setting, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSettingBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.photo_setting_switch;
      // If a view with this id exists but is not a SwitchCompat, the assignment throws
      // ClassCastException instead of reaching the null check.
      SwitchCompat photoSettingSwitch = rootView.findViewById(id);
      if (photoSettingSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPhotoSettingBinding((LinearLayout) rootView, photoSettingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
