/*
 * Binds the withdraw screen, whose root is a MaterialSmoothRefreshLayout holding a confirm button,
 * a card, an amount input, a bank RecyclerView and a price label. inflate leads into bind, which
 * resolves each child by id in a fixed order and throws on the first one missing, so a returned
 * binding has every field set. The refresh layout itself is never looked up, because it is the
 * root view.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final MaterialSmoothRefreshLayout rootView;

  @NonNull
  public final MyButton btnConfirm;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final MaterialSmoothRefreshLayout smoothRefreshLayout;

  @NonNull
  public final EditText withdrawEtPrice;

  @NonNull
  public final RecyclerView withdrawRvBank;

  @NonNull
  public final TextView withdrawTvPrice;

  /**
   * Private so that only bind can build an instance, and only after all of its lookups succeed.
   */
  private ActivityWithdrawBinding(@NonNull MaterialSmoothRefreshLayout rootView,
      @NonNull MyButton btnConfirm, @NonNull CardView cardView,
      @NonNull MaterialSmoothRefreshLayout smoothRefreshLayout, @NonNull EditText withdrawEtPrice,
      @NonNull RecyclerView withdrawRvBank, @NonNull TextView withdrawTvPrice) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardView = cardView;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.withdrawEtPrice = withdrawEtPrice;
    this.withdrawRvBank = withdrawRvBank;
    this.withdrawTvPrice = withdrawTvPrice;
  }

  @Override
  @NonNull
  public MaterialSmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the refresh layout itself; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run btn_confirm, card_view, then the three withdraw_ views. If card_view and
      // withdraw_rv_bank are both missing, only card_view is named in the exception.
      id = R.id.btn_confirm;
      MyButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // Taken from the root by cast, so id is not changed and this view can never be the one
      // reported as missing. A root of another type throws ClassCastException here instead.
      MaterialSmoothRefreshLayout smoothRefreshLayout = (MaterialSmoothRefreshLayout) rootView;

      id = R.id.withdraw_et_price;
      EditText withdrawEtPrice = rootView.findViewById(id);
      if (withdrawEtPrice == null) {
        break missingId;
      }

      id = R.id.withdraw_rv_bank;
      RecyclerView withdrawRvBank = rootView.findViewById(id);
      if (withdrawRvBank == null) {
        break missingId;
      }

      id = R.id.withdraw_tv_price;
      TextView withdrawTvPrice = rootView.findViewById(id);
      if (withdrawTvPrice == null) {
        break missingId;
      }

      // Reached only when all five id lookups returned views.
      return new ActivityWithdrawBinding((MaterialSmoothRefreshLayout) rootView, btnConfirm,
          cardView, smoothRefreshLayout, withdrawEtPrice, withdrawRvBank, withdrawTvPrice);
    }
    // getResourceName turns the failed numeric id into its package:type/name form for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
