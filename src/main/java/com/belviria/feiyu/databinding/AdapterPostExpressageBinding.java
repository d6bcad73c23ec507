/*
 * Binds the adapter_post_expressage row: six text views in two groups of name, phone and province,
 * named from and to, plus one MyButton. inflate builds the layout detached and passes its root to
 * bind, which looks up all seven children in order and only then calls the private constructor.
 * Any missing child stops bind with a NullPointerException whose message carries the resource name
 * of that child's id.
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

public final class AdapterPostExpressageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFromName;

  @NonNull
  public final TextView itemFromPhone;

  @NonNull
  public final TextView itemFromProvince;

  /**
   * Uses the id item_tab_1, the same id the expressage row binds; resolution stays within this
   * row's root, so the two never mix.
   */
  @NonNull
  public final MyButton itemTab1;

  @NonNull
  public final TextView itemToName;

  @NonNull
  public final TextView itemToPhone;

  @NonNull
  public final TextView itemToProvince;

  /**
   * Only bind calls this, after every argument was checked non-null, which is what backs the
   * NonNull annotations on the fields.
   */
  private AdapterPostExpressageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFromName, @NonNull TextView itemFromPhone,
      @NonNull TextView itemFromProvince, @NonNull MyButton itemTab1,
      @NonNull TextView itemToName, @NonNull TextView itemToPhone,
      @NonNull TextView itemToProvince) {
    this.rootView = rootView;
    this.itemFromName = itemFromName;
    this.itemFromPhone = itemFromPhone;
    this.itemFromProvince = itemFromProvince;
    this.itemTab1 = itemTab1;
    this.itemToName = itemToName;
    this.itemToPhone = itemToPhone;
    this.itemToProvince = itemToProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPostExpressageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPostExpressageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root that bind
    // expects; when attaching is requested, addView below does it afterwards.
    View root = inflater.inflate(R.layout.adapter_post_expressage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPostExpressageBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run item_from_name, item_from_phone, item_from_province, item_tab_1,
    // item_to_name, item_to_phone, item_to_province; if item_to_phone is missing, the first five
    // pass, id ends as R.id.item_to_phone and construction is skipped.
    missingId: {
      id = R.id.item_from_name;
      TextView itemFromName = rootView.findViewById(id);
      if (itemFromName == null) {
        break missingId;
      }

      id = R.id.item_from_phone;
      TextView itemFromPhone = rootView.findViewById(id);
      if (itemFromPhone == null) {
        break missingId;
      }

      id = R.id.item_from_province;
      TextView itemFromProvince = rootView.findViewById(id);
      if (itemFromProvince == null) {
        break missingId;
      }

      id = R.id.item_tab_1;
      MyButton itemTab1 = rootView.findViewById(id);
      if (itemTab1 == null) {
        break missingId;
      }

      id = R.id.item_to_name;
      TextView itemToName = rootView.findViewById(id);
      if (itemToName == null) {
        break missingId;
      }

      id = R.id.item_to_phone;
      TextView itemToPhone = rootView.findViewById(id);
      if (itemToPhone == null) {
        break missingId;
      }

      id = R.id.item_to_province;
      TextView itemToProvince = rootView.findViewById(id);
      if (itemToProvince == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new AdapterPostExpressageBinding((LinearLayout) rootView, itemFromName, itemFromPhone,
          itemFromProvince, itemTab1, itemToName, itemToPhone, itemToProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
