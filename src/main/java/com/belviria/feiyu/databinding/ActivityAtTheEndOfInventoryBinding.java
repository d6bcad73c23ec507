/*
 * Binds the views of the activity_at_the_end_of_inventory layout into one object: a LinearLayout
 * root plus a MyButton, a MyImageView, an ImageView, an EditText and two MyTextViews, each held in
 * a public final field. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks the children up one at a time and either returns a binding with every field set or throws
 * an exception naming the first id it could not find.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

public final class ActivityAtTheEndOfInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btn;

  @NonNull
  public final MyImageView imgScancode;

  @NonNull
  public final ImageView printPickupCode;

  @NonNull
  public final EditText sancodeCode;

  @NonNull
  public final MyTextView saveTvFloor;

  @NonNull
  public final MyTextView saveTvNum;

  /**
   * Private, so every instance comes out of bind, which has already checked each argument against
   * null.
   */
  private ActivityAtTheEndOfInventoryBinding(@NonNull LinearLayout rootView, @NonNull MyButton btn,
      @NonNull MyImageView imgScancode, @NonNull ImageView printPickupCode,
      @NonNull EditText sancodeCode, @NonNull MyTextView saveTvFloor,
      @NonNull MyTextView saveTvNum) {
    this.rootView = rootView;
    this.btn = btn;
    this.imgScancode = imgScancode;
    this.printPickupCode = printPickupCode;
    this.sancodeCode = sancodeCode;
    this.saveTvFloor = saveTvFloor;
    this.saveTvNum = saveTvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtTheEndOfInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtTheEndOfInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; attaching is then done by addView, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_at_the_end_of_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtTheEndOfInventoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, leaving id set to the
    // id that failed. Lookups run in field order, so if both btn and save_tv_num are missing, only
    // btn is reported.
    missingId: {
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

      id = R.id.printPickupCode;
      ImageView printPickupCode = rootView.findViewById(id);
      if (printPickupCode == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityAtTheEndOfInventoryBinding((LinearLayout) rootView, btn, imgScancode,
          printPickupCode, sancodeCode, saveTvFloor, saveTvNum);
    }
    // Reached only through a break. getResourceName turns the stored integer into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
