/*
 * Holds typed references to the views of the view_activity_scaner2 layout. Both inflate methods
 * create the view tree and pass its root to bind, and bind can also be called directly on a root
 * that was inflated elsewhere. bind resolves all 22 required ids in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first id that was not found. The fields are final and set once, so they keep pointing at the
 * same view objects for the life of the binding.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyImageView;

/**
 * The constructor is private, so bind is the single way to obtain an instance.
 */
public final class ViewActivityScaner2Binding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout for this field, so the layout's top element
   * has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReStartScanerPhone;

  @NonNull
  public final MyImageView delNumber;

  @NonNull
  public final MyImageView delPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView etOrderName;

  @NonNull
  public final EditText etOrderNum;

  @NonNull
  public final EditText etPhoneName;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout llOrderNum;

  @NonNull
  public final ImageView printPickupCode;

  @NonNull
  public final TextView saveTvDaofu;

  @NonNull
  public final TextView saveTvFloor;

  @NonNull
  public final TextView saveTvFloorTv;

  @NonNull
  public final TextView saveTvNum;

  @NonNull
  public final TextView saveTvRemark;

  @NonNull
  public final TextView tvNewYonghu;

  @NonNull
  public final MyImageView voiceNumber;

  @NonNull
  public final MyImageView voicePhone;

  /**
   * bind calls this only after every lookup has succeeded, so each argument is a live view from
   * the same tree.
   */
  private ViewActivityScaner2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReStartScanerPhone, @NonNull MyImageView delNumber,
      @NonNull MyImageView delPhone, @NonNull EditText etCode, @NonNull TextView etOrderName,
      @NonNull EditText etOrderNum, @NonNull EditText etPhoneName, @NonNull EditText etPhoneNum,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull LinearLayout llOrderNum, @NonNull ImageView printPickupCode,
      @NonNull TextView saveTvDaofu, @NonNull TextView saveTvFloor, @NonNull TextView saveTvFloorTv,
      @NonNull TextView saveTvNum, @NonNull TextView saveTvRemark, @NonNull TextView tvNewYonghu,
      @NonNull MyImageView voiceNumber, @NonNull MyImageView voicePhone) {
    this.rootView = rootView;
    this.btnReStartScanerPhone = btnReStartScanerPhone;
    this.delNumber = delNumber;
    this.delPhone = delPhone;
    this.etCode = etCode;
    this.etOrderName = etOrderName;
    this.etOrderNum = etOrderNum;
    this.etPhoneName = etPhoneName;
    this.etPhoneNum = etPhoneNum;
    this.ll1 = ll1;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.llOrderNum = llOrderNum;
    this.printPickupCode = printPickupCode;
    this.saveTvDaofu = saveTvDaofu;
    this.saveTvFloor = saveTvFloor;
    this.saveTvFloorTv = saveTvFloorTv;
    this.saveTvNum = saveTvNum;
    this.saveTvRemark = saveTvRemark;
    this.tvNewYonghu = tvNewYonghu;
    this.voiceNumber = voiceNumber;
    this.voicePhone = voicePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityScaner2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityScaner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root instead of the parent; a given
    // parent still supplies layout parameters, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.view_activity_scaner2, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityScaner2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call, leaving id set to
    // the id that failed. For example, if ll_5 is absent, the first eleven lookups succeed, the
    // twelfth breaks out, and the exception names ll_5.
    missingId: {
      id = R.id.btn_re_start_scaner_phone;
      // A view found under this id that is not a TextView causes a ClassCastException at this
      // assignment, before the null check runs.
      TextView btnReStartScanerPhone = rootView.findViewById(id);
      if (btnReStartScanerPhone == null) {
        break missingId;
      }

      id = R.id.del_number;
      MyImageView delNumber = rootView.findViewById(id);
      if (delNumber == null) {
        break missingId;
      }

      id = R.id.del_phone;
      MyImageView delPhone = rootView.findViewById(id);
      if (delPhone == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_order_name;
      TextView etOrderName = rootView.findViewById(id);
      if (etOrderName == null) {
        break missingId;
      }

      id = R.id.et_order_num;
      EditText etOrderNum = rootView.findViewById(id);
      if (etOrderNum == null) {
        break missingId;
      }

      id = R.id.et_phone_name;
      EditText etPhoneName = rootView.findViewById(id);
      if (etPhoneName == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = rootView.findViewById(id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_order_num;
      LinearLayout llOrderNum = rootView.findViewById(id);
      if (llOrderNum == null) {
        break missingId;
      }

      id = R.id.printPickupCode;
      ImageView printPickupCode = rootView.findViewById(id);
      if (printPickupCode == null) {
        break missingId;
      }

      id = R.id.save_tv_daofu;
      TextView saveTvDaofu = rootView.findViewById(id);
      if (saveTvDaofu == null) {
        break missingId;
      }

      id = R.id.save_tv_floor;
      TextView saveTvFloor = rootView.findViewById(id);
      if (saveTvFloor == null) {
        break missingId;
      }

      id = R.id.save_tv_floor_tv;
      TextView saveTvFloorTv = rootView.findViewById(id);
      if (saveTvFloorTv == null) {
        break missingId;
      }

      id = R.id.save_tv_num;
      TextView saveTvNum = rootView.findViewById(id);
      if (saveTvNum == null) {
        break missingId;
      }

      id = R.id.save_tv_remark;
      TextView saveTvRemark = rootView.findViewById(id);
      if (saveTvRemark == null) {
        break missingId;
      }

      id = R.id.tv_new_yonghu;
      TextView tvNewYonghu = rootView.findViewById(id);
      if (tvNewYonghu == null) {
        break missingId;
      }

      id = R.id.voice_number;
      MyImageView voiceNumber = rootView.findViewById(id);
      if (voiceNumber == null) {
        break missingId;
      }

      id = R.id.voice_phone;
      MyImageView voicePhone = rootView.findViewById(id);
      if (voicePhone == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ViewActivityScaner2Binding((LinearLayout) rootView, btnReStartScanerPhone,
          delNumber, delPhone, etCode, etOrderName, etOrderNum, etPhoneName, etPhoneNum, ll1, ll3,
          ll4, ll5, llOrderNum, printPickupCode, saveTvDaofu, saveTvFloor, saveTvFloorTv, saveTvNum,
          saveTvRemark, tvNewYonghu, voiceNumber, voicePhone);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; an id these resources do not know makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
