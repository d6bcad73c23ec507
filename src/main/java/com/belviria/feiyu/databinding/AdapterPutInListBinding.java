/*
 * Binds the adapter_put_in_list row and holds a MyImageView and four text views under fields named
 * for their ids. Inflation through either overload ends in bind, which finds each child under the
 * root and constructs the binding only when none is missing. The root view must be a LinearLayout,
 * since bind casts it before passing it to the constructor.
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
import com.belviria.feiyu.view.MyImageView;

public final class AdapterPutInListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under del_data must be a MyImageView or a subclass; any other type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final MyImageView delData;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView pickupCode;

  private AdapterPutInListBinding(@NonNull LinearLayout rootView, @NonNull MyImageView delData,
      @NonNull TextView orderName, @NonNull TextView orderNum, @NonNull TextView phoneNum,
      @NonNull TextView pickupCode) {
    this.rootView = rootView;
    this.delData = delData;
    this.orderName = orderName;
    this.orderNum = orderNum;
    this.phoneNum = phoneNum;
    this.pickupCode = pickupCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPutInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPutInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns the row root for bind; a true attachToParent
    // then adds the root to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.adapter_put_in_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPutInListBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves the block with id naming the missing view; for a row lacking phoneNum,
    // del_data, orderName and orderNum are found first and the error then names phoneNum.
    missingId: {
      id = R.id.del_data;
      MyImageView delData = rootView.findViewById(id);
      if (delData == null) {
        break missingId;
      }

      id = R.id.orderName;
      TextView orderName = rootView.findViewById(id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.orderNum;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.pickupCode;
      TextView pickupCode = rootView.findViewById(id);
      if (pickupCode == null) {
        break missingId;
      }

      return new AdapterPutInListBinding((LinearLayout) rootView, delData, orderName, orderNum,
          phoneNum, pickupCode);
    }
    // The exception carries the resource name rather than the raw integer id, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
