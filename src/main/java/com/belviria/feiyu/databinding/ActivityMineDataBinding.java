/*
 * Binds the activity_mine_data layout, whose root is a SmoothRefreshLayout, and exposes seven
 * TextViews as fields. The inflate overloads build the tree and pass the root to bind. bind
 * resolves the views in a fixed order and constructs the object only once all seven are present.
 * getRoot returns the root with its SmoothRefreshLayout type, so refresh setup can be done on it
 * directly; no refresh behaviour is configured here.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivityMineDataBinding implements ViewBinding {
  @NonNull
  private final SmoothRefreshLayout rootView;

  /**
   * No text is set here, so each of these TextViews shows whatever the layout declares until a
   * caller updates it.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView chargeIntroduced;

  @NonNull
  public final TextView idcardNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final TextView title;

  private ActivityMineDataBinding(@NonNull SmoothRefreshLayout rootView, @NonNull TextView address,
      @NonNull TextView addressDetail, @NonNull TextView chargeIntroduced,
      @NonNull TextView idcardNum, @NonNull TextView name, @NonNull TextView serviceContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.addressDetail = addressDetail;
    this.chargeIntroduced = chargeIntroduced;
    this.idcardNum = idcardNum;
    this.name = name;
    this.serviceContent = serviceContent;
    this.title = title;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    // Returns the SmoothRefreshLayout type rather than a plain View, so callers need no cast to
    // use refresh methods on the root.
    return rootView;
  }

  @NonNull
  public static ActivityMineDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order address, address_detail, charge_introduced, idcard_num, name,
    // service_content, title, and the first missing one in that order is the one reported.
    missingId: {
      id = R.id.address;
      TextView address = (TextView) rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_detail;
      TextView addressDetail = (TextView) rootView.findViewById(id);
      if (addressDetail == null) {
        break missingId;
      }

      id = R.id.charge_introduced;
      TextView chargeIntroduced = (TextView) rootView.findViewById(id);
      if (chargeIntroduced == null) {
        break missingId;
      }

      id = R.id.idcard_num;
      TextView idcardNum = (TextView) rootView.findViewById(id);
      if (idcardNum == null) {
        break missingId;
      }

      // findViewById returns the first view carrying this id in a search from the root, so another
      // view reusing the same id elsewhere in the tree could be returned instead.
      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.service_content;
      TextView serviceContent = (TextView) rootView.findViewById(id);
      if (serviceContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout root is not a SmoothRefreshLayout.
      return new ActivityMineDataBinding((SmoothRefreshLayout) rootView, address, addressDetail,
          chargeIntroduced, idcardNum, name, serviceContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is named; views after it in the order are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
