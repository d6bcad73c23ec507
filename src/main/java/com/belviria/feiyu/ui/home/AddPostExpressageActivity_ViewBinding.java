/*
 * Wires the order screen's views into the activity. The two-argument constructor finds each
 * required view under the given root, casts it into the activity's matching field, and gives the
 * four clickable views a DebouncingOnClickListener that forwards to onViewClicked. It keeps those
 * four views in its own fields so that unbind can detach their listeners later. The one-argument
 * constructor uses the window's decor view as the root. unbind works once: it drops the target,
 * nulls every bound field and removes the listeners, and a second call throws.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

public class AddPostExpressageActivity_ViewBinding implements Unbinder {
  private AddPostExpressageActivity target;

  private View viewSenderArea;

  private View viewReceiverArea;

  private View viewPackageType;

  private View viewBtn;

  @UiThread
  public AddPostExpressageActivity_ViewBinding(AddPostExpressageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPostExpressageActivity_ViewBinding(final AddPostExpressageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names both the field and the
    // click method for that error message.
    view = Utils.findRequiredView(source, R.id.sender_area, "field 'sender_area' and method 'onViewClicked'");
    target.sender_area = Utils.castView(view, R.id.sender_area, "field 'sender_area'", TextView.class);
    viewSenderArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiver_area, "field 'receiver_area' and method 'onViewClicked'");
    target.receiver_area = Utils.castView(view, R.id.receiver_area, "field 'receiver_area'", TextView.class);
    viewReceiverArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_type, "field 'package_type' and method 'onViewClicked'");
    target.package_type = Utils.castView(view, R.id.package_type, "field 'package_type'", TextView.class);
    viewPackageType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views only receive input, so they are bound without a click listener.
    target.sender_name = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'sender_name'", EditText.class);
    target.sender_tel = Utils.findRequiredViewAsType(source, R.id.sender_tel, "field 'sender_tel'", EditText.class);
    target.sender_address = Utils.findRequiredViewAsType(source, R.id.sender_address, "field 'sender_address'", EditText.class);
    target.sender_zipcode = Utils.findRequiredViewAsType(source, R.id.sender_zipcode, "field 'sender_zipcode'", EditText.class);
    target.receiver_name = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiver_name'", EditText.class);
    target.receiver_tel = Utils.findRequiredViewAsType(source, R.id.receiver_tel, "field 'receiver_tel'", EditText.class);
    target.receiver_address = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'receiver_address'", EditText.class);
    target.receiver_zipcode = Utils.findRequiredViewAsType(source, R.id.receiver_zipcode, "field 'receiver_zipcode'", EditText.class);
    target.express_weight = Utils.findRequiredViewAsType(source, R.id.express_weight, "field 'express_weight'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPostExpressageActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so even a partial teardown leaves this
    // binding marked as cleared.
    this.target = null;

    target.sender_area = null;
    target.receiver_area = null;
    target.package_type = null;
    target.sender_name = null;
    target.sender_tel = null;
    target.sender_address = null;
    target.sender_zipcode = null;
    target.receiver_name = null;
    target.receiver_tel = null;
    target.receiver_address = null;
    target.receiver_zipcode = null;
    target.express_weight = null;
    target.remark = null;
    target.btn = null;

    // Removing the listeners stops the views from holding callbacks that still refer to the
    // activity.
    viewSenderArea.setOnClickListener(null);
    viewSenderArea = null;
    viewReceiverArea.setOnClickListener(null);
    viewReceiverArea = null;
    viewPackageType.setOnClickListener(null);
    viewPackageType = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
