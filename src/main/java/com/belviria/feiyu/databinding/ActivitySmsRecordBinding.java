/*
 * Binds the activity_sms_record layout, whose root must be a LinearLayout. It holds a
 * RelativeLayout, a search TextView, a LinearLayout, four MyTextView tabs numbered 0 to 3 and a
 * ViewPager. Callers inflate through one of the two overloads, or pass an existing tree to bind.
 * bind finds all eight views by ID before building the instance, so each field is non-null
 * afterwards. The first missing view stops the lookup with a NullPointerException naming its
 * resource.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyTextView;

public final class ActivitySmsRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout actTitleMain;

    @NonNull
    public final TextView search;

    @NonNull
    public final LinearLayout searchFinish;

    @NonNull
    public final MyTextView tab0;

    @NonNull
    public final MyTextView tab1;

    @NonNull
    public final MyTextView tab2;

    @NonNull
    public final MyTextView tab3;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private, so only bind creates instances, after all eight views have passed the null checks.
     */
    private ActivitySmsRecordBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout actTitleMain, @NonNull TextView search,
            @NonNull LinearLayout searchFinish, @NonNull MyTextView tab0,
            @NonNull MyTextView tab1, @NonNull MyTextView tab2, @NonNull MyTextView tab3,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.actTitleMain = actTitleMain;
        this.search = search;
        this.searchFinish = searchFinish;
        this.tab0 = tab0;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySmsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes are not turned into LayoutParams,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySmsRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false and attaching happens below, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sms_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySmsRecordBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID being looked up, so a break leaves it naming the view that failed.
        // Lookups run in field order and stop at the first miss. For example, if tab_1 and
        // viewpager are both absent, the message names tab_1 only.
        missingId: {
            id = R.id.act_title_main;
            RelativeLayout actTitleMain = (RelativeLayout) rootView.findViewById(id);
            if (actTitleMain == null) {
                break missingId;
            }

            id = R.id.search;
            TextView search = (TextView) rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            id = R.id.search_finish;
            LinearLayout searchFinish = (LinearLayout) rootView.findViewById(id);
            if (searchFinish == null) {
                break missingId;
            }

            id = R.id.tab_0;
            MyTextView tab0 = (MyTextView) rootView.findViewById(id);
            if (tab0 == null) {
                break missingId;
            }

            id = R.id.tab_1;
            MyTextView tab1 = (MyTextView) rootView.findViewById(id);
            if (tab1 == null) {
                break missingId;
            }

            id = R.id.tab_2;
            MyTextView tab2 = (MyTextView) rootView.findViewById(id);
            if (tab2 == null) {
                break missingId;
            }

            id = R.id.tab_3;
            MyTextView tab3 = (MyTextView) rootView.findViewById(id);
            if (tab3 == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException, not the missing-ID
            // exception, if the layout root is another type.
            return new ActivitySmsRecordBinding((LinearLayout) rootView, actTitleMain, search,
                    searchFinish, tab0, tab1, tab2, tab3, viewpager);
        }
        // Reached only through a break; the package:type/entry name from getResourceName goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
