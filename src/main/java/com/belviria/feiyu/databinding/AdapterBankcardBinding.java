/*
 * Binds a bank-card row: a LinearLayout holding two ImageViews and a TextView. Instances come from
 * inflate, which inflates detached and optionally attaches, or from bind on an existing view. bind
 * looks the three children up in order and throws on the first one missing, so every field is
 * non-null in a returned binding.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class AdapterBankcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImgBank;

  @NonNull
  public final ImageView itemImgSelect;

  @NonNull
  public final TextView itemTvBankcard;

  private AdapterBankcardBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImgBank,
      @NonNull ImageView itemImgSelect, @NonNull TextView itemTvBankcard) {
    this.rootView = rootView;
    this.itemImgBank = itemImgBank;
    this.itemImgSelect = itemImgSelect;
    this.itemTvBankcard = itemTvBankcard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBankcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row itself as the return value. With attachToParent true, a non-null
    // parent is required.
    View root = inflater.inflate(R.layout.adapter_bankcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBankcardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checks item_img_bank, item_img_select, then item_tv_bankcard. A row lacking both of the
      // last two reports item_img_select.
      id = R.id.item_img_bank;
      ImageView itemImgBank = rootView.findViewById(id);
      if (itemImgBank == null) {
        break missingId;
      }

      id = R.id.item_img_select;
      ImageView itemImgSelect = rootView.findViewById(id);
      if (itemImgSelect == null) {
        break missingId;
      }

      id = R.id.item_tv_bankcard;
      TextView itemTvBankcard = rootView.findViewById(id);
      if (itemTvBankcard == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; all three children are non-null by this point.
      return new AdapterBankcardBinding((LinearLayout) rootView, itemImgBank, itemImgSelect,
          itemTvBankcard);
    }
    // The failed id becomes its full resource name for the exception text; for example, a missing
    // card text reads as com.belviria.feiyu:id/item_tv_bankcard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
