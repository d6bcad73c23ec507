/*
 * Binds the activity_register layout's eleven required child views and its root to final typed
 * fields. inflate loads the layout and passes the new root to bind. bind finds the children by id
 * in a fixed order and throws a NullPointerException naming the first one missing. It wraps the
 * root, which must be a SmoothRefreshLayout, as both rootView and smoothRefreshLayout, so getRoot
 * and that public field return the same object.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyTextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Same object as smoothRefreshLayout, because bind stores the root in both.
   */
  @NonNull
  private final SmoothRefreshLayout rootView;

  @NonNull
  public final MyButton btnConfirm;

  @NonNull
  public final CheckBox ckAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView homeImgAdvantage;

  @NonNull
  public final TextView homeTvTitleContent;

  @NonNull
  public final TextView homeTvTitleHead;

  @NonNull
  public final SmoothRefreshLayout smoothRefreshLayout;

  @NonNull
  public final MyTextView tvAgreement;

  @NonNull
  public final MyTextView tvAgreement2;

  @NonNull
  public final TextView tvGetcode;

  /**
   * Private, so every instance comes from bind after each view has been found.
   */
  private ActivityRegisterBinding(@NonNull SmoothRefreshLayout rootView,
      @NonNull MyButton btnConfirm, @NonNull CheckBox ckAgreement, @NonNull EditText etCode,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull ImageView homeImgAdvantage,
      @NonNull TextView homeTvTitleContent, @NonNull TextView homeTvTitleHead,
      @NonNull SmoothRefreshLayout smoothRefreshLayout, @NonNull MyTextView tvAgreement,
      @NonNull MyTextView tvAgreement2, @NonNull TextView tvGetcode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ckAgreement = ckAgreement;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.homeImgAdvantage = homeImgAdvantage;
    this.homeTvTitleContent = homeTvTitleContent;
    this.homeTvTitleHead = homeTvTitleHead;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.tvAgreement = tvAgreement;
    this.tvAgreement2 = tvAgreement2;
    this.tvGetcode = tvGetcode;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the new root rather than the parent. With a
    // non-null parent, the root still gets layout params built from it.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path can report which id was not found.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if tv_agreement2 is absent, the nine lookups
      // before it succeed, the root is cast, and the exception names tv_agreement2; tv_getcode is
      // never looked up.
      id = R.id.btn_confirm;
      MyButton btnConfirm = (MyButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ck_agreement;
      CheckBox ckAgreement = (CheckBox) rootView.findViewById(id);
      if (ckAgreement == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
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

      id = R.id.home_img_advantage;
      ImageView homeImgAdvantage = (ImageView) rootView.findViewById(id);
      if (homeImgAdvantage == null) {
        break missingId;
      }

      id = R.id.home_tv_title_content;
      TextView homeTvTitleContent = (TextView) rootView.findViewById(id);
      if (homeTvTitleContent == null) {
        break missingId;
      }

      id = R.id.home_tv_title_head;
      TextView homeTvTitleHead = (TextView) rootView.findViewById(id);
      if (homeTvTitleHead == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, so it must be a SmoothRefreshLayout or
      // a ClassCastException is thrown here.
      SmoothRefreshLayout smoothRefreshLayout = (SmoothRefreshLayout) rootView;

      id = R.id.tv_agreement;
      MyTextView tvAgreement = (MyTextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement2;
      MyTextView tvAgreement2 = (MyTextView) rootView.findViewById(id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = (TextView) rootView.findViewById(id);
      if (tvGetcode == null) {
        break missingId;
      }

      // The first argument and smoothRefreshLayout both come from the same root view.
      return new ActivityRegisterBinding((SmoothRefreshLayout) rootView, btnConfirm, ckAgreement,
          etCode, etPassword, etPhone, homeImgAdvantage, homeTvTitleContent, homeTvTitleHead,
          smoothRefreshLayout, tvAgreement, tvAgreement2, tvGetcode);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
