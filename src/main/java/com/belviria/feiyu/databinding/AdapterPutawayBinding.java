/*
 * Binds the adapter_putaway row, whose three text views are found by id and held as final fields.
 * inflate inflates the layout and hands the root to bind, and bind may also be used on an existing
 * root view. bind constructs the binding only after all three lookups succeed and otherwise
 * throws, naming the first missing id.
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

public final class AdapterPutawayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * itemNum1, itemNum2 and itemPhone share ids with the expressage row, but each binding searches
   * only its own root.
   */
  @NonNull
  public final TextView itemNum1;

  @NonNull
  public final TextView itemNum2;

  @NonNull
  public final TextView itemPhone;

  private AdapterPutawayBinding(@NonNull LinearLayout rootView, @NonNull TextView itemNum1,
      @NonNull TextView itemNum2, @NonNull TextView itemPhone) {
    this.rootView = rootView;
    this.itemNum1 = itemNum1;
    this.itemNum2 = itemNum2;
    this.itemPhone = itemPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPutawayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPutawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams; attaching, when requested, happens through
    // addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.adapter_putaway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPutawayBinding bind(@NonNull View rootView) {
    int id;
    // Checks run item_num1, item_num2, item_phone in that order; a row missing only item_phone
    // gets past two checks and fails with id set to R.id.item_phone.
    missingId: {
      id = R.id.item_num1;
      TextView itemNum1 = rootView.findViewById(id);
      if (itemNum1 == null) {
        break missingId;
      }

      id = R.id.item_num2;
      TextView itemNum2 = rootView.findViewById(id);
      if (itemNum2 == null) {
        break missingId;
      }

      id = R.id.item_phone;
      TextView itemPhone = rootView.findViewById(id);
      if (itemPhone == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new AdapterPutawayBinding((LinearLayout) rootView, itemNum1, itemNum2, itemPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
