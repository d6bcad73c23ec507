/*
 * Finds the three views of SmsRecordFragment by id in the inflated layout, stores them in its
 * fields, and nulls them on unbind.
 */
package com.belviria.feiyu.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class SmsRecordFragment_ViewBinding implements Unbinder {
    private SmsRecordFragment target;

    @UiThread
    public SmsRecordFragment_ViewBinding(SmsRecordFragment target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes Utils.findRequiredViewAsType throw, with
        // the quoted field name in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", MaterialSmoothRefreshLayout.class);
        target.mFilterTimeTv = Utils.findRequiredViewAsType(source, R.id.mFilterTimeTv, "field 'mFilterTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Dropping target first makes any second unbind throw. Nulling the fields leaves the
        // fragment holding no view references afterwards.
        SmsRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.smoothRefreshLayout = null;
        target.mFilterTimeTv = null;
    }
}
