/*
 * Binds the put-off-storage layout: a button and a list inside a SmoothRefreshLayout root. inflate
 * creates the tree detached, attaches it to the parent only on request, and passes it to bind.
 * bind looks up the two children by id in a fixed order and fails on the first one that is absent.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivityNewPutOffStorageBinding implements ViewBinding {
  @NonNull
  private final SmoothRefreshLayout rootView;

  @NonNull
  public final MyButton btn;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Set from the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final SmoothRefreshLayout smoothRefreshLayout;

  private ActivityNewPutOffStorageBinding(@NonNull SmoothRefreshLayout rootView,
      @NonNull MyButton btn, @NonNull RecyclerView mRecyclerView,
      @NonNull SmoothRefreshLayout smoothRefreshLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.mRecyclerView = mRecyclerView;
    this.smoothRefreshLayout = smoothRefreshLayout;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPutOffStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPutOffStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so parent may be null when attachToParent is
    // false but not when it is true.
    View root = inflater.inflate(R.layout.activity_new_put_off_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPutOffStorageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The button is checked before the list, so when both are missing only btn is named in the
    // message.
    missingId: {
      id = R.id.btn;
      MyButton btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a SmoothRefreshLayout.
      SmoothRefreshLayout smoothRefreshLayout = (SmoothRefreshLayout) rootView;

      return new ActivityNewPutOffStorageBinding((SmoothRefreshLayout) rootView, btn, mRecyclerView,
          smoothRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
