/*
 * Binds the fragment_sms_record layout, whose root is a MaterialSmoothRefreshLayout, to a TextView
 * and a RecyclerView found by id. bind looks up the two child ids in order and throws a
 * NullPointerException naming the first missing one. The refresh layout is not looked up but taken
 * from the root itself.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public final class FragmentSmsRecordBinding implements ViewBinding {
  @NonNull
  private final MaterialSmoothRefreshLayout rootView;

  @NonNull
  public final TextView mFilterTimeTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final MaterialSmoothRefreshLayout smoothRefreshLayout;

  private FragmentSmsRecordBinding(@NonNull MaterialSmoothRefreshLayout rootView,
      @NonNull TextView mFilterTimeTv, @NonNull RecyclerView mRecyclerView,
      @NonNull MaterialSmoothRefreshLayout smoothRefreshLayout) {
    this.rootView = rootView;
    this.mFilterTimeTv = mFilterTimeTv;
    this.mRecyclerView = mRecyclerView;
    this.smoothRefreshLayout = smoothRefreshLayout;
  }

  @Override
  @NonNull
  public MaterialSmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts. When given, the
    // parent only provides LayoutParams until the manual addView.
    View root = inflater.inflate(R.layout.fragment_sms_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Breaking out leaves id at whichever of the two lookups failed first. If mFilterTimeTv is
    // missing, mRecyclerView is never searched.
    missingId: {
      id = R.id.mFilterTimeTv;
      TextView mFilterTimeTv = rootView.findViewById(id);
      if (mFilterTimeTv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the refresh layout is the root. This cast runs only after both
      // child lookups succeed and throws ClassCastException for any other root type.
      MaterialSmoothRefreshLayout smoothRefreshLayout = (MaterialSmoothRefreshLayout) rootView;

      return new FragmentSmsRecordBinding((MaterialSmoothRefreshLayout) rootView, mFilterTimeTv,
          mRecyclerView, smoothRefreshLayout);
    }
    // Reached only through a break, so id belongs to mFilterTimeTv or mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
