/*
 * Binds the view_activity_bottom layout, a LinearLayout root holding one MyButton found by the
 * btn_ok_in id. inflate creates the root and hands it to bind, which returns the binding or throws
 * if the button is missing.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class ViewActivityBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnOkIn;

  private ViewActivityBottomBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnOkIn) {
    this.rootView = rootView;
    this.btnOkIn = btnOkIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from inflation and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With only one lookup, the throw below can only name btn_ok_in.
      id = R.id.btn_ok_in;
      MyButton btnOkIn = rootView.findViewById(id);
      if (btnOkIn == null) {
        break missingId;
      }

      return new ViewActivityBottomBinding((LinearLayout) rootView, btnOkIn);
    }
    // getResourceName yields the full package:id/entry name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
