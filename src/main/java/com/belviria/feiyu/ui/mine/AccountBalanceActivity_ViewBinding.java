/*
 * Connects AccountBalanceActivity to its layout: the constructors look up the list and the refresh
 * layout by id, failing if either is missing or of the wrong type, and unbind clears them again.
 */
package com.belviria.feiyu.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
    private AccountBalanceActivity target;

    @UiThread
    public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
        // Without a given root view, the search runs over the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", MaterialSmoothRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBalanceActivity target = this.target;
        // A second unbind throws, because the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.smoothRefreshLayout = null;
    }
}
