/*
 * Binds R.layout.headview_putaway: a button, a sancode_code EditText with its image, and three
 * text views for floor, number and place. inflate inflates the layout and passes its root to bind;
 * bind looks up the six children in order and either returns a binding holding them or throws
 * naming the first id it could not find.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

public final class HeadviewPutawayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btn;

  @NonNull
  public final MyImageView imgScancode;

  @NonNull
  public final EditText sancodeCode;

  @NonNull
  public final MyTextView saveTvFloor;

  @NonNull
  public final MyTextView saveTvNum;

  /**
   * Declared as a plain TextView while the other two save_tv_ fields are MyTextView, so only
   * TextView methods are available through this reference.
   */
  @NonNull
  public final TextView saveTvPlace;

  private HeadviewPutawayBinding(@NonNull LinearLayout rootView, @NonNull MyButton btn,
      @NonNull MyImageView imgScancode, @NonNull EditText sancodeCode,
      @NonNull MyTextView saveTvFloor, @NonNull MyTextView saveTvNum,
      @NonNull TextView saveTvPlace) {
    this.rootView = rootView;
    this.btn = btn;
    this.imgScancode = imgScancode;
    this.sancodeCode = sancodeCode;
    this.saveTvFloor = saveTvFloor;
    this.saveTvNum = saveTvNum;
    this.saveTvPlace = saveTvPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadviewPutawayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadviewPutawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; attaching happens next, and only
    // when requested.
    View root = inflater.inflate(R.layout.headview_putaway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadviewPutawayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; if btn and img_scancode are found but sancode_code is not, id
      // is left at R.id.sancode_code and that name appears in the exception.
      id = R.id.btn;
      MyButton btn = rootView.findViewById(id);
      if (btn == null) {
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

      // Reached only when all six lookups returned a view; the cast requires the layout root to be
      // a LinearLayout.
      return new HeadviewPutawayBinding((LinearLayout) rootView, btn, imgScancode, sancodeCode,
          saveTvFloor, saveTvNum, saveTvPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
