/*
 * Holds typed references to the views of the view_activity_scaner1 layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both routes end in bind, which looks
 * up each required view by id and hands them all to the private constructor. If any lookup returns
 * null, no instance is created and a NullPointerException names the first missing id. Every
 * reference is final, so a binding reflects the view tree as it stood when bind ran.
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

/**
 * Instances come only from bind, since the constructor is private; each public field is the view
 * found under the matching id somewhere inside the root.
 */
public final class ViewActivityScaner1Binding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts the supplied view to LinearLayout, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReStartScaner;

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
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * here.
   */
  private ViewActivityScaner1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReStartScaner, @NonNull TextView btnReStartScanerKuaidi,
      @NonNull TextView btnReStartScanerPhone, @NonNull MyImageView delNumber,
      @NonNull MyImageView delPhone, @NonNull EditText etCode, @NonNull TextView etOrderName,
      @NonNull EditText etOrderNum, @NonNull EditText etPhoneName, @NonNull EditText etPhoneNum,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout llOrderNum, @NonNull RecyclerView phoneRcv,
      @NonNull ImageView printPickupCode, @NonNull TextView saveTvDaofu,
      @NonNull TextView saveTvFloor, @NonNull TextView saveTvFloorTv, @NonNull TextView saveTvNum,
      @NonNull TextView saveTvRemark, @NonNull TextView tvNewYonghu, @NonNull MyImageView voiceNumber,
      @NonNull MyImageView voicePhone) {
    this.rootView = rootView;
    this.btnReStartScaner = btnReStartScaner;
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
  public static ViewActivityScaner1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the XML are not resolved against any
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityScaner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false: a given parent only supplies layout parameters, and attaching is
    // done separately below, so bind always receives the inflated root rather than the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(R.layout.view_activity_scaner1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityScaner1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed. For example, if et_code is absent, the five lookups before
    // it succeed, the sixth breaks out, and the exception names et_code.
    missingId: {
      id = R.id.btn_re_start_scaner;
      // findViewById searches rootView and its descendants; if a view with this id exists but is
      // not a TextView, the assignment throws ClassCastException instead of reaching the null
      // check.
      TextView btnReStartScaner = rootView.findViewById(id);
      if (btnReStartScaner == null) {
        break missingId;
      }

      id = R.id.btn_re_start_scaner_kuaidi;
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
      // The RecyclerView is only located here; this binding sets no adapter or layout manager on
      // it, so the caller must supply those before it can show items.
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

      // Reached only when all 24 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewActivityScaner1Binding((LinearLayout) rootView, btnReStartScaner,
          btnReStartScanerKuaidi, btnReStartScanerPhone, delNumber, delPhone, etCode, etOrderName,
          etOrderNum, etPhoneName, etPhoneNum, ll1, ll3, ll4, llOrderNum, phoneRcv, printPickupCode,
          saveTvDaofu, saveTvFloor, saveTvFloorTv, saveTvNum, saveTvRemark, tvNewYonghu, voiceNumber,
          voicePhone);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact resource; it throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
