/*
 * Binds the activity_select_style layout, whose root must be a LinearLayout, to two LinearLayouts
 * (select_ll_join, select_ll_up) and six MyLinearLayout style views. inflate and bind follow the
 * same path as the other bindings: the view tree is built, each required ID is looked up, and the
 * private constructor runs only when all eight were found. Any missing view ends in a
 * NullPointerException naming its resource.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyLinearLayout;

public final class ActivitySelectStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout selectLlJoin;

    @NonNull
    public final LinearLayout selectLlUp;

    @NonNull
    public final MyLinearLayout styleFive;

    @NonNull
    public final MyLinearLayout styleFour;

    @NonNull
    public final MyLinearLayout styleOne;

    @NonNull
    public final MyLinearLayout styleSix;

    @NonNull
    public final MyLinearLayout styleThree;

    @NonNull
    public final MyLinearLayout styleTwo;

    /**
     * Private, so every instance comes from bind, where all eight views have been checked for
     * null.
     */
    private ActivitySelectStyleBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout selectLlJoin, @NonNull LinearLayout selectLlUp,
            @NonNull MyLinearLayout styleFive, @NonNull MyLinearLayout styleFour,
            @NonNull MyLinearLayout styleOne, @NonNull MyLinearLayout styleSix,
            @NonNull MyLinearLayout styleThree, @NonNull MyLinearLayout styleTwo) {
        this.rootView = rootView;
        this.selectLlJoin = selectLlJoin;
        this.selectLlUp = selectLlUp;
        this.styleFive = styleFive;
        this.styleFour = styleFour;
        this.styleOne = styleOne;
        this.styleSix = styleSix;
        this.styleThree = styleThree;
        this.styleTwo = styleTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, and attaching is done by hand, so a null parent must come
        // with attachToParent false.
        View root = inflater.inflate(R.layout.activity_select_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectStyleBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so a break leaves it holding the ID that failed. The
        // order is join, up, then style five, four, one, six, three, two, not one through six. So
        // if style_one and style_five are both missing, the message names style_five.
        missingId: {
            id = R.id.select_ll_join;
            LinearLayout selectLlJoin = (LinearLayout) rootView.findViewById(id);
            if (selectLlJoin == null) {
                break missingId;
            }

            id = R.id.select_ll_up;
            LinearLayout selectLlUp = (LinearLayout) rootView.findViewById(id);
            if (selectLlUp == null) {
                break missingId;
            }

            id = R.id.style_five;
            MyLinearLayout styleFive = (MyLinearLayout) rootView.findViewById(id);
            if (styleFive == null) {
                break missingId;
            }

            id = R.id.style_four;
            MyLinearLayout styleFour = (MyLinearLayout) rootView.findViewById(id);
            if (styleFour == null) {
                break missingId;
            }

            id = R.id.style_one;
            MyLinearLayout styleOne = (MyLinearLayout) rootView.findViewById(id);
            if (styleOne == null) {
                break missingId;
            }

            id = R.id.style_six;
            MyLinearLayout styleSix = (MyLinearLayout) rootView.findViewById(id);
            if (styleSix == null) {
                break missingId;
            }

            id = R.id.style_three;
            MyLinearLayout styleThree = (MyLinearLayout) rootView.findViewById(id);
            if (styleThree == null) {
                break missingId;
            }

            id = R.id.style_two;
            MyLinearLayout styleTwo = (MyLinearLayout) rootView.findViewById(id);
            if (styleTwo == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. Any other root type throws
            // ClassCastException here rather than the missing-ID exception.
            return new ActivitySelectStyleBinding((LinearLayout) rootView, selectLlJoin, selectLlUp,
                    styleFive, styleFour, styleOne, styleSix, styleThree, styleTwo);
        }
        // Reached only via a break. getResourceName gives the package:type/entry name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
