/*
 * Gives typed access to the footview_recharge layout: an EditText and its container llInput, a
 * TextView tvYue, two LinearLayout rows typeAlipay and typeYue, and a MyButton confirm button.
 * inflate creates the view tree from the layout and passes it to bind. bind resolves all six
 * children by id before casting and wrapping the root, so a returned binding has no null field.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class FootviewRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * MyButton is this app's own view class; findViewById's generic result is cast to it on
   * assignment, so a view with this id of another class throws ClassCastException.
   */
  @NonNull
  public final MyButton btnConfirm;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView tvYue;

  @NonNull
  public final LinearLayout typeAlipay;

  @NonNull
  public final LinearLayout typeYue;

  private FootviewRechargeBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnConfirm,
      @NonNull EditText etInput, @NonNull LinearLayout llInput, @NonNull TextView tvYue,
      @NonNull LinearLayout typeAlipay, @NonNull LinearLayout typeYue) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
    this.llInput = llInput;
    this.tvYue = tvYue;
    this.typeAlipay = typeAlipay;
    this.typeYue = typeYue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootviewRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootviewRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root; it is added to the parent afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.footview_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootviewRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that a break leaves id naming the first missing view;
    // with et_input absent, for example, the message names et_input even if later views are also
    // missing.
    missingId: {
      id = R.id.btn_confirm;
      MyButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      TextView tvYue = rootView.findViewById(id);
      if (tvYue == null) {
        break missingId;
      }

      id = R.id.type_alipay;
      LinearLayout typeAlipay = rootView.findViewById(id);
      if (typeAlipay == null) {
        break missingId;
      }

      id = R.id.type_yue;
      LinearLayout typeYue = rootView.findViewById(id);
      if (typeYue == null) {
        break missingId;
      }

      // Cast last, so a root that is not a LinearLayout fails with ClassCastException only once
      // every child was found.
      return new FootviewRechargeBinding((LinearLayout) rootView, btnConfirm, etInput, llInput,
          tvYue, typeAlipay, typeYue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
