/*
 * Binds the activity_post_expressage_list layout. The inflate methods build the tree from that
 * resource, and bind looks up thirteen required views under its root by id, including three
 * MyTextView tabs and a ViewPager. bind passes them, with the LinearLayout root, to the private
 * constructor. Callers can also bind an existing tree directly instead of inflating. A binding
 * holds only these view references, each checked non-null, and a missing view ends binding with an
 * exception.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyTextView;

public final class ActivityPostExpressageListBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView actImgMainRight;

    @NonNull
    public final LinearLayout actTitleLeft;

    @NonNull
    public final RelativeLayout actTitleMain;

    @NonNull
    public final TextView actTitleMainContent;

    @NonNull
    public final ImageView actTitleMainLeftImg;

    @NonNull
    public final TextView actTitleMainLeftTv;

    @NonNull
    public final LinearLayout actTitleMainLlRight;

    @NonNull
    public final TextView actTitleMainRight;

    @NonNull
    public final ImageView addPostExpress;

    /**
     * tab0 to tab2 are typed as the app's MyTextView, so each lookup's cast throws
     * ClassCastException if the layout puts another class under tab_0, tab_1 or tab_2.
     */
    @NonNull
    public final MyTextView tab0;

    @NonNull
    public final MyTextView tab1;

    @NonNull
    public final MyTextView tab2;

    /**
     * The binding only holds this androidx ViewPager; setting its adapter and pages is left to the
     * caller.
     */
    @NonNull
    public final ViewPager viewpager;

    /**
     * Private, so instances come only from bind once all thirteen lookups have returned a view.
     */
    private ActivityPostExpressageListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView actImgMainRight, @NonNull LinearLayout actTitleLeft,
            @NonNull RelativeLayout actTitleMain, @NonNull TextView actTitleMainContent,
            @NonNull ImageView actTitleMainLeftImg, @NonNull TextView actTitleMainLeftTv,
            @NonNull LinearLayout actTitleMainLlRight, @NonNull TextView actTitleMainRight,
            @NonNull ImageView addPostExpress, @NonNull MyTextView tab0, @NonNull MyTextView tab1,
            @NonNull MyTextView tab2, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.actImgMainRight = actImgMainRight;
        this.actTitleLeft = actTitleLeft;
        this.actTitleMain = actTitleMain;
        this.actTitleMainContent = actTitleMainContent;
        this.actTitleMainLeftImg = actTitleMainLeftImg;
        this.actTitleMainLeftTv = actTitleMainLeftTv;
        this.actTitleMainLlRight = actTitleMainLlRight;
        this.actTitleMainRight = actTitleMainRight;
        this.addPostExpress = addPostExpress;
        this.tab0 = tab0;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostExpressageListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without container layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostExpressageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params. The inflater never attaches
        // the root here; addView below does that when asked.
        View root = inflater.inflate(R.layout.activity_post_expressage_list, parent, false);
        // Requesting attachment with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostExpressageListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves its id for the error.
        int id;
        // A break from this labelled block skips the return and leaves id set to the lookup that
        // failed, which the code after the block reports.
        missingId: {
            id = R.id.act_img_main_right;
            ImageView actImgMainRight = (ImageView) rootView.findViewById(id);
            if (actImgMainRight == null) {
                break missingId;
            }

            id = R.id.act_title_left;
            LinearLayout actTitleLeft = (LinearLayout) rootView.findViewById(id);
            if (actTitleLeft == null) {
                break missingId;
            }

            id = R.id.act_title_main;
            RelativeLayout actTitleMain = (RelativeLayout) rootView.findViewById(id);
            if (actTitleMain == null) {
                break missingId;
            }

            id = R.id.act_title_main_content;
            TextView actTitleMainContent = (TextView) rootView.findViewById(id);
            if (actTitleMainContent == null) {
                break missingId;
            }

            id = R.id.act_title_main_left_img;
            ImageView actTitleMainLeftImg = (ImageView) rootView.findViewById(id);
            if (actTitleMainLeftImg == null) {
                break missingId;
            }

            id = R.id.act_title_main_left_tv;
            TextView actTitleMainLeftTv = (TextView) rootView.findViewById(id);
            if (actTitleMainLeftTv == null) {
                break missingId;
            }

            id = R.id.act_title_main_ll_right;
            LinearLayout actTitleMainLlRight = (LinearLayout) rootView.findViewById(id);
            if (actTitleMainLlRight == null) {
                break missingId;
            }

            id = R.id.act_title_main_right;
            TextView actTitleMainRight = (TextView) rootView.findViewById(id);
            if (actTitleMainRight == null) {
                break missingId;
            }

            // For example, if add_post_express is absent, the eight lookups before it pass, id
            // becomes R.id.add_post_express, and the exception names that id.
            id = R.id.add_post_express;
            ImageView addPostExpress = (ImageView) rootView.findViewById(id);
            if (addPostExpress == null) {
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

            // viewpager is checked last, so a tree missing both it and one of the tabs reports the
            // tab.
            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all thirteen views were found; the cast requires the root passed
            // to bind to be a LinearLayout and throws ClassCastException otherwise.
            return new ActivityPostExpressageListBinding((LinearLayout) rootView, actImgMainRight,
                    actTitleLeft, actTitleMain, actTitleMainContent, actTitleMainLeftImg,
                    actTitleMainLeftTv, actTitleMainLlRight, actTitleMainRight, addPostExpress, tab0,
                    tab1, tab2, viewpager);
        }
        // getResourceName gives the package:type/entry form of id for a readable message, and
        // throws Resources.NotFoundException if id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException leaves bind, and both inflate methods, without producing a
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
