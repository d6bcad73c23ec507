/*
 * Binds the putaway form layout and gives callers a direct field for each of its twenty child
 * views, all under a SmoothRefreshLayout root. The children are text inputs, three radio buttons,
 * image views, text labels, a list and a button. inflate builds the tree without attaching it,
 * adds it to the parent when asked, and passes it to bind. bind looks up every child by id in a
 * fixed order and builds the object only when all twenty are present. The first absent id ends the
 * process and is named in a NullPointerException. The root has no field of its own beside getRoot.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivityNewPutawayBinding implements ViewBinding {
  @NonNull
  private final SmoothRefreshLayout rootView;

  @NonNull
  public final MyButton btn;

  @NonNull
  public final MyImageView delOne;

  @NonNull
  public final MyImageView delTwo;

  @NonNull
  public final EditText etApply;

  /**
   * Typed as TextView, so this field offers only TextView methods, whatever subclass the layout
   * actually places here.
   */
  @NonNull
  public final TextView etCompany;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RecyclerView phoneRcv;

  @NonNull
  public final ImageView printPickupCode;

  @NonNull
  public final RadioButton rbOne;

  @NonNull
  public final RadioButton rbThree;

  @NonNull
  public final RadioButton rbTwo;

  @NonNull
  public final EditText saveEtPay;

  @NonNull
  public final MyTextView saveTvFloor;

  @NonNull
  public final MyTextView saveTvNum;

  @NonNull
  public final TextView saveTvPlace;

  @NonNull
  public final MyImageView scancode;

  @NonNull
  public final MyImageView voice;

  @NonNull
  public final MyImageView voice2;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private ActivityNewPutawayBinding(@NonNull SmoothRefreshLayout rootView, @NonNull MyButton btn,
      @NonNull MyImageView delOne, @NonNull MyImageView delTwo, @NonNull EditText etApply,
      @NonNull TextView etCompany, @NonNull EditText etName, @NonNull EditText etNumber,
      @NonNull EditText etPhone, @NonNull RecyclerView phoneRcv,
      @NonNull ImageView printPickupCode, @NonNull RadioButton rbOne, @NonNull RadioButton rbThree,
      @NonNull RadioButton rbTwo, @NonNull EditText saveEtPay, @NonNull MyTextView saveTvFloor,
      @NonNull MyTextView saveTvNum, @NonNull TextView saveTvPlace, @NonNull MyImageView scancode,
      @NonNull MyImageView voice, @NonNull MyImageView voice2) {
    this.rootView = rootView;
    this.btn = btn;
    this.delOne = delOne;
    this.delTwo = delTwo;
    this.etApply = etApply;
    this.etCompany = etCompany;
    this.etName = etName;
    this.etNumber = etNumber;
    this.etPhone = etPhone;
    this.phoneRcv = phoneRcv;
    this.printPickupCode = printPickupCode;
    this.rbOne = rbOne;
    this.rbThree = rbThree;
    this.rbTwo = rbTwo;
    this.saveEtPay = saveEtPay;
    this.saveTvFloor = saveTvFloor;
    this.saveTvNum = saveTvNum;
    this.saveTvPlace = saveTvPlace;
    this.scancode = scancode;
    this.voice = voice;
    this.voice2 = voice2;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPutawayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPutawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the addView call below; a given parent still supplies the layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_new_putaway, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPutawayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, so when several ids are missing only the first in this
    // sequence is reported; for example, missing both rb_two and voice reports rb_two.
    missingId: {
      id = R.id.btn;
      // findViewById searches the root and its descendants and returns the first match; if the
      // matched view is not a MyButton, the assignment throws ClassCastException instead of
      // reaching the null check.
      MyButton btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.del_one;
      MyImageView delOne = rootView.findViewById(id);
      if (delOne == null) {
        break missingId;
      }

      id = R.id.del_two;
      MyImageView delTwo = rootView.findViewById(id);
      if (delTwo == null) {
        break missingId;
      }

      id = R.id.et_apply;
      EditText etApply = rootView.findViewById(id);
      if (etApply == null) {
        break missingId;
      }

      id = R.id.et_company;
      TextView etCompany = rootView.findViewById(id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.phone_rcv;
      RecyclerView phoneRcv = rootView.findViewById(id);
      if (phoneRcv == null) {
        break missingId;
      }

      id = R.id.printPickupCode;
      ImageView printPickupCode = rootView.findViewById(id);
      if (printPickupCode == null) {
        break missingId;
      }

      // The radio buttons are checked in the order one, three, two, so a layout missing both
      // rb_three and rb_two reports rb_three.
      id = R.id.rb_one;
      RadioButton rbOne = rootView.findViewById(id);
      if (rbOne == null) {
        break missingId;
      }

      id = R.id.rb_three;
      RadioButton rbThree = rootView.findViewById(id);
      if (rbThree == null) {
        break missingId;
      }

      id = R.id.rb_two;
      RadioButton rbTwo = rootView.findViewById(id);
      if (rbTwo == null) {
        break missingId;
      }

      id = R.id.save_et_pay;
      EditText saveEtPay = rootView.findViewById(id);
      if (saveEtPay == null) {
        break missingId;
      }

      id = R.id.save_tv_floor;
      MyTextView saveTvFloor = rootView.findViewById(id);
      if (saveTvFloor == null) {
        break missingId;
      }

      id = R.id.save_tv_num;
      MyTextView saveTvNum = rootView.findViewById(id);
      if (saveTvNum == null) {
        break missingId;
      }

      id = R.id.save_tv_place;
      TextView saveTvPlace = rootView.findViewById(id);
      if (saveTvPlace == null) {
        break missingId;
      }

      id = R.id.scancode;
      MyImageView scancode = rootView.findViewById(id);
      if (scancode == null) {
        break missingId;
      }

      id = R.id.voice;
      MyImageView voice = rootView.findViewById(id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice2;
      MyImageView voice2 = rootView.findViewById(id);
      if (voice2 == null) {
        break missingId;
      }

      // The root's type is checked only here, so a root that is not a SmoothRefreshLayout throws
      // ClassCastException after all twenty lookups succeed.
      return new ActivityNewPutawayBinding((SmoothRefreshLayout) rootView, btn, delOne, delTwo,
          etApply, etCompany, etName, etNumber, etPhone, phoneRcv, printPickupCode, rbOne, rbThree,
          rbTwo, saveEtPay, saveTvFloor, saveTvNum, saveTvPlace, scancode, voice, voice2);
    }
    // getResourceName gives the package-qualified name of the id held when the block was left,
    // which makes the message point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
