/*
 * Binds the views of the put-off-storage layout, whose root is a SmoothRefreshLayout, into final
 * fields so callers can reach them without their own lookups. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up each required child by id, stops at the first
 * one that is absent, and otherwise passes all of them to the private constructor. The object
 * holds only these references and no other state, so each call to inflate or bind gives a separate
 * binding over its own view tree.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivityPutOffStorageBinding implements ViewBinding {
  /**
   * Same object as smoothRefreshLayout, because bind casts the root view for both fields; getRoot
   * returns it through the ViewBinding interface.
   */
  @NonNull
  private final SmoothRefreshLayout rootView;

  @NonNull
  public final MyButton btn;

  @NonNull
  public final MyButton btnNum0;

  @NonNull
  public final MyButton btnNum1;

  @NonNull
  public final MyButton btnNum2;

  @NonNull
  public final MyButton btnNum3;

  @NonNull
  public final MyButton btnNum4;

  @NonNull
  public final MyButton btnNum5;

  @NonNull
  public final MyButton btnNum6;

  @NonNull
  public final MyButton btnNum7;

  @NonNull
  public final MyButton btnNum8;

  @NonNull
  public final MyButton btnNum9;

  @NonNull
  public final MyButton btnNumDel;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final MyImageView imgScancode;

  /**
   * sancodeCode and sancodeCode2 are separate EditText views, found under sancode_code and
   * sancode_code2; bind fails if either one is absent.
   */
  @NonNull
  public final EditText sancodeCode;

  @NonNull
  public final EditText sancodeCode2;

  @NonNull
  public final SmoothRefreshLayout smoothRefreshLayout;

  @NonNull
  public final TextView tvQrcode;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityPutOffStorageBinding(@NonNull SmoothRefreshLayout rootView, @NonNull MyButton btn,
      @NonNull MyButton btnNum0, @NonNull MyButton btnNum1, @NonNull MyButton btnNum2,
      @NonNull MyButton btnNum3, @NonNull MyButton btnNum4, @NonNull MyButton btnNum5,
      @NonNull MyButton btnNum6, @NonNull MyButton btnNum7, @NonNull MyButton btnNum8,
      @NonNull MyButton btnNum9, @NonNull MyButton btnNumDel, @NonNull ImageView imgQrcode,
      @NonNull MyImageView imgScancode, @NonNull EditText sancodeCode,
      @NonNull EditText sancodeCode2, @NonNull SmoothRefreshLayout smoothRefreshLayout,
      @NonNull TextView tvQrcode) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnNum0 = btnNum0;
    this.btnNum1 = btnNum1;
    this.btnNum2 = btnNum2;
    this.btnNum3 = btnNum3;
    this.btnNum4 = btnNum4;
    this.btnNum5 = btnNum5;
    this.btnNum6 = btnNum6;
    this.btnNum7 = btnNum7;
    this.btnNum8 = btnNum8;
    this.btnNum9 = btnNum9;
    this.btnNumDel = btnNumDel;
    this.imgQrcode = imgQrcode;
    this.imgScancode = imgScancode;
    this.sancodeCode = sancodeCode;
    this.sancodeCode2 = sancodeCode2;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.tvQrcode = tvQrcode;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPutOffStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPutOffStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind receives the right view; a given parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_put_off_storage, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPutOffStorageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view that was missing,
    // so only the first absent view is reported. A full match returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.btn;
      MyButton btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_num_0;
      MyButton btnNum0 = rootView.findViewById(id);
      if (btnNum0 == null) {
        break missingId;
      }

      id = R.id.btn_num_1;
      MyButton btnNum1 = rootView.findViewById(id);
      if (btnNum1 == null) {
        break missingId;
      }

      id = R.id.btn_num_2;
      MyButton btnNum2 = rootView.findViewById(id);
      if (btnNum2 == null) {
        break missingId;
      }

      id = R.id.btn_num_3;
      MyButton btnNum3 = rootView.findViewById(id);
      if (btnNum3 == null) {
        break missingId;
      }

      id = R.id.btn_num_4;
      MyButton btnNum4 = rootView.findViewById(id);
      if (btnNum4 == null) {
        break missingId;
      }

      id = R.id.btn_num_5;
      MyButton btnNum5 = rootView.findViewById(id);
      if (btnNum5 == null) {
        break missingId;
      }

      id = R.id.btn_num_6;
      MyButton btnNum6 = rootView.findViewById(id);
      if (btnNum6 == null) {
        break missingId;
      }

      id = R.id.btn_num_7;
      MyButton btnNum7 = rootView.findViewById(id);
      if (btnNum7 == null) {
        break missingId;
      }

      id = R.id.btn_num_8;
      MyButton btnNum8 = rootView.findViewById(id);
      if (btnNum8 == null) {
        break missingId;
      }

      id = R.id.btn_num_9;
      MyButton btnNum9 = rootView.findViewById(id);
      if (btnNum9 == null) {
        break missingId;
      }

      id = R.id.btn_num_del;
      MyButton btnNumDel = rootView.findViewById(id);
      if (btnNumDel == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = rootView.findViewById(id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.img_scancode;
      MyImageView imgScancode = rootView.findViewById(id);
      if (imgScancode == null) {
        break missingId;
      }

      id = R.id.sancode_code;
      EditText sancodeCode = rootView.findViewById(id);
      if (sancodeCode == null) {
        break missingId;
      }

      id = R.id.sancode_code2;
      EditText sancodeCode2 = rootView.findViewById(id);
      if (sancodeCode2 == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so it is cast rather than looked up; a root of
      // another type throws ClassCastException here instead of the missing-view error.
      SmoothRefreshLayout smoothRefreshLayout = (SmoothRefreshLayout) rootView;

      id = R.id.tv_qrcode;
      TextView tvQrcode = rootView.findViewById(id);
      if (tvQrcode == null) {
        break missingId;
      }

      return new ActivityPutOffStorageBinding((SmoothRefreshLayout) rootView, btn, btnNum0, btnNum1,
          btnNum2, btnNum3, btnNum4, btnNum5, btnNum6, btnNum7, btnNum8, btnNum9, btnNumDel,
          imgQrcode, imgScancode, sancodeCode, sancodeCode2, smoothRefreshLayout, tvQrcode);
    }
    // Turns the numeric id into its resource name so the message names the missing view; for
    // example, when btn_num_3 is the first view not found, the name ends in id/btn_num_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
