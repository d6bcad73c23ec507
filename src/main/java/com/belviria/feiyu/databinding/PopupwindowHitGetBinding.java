/*
 * Binds the popupwindow_hit_get layout, a LinearLayout root with two MyButton views and two
 * TextViews, to public final fields. Callers either inflate through this class or pass an already
 * inflated root to bind. Both paths check all four ids before construction, so a returned binding
 * never holds a null view.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class PopupwindowHitGetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton popBtnCancel;

  @NonNull
  public final MyButton popBtnConfire;

  @NonNull
  public final TextView popName;

  @NonNull
  public final TextView popPhone;

  private PopupwindowHitGetBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton popBtnCancel, @NonNull MyButton popBtnConfire, @NonNull TextView popName,
      @NonNull TextView popPhone) {
    this.rootView = rootView;
    this.popBtnCancel = popBtnCancel;
    this.popBtnConfire = popBtnConfire;
    this.popName = popName;
    this.popPhone = popPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowHitGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowHitGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done by hand afterwards so the method
    // can hand this layout's root to bind, instead of the parent that the inflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.popupwindow_hit_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowHitGetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order pop_btn_cancel, pop_btn_confire, pop_name, pop_phone. When
      // several are missing, only the first in this order is reported; for example, pop_name is
      // named if both pop_name and pop_phone are absent.
      id = R.id.pop_btn_cancel;
      MyButton popBtnCancel = rootView.findViewById(id);
      if (popBtnCancel == null) {
        break missingId;
      }

      id = R.id.pop_btn_confire;
      MyButton popBtnConfire = rootView.findViewById(id);
      if (popBtnConfire == null) {
        break missingId;
      }

      id = R.id.pop_name;
      TextView popName = rootView.findViewById(id);
      if (popName == null) {
        break missingId;
      }

      id = R.id.pop_phone;
      TextView popPhone = rootView.findViewById(id);
      if (popPhone == null) {
        break missingId;
      }

      return new PopupwindowHitGetBinding((LinearLayout) rootView, popBtnCancel, popBtnConfire,
          popName, popPhone);
    }
    // Reached only through a break, so id holds the missing view's id, and the thrown
    // NullPointerException carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
