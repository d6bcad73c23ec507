/*
 * Binds the parcel-posting form from activity_add_post_expressage. Its root is a NestedScrollView,
 * and the form holds sender and receiver details, weight, package type, a remark and a MyButton.
 * Unlike a binding whose root doubles as a field, every one of the 14 public fields is found by
 * id. bind checks each id in turn and builds the instance only when all 14 are present. Otherwise
 * it throws with the name of the first missing one. The root is reachable only through getRoot.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class ActivityAddPostExpressageBinding implements ViewBinding {
  /**
   * No public field repeats the root, so callers must use getRoot() to reach the scroll view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MyButton btn;

  @NonNull
  public final EditText expressWeight;

  /**
   * packageType is a TextView, not an EditText, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView packageType;

  @NonNull
  public final EditText receiverAddress;

  /**
   * receiverArea is a TextView, not an EditText, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView receiverArea;

  @NonNull
  public final EditText receiverName;

  @NonNull
  public final EditText receiverTel;

  @NonNull
  public final EditText receiverZipcode;

  @NonNull
  public final EditText remark;

  @NonNull
  public final EditText senderAddress;

  /**
   * senderArea is a TextView, as receiverArea is, unlike the EditText fields around it.
   */
  @NonNull
  public final TextView senderArea;

  @NonNull
  public final EditText senderName;

  @NonNull
  public final EditText senderTel;

  @NonNull
  public final EditText senderZipcode;

  /**
   * The parameter order must match the argument order in bind. Many parameters share the EditText
   * type, so a swap would still compile and silently put views in the wrong fields.
   */
  private ActivityAddPostExpressageBinding(@NonNull NestedScrollView rootView, @NonNull MyButton btn,
      @NonNull EditText expressWeight, @NonNull TextView packageType,
      @NonNull EditText receiverAddress, @NonNull TextView receiverArea,
      @NonNull EditText receiverName, @NonNull EditText receiverTel,
      @NonNull EditText receiverZipcode, @NonNull EditText remark,
      @NonNull EditText senderAddress, @NonNull TextView senderArea,
      @NonNull EditText senderName, @NonNull EditText senderTel,
      @NonNull EditText senderZipcode) {
    this.rootView = rootView;
    this.btn = btn;
    this.expressWeight = expressWeight;
    this.packageType = packageType;
    this.receiverAddress = receiverAddress;
    this.receiverArea = receiverArea;
    this.receiverName = receiverName;
    this.receiverTel = receiverTel;
    this.receiverZipcode = receiverZipcode;
    this.remark = remark;
    this.senderAddress = senderAddress;
    this.senderArea = senderArea;
    this.senderName = senderName;
    this.senderTel = senderTel;
    this.senderZipcode = senderZipcode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPostExpressageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPostExpressageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate does not attach the root. When attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_add_post_expressage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPostExpressageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each of the 14 lookups can break to the throw below, so the earliest absent id in this order
    // is reported. If both remark and sender_tel are missing, remark is named.
    missingId: {
      id = R.id.btn;
      // A view with id btn that is not a MyButton makes the cast throw ClassCastException rather
      // than a missing-view error.
      MyButton btn = (MyButton) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.express_weight;
      EditText expressWeight = (EditText) rootView.findViewById(id);
      if (expressWeight == null) {
        break missingId;
      }

      id = R.id.package_type;
      TextView packageType = (TextView) rootView.findViewById(id);
      if (packageType == null) {
        break missingId;
      }

      id = R.id.receiver_address;
      EditText receiverAddress = (EditText) rootView.findViewById(id);
      if (receiverAddress == null) {
        break missingId;
      }

      id = R.id.receiver_area;
      TextView receiverArea = (TextView) rootView.findViewById(id);
      if (receiverArea == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      EditText receiverName = (EditText) rootView.findViewById(id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_tel;
      EditText receiverTel = (EditText) rootView.findViewById(id);
      if (receiverTel == null) {
        break missingId;
      }

      id = R.id.receiver_zipcode;
      EditText receiverZipcode = (EditText) rootView.findViewById(id);
      if (receiverZipcode == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = (EditText) rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.sender_address;
      EditText senderAddress = (EditText) rootView.findViewById(id);
      if (senderAddress == null) {
        break missingId;
      }

      id = R.id.sender_area;
      TextView senderArea = (TextView) rootView.findViewById(id);
      if (senderArea == null) {
        break missingId;
      }

      id = R.id.sender_name;
      EditText senderName = (EditText) rootView.findViewById(id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.sender_tel;
      EditText senderTel = (EditText) rootView.findViewById(id);
      if (senderTel == null) {
        break missingId;
      }

      id = R.id.sender_zipcode;
      EditText senderZipcode = (EditText) rootView.findViewById(id);
      if (senderZipcode == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all 14 lookups succeed. A wrong root type
      // therefore shows up as ClassCastException only when every id is present.
      return new ActivityAddPostExpressageBinding((NestedScrollView) rootView, btn, expressWeight,
          packageType, receiverAddress, receiverArea, receiverName, receiverTel, receiverZipcode,
          remark, senderAddress, senderArea, senderName, senderTel, senderZipcode);
    }
    // The resource name of whichever id broke out of the block goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
