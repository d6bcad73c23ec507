/*
 * Binds the views of the activity_real_name_attestation layout to final typed fields, so callers
 * reach them without repeated lookups. Either inflate overload loads the layout and hands the new
 * root to bind. bind looks up each required child by id, stops at the first one not found, and
 * otherwise passes them all to the private constructor. The root must itself be a
 * SmoothRefreshLayout. It is stored twice, as the private rootView returned by getRoot and as the
 * public smoothRefreshLayout field.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyTextView;
import com.belviria.feiyu.view.XCRoundRectImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivityRealNameAttestationBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as smoothRefreshLayout because bind casts the
   * root view itself instead of searching for a child.
   */
  @NonNull
  private final SmoothRefreshLayout rootView;

  @NonNull
  public final MyButton btn;

  @NonNull
  public final CheckBox cbTabOne;

  @NonNull
  public final CheckBox cbTabTwo;

  @NonNull
  public final EditText etAddressDetail;

  @NonNull
  public final EditText etApply;

  @NonNull
  public final EditText etAreaName;

  @NonNull
  public final EditText etIdcardNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final XCRoundRectImageView imgIdcardB;

  @NonNull
  public final XCRoundRectImageView imgIdcardS;

  @NonNull
  public final XCRoundRectImageView imgIdcardZ;

  @NonNull
  public final XCRoundRectImageView imgStory1;

  @NonNull
  public final XCRoundRectImageView imgStory2;

  @NonNull
  public final XCRoundRectImageView imgStory3;

  @NonNull
  public final XCRoundRectImageView imgStory4;

  @NonNull
  public final SmoothRefreshLayout smoothRefreshLayout;

  @NonNull
  public final MyTextView tvAddress;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final MyTextView tvType;

  private ActivityRealNameAttestationBinding(@NonNull SmoothRefreshLayout rootView,
      @NonNull MyButton btn, @NonNull CheckBox cbTabOne, @NonNull CheckBox cbTabTwo,
      @NonNull EditText etAddressDetail, @NonNull EditText etApply, @NonNull EditText etAreaName,
      @NonNull EditText etIdcardNum, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etTitle, @NonNull XCRoundRectImageView imgIdcardB,
      @NonNull XCRoundRectImageView imgIdcardS, @NonNull XCRoundRectImageView imgIdcardZ,
      @NonNull XCRoundRectImageView imgStory1, @NonNull XCRoundRectImageView imgStory2,
      @NonNull XCRoundRectImageView imgStory3, @NonNull XCRoundRectImageView imgStory4,
      @NonNull SmoothRefreshLayout smoothRefreshLayout, @NonNull MyTextView tvAddress,
      @NonNull TextView tvIntro, @NonNull MyTextView tvType) {
    this.rootView = rootView;
    this.btn = btn;
    this.cbTabOne = cbTabOne;
    this.cbTabTwo = cbTabTwo;
    this.etAddressDetail = etAddressDetail;
    this.etApply = etApply;
    this.etAreaName = etAreaName;
    this.etIdcardNum = etIdcardNum;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etTitle = etTitle;
    this.imgIdcardB = imgIdcardB;
    this.imgIdcardS = imgIdcardS;
    this.imgIdcardZ = imgIdcardZ;
    this.imgStory1 = imgStory1;
    this.imgStory2 = imgStory2;
    this.imgStory3 = imgStory3;
    this.imgStory4 = imgStory4;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.tvAddress = tvAddress;
    this.tvIntro = tvIntro;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAttestationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAttestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from that parent while keeping it detached. The call then returns the layout root
    // rather than the parent, which is the view bind needs. Attaching, when asked, happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_real_name_attestation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAttestationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each break leaves this labeled block early and falls through to the error path below.
    // Reaching the return inside means every required view was found.
    missingId: {
      // Lookups run in a fixed order, and the first missing id aborts the rest. For example, if
      // et_phone is absent, the eight lookups before it succeed, id equals R.id.et_phone at the
      // break, and the exception names that id. Each cast assumes the id belongs to a view of the
      // declared class; otherwise a ClassCastException is thrown instead.
      id = R.id.btn;
      MyButton btn = (MyButton) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cb_tab_one;
      CheckBox cbTabOne = (CheckBox) rootView.findViewById(id);
      if (cbTabOne == null) {
        break missingId;
      }

      id = R.id.cb_tab_two;
      CheckBox cbTabTwo = (CheckBox) rootView.findViewById(id);
      if (cbTabTwo == null) {
        break missingId;
      }

      id = R.id.et_address_detail;
      EditText etAddressDetail = (EditText) rootView.findViewById(id);
      if (etAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_apply;
      EditText etApply = (EditText) rootView.findViewById(id);
      if (etApply == null) {
        break missingId;
      }

      id = R.id.et_area_name;
      EditText etAreaName = (EditText) rootView.findViewById(id);
      if (etAreaName == null) {
        break missingId;
      }

      id = R.id.et_idcard_num;
      EditText etIdcardNum = (EditText) rootView.findViewById(id);
      if (etIdcardNum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = (EditText) rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.img_idcard_b;
      XCRoundRectImageView imgIdcardB = (XCRoundRectImageView) rootView.findViewById(id);
      if (imgIdcardB == null) {
        break missingId;
      }

      id = R.id.img_idcard_s;
      XCRoundRectImageView imgIdcardS = (XCRoundRectImageView) rootView.findViewById(id);
      if (imgIdcardS == null) {
        break missingId;
      }

      id = R.id.img_idcard_z;
      XCRoundRectImageView imgIdcardZ = (XCRoundRectImageView) rootView.findViewById(id);
      if (imgIdcardZ == null) {
        break missingId;
      }

      id = R.id.img_story_1;
      XCRoundRectImageView imgStory1 = (XCRoundRectImageView) rootView.findViewById(id);
      if (imgStory1 == null) {
        break missingId;
      }

      id = R.id.img_story_2;
      XCRoundRectImageView imgStory2 = (XCRoundRectImageView) rootView.findViewById(id);
      if (imgStory2 == null) {
        break missingId;
      }

      id = R.id.img_story_3;
      XCRoundRectImageView imgStory3 = (XCRoundRectImageView) rootView.findViewById(id);
      if (imgStory3 == null) {
        break missingId;
      }

      id = R.id.img_story_4;
      XCRoundRectImageView imgStory4 = (XCRoundRectImageView) rootView.findViewById(id);
      if (imgStory4 == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of another class therefore throws
      // ClassCastException here, once the seventeen lookups before it have succeeded.
      SmoothRefreshLayout smoothRefreshLayout = (SmoothRefreshLayout) rootView;

      id = R.id.tv_address;
      MyTextView tvAddress = (MyTextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = (TextView) rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_type;
      MyTextView tvType = (MyTextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so the first argument and
      // smoothRefreshLayout are the same object.
      return new ActivityRealNameAttestationBinding((SmoothRefreshLayout) rootView, btn, cbTabOne,
          cbTabTwo, etAddressDetail, etApply, etAreaName, etIdcardNum, etName, etPhone, etTitle,
          imgIdcardB, imgIdcardS, imgIdcardZ, imgStory1, imgStory2, imgStory3, imgStory4,
          smoothRefreshLayout, tvAddress, tvIntro, tvType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, which matches the @NonNull contract of
    // the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
