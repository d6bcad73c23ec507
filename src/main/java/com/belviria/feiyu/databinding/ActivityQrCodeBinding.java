/*
 * Binds a QR code scanning layout, rooted at a FrameLayout, into fields for its title views, a
 * light icon, a SurfaceView and a ZXingView from the bingoogolapple library. inflate inflates
 * activity_qr_code and passes its root to bind. bind checks eight child ids in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belviria.feiyu.R;

public final class ActivityQrCodeBinding implements ViewBinding {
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
  public final TextView actTitleMainRight;

  @NonNull
  public final ImageView ivCameraScanLight;

  @NonNull
  public final SurfaceView svCameraScan;

  /**
   * Declared as ZXingView, so the view under vfvCameraScan in this layout must be of that class;
   * the assignment in bind casts the lookup result to it.
   */
  @NonNull
  public final ZXingView vfvCameraScan;

  /**
   * Private, so only bind can create an instance, and only after all eight lookups returned a
   * view.
   */
  private ActivityQrCodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actTitleMainContent, @NonNull LinearLayout actTitleMainLeft,
      @NonNull ImageView actTitleMainLeftImg, @NonNull TextView actTitleMainLeftTv,
      @NonNull TextView actTitleMainRight, @NonNull ImageView ivCameraScanLight,
      @NonNull SurfaceView svCameraScan, @NonNull ZXingView vfvCameraScan) {
    this.rootView = rootView;
    this.actTitleMainContent = actTitleMainContent;
    this.actTitleMainLeft = actTitleMainLeft;
    this.actTitleMainLeftImg = actTitleMainLeftImg;
    this.actTitleMainLeftTv = actTitleMainLeftTv;
    this.actTitleMainRight = actTitleMainRight;
    this.ivCameraScanLight = ivCameraScanLight;
    this.svCameraScan = svCameraScan;
    this.vfvCameraScan = vfvCameraScan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which is what bind needs; a
    // given parent only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported when several are missing. With both
    // act_title_main_left_img and svCameraScan absent, the break happens at
    // act_title_main_left_img, and that name ends up in the message.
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

      id = R.id.act_title_main_right;
      TextView actTitleMainRight = rootView.findViewById(id);
      if (actTitleMainRight == null) {
        break missingId;
      }

      id = R.id.ivCameraScanLight;
      ImageView ivCameraScanLight = rootView.findViewById(id);
      if (ivCameraScanLight == null) {
        break missingId;
      }

      id = R.id.svCameraScan;
      SurfaceView svCameraScan = rootView.findViewById(id);
      if (svCameraScan == null) {
        break missingId;
      }

      id = R.id.vfvCameraScan;
      ZXingView vfvCameraScan = rootView.findViewById(id);
      if (vfvCameraScan == null) {
        break missingId;
      }

      // No lookup is made for the root: it is cast to FrameLayout, which throws ClassCastException
      // if the layout root is another type.
      return new ActivityQrCodeBinding((FrameLayout) rootView, actTitleMainContent,
          actTitleMainLeft, actTitleMainLeftImg, actTitleMainLeftTv, actTitleMainRight,
          ivCameraScanLight, svCameraScan, vfvCameraScan);
    }
    // Built only on the failure path, after a break left the labeled block with id set to the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
