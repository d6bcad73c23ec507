/*
 * Binds the views of the headview_account_balance layout to typed fields, so callers can reach a
 * withdraw button and four text views without repeated lookups. Both inflate overloads lead to
 * bind. bind looks up each required view by id inside the root and builds the instance only when
 * all of them are found; otherwise it throws an exception naming the first missing id.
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
import com.belviria.feiyu.view.MyButton;

public final class HeadviewAccountBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnWithdraw;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvSelect;

  private HeadviewAccountBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnWithdraw, @NonNull TextView tvHint, @NonNull TextView tvPrice,
      @NonNull TextView tvRmb, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.tvHint = tvHint;
    this.tvPrice = tvPrice;
    this.tvRmb = tvRmb;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadviewAccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadviewAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view. Adding happens only through the addView below. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.headview_account_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadviewAccountBalanceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that was not found. Checks run in field order, so the first missing
    // view is the one reported.
    missingId: {
      id = R.id.btn_withdraw;
      MyButton btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = rootView.findViewById(id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      return new HeadviewAccountBalanceBinding((LinearLayout) rootView, btnWithdraw, tvHint,
          tvPrice, tvRmb, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
