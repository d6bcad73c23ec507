/*
 * Binds the activity_login layout to fields for a LinearLayout root, a MyButton, two EditText
 * fields and two MyTextView entries. The inflate overloads create the tree and pass its root to
 * bind. bind looks the five views up in a fixed order and builds the object only when all of them
 * exist. A missing view stops binding at that point with a NullPointerException naming its id.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnConfirm;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final MyTextView tvApplyAcount;

  @NonNull
  public final MyTextView tvForget;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnConfirm,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull MyTextView tvApplyAcount,
      @NonNull MyTextView tvForget) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.tvApplyAcount = tvApplyAcount;
    this.tvForget = tvForget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout because bind casts the layout root to that class.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the view is added explicitly below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the addView, so a failing bind leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Example: with btn_confirm and et_password present but et_phone absent, the break happens
    // with id set to R.id.et_phone, and the two views after it are never searched.
    missingId: {
      id = R.id.btn_confirm;
      MyButton btnConfirm = (MyButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_apply_acount;
      MyTextView tvApplyAcount = (MyTextView) rootView.findViewById(id);
      if (tvApplyAcount == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      MyTextView tvForget = (MyTextView) rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnConfirm, etPassword, etPhone,
          tvApplyAcount, tvForget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
