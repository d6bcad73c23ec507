/*
 * Holds typed references to the views of the bank-card layout, so callers look each view up only
 * once. inflate builds the view tree without attaching it, adds it to a parent on request, and
 * hands it to bind. bind finds each required child by id and stops at the first one that is
 * missing. The root refresh layout is reachable through both getRoot and the smoothRefreshLayout
 * field.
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
import com.belviria.feiyu.view.MyLinearLayout;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public final class ActivityMyBankCardBinding implements ViewBinding {
  @NonNull
  private final MaterialSmoothRefreshLayout rootView;

  @NonNull
  public final TextView addCardTitle;

  @NonNull
  public final MyLinearLayout addCardTitleLl;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MaterialSmoothRefreshLayout smoothRefreshLayout;

  private ActivityMyBankCardBinding(@NonNull MaterialSmoothRefreshLayout rootView,
      @NonNull TextView addCardTitle, @NonNull MyLinearLayout addCardTitleLl,
      @NonNull RecyclerView mRecyclerView,
      @NonNull MaterialSmoothRefreshLayout smoothRefreshLayout) {
    this.rootView = rootView;
    this.addCardTitle = addCardTitle;
    this.addCardTitleLl = addCardTitleLl;
    this.mRecyclerView = mRecyclerView;
    this.smoothRefreshLayout = smoothRefreshLayout;
  }

  @Override
  @NonNull
  public MaterialSmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while the parent still supplies
    // layout params; the view is attached below only when asked.
    View root = inflater.inflate(R.layout.activity_my_bank_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBankCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and reaches the error path, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.add_card_title;
      TextView addCardTitle = rootView.findViewById(id);
      if (addCardTitle == null) {
        break missingId;
      }

      id = R.id.add_card_title_ll;
      MyLinearLayout addCardTitleLl = rootView.findViewById(id);
      if (addCardTitleLl == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so this field and rootView are one object; a root
      // of any other type throws ClassCastException here.
      MaterialSmoothRefreshLayout smoothRefreshLayout = (MaterialSmoothRefreshLayout) rootView;

      return new ActivityMyBankCardBinding((MaterialSmoothRefreshLayout) rootView, addCardTitle,
          addCardTitleLl, mRecyclerView, smoothRefreshLayout);
    }
    // For example, if add_card_title_ll is absent, id still holds that id when the block exits,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
