/*
 * Binds the activity's view fields by id and sends clicks on the two move fields, the scan button
 * and the save button to onViewClicked. The one-argument constructor binds against the window's
 * decor view, and the two-argument one does the lookups. Each clickable view is kept in its own
 * field so that unbind can remove its listener. unbind also nulls the activity's fields and may
 * run only once.
 */
package com.belviria.feiyu.ui.expressage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyTextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class MoveExpressageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private MoveExpressageActivity target;

  /**
   * These four views are held only so unbind can detach their click listeners.
   */
  private View moveNumView;
  private View moveFloorView;
  private View scanCodeView;
  private View btnView;

  @UiThread
  public MoveExpressageActivity_ViewBinding(MoveExpressageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveExpressageActivity_ViewBinding(MoveExpressageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.saveEtPlace = Utils.findRequiredViewAsType(source, R.id.save_et_place, "field 'saveEtPlace'", TextView.class);
    target.saveEtNum = Utils.findRequiredViewAsType(source, R.id.save_et_num, "field 'saveEtNum'", TextView.class);
    target.saveEtFloor = Utils.findRequiredViewAsType(source, R.id.save_et_floor, "field 'saveEtFloor'", TextView.class);
    target.moveEtPlace = Utils.findRequiredViewAsType(source, R.id.move_et_place, "field 'moveEtPlace'", TextView.class);
    // This view is both a bound field and a click source, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.move_et_num, "field 'moveEtNum' and method 'onViewClicked'");
    target.moveEtNum = Utils.castView(view, R.id.move_et_num, "field 'moveEtNum'", MyTextView.class);
    moveNumView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_et_floor, "field 'moveEtFloor' and method 'onViewClicked'");
    target.moveEtFloor = Utils.castView(view, R.id.move_et_floor, "field 'moveEtFloor'", MyTextView.class);
    moveFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    // The scan and save buttons only get listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.scancode, "method 'onViewClicked'");
    scanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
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
    MoveExpressageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveEtPlace = null;
    target.saveEtNum = null;
    target.saveEtFloor = null;
    target.moveEtPlace = null;
    target.moveEtNum = null;
    target.moveEtFloor = null;
    target.smoothRefreshLayout = null;

    // Removing each listener drops the anonymous class that refers to the activity.
    moveNumView.setOnClickListener(null);
    moveNumView = null;
    moveFloorView.setOnClickListener(null);
    moveFloorView = null;
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
