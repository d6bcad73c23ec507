/*
 * Binds the headview_post_expressage layout, whose seven text views are added straight into a
 * caller's container rather than kept under a root of their own. inflate attaches the layout
 * content to the given parent and then binds against that parent. So getRoot returns the container
 * itself, and lookups search the whole parent, not only the inflated part. bind works the same way
 * on any view and throws on the first of the seven ids it cannot find.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

import java.util.Objects;

public final class HeadviewPostExpressageBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because the root is whatever container was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView expressageFromAddressTv;

  @NonNull
  public final TextView expressageFromNameTv;

  @NonNull
  public final TextView expressageFromPhoneTv;

  @NonNull
  public final TextView expressageOrderNumTv;

  @NonNull
  public final TextView expressageToAddressTv;

  @NonNull
  public final TextView expressageToNameTv;

  @NonNull
  public final TextView expressageToPhoneTv;

  private HeadviewPostExpressageBinding(@NonNull View rootView,
      @NonNull TextView expressageFromAddressTv, @NonNull TextView expressageFromNameTv,
      @NonNull TextView expressageFromPhoneTv, @NonNull TextView expressageOrderNumTv,
      @NonNull TextView expressageToAddressTv, @NonNull TextView expressageToNameTv,
      @NonNull TextView expressageToPhoneTv) {
    this.rootView = rootView;
    this.expressageFromAddressTv = expressageFromAddressTv;
    this.expressageFromNameTv = expressageFromNameTv;
    this.expressageFromPhoneTv = expressageFromPhoneTv;
    this.expressageOrderNumTv = expressageOrderNumTv;
    this.expressageToAddressTv = expressageToAddressTv;
    this.expressageToNameTv = expressageToNameTv;
    this.expressageToPhoneTv = expressageToPhoneTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadviewPostExpressageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException carrying the message parent, before any inflation
    // is tried.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent. That is why no addView
    // step follows and why bind receives parent instead of the inflated view.
    inflater.inflate(R.layout.headview_post_expressage, parent);
    return bind(parent);
  }

  @NonNull
  public static HeadviewPostExpressageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If parent already holds another view with one of these ids, findViewById returns the first
      // match in its tree, so a field can refer to that view instead.
      id = R.id.expressage_from_address_tv;
      TextView expressageFromAddressTv = rootView.findViewById(id);
      if (expressageFromAddressTv == null) {
        break missingId;
      }

      id = R.id.expressage_from_name_tv;
      TextView expressageFromNameTv = rootView.findViewById(id);
      if (expressageFromNameTv == null) {
        break missingId;
      }

      id = R.id.expressage_from_phone_tv;
      TextView expressageFromPhoneTv = rootView.findViewById(id);
      if (expressageFromPhoneTv == null) {
        break missingId;
      }

      id = R.id.expressage_order_num_tv;
      TextView expressageOrderNumTv = rootView.findViewById(id);
      if (expressageOrderNumTv == null) {
        break missingId;
      }

      id = R.id.expressage_to_address_tv;
      TextView expressageToAddressTv = rootView.findViewById(id);
      if (expressageToAddressTv == null) {
        break missingId;
      }

      id = R.id.expressage_to_name_tv;
      TextView expressageToNameTv = rootView.findViewById(id);
      if (expressageToNameTv == null) {
        break missingId;
      }

      id = R.id.expressage_to_phone_tv;
      TextView expressageToPhoneTv = rootView.findViewById(id);
      if (expressageToPhoneTv == null) {
        break missingId;
      }

      // No cast is needed here since the root is kept as a plain View.
      return new HeadviewPostExpressageBinding(rootView, expressageFromAddressTv,
          expressageFromNameTv, expressageFromPhoneTv, expressageOrderNumTv,
          expressageToAddressTv, expressageToNameTv, expressageToPhoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
