/*
 * Binds the activity_forget_psd layout: a LinearLayout root with a MyButton, four EditTexts
 * (et_code, et_confir_password, et_new_password, et_phone) and the tv_getcode TextView. Both
 * inflate overloads build the tree and call bind. bind checks each child in declaration order and
 * returns a binding only when all six exist; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class ActivityForgetPsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnConfirm;

  @NonNull
  public final EditText etCode;

  /**
   * The field name follows its id, et_confir_password, as written.
   */
  @NonNull
  public final EditText etConfirPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvGetcode;

  private ActivityForgetPsdBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnConfirm,
      @NonNull EditText etCode, @NonNull EditText etConfirPassword, @NonNull EditText etNewPassword,
      @NonNull EditText etPhone, @NonNull TextView tvGetcode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.etConfirPassword = etConfirPassword;
    this.etNewPassword = etNewPassword;
    this.etPhone = etPhone;
    this.tvGetcode = tvGetcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root for bind; parent supplies
    // layout params, and attaching is done by addView.
    View root = inflater.inflate(R.layout.activity_forget_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPsdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break exits with id still set to the failed lookup. Order is btn_confirm, et_code,
    // et_confir_password, et_new_password, et_phone, tv_getcode; for example, with both et_code
    // and tv_getcode absent, only et_code is reported.
    missingId: {
      id = R.id.btn_confirm;
      MyButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confir_password;
      EditText etConfirPassword = rootView.findViewById(id);
      if (etConfirPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = rootView.findViewById(id);
      if (tvGetcode == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires a LinearLayout root, or it
      // throws ClassCastException.
      return new ActivityForgetPsdBinding((LinearLayout) rootView, btnConfirm, etCode,
          etConfirPassword, etNewPassword, etPhone, tvGetcode);
    }
    // getResourceName resolves the integer in id to its full resource name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
