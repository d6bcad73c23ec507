/*
 * Connects PickupCodePrintActivity to its layout. The constructor looks up each view by resource
 * id and assigns nine of them to the activity's fields. It attaches a debouncing click listener to
 * five views, and all five go to the activity's single onViewClicked method, which must tell them
 * apart by view id. This object keeps its own references to the five clickable views so that
 * unbind can detach their listeners later. unbind may run only once.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

public class PickupCodePrintActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and then treats the null as its already-cleared marker.
   */
  private PickupCodePrintActivity target;

  /**
   * Each of the five View fields keeps one clickable view so unbind can remove its listener; the
   * title-left view and the print button have no activity field, so these are the only references
   * to them.
   */
  private View icImgView;

  private View shelfNumView;

  private View titleLeftView;

  private View floorNumView;

  private View printBtnView;

  @UiThread
  public PickupCodePrintActivity_ViewBinding(PickupCodePrintActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupCodePrintActivity_ViewBinding(final PickupCodePrintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message;
    // castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.act_img_main_right, "field 'icImg' and method 'onViewClicked'");
    target.icImg = Utils.castView(view, R.id.act_img_main_right, "field 'icImg'", ImageView.class);
    icImgView = view;
    // A DebouncingOnClickListener ignores further taps until the main thread has handled the
    // first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.printerState = Utils.findRequiredViewAsType(source, R.id.printerState, "field 'printerState'", TextView.class);
    target.printTime = Utils.findRequiredViewAsType(source, R.id.print_time, "field 'printTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shelf_num, "field 'shelfNum' and method 'onViewClicked'");
    target.shelfNum = Utils.castView(view, R.id.shelf_num, "field 'shelfNum'", TextView.class);
    shelfNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floor_num, "field 'floorNum' and method 'onViewClicked'");
    target.floorNum = Utils.castView(view, R.id.floor_num, "field 'floorNum'", TextView.class);
    floorNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.floorLl = Utils.findRequiredViewAsType(source, R.id.floor_ll, "field 'floorLl'", LinearLayout.class);
    target.codePreview = Utils.findRequiredViewAsType(source, R.id.code_preview, "field 'codePreview'", TextView.class);
    target.startCode = Utils.findRequiredViewAsType(source, R.id.start_code, "field 'startCode'", EditText.class);
    target.endCode = Utils.findRequiredViewAsType(source, R.id.end_code, "field 'endCode'", EditText.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.act_title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.printBtn, "method 'onViewClicked'");
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupCodePrintActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and detaching the listeners leaves no references between the
    // binding, the views and the activity.
    target.icImg = null;
    target.printerState = null;
    target.printTime = null;
    target.shelfNum = null;
    target.floorNum = null;
    target.floorLl = null;
    target.codePreview = null;
    target.startCode = null;
    target.endCode = null;

    icImgView.setOnClickListener(null);
    icImgView = null;
    shelfNumView.setOnClickListener(null);
    shelfNumView = null;
    floorNumView.setOnClickListener(null);
    floorNumView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
  }
}
