/*
 * Wraps the inflated take-photo layout, whose root is a FrameLayout, in one object holding typed
 * references to seventeen child views: buttons, icons, text inputs, a preview image, a
 * RecyclerView and a camera SurfaceView. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already inflated view to bind. Both paths end in bind, which looks
 * each view up by id once. If any id is absent, bind throws rather than returning a partly filled
 * object, so every public field is set whenever an instance exists.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

public final class ActivityTakePhotoDiscernBinding implements ViewBinding {
  /**
   * Root view exactly as bind received it; getRoot returns this same object, so callers share one
   * view tree rather than a copy.
   */
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final TextView etCompany;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgPreview;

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

  @NonNull
  public final MyImageView voice;

  @NonNull
  public final MyImageView voice2;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the
   * constructor only stores the references and checks nothing itself.
   */
  private ActivityTakePhotoDiscernBinding(@NonNull FrameLayout rootView, @NonNull MyButton btn,
      @NonNull MyImageView delNumber, @NonNull MyImageView delOne, @NonNull MyImageView delTwo,
      @NonNull EditText etApply, @NonNull TextView etCompany, @NonNull EditText etName,
      @NonNull EditText etNumber, @NonNull EditText etPhone, @NonNull ImageView imgPreview,
      @NonNull RecyclerView phoneRcv, @NonNull EditText saveEtPay, @NonNull MyTextView saveTvFloor,
      @NonNull MyTextView saveTvNum, @NonNull SurfaceView svCameraScan, @NonNull MyImageView voice,
      @NonNull MyImageView voice2) {
    this.rootView = rootView;
    this.btn = btn;
    this.delNumber = delNumber;
    this.delOne = delOne;
    this.delTwo = delTwo;
    this.etApply = etApply;
    this.etCompany = etCompany;
    this.etName = etName;
    this.etNumber = etNumber;
    this.etPhone = etPhone;
    this.imgPreview = imgPreview;
    this.phoneRcv = phoneRcv;
    this.saveEtPay = saveEtPay;
    this.saveTvFloor = saveTvFloor;
    this.saveTvNum = saveTvNum;
    this.svCameraScan = svCameraScan;
    this.voice = voice;
    this.voice2 = voice2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoDiscernBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoDiscernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params. Attaching is done
    // below by hand, so the value passed to bind is the layout's own FrameLayout and not the
    // parent, which the inflater would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.activity_take_photo_discern, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate overloads end here, so freshly inflated views and existing views go through the
    // same missing-view checks.
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoDiscernBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The checks run in field order and stop at the first failure. For example, if del_one and
    // voice are both absent, the block is left at del_one, and only that id is reported.
    missingId: {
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

      id = R.id.img_preview;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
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
      // The camera surface is looked up like any other view, so a layout without svCameraScan
      // cannot be bound at all.
      SurfaceView svCameraScan = rootView.findViewById(id);
      if (svCameraScan == null) {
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

      // Reached only when all seventeen lookups returned views. The cast requires the layout root
      // to be a FrameLayout, otherwise ClassCastException is thrown here.
      return new ActivityTakePhotoDiscernBinding((FrameLayout) rootView, btn, delNumber, delOne,
          delTwo, etApply, etCompany, etName, etNumber, etPhone, imgPreview, phoneRcv, saveEtPay,
          saveTvFloor, saveTvNum, svCameraScan, voice, voice2);
    }
    // Turns the numeric id into its full resource name for the message, so a missing btn reads as
    // com.belviria.feiyu:id/btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException instead of returning null, which keeps the
    // @NonNull fields truthful for every instance that does get built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
