/*
 * Binds the adapter_putoff_package row: one CheckBox and three text views, resolved by id under
 * the root. Both inflate overloads inflate detached and pass the root to bind, which checks each
 * child in turn before the private constructor stores them. Its field set and id order match the
 * get-package row binding, and the two differ only in layout resource.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class AdapterPutoffPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * item_cb must resolve to a CheckBox or a subclass; any other view type under that id fails with
   * ClassCastException when assigned.
   */
  @NonNull
  public final CheckBox itemCb;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNum;

  @NonNull
  public final TextView itemTitle;

  private AdapterPutoffPackageBinding(@NonNull LinearLayout rootView, @NonNull CheckBox itemCb,
      @NonNull TextView itemName, @NonNull TextView itemNum, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemCb = itemCb;
    this.itemName = itemName;
    this.itemNum = itemNum;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPutoffPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPutoffPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams; attaching happens below
    // through addView when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_putoff_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPutoffPackageBinding bind(@NonNull View rootView) {
    int id;
    // A null at any of the four lookups breaks out with id left at that lookup's id, so a missing
    // item_num is reported even if item_title is also missing.
    missingId: {
      id = R.id.item_cb;
      CheckBox itemCb = rootView.findViewById(id);
      if (itemCb == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_num;
      TextView itemNum = rootView.findViewById(id);
      if (itemNum == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      return new AdapterPutoffPackageBinding((LinearLayout) rootView, itemCb, itemName, itemNum,
          itemTitle);
    }
    // The message joins the fixed prefix with the full resource name of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
