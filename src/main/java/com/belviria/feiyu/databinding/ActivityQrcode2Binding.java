/*
 * Binds a second QR code layout, rooted at a FrameLayout, into final fields. It holds text inputs,
 * MyImageView and MyTextView views, a MyButton and a RecyclerView. It also holds title and camera
 * views under the same ids as ActivityQrCodeBinding, except act_title_main_right. inflate inflates
 * activity_qrcode2 and passes the root to bind. bind checks twenty-two child ids in order and
 * either hands every view to the private constructor or throws a NullPointerException naming the
 * first one not found.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.zxing.view.ViewfinderView;
import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

public final class ActivityQrcode2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actTitleMainContent;

  @NonNull
  public final LinearLayout actTitleMainLeft;

  @NonNull
  public final ImageView actTitleMainLeftImg;

  @NonNull
  public final TextView actTitleMainLeftTv;

  @NonNull
  public final MyButton btn;

  @NonNull
  public final MyImageView delNumber;

  @NonNull
  public final MyImageView delOne;

  @NonNull
  public final MyImageView delTwo;

  @NonNull
  public final EditText etApply;

  /**
   * Despite the et prefix, etCompany is a TextView, not an EditText; bind looks it up under
   * et_company with that type.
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
  public final ImageView ivCameraScanLight;

  /**
   * Found under phone_rcv; this class sets no adapter or layout manager on it and only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView phoneRcv;

  @NonNull
  public final EditText saveEtPay;

  @NonNull
  public final MyTextView saveTvFloor;

  @NonNull
  public final MyTextView saveTvNum;

  @NonNull
  public final SurfaceView svCameraScan;

  /**
   * Same id vfvCameraScan as in ActivityQrCodeBinding, but here the view is a ViewfinderView from
   * com.common.zxing, so each layout must declare the class its own binding expects.
   */
  @NonNull
  public final ViewfinderView vfvCameraScan;

  @NonNull
  public final MyImageView voice;

  @NonNull
  public final MyImageView voice2;

  /**
   * Takes the twenty-two views in the same order bind finds them. It is private, so only bind can
   * call it, after its null checks.
   */
  private ActivityQrcode2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView actTitleMainContent, @NonNull LinearLayout actTitleMainLeft,
      @NonNull ImageView actTitleMainLeftImg, @NonNull TextView actTitleMainLeftTv,
      @NonNull MyButton btn, @NonNull MyImageView delNumber, @NonNull MyImageView delOne,
      @NonNull MyImageView delTwo, @NonNull EditText etApply, @NonNull TextView etCompany,
      @NonNull EditText etName, @NonNull EditText etNumber, @NonNull EditText etPhone,
      @NonNull ImageView ivCameraScanLight, @NonNull RecyclerView phoneRcv,
      @NonNull EditText saveEtPay, @NonNull MyTextView saveTvFloor, @NonNull MyTextView saveTvNum,
      @NonNull SurfaceView svCameraScan, @NonNull ViewfinderView vfvCameraScan,
      @NonNull MyImageView voice, @NonNull MyImageView voice2) {
    this.rootView = rootView;
    this.actTitleMainContent = actTitleMainContent;
    this.actTitleMainLeft = actTitleMainLeft;
    this.actTitleMainLeftImg = actTitleMainLeftImg;
    this.actTitleMainLeftTv = actTitleMainLeftTv;
    this.btn = btn;
    this.delNumber = delNumber;
    this.delOne = delOne;
    this.delTwo = delTwo;
    this.etApply = etApply;
    this.etCompany = etCompany;
    this.etName = etName;
    this.etNumber = etNumber;
    this.etPhone = etPhone;
    this.ivCameraScanLight = ivCameraScanLight;
    this.phoneRcv = phoneRcv;
    this.saveEtPay = saveEtPay;
    this.saveTvFloor = saveTvFloor;
    this.saveTvNum = saveTvNum;
    this.svCameraScan = svCameraScan;
    this.vfvCameraScan = vfvCameraScan;
    this.voice = voice;
    this.voice2 = voice2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root of activity_qrcode2 itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_qrcode2, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly;
    // the one-argument inflate avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcode2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before searching, so when a break leaves the block, id holds
    // exactly the view that failed. For example, it holds R.id.et_phone when et_phone is the first
    // one missing, even if voice2 is missing too.
    missingId: {
      id = R.id.act_title_main_content;
      TextView actTitleMainContent = rootView.findViewById(id);
      if (actTitleMainContent == null) {
        break missingId;
      }

      id = R.id.act_title_main_left;
      LinearLayout actTitleMainLeft = rootView.findViewById(id);
      if (actTitleMainLeft == null) {
        break missingId;
      }

      id = R.id.act_title_main_left_img;
      ImageView actTitleMainLeftImg = rootView.findViewById(id);
      if (actTitleMainLeftImg == null) {
        break missingId;
      }

      id = R.id.act_title_main_left_tv;
      TextView actTitleMainLeftTv = rootView.findViewById(id);
      if (actTitleMainLeftTv == null) {
        break missingId;
      }

      id = R.id.btn;
      MyButton btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.del_number;
      MyImageView delNumber = rootView.findViewById(id);
      if (delNumber == null) {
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

      // Looked up as a TextView, so a layout where et_company is any TextView subclass, including
      // an EditText, still binds.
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

      id = R.id.ivCameraScanLight;
      ImageView ivCameraScanLight = rootView.findViewById(id);
      if (ivCameraScanLight == null) {
        break missingId;
      }

      id = R.id.phone_rcv;
      RecyclerView phoneRcv = rootView.findViewById(id);
      if (phoneRcv == null) {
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

      id = R.id.svCameraScan;
      SurfaceView svCameraScan = rootView.findViewById(id);
      if (svCameraScan == null) {
        break missingId;
      }

      // Cast to ViewfinderView on assignment, so a view of another class under this id throws
      // ClassCastException rather than reporting a missing view.
      id = R.id.vfvCameraScan;
      ViewfinderView vfvCameraScan = rootView.findViewById(id);
      if (vfvCameraScan == null) {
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

      // Reached only when all twenty-two lookups succeeded; the cast to FrameLayout throws
      // ClassCastException if the layout root is of another type.
      return new ActivityQrcode2Binding((FrameLayout) rootView, actTitleMainContent,
          actTitleMainLeft, actTitleMainLeftImg, actTitleMainLeftTv, btn, delNumber, delOne, delTwo,
          etApply, etCompany, etName, etNumber, etPhone, ivCameraScanLight, phoneRcv, saveEtPay,
          saveTvFloor, saveTvNum, svCameraScan, vfvCameraScan, voice, voice2);
    }
    // Builds the message from the resource name of the failed id, such as the text "Missing
    // required view with ID: " followed by a package-qualified name ending in id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
