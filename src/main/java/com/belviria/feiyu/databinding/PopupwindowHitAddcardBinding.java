/*
 * Wraps the popupwindow_hit_addcard layout, a LinearLayout root with one ImageView and two
 * TextViews kept as public final fields. inflate produces the root and passes it to bind. bind
 * resolves the three children by id in a fixed order and either returns the binding or throws,
 * naming the first missing id.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class PopupwindowHitAddcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popImag;

  @NonNull
  public final TextView popTv1;

  @NonNull
  public final TextView popTv2;

  private PopupwindowHitAddcardBinding(@NonNull LinearLayout rootView, @NonNull ImageView popImag,
      @NonNull TextView popTv1, @NonNull TextView popTv2) {
    this.rootView = rootView;
    this.popImag = popImag;
    this.popTv1 = popTv1;
    this.popTv2 = popTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowHitAddcardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowHitAddcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_hit_addcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowHitAddcardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pop_imag;
      ImageView popImag = rootView.findViewById(id);
      if (popImag == null) {
        break missingId;
      }

      id = R.id.pop_tv_1;
      TextView popTv1 = rootView.findViewById(id);
      if (popTv1 == null) {
        break missingId;
      }

      id = R.id.pop_tv_2;
      TextView popTv2 = rootView.findViewById(id);
      if (popTv2 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; calling bind on any other root
      // throws ClassCastException here.
      return new PopupwindowHitAddcardBinding((LinearLayout) rootView, popImag, popTv1, popTv2);
    }
    // getResourceName turns the int id into the full package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
