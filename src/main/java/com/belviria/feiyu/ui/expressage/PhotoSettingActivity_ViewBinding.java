/*
 * Butter Knife binder that finds the photo_setting_switch view in the activity's hierarchy,
 * assigns it to the activity's field, and nulls that field again on unbind.
 */
package com.belviria.feiyu.ui.expressage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

public class PhotoSettingActivity_ViewBinding implements Unbinder {
  private PhotoSettingActivity target;

  @UiThread
  public PhotoSettingActivity_ViewBinding(PhotoSettingActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSettingActivity_ViewBinding(PhotoSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a SwitchCompat, so a
    // layout mismatch fails at bind time rather than later.
    target.photoSettingSwitch = Utils.findRequiredViewAsType(source, R.id.photo_setting_switch, "field 'photoSettingSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSettingActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoSettingSwitch = null;
  }
}
