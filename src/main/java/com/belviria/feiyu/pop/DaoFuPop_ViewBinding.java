/*
 * Connects a DaoFuPop to its views. The constructor looks up the remark EditText and the pop_diss
 * view under a root view, stores the EditText in the dialog's field, and routes clicks on pop_diss
 * to onViewClicked; unbind undoes both. BaseDialog's ButterKnife.bind call passes the inflated
 * content view as that root.
 */
package com.belviria.feiyu.pop;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;

public class DaoFuPop_ViewBinding implements Unbinder {
    private DaoFuPop target;

    private View popDissView;

    @UiThread
    public DaoFuPop_ViewBinding(DaoFuPop target) {
        // Uses the window's decor view as the search root, which contains the content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DaoFuPop_ViewBinding(final DaoFuPop dialog, View source) {
        this.target = dialog;

        View view;
        // The lookup throws if the id is absent or the view has another type, so the layout must
        // contain both ids.
        dialog.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pop_diss, "method 'onViewClicked'");
        popDissView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps dismisses and
        // reports only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DaoFuPop target = this.target;
        // A second unbind fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRemark = null;

        // Removing the click listener stops later clicks from reaching the released dialog.
        popDissView.setOnClickListener(null);
        popDissView = null;
    }
}
