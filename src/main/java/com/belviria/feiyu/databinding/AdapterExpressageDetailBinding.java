/*
 * Binds the adapter_expressage_detail layout and exposes its three text views as final fields
 * after checking that each exists. inflate inflates the layout and passes the root to bind, and
 * bind can also be called on a row view inflated elsewhere. An instance is built only if all three
 * lookups succeed; otherwise bind throws, naming the first missing id.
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

public final class AdapterExpressageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDetailName;

  @NonNull
  public final TextView itemDetailTime;

  @NonNull
  public final TextView itemDetailTitle;

  private AdapterExpressageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDetailName, @NonNull TextView itemDetailTime,
      @NonNull TextView itemDetailTitle) {
    this.rootView = rootView;
    this.itemDetailName = itemDetailName;
    this.itemDetailTime = itemDetailTime;
    this.itemDetailTitle = itemDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExpressageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExpressageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind receives the inflated layout root rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_expressage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExpressageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Checks run name, time, title; when two views are missing, only the first in this order is
    // reported, so a layout lacking item_detail_time and item_detail_title fails on
    // item_detail_time.
    missingId: {
      id = R.id.item_detail_name;
      TextView itemDetailName = rootView.findViewById(id);
      if (itemDetailName == null) {
        break missingId;
      }

      id = R.id.item_detail_time;
      TextView itemDetailTime = rootView.findViewById(id);
      if (itemDetailTime == null) {
        break missingId;
      }

      id = R.id.item_detail_title;
      TextView itemDetailTitle = rootView.findViewById(id);
      if (itemDetailTitle == null) {
        break missingId;
      }

      return new AdapterExpressageDetailBinding((LinearLayout) rootView, itemDetailName,
          itemDetailTime, itemDetailTitle);
    }
    // id still holds the failed lookup's id, since each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
