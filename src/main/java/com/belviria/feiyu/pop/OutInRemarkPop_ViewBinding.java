/*
 * Connects an OutInRemarkPop to its views. The constructor finds the remark EditText and the
 * pop_diss view under a root view, assigns the EditText to the dialog's field, and forwards
 * pop_diss clicks to onViewClicked. unbind clears the field and the click listener. BaseDialog
 * passes the inflated content view as the root when it binds.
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

public class OutInRemarkPop_ViewBinding implements Unbinder {
    private OutInRemarkPop target;

    private View popDissView;

    @UiThread
    public OutInRemarkPop_ViewBinding(OutInRemarkPop target) {
        // Searches from the decor view, which encloses the dialog's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutInRemarkPop_ViewBinding(final OutInRemarkPop dialog, View source) {
        this.target = dialog;

        View view;
        // Throws if either id is missing from the layout or the view is not an EditText, so a
        // mismatched layout fails at binding time.
        dialog.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pop_diss, "method 'onViewClicked'");
        popDissView = view;
        // Repeated rapid clicks are filtered out, so onViewClicked runs once per burst.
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
        OutInRemarkPop target = this.target;
        // Calling unbind twice throws rather than passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRemark = null;

        // Detaches the click handler so the dialog is no longer reachable through this view.
        popDissView.setOnClickListener(null);
        popDissView = null;
    }
}
