/*
 * Wires AddBankCardActivity to its layout. The constructor looks up the five form fields, the code
 * button and the refresh layout by id, failing on a missing or wrongly typed view. It routes
 * clicks on the code button and the confirm button to target.onViewClicked. unbind undoes all of
 * this and may run only once.
 */
package com.belviria.feiyu.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    private AddBankCardActivity target;

    /**
     * Kept so unbind can remove the click listeners, which would otherwise keep referencing the
     * activity.
     */
    private View viewTvGetcode;
    private View viewBtnConfirm;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", TextView.class);
        target.etKaifuhang = Utils.findRequiredViewAsType(source, R.id.et_kaifuhang, "field 'etKaifuhang'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // tv_getcode is both a field and a click source, so it is found once and then cast; the
        // error message names both uses in case the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
        target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
        viewTvGetcode = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked with
        // the clicked view, which the activity uses to tell the buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
        // btn_confirm is only a click source and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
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
        AddBankCardActivity target = this.target;
        // Calling unbind again throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etNum = null;
        target.etBank = null;
        target.etKaifuhang = null;
        target.etPhone = null;
        target.tvGetcode = null;
        target.smoothRefreshLayout = null;

        // Detaching the listeners stops later clicks from reaching the activity after its fields
        // have been cleared.
        viewTvGetcode.setOnClickListener(null);
        viewTvGetcode = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
