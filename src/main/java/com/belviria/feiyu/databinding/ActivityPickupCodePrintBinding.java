/*
 * Binds the activity_pickup_code_print layout to typed references. The inflate methods build the
 * view tree from that layout resource and hand it to bind, which finds seventeen required views
 * under the root by id. bind then passes them, with the root, to the private constructor, which
 * stores them in final fields. A caller can also skip inflation and pass an already inflated tree
 * straight to bind. Any absent view stops construction with an exception, so a returned binding
 * never holds a null view, and it keeps no state beyond these references.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class ActivityPickupCodePrintBinding implements ViewBinding {
    /**
     * Root of the tree that every field was found under; it is private and reached only through
     * getRoot.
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
    public final TextView codePreview;

    /**
     * One of the two EditText fields, with startCode, so the caller can read or set the text
     * entered here through getText and setText.
     */
    @NonNull
    public final EditText endCode;

    @NonNull
    public final LinearLayout floorLl;

    @NonNull
    public final TextView floorNum;

    /**
     * Typed as the app's MyButton, so bind's cast at the printBtn lookup throws ClassCastException
     * if the layout declares a view that is not a MyButton under that id.
     */
    @NonNull
    public final MyButton printBtn;

    @NonNull
    public final TextView printTime;

    @NonNull
    public final TextView printerState;

    @NonNull
    public final TextView shelfNum;

    @NonNull
    public final EditText startCode;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private ActivityPickupCodePrintBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView actImgMainRight, @NonNull LinearLayout actTitleLeft,
            @NonNull RelativeLayout actTitleMain, @NonNull TextView actTitleMainContent,
            @NonNull ImageView actTitleMainLeftImg, @NonNull TextView actTitleMainLeftTv,
            @NonNull LinearLayout actTitleMainLlRight, @NonNull TextView actTitleMainRight,
            @NonNull TextView codePreview, @NonNull EditText endCode,
            @NonNull LinearLayout floorLl, @NonNull TextView floorNum,
            @NonNull MyButton printBtn, @NonNull TextView printTime,
            @NonNull TextView printerState, @NonNull TextView shelfNum,
            @NonNull EditText startCode) {
        this.rootView = rootView;
        this.actImgMainRight = actImgMainRight;
        this.actTitleLeft = actTitleLeft;
        this.actTitleMain = actTitleMain;
        this.actTitleMainContent = actTitleMainContent;
        this.actTitleMainLeftImg = actTitleMainLeftImg;
        this.actTitleMainLeftTv = actTitleMainLeftTv;
        this.actTitleMainLlRight = actTitleMainLlRight;
        this.actTitleMainRight = actTitleMainRight;
        this.codePreview = codePreview;
        this.endCode = endCode;
        this.floorLl = floorLl;
        this.floorNum = floorNum;
        this.printBtn = printBtn;
        this.printTime = printTime;
        this.printerState = printerState;
        this.shelfNum = shelfNum;
        this.startCode = startCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root, the same object on every call.
        return rootView;
    }

    @NonNull
    public static ActivityPickupCodePrintBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPickupCodePrintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create layout params for the root from it.
        // Attachment is always false here and left to addView below, so the root is never attached
        // twice.
        View root = inflater.inflate(R.layout.activity_pickup_code_print, parent, false);
        // With attachToParent true the parent must be non-null, because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run the same way whether or not the root was just attached.
        return bind(root);
    }

    @NonNull
    public static ActivityPickupCodePrintBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves its id for the error.
        int id;
        // A break out of this labelled block skips the return and falls to the error path, with id
        // still holding the id of the failed lookup.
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

            // For example, if act_title_main is absent, the first two checks pass, id becomes
            // R.id.act_title_main, this check breaks, and the exception names act_title_main.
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

            id = R.id.code_preview;
            TextView codePreview = (TextView) rootView.findViewById(id);
            if (codePreview == null) {
                break missingId;
            }

            id = R.id.end_code;
            EditText endCode = (EditText) rootView.findViewById(id);
            if (endCode == null) {
                break missingId;
            }

            id = R.id.floor_ll;
            LinearLayout floorLl = (LinearLayout) rootView.findViewById(id);
            if (floorLl == null) {
                break missingId;
            }

            id = R.id.floor_num;
            TextView floorNum = (TextView) rootView.findViewById(id);
            if (floorNum == null) {
                break missingId;
            }

            id = R.id.printBtn;
            MyButton printBtn = (MyButton) rootView.findViewById(id);
            if (printBtn == null) {
                break missingId;
            }

            id = R.id.print_time;
            TextView printTime = (TextView) rootView.findViewById(id);
            if (printTime == null) {
                break missingId;
            }

            id = R.id.printerState;
            TextView printerState = (TextView) rootView.findViewById(id);
            if (printerState == null) {
                break missingId;
            }

            id = R.id.shelf_num;
            TextView shelfNum = (TextView) rootView.findViewById(id);
            if (shelfNum == null) {
                break missingId;
            }

            id = R.id.start_code;
            EditText startCode = (EditText) rootView.findViewById(id);
            if (startCode == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast assumes the root view
            // passed in is a LinearLayout and throws ClassCastException otherwise.
            return new ActivityPickupCodePrintBinding((LinearLayout) rootView, actImgMainRight,
                    actTitleLeft, actTitleMain, actTitleMainContent, actTitleMainLeftImg,
                    actTitleMainLeftTv, actTitleMainLlRight, actTitleMainRight, codePreview,
                    endCode, floorLl, floorNum, printBtn, printTime, printerState, shelfNum,
                    startCode);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable; it throws Resources.NotFoundException for an id with no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException propagates out of bind and so out of either inflate method, and
        // no binding is produced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
