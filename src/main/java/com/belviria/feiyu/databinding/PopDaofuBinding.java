/*
 * Binds R.layout.pop_daofu, a LinearLayout root holding a MyImageView at pop_diss and an EditText
 * at tv_remark. inflate inflates the layout and hands the root to bind, which returns a binding
 * with both views or throws naming the first id it could not find. It looks up the same two ids,
 * with the same types, as PopOutInRemarkBinding, but inflates a different layout.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyImageView;

public final class PopDaofuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView popDiss;

  @NonNull
  public final EditText tvRemark;

  private PopDaofuBinding(@NonNull LinearLayout rootView, @NonNull MyImageView popDiss,
      @NonNull EditText tvRemark) {
    this.rootView = rootView;
    this.popDiss = popDiss;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDaofuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDaofuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.pop_daofu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDaofuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // pop_diss is looked up first, so if both ids are absent the exception names pop_diss.
      id = R.id.pop_diss;
      MyImageView popDiss = rootView.findViewById(id);
      if (popDiss == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      EditText tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      return new PopDaofuBinding((LinearLayout) rootView, popDiss, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
