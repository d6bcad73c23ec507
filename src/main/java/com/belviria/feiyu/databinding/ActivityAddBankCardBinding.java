/*
 * Binds the add-bank-card form from activity_add_bank_card. Its root is a SmoothRefreshLayout
 * holding a MyButton confirm button, a bank text, four EditText inputs and a get-code text. bind
 * finds the seven child views by id in a fixed order and builds the instance only when every one
 * exists. Otherwise it throws, naming the first id that is missing.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivityAddBankCardBinding implements ViewBinding {
  @NonNull
  private final SmoothRefreshLayout rootView;

  @NonNull
  public final MyButton btnConfirm;

  /**
   * etBank is typed as TextView, unlike the other et fields, so callers get only TextView methods
   * on it.
   */
  @NonNull
  public final TextView etBank;

  @NonNull
  public final EditText etKaifuhang;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etPhone;

  /**
   * This is the same object as the root, not a separate child.
   */
  @NonNull
  public final SmoothRefreshLayout smoothRefreshLayout;

  @NonNull
  public final TextView tvGetcode;

  private ActivityAddBankCardBinding(@NonNull SmoothRefreshLayout rootView,
      @NonNull MyButton btnConfirm, @NonNull TextView etBank, @NonNull EditText etKaifuhang,
      @NonNull EditText etName, @NonNull EditText etNum, @NonNull EditText etPhone,
      @NonNull SmoothRefreshLayout smoothRefreshLayout, @NonNull TextView tvGetcode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etBank = etBank;
    this.etKaifuhang = etKaifuhang;
    this.etName = etName;
    this.etNum = etNum;
    this.etPhone = etPhone;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.tvGetcode = tvGetcode;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate does not attach the root itself, so a true attachToParent needs a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.activity_add_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBankCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Failed lookups break to the throw below in the order btn_confirm, et_bank, et_kaifuhang,
    // et_name, et_num, et_phone, tv_getcode. If both et_name and tv_getcode are absent, et_name is
    // reported.
    missingId: {
      id = R.id.btn_confirm;
      // A view with this id that is not a MyButton makes the cast throw ClassCastException instead
      // of taking the missing-id path.
      MyButton btnConfirm = (MyButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_bank;
      TextView etBank = (TextView) rootView.findViewById(id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.et_kaifuhang;
      EditText etKaifuhang = (EditText) rootView.findViewById(id);
      if (etKaifuhang == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = (EditText) rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      // The root cast sits between lookups but cannot break out. A root that is not a
      // SmoothRefreshLayout throws ClassCastException, and so tv_getcode is never checked.
      SmoothRefreshLayout smoothRefreshLayout = (SmoothRefreshLayout) rootView;

      id = R.id.tv_getcode;
      TextView tvGetcode = (TextView) rootView.findViewById(id);
      if (tvGetcode == null) {
        break missingId;
      }

      return new ActivityAddBankCardBinding((SmoothRefreshLayout) rootView, btnConfirm, etBank,
          etKaifuhang, etName, etNum, etPhone, smoothRefreshLayout, tvGetcode);
    }
    // The message carries the resource name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
