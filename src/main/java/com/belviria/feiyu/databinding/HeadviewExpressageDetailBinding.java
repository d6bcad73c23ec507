/*
 * Wraps the headview_expressage_detail layout, a LinearLayout root holding six header text views,
 * in a typed holder. inflate creates the view tree and hands it to bind. bind finds every header
 * view by id, and the holder is built only when all six are present, so its fields are never null
 * afterwards.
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

public final class HeadviewExpressageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final TextView headerNum1;

  @NonNull
  public final TextView headerNum2;

  @NonNull
  public final TextView headerPhone;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerType;

  private HeadviewExpressageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerName, @NonNull TextView headerNum1, @NonNull TextView headerNum2,
      @NonNull TextView headerPhone, @NonNull TextView headerTitle, @NonNull TextView headerType) {
    this.rootView = rootView;
    this.headerName = headerName;
    this.headerNum1 = headerNum1;
    this.headerNum2 = headerNum2;
    this.headerPhone = headerPhone;
    this.headerTitle = headerTitle;
    this.headerType = headerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadviewExpressageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadviewExpressageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headview_expressage_detail, parent, false);
    // Attaching is a separate addView after inflating with false, so the parent only supplies
    // layout params during inflation. A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadviewExpressageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_name;
      TextView headerName = rootView.findViewById(id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.header_num1;
      TextView headerNum1 = rootView.findViewById(id);
      if (headerNum1 == null) {
        break missingId;
      }

      id = R.id.header_num2;
      TextView headerNum2 = rootView.findViewById(id);
      if (headerNum2 == null) {
        break missingId;
      }

      id = R.id.header_phone;
      TextView headerPhone = rootView.findViewById(id);
      if (headerPhone == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_type;
      TextView headerType = rootView.findViewById(id);
      if (headerType == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other view type throws
      // ClassCastException even when all six ids are found.
      return new HeadviewExpressageDetailBinding((LinearLayout) rootView, headerName, headerNum1,
          headerNum2, headerPhone, headerTitle, headerType);
    }
    // This is reached only by a break. getResourceName turns the integer left in id into its
    // resource name, so the message, for example one ending in header_phone, shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
