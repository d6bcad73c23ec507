/*
 * Wires the inventory activity's views. It finds the code field and the two picker text views by
 * id, stores them on the activity, and routes clicks from five views to onViewClicked through
 * debouncing listeners. unbind undoes all of this and may be called only once.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyTextView;

public class AtTheEndOfInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private AtTheEndOfInventoryActivity target;

  /**
   * The click views are kept only so unbind can remove their listeners.
   */
  private View saveTvNumClickView;

  private View saveTvFloorClickView;

  private View imgScanClickView;

  private View btnClickView;

  private View printPickupClickView;

  @UiThread
  public AtTheEndOfInventoryActivity_ViewBinding(AtTheEndOfInventoryActivity target) {
    // The window's decor view is searched, so every id must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtTheEndOfInventoryActivity_ViewBinding(final AtTheEndOfInventoryActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or has the wrong type, so a layout change fails
    // at bind time rather than later.
    target.sancodeCode = Utils.findRequiredViewAsType(source, R.id.sancode_code, "field 'sancodeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv_num, "field 'saveTvNum' and method 'onViewClicked'");
    target.saveTvNum = Utils.castView(view, R.id.save_tv_num, "field 'saveTvNum'", MyTextView.class);
    saveTvNumClickView = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks, which limits double submissions
    // from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv_floor, "field 'saveTvFloor' and method 'onViewClicked'");
    target.saveTvFloor = Utils.castView(view, R.id.save_tv_floor, "field 'saveTvFloor'", MyTextView.class);
    saveTvFloorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan, submit and print views get listeners only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.img_scancode, "method 'onViewClicked'");
    imgScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.printPickupCode, "method 'onViewClicked'");
    printPickupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AtTheEndOfInventoryActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding detached views.
    target.sancodeCode = null;
    target.saveTvNum = null;
    target.saveTvFloor = null;

    // Clearing the listeners stops the views from reaching the activity through their anonymous
    // listeners.
    saveTvNumClickView.setOnClickListener(null);
    saveTvNumClickView = null;
    saveTvFloorClickView.setOnClickListener(null);
    saveTvFloorClickView = null;
    imgScanClickView.setOnClickListener(null);
    imgScanClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    printPickupClickView.setOnClickListener(null);
    printPickupClickView = null;
  }
}
