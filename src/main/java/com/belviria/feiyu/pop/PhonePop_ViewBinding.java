/*
 * Looks up the RecyclerView with id mRecyclerView in the given root view and stores it in the
 * popup's field, then clears that field on unbind. The binding keeps its target only until unbind.
 */
package com.belviria.feiyu.pop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

/**
 * Binds PhonePop's list to the popup's inflated content view.
 */
public class PhonePop_ViewBinding implements Unbinder {
    private PhonePop target;

    @UiThread
    public PhonePop_ViewBinding(PhonePop target, View source) {
        this.target = target;

        // Throws if the view is absent or of another type, so the layout must contain a
        // RecyclerView with this id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhonePop target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
