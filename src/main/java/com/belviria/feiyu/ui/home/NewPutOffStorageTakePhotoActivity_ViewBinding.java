/*
 * Connects NewPutOffStorageTakePhotoActivity to its layout: the list and the refresh layout go
 * into the activity's fields, and the button's clicks go to onViewClicked. unbind undoes all of it
 * exactly once, clearing the fields and the listener so the views no longer hold the activity.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Binds the list, the refresh layout and the take-out button of NewPutOffStorageTakePhotoActivity.
 */
public class NewPutOffStorageTakePhotoActivity_ViewBinding implements Unbinder {
    private NewPutOffStorageTakePhotoActivity target;

    private View viewBtn;

    @UiThread
    public NewPutOffStorageTakePhotoActivity_ViewBinding(NewPutOffStorageTakePhotoActivity target) {
        // Binds against the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPutOffStorageTakePhotoActivity_ViewBinding(final NewPutOffStorageTakePhotoActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
        // The button has no field in the activity, so it is kept here for unbind to detach its
        // listener; a missing id makes findRequiredView throw with this description in the
        // message.
        viewBtn = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap calls onViewClicked once.
        viewBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPutOffStorageTakePhotoActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.smoothRefreshLayout = null;

        viewBtn.setOnClickListener(null);
        viewBtn = null;
    }
}
