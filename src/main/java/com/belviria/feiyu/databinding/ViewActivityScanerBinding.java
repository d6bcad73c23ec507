/*
 * Binds the view_activity_scaner layout to typed fields so callers reach its twenty-two child
 * views without looking each one up. Either inflate overload builds the view tree and hands it to
 * bind, which finds every child by id in a fixed order. It then passes them, with the root cast to
 * LinearLayout, to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. If an id is not found, bind throws NullPointerException naming the first missing one,
 * so an instance exists only when every field holds a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyImageView;

public final class ViewActivityScanerBinding implements ViewBinding {
  /**
   * The same view bind received, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReStartScanerKuaidi;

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
  public final LinearLayout llOrderNum;

  @NonNull
  public final RecyclerView phoneRcv;

  @NonNull
  public final ImageView printPickupCode;

  @NonNull
  public final TextView saveTvDaofu;

  @NonNull
  public final TextView saveTvFloor;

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

  private ViewActivityScanerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReStartScanerKuaidi, @NonNull TextView btnReStartScanerPhone,
      @NonNull MyImageView delNumber, @NonNull MyImageView delPhone, @NonNull EditText etCode,
      @NonNull TextView etOrderName, @NonNull EditText etOrderNum, @NonNull EditText etPhoneName,
      @NonNull EditText etPhoneNum, @NonNull LinearLayout ll1, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull LinearLayout llOrderNum, @NonNull RecyclerView phoneRcv,
      @NonNull ImageView printPickupCode, @NonNull TextView saveTvDaofu,
      @NonNull TextView saveTvFloor, @NonNull TextView saveTvNum, @NonNull TextView saveTvRemark,
      @NonNull TextView tvNewYonghu, @NonNull MyImageView voiceNumber,
      @NonNull MyImageView voicePhone) {
    this.rootView = rootView;
    this.btnReStartScanerKuaidi = btnReStartScanerKuaidi;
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
    this.llOrderNum = llOrderNum;
    this.phoneRcv = phoneRcv;
    this.printPickupCode = printPickupCode;
    this.saveTvDaofu = saveTvDaofu;
    this.saveTvFloor = saveTvFloor;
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
  public static ViewActivityScanerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityScanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is deliberate even when parent is given: parent still supplies layout params,
    // and attaching happens below. With true, LayoutInflater would return the parent, not the
    // layout's root, and bind would run on the wrong view.
    View root = inflater.inflate(R.layout.view_activity_scaner, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but null together with attachToParent true throws
      // NullPointerException here, before any lookup.
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so a failed lookup leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ViewActivityScanerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Ids are checked in declaration order. For example, if both del_phone and et_code are
      // absent, del_phone is checked first, so id holds R.id.del_phone at the break and the error
      // names it.
      id = R.id.btn_re_start_scaner_kuaidi;
      // findViewById searches the whole subtree under rootView. The result is cast to the declared
      // type, so a view with this id but another class fails with ClassCastException rather than
      // the missing-view error.
      TextView btnReStartScanerKuaidi = rootView.findViewById(id);
      if (btnReStartScanerKuaidi == null) {
        break missingId;
      }

      id = R.id.btn_re_start_scaner_phone;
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

      id = R.id.ll_order_num;
      LinearLayout llOrderNum = rootView.findViewById(id);
      if (llOrderNum == null) {
        break missingId;
      }

      id = R.id.phone_rcv;
      // Only held here; no adapter or layout manager is set on it by the binding.
      RecyclerView phoneRcv = rootView.findViewById(id);
      if (phoneRcv == null) {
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

      // The cast needs the layout's top view to be a LinearLayout; any other root throws
      // ClassCastException here, after all child lookups have passed.
      return new ViewActivityScanerBinding((LinearLayout) rootView, btnReStartScanerKuaidi,
          btnReStartScanerPhone, delNumber, delPhone, etCode, etOrderName, etOrderNum, etPhoneName,
          etPhoneNum, ll1, ll3, ll4, llOrderNum, phoneRcv, printPickupCode, saveTvDaofu,
          saveTvFloor, saveTvNum, saveTvRemark, tvNewYonghu, voiceNumber, voicePhone);
    }
    // Reached only through a break, so id is the first missing view, turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
