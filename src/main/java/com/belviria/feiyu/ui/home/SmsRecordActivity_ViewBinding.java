/*
 * Connects SmsRecordActivity to its layout: four tabs, the pager and two title containers go into
 * the activity's fields, and the four tabs plus the search and search_finish views send their
 * clicks to the same onViewClicked, which receives the clicked view. Each clickable view is also
 * kept in a private field here so unbind can remove its listener. unbind must run exactly once: it
 * clears the activity's fields and every listener, and a second call throws.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyTextView;

/**
 * Binds SmsRecordActivity's tabs, pager and title views, and routes the tab and search-bar clicks
 * to onViewClicked.
 */
public class SmsRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; null marks bindings that are already
     * cleared.
     */
    private SmsRecordActivity target;

    /**
     * One field per clickable view, kept only so unbind can detach its listener.
     */
    private View viewTab0;
    private View viewTab1;
    private View viewTab2;
    private View viewTab3;
    private View viewSearchFinish;
    private View viewSearch;

    @UiThread
    public SmsRecordActivity_ViewBinding(SmsRecordActivity target) {
        // Binds against the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsRecordActivity_ViewBinding(final SmsRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, naming the field and method in its
        // message; castView then checks the view is a MyTextView before it goes into tab0.
        view = Utils.findRequiredView(source, R.id.tab_0, "field 'tab0' and method 'onViewClicked'");
        target.tab0 = Utils.castView(view, R.id.tab_0, "field 'tab0'", MyTextView.class);
        viewTab0 = view;
        // Every listener here is a DebouncingOnClickListener, which drops a click arriving right
        // after another, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'onViewClicked'");
        target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", MyTextView.class);
        viewTab1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab2' and method 'onViewClicked'");
        target.tab2 = Utils.castView(view, R.id.tab_2, "field 'tab2'", MyTextView.class);
        viewTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_3, "field 'tab3' and method 'onViewClicked'");
        target.tab3 = Utils.castView(view, R.id.tab_3, "field 'tab3'", MyTextView.class);
        viewTab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pager and title views get fields but no listener, so unbind only nulls them.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.actTitleMain = Utils.findRequiredViewAsType(source, R.id.act_title_main, "field 'actTitleMain'", RelativeLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", LinearLayout.class);
        // search_finish and search have no field in the activity; only the private fields here
        // keep them for unbind.
        view = Utils.findRequiredView(source, R.id.search_finish, "method 'onViewClicked'");
        viewSearchFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        viewSearch = view;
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
        SmsRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else is cleared, so a second call fails at the check
        // above.
        this.target = null;

        target.tab0 = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.viewpager = null;
        target.actTitleMain = null;
        target.titleView = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity alive.
        viewTab0.setOnClickListener(null);
        viewTab0 = null;
        viewTab1.setOnClickListener(null);
        viewTab1 = null;
        viewTab2.setOnClickListener(null);
        viewTab2 = null;
        viewTab3.setOnClickListener(null);
        viewTab3 = null;
        viewSearchFinish.setOnClickListener(null);
        viewSearchFinish = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
