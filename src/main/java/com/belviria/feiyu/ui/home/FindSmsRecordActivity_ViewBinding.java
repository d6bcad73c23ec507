/*
 * Binds the activity's recycler view and refresh layout to its fields. The one-argument
 * constructor searches the window's decor view. Both constructors fail when either id is missing
 * or has another type.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class FindSmsRecordActivity_ViewBinding implements Unbinder {
    private FindSmsRecordActivity target;

    @UiThread
    public FindSmsRecordActivity_ViewBinding(FindSmsRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindSmsRecordActivity_ViewBinding(FindSmsRecordActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", MaterialSmoothRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindSmsRecordActivity target = this.target;
        // A second unbind call throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view references once the binding is cleared.
        target.mRecyclerView = null;
        target.smoothRefreshLayout = null;
    }
}
