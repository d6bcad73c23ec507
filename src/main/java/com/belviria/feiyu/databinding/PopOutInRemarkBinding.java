/*
 * Binds R.layout.pop_out_in_remark: a LinearLayout root with a MyImageView at pop_diss and an
 * EditText at tv_remark. inflate produces the root and passes it to bind, which returns a binding
 * holding both views or throws a NullPointerException naming the first id it fails to find. The
 * fields and ids match PopDaofuBinding's, so only the inflated layout differs.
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

public final class PopOutInRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView popDiss;

  @NonNull
  public final EditText tvRemark;

  private PopOutInRemarkBinding(@NonNull LinearLayout rootView, @NonNull MyImageView popDiss,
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
  public static PopOutInRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOutInRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the call returns the layout root; attaching, when asked for, is
    // done on the next lines.
    View root = inflater.inflate(R.layout.pop_out_in_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOutInRemarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // Reached only after both lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new PopOutInRemarkBinding((LinearLayout) rootView, popDiss, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
