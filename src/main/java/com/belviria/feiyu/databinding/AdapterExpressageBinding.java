/*
 * Wraps one inflated adapter_expressage row and holds direct references to its thirteen child
 * views, so callers skip repeated lookups. Callers get an instance from either inflate overload,
 * which inflates the layout and hands the root to bind, or by calling bind on a view inflated
 * elsewhere. bind resolves every child by id before constructing anything, so an instance exists
 * only when all thirteen views were found. The constructor just stores them, and the root must be
 * a LinearLayout because bind casts it.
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
import com.belviria.feiyu.view.MyButton;

public final class AdapterExpressageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView haveImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNum1;

  @NonNull
  public final TextView itemNum2;

  @NonNull
  public final TextView itemPhone;

  @NonNull
  public final TextView itemSaveTime;

  /**
   * One of four MyButton children resolved from item_tab_1 through item_tab_4; each is required,
   * like every other field.
   */
  @NonNull
  public final MyButton itemTab1;

  @NonNull
  public final MyButton itemTab2;

  @NonNull
  public final MyButton itemTab3;

  @NonNull
  public final MyButton itemTab4;

  @NonNull
  public final TextView itemTakeTime;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemType;

  private AdapterExpressageBinding(@NonNull LinearLayout rootView, @NonNull ImageView haveImage,
      @NonNull TextView itemName, @NonNull TextView itemNum1, @NonNull TextView itemNum2,
      @NonNull TextView itemPhone, @NonNull TextView itemSaveTime, @NonNull MyButton itemTab1,
      @NonNull MyButton itemTab2, @NonNull MyButton itemTab3, @NonNull MyButton itemTab4,
      @NonNull TextView itemTakeTime, @NonNull TextView itemTitle, @NonNull TextView itemType) {
    this.rootView = rootView;
    this.haveImage = haveImage;
    this.itemName = itemName;
    this.itemNum1 = itemNum1;
    this.itemNum2 = itemNum2;
    this.itemPhone = itemPhone;
    this.itemSaveTime = itemSaveTime;
    this.itemTab1 = itemTab1;
    this.itemTab2 = itemTab2;
    this.itemTab3 = itemTab3;
    this.itemTab4 = itemTab4;
    this.itemTakeTime = itemTakeTime;
    this.itemTitle = itemTitle;
    this.itemType = itemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExpressageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent to turn the root's layout attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExpressageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the layout root that bind needs;
    // passing parent still lets it build LayoutParams, and when attachToParent is true parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_expressage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExpressageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null and the error can name it.
    int id;
    // Lookups run in a fixed order and stop at the first missing view; if item_tab_3 is absent,
    // the eight checks before it pass, id is left at R.id.item_tab_3 and the break skips
    // construction.
    missingId: {
      id = R.id.have_image;
      ImageView haveImage = rootView.findViewById(id);
      if (haveImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_num1;
      TextView itemNum1 = rootView.findViewById(id);
      if (itemNum1 == null) {
        break missingId;
      }

      id = R.id.item_num2;
      TextView itemNum2 = rootView.findViewById(id);
      if (itemNum2 == null) {
        break missingId;
      }

      id = R.id.item_phone;
      TextView itemPhone = rootView.findViewById(id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_save_time;
      TextView itemSaveTime = rootView.findViewById(id);
      if (itemSaveTime == null) {
        break missingId;
      }

      id = R.id.item_tab_1;
      MyButton itemTab1 = rootView.findViewById(id);
      if (itemTab1 == null) {
        break missingId;
      }

      id = R.id.item_tab_2;
      MyButton itemTab2 = rootView.findViewById(id);
      if (itemTab2 == null) {
        break missingId;
      }

      id = R.id.item_tab_3;
      MyButton itemTab3 = rootView.findViewById(id);
      if (itemTab3 == null) {
        break missingId;
      }

      id = R.id.item_tab_4;
      MyButton itemTab4 = rootView.findViewById(id);
      if (itemTab4 == null) {
        break missingId;
      }

      id = R.id.item_take_time;
      TextView itemTakeTime = rootView.findViewById(id);
      if (itemTakeTime == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = rootView.findViewById(id);
      if (itemType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is some other view type.
      return new AdapterExpressageBinding((LinearLayout) rootView, haveImage, itemName, itemNum1,
          itemNum2, itemPhone, itemSaveTime, itemTab1, itemTab2, itemTab3, itemTab4, itemTakeTime,
          itemTitle, itemType);
    }
    // getResourceName gives the full package:type/entry name, so in the example above the message
    // ends with id/item_tab_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
