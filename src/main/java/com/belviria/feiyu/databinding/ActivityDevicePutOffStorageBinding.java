/*
 * Binds the activity_device_put_off_storage layout, whose root is a NestedScrollView, to a text
 * view, a RecyclerView and an image view. Both inflate overloads end in bind. bind finds the three
 * children in declaration order and either returns the finished binding or throws a
 * NullPointerException that names the first id it did not find.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ActivityDevicePutOffStorageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView lastItemsTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AppCompatImageView photoPreviewImg;

  private ActivityDevicePutOffStorageBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView lastItemsTv, @NonNull RecyclerView mRecyclerView,
      @NonNull AppCompatImageView photoPreviewImg) {
    this.rootView = rootView;
    this.lastItemsTv = lastItemsTv;
    this.mRecyclerView = mRecyclerView;
    this.photoPreviewImg = photoPreviewImg;
  }

  /**
   * The return type narrows the interface's View to NestedScrollView, so callers can use
   * scroll-view methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePutOffStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePutOffStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the NestedScrollView itself; when the caller asked
    // for attachment, addView then adds it to parent.
    View root = inflater.inflate(R.layout.activity_device_put_off_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePutOffStorageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the failed lookup. Order matters for the
    // message: last_items_tv is checked first, then mRecyclerView, then photo_preview_img.
    missingId: {
      id = R.id.last_items_tv;
      AppCompatTextView lastItemsTv = rootView.findViewById(id);
      if (lastItemsTv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.photo_preview_img;
      AppCompatImageView photoPreviewImg = rootView.findViewById(id);
      if (photoPreviewImg == null) {
        break missingId;
      }

      // Succeeds only if the layout root really is a NestedScrollView; otherwise a
      // ClassCastException is thrown.
      return new ActivityDevicePutOffStorageBinding((NestedScrollView) rootView, lastItemsTv,
          mRecyclerView, photoPreviewImg);
    }
    // getResourceName converts the failed integer id into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
