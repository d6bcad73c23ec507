/*
 * Binds the activity_return_expressage layout, which has a SmoothRefreshLayout root, to final
 * typed fields. The inflate overloads load the layout and pass the new root to bind. bind looks up
 * the eleven required children by id in a fixed order and throws on the first one not found. It
 * stores the root both as rootView and as smoothRefreshLayout.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivityReturnExpressageBinding implements ViewBinding {
  @NonNull
  private final SmoothRefreshLayout rootView;

  @NonNull
  public final MyButton btn;

  /**
   * Held as TextView, so only the TextView API is reachable through this field. bind's cast
   * succeeds for a TextView or any subclass of it in the layout.
   */
  @NonNull
  public final TextView etCompany;

  @NonNull
  public final TextView etName;

  @NonNull
  public final TextView etNumber;

  @NonNull
  public final TextView etPhone;

  @NonNull
  public final TextView etSaveNum;

  @NonNull
  public final TextView saveEtFloor;

  @NonNull
  public final TextView saveEtNum;

  @NonNull
  public final TextView saveEtPlace;

  @NonNull
  public final MyImageView scancode;

  @NonNull
  public final SmoothRefreshLayout smoothRefreshLayout;

  @NonNull
  public final MyTextView tvReason;

  /**
   * Private. bind is the only caller, and it passes the root view as both rootView and
   * smoothRefreshLayout.
   */
  private ActivityReturnExpressageBinding(@NonNull SmoothRefreshLayout rootView,
      @NonNull MyButton btn, @NonNull TextView etCompany, @NonNull TextView etName,
      @NonNull TextView etNumber, @NonNull TextView etPhone, @NonNull TextView etSaveNum,
      @NonNull TextView saveEtFloor, @NonNull TextView saveEtNum, @NonNull TextView saveEtPlace,
      @NonNull MyImageView scancode, @NonNull SmoothRefreshLayout smoothRefreshLayout,
      @NonNull MyTextView tvReason) {
    this.rootView = rootView;
    this.btn = btn;
    this.etCompany = etCompany;
    this.etName = etName;
    this.etNumber = etNumber;
    this.etPhone = etPhone;
    this.etSaveNum = etSaveNum;
    this.saveEtFloor = saveEtFloor;
    this.saveEtNum = saveEtNum;
    this.saveEtPlace = saveEtPlace;
    this.scancode = scancode;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReturnExpressageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReturnExpressageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root that bind expects, not the
    // parent. Attaching is a separate step below.
    View root = inflater.inflate(R.layout.activity_return_expressage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReturnExpressageBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it identifies the missing view for the
    // message.
    int id;
    missingId: {
      // The first null ends the block. For example, if save_et_num is absent, the seven lookups
      // before it succeed and the exception names save_et_num; save_et_place, scancode and
      // tv_reason are never looked up.
      id = R.id.btn;
      MyButton btn = (MyButton) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.et_company;
      TextView etCompany = (TextView) rootView.findViewById(id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextView etName = (TextView) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      TextView etNumber = (TextView) rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextView etPhone = (TextView) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_save_num;
      TextView etSaveNum = (TextView) rootView.findViewById(id);
      if (etSaveNum == null) {
        break missingId;
      }

      id = R.id.save_et_floor;
      TextView saveEtFloor = (TextView) rootView.findViewById(id);
      if (saveEtFloor == null) {
        break missingId;
      }

      id = R.id.save_et_num;
      TextView saveEtNum = (TextView) rootView.findViewById(id);
      if (saveEtNum == null) {
        break missingId;
      }

      id = R.id.save_et_place;
      TextView saveEtPlace = (TextView) rootView.findViewById(id);
      if (saveEtPlace == null) {
        break missingId;
      }

      id = R.id.scancode;
      MyImageView scancode = (MyImageView) rootView.findViewById(id);
      if (scancode == null) {
        break missingId;
      }

      // Not an id lookup: the root is cast, so a root of another class throws ClassCastException
      // here.
      SmoothRefreshLayout smoothRefreshLayout = (SmoothRefreshLayout) rootView;

      id = R.id.tv_reason;
      MyTextView tvReason = (MyTextView) rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      return new ActivityReturnExpressageBinding((SmoothRefreshLayout) rootView, btn, etCompany,
          etName, etNumber, etPhone, etSaveNum, saveEtFloor, saveEtNum, saveEtPlace, scancode,
          smoothRefreshLayout, tvReason);
    }
    // Runs only after a break. The resource name gives the id in its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
