/*
 * Binds R.layout.layout_bank_card: a CardView root holding bank name, card account and card type
 * text views plus a card-type image. inflate inflates the layout and passes the root to bind. bind
 * reuses the root itself as the cardView field, then looks up the four children in order and
 * either returns a binding or throws naming the first missing id.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class LayoutBankCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than by id
   * lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView itemBankName;

  @NonNull
  public final TextView itemCardAccount;

  @NonNull
  public final TextView itemCardType;

  @NonNull
  public final ImageView itemImgCardType;

  private LayoutBankCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView itemBankName, @NonNull TextView itemCardAccount,
      @NonNull TextView itemCardType, @NonNull ImageView itemImgCardType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemBankName = itemBankName;
    this.itemCardAccount = itemCardAccount;
    this.itemCardType = itemCardType;
    this.itemImgCardType = itemImgCardType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBankCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast directly instead of looked up, so this step cannot break out; a root that
      // is not a CardView throws a ClassCastException here, before any child lookup.
      CardView cardView = (CardView) rootView;

      // If item_bank_name and item_card_account are found but item_card_type is missing, id stays
      // R.id.item_card_type and that name is reported.
      id = R.id.item_bank_name;
      TextView itemBankName = rootView.findViewById(id);
      if (itemBankName == null) {
        break missingId;
      }

      id = R.id.item_card_account;
      TextView itemCardAccount = rootView.findViewById(id);
      if (itemCardAccount == null) {
        break missingId;
      }

      id = R.id.item_card_type;
      TextView itemCardType = rootView.findViewById(id);
      if (itemCardType == null) {
        break missingId;
      }

      id = R.id.item_img_card_type;
      ImageView itemImgCardType = rootView.findViewById(id);
      if (itemImgCardType == null) {
        break missingId;
      }

      return new LayoutBankCardBinding((CardView) rootView, cardView, itemBankName, itemCardAccount,
          itemCardType, itemImgCardType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
