/*
 * Looks up the seven TextViews of MineDataActivity's layout by id and assigns them to the
 * activity's public fields. Unbind clears those fields again. Unlike a binding with click
 * handlers, it keeps no views of its own, only the target reference. Unbind sets that reference to
 * null, so a repeated call fails.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

public class MineDataActivity_ViewBinding implements Unbinder {
  private MineDataActivity target;

  @UiThread
  public MineDataActivity_ViewBinding(MineDataActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDataActivity_ViewBinding(MineDataActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idcardNum = Utils.findRequiredViewAsType(source, R.id.idcard_num, "field 'idcardNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", TextView.class);
    target.serviceContent = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'serviceContent'", TextView.class);
    target.chargeIntroduced = Utils.findRequiredViewAsType(source, R.id.charge_introduced, "field 'chargeIntroduced'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDataActivity target = this.target;
    // Reached on a second unbind, since the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.idcardNum = null;
    target.address = null;
    target.addressDetail = null;
    target.serviceContent = null;
    target.chargeIntroduced = null;
  }
}
