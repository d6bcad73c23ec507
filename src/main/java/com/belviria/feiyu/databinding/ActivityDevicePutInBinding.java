/*
 * Binds the activity_device_put_in layout: a LinearLayout root holding an included section,
 * exposed as a nested ViewActivityScaner2Binding, and a RecyclerView. inflate builds the tree and
 * delegates to bind. bind resolves both children in order and throws a NullPointerException
 * carrying the resource name of the first id that is absent.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ActivityDevicePutInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included section rather than the container view, so that
   * section's children are reached through this object.
   */
  @NonNull
  public final ViewActivityScaner2Binding devicePutInLayout;

  @NonNull
  public final RecyclerView putInListRv;

  private ActivityDevicePutInBinding(@NonNull LinearLayout rootView,
      @NonNull ViewActivityScaner2Binding devicePutInLayout, @NonNull RecyclerView putInListRv) {
    this.rootView = rootView;
    this.devicePutInLayout = devicePutInLayout;
    this.putInListRv = putInListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePutInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePutInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent only
    // contributes layout params until addView runs below.
    View root = inflater.inflate(R.layout.activity_device_put_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePutInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.device_put_in_layout;
      View devicePutInLayout = rootView.findViewById(id);
      if (devicePutInLayout == null) {
        break missingId;
      }
      // The container is handed to ViewActivityScaner2Binding.bind, and only that nested binding
      // is kept. This runs before the RecyclerView lookup.
      ViewActivityScaner2Binding binding_devicePutInLayout = ViewActivityScaner2Binding.bind(devicePutInLayout);

      id = R.id.put_in_list_rv;
      RecyclerView putInListRv = rootView.findViewById(id);
      if (putInListRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDevicePutInBinding((LinearLayout) rootView, binding_devicePutInLayout,
          putInListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
