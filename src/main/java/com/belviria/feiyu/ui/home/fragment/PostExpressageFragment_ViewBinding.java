/*
 * Looks up the three views of PostExpressageFragment by id in the inflated layout, assigns them to
 * its fields, and releases them again on unbind.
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

public class PostExpressageFragment_ViewBinding implements Unbinder {
    private PostExpressageFragment target;

    @UiThread
    public PostExpressageFragment_ViewBinding(PostExpressageFragment target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type under source, otherwise
        // Utils.findRequiredViewAsType throws and names the field in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", MaterialSmoothRefreshLayout.class);
        target.mFilterTimeTv = Utils.findRequiredViewAsType(source, R.id.mFilterTimeTv, "field 'mFilterTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of repeating. The fields are
        // then nulled so the fragment holds no views after its view is gone.
        PostExpressageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.smoothRefreshLayout = null;
        target.mFilterTimeTv = null;
    }
}
