/*
 * Gives typed access to the headview_find_sms_record layout: one button and two AppCompatEditText
 * fields under a LinearLayout root. inflate creates the tree and optionally attaches it. bind then
 * resolves the three ids and fails with the name of the first one missing.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class HeadviewFindSmsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnOkIn;

  @NonNull
  public final AppCompatEditText smsContentEdt;

  @NonNull
  public final AppCompatEditText smsTelEdt;

  private HeadviewFindSmsRecordBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnOkIn,
      @NonNull AppCompatEditText smsContentEdt, @NonNull AppCompatEditText smsTelEdt) {
    this.rootView = rootView;
    this.btnOkIn = btnOkIn;
    this.smsContentEdt = smsContentEdt;
    this.smsTelEdt = smsTelEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadviewFindSmsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadviewFindSmsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attach set to false supplies the parent's layout params.
    // Attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.headview_find_sms_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadviewFindSmsRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup must succeed before the next runs. A missing view leaves its id in id and
      // breaks to the exception, so later ids are never checked.
      id = R.id.btn_ok_in;
      MyButton btnOkIn = rootView.findViewById(id);
      if (btnOkIn == null) {
        break missingId;
      }

      id = R.id.sms_content_edt;
      AppCompatEditText smsContentEdt = rootView.findViewById(id);
      if (smsContentEdt == null) {
        break missingId;
      }

      id = R.id.sms_tel_edt;
      AppCompatEditText smsTelEdt = rootView.findViewById(id);
      if (smsTelEdt == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root.
      return new HeadviewFindSmsRecordBinding((LinearLayout) rootView, btnOkIn, smsContentEdt,
          smsTelEdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
