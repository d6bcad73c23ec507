/*
 * Binds the dialog_hint layout, exposing a RelativeLayout, a nested LinearLayout, a TextView and
 * two MyButtons below a LinearLayout root. inflate produces the tree and calls bind, which
 * resolves the five children in a fixed order and builds the binding only when all are present.
 * bind can also wrap a tree created elsewhere.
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

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class DialogHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * popSyxmjhsBtomL is a LinearLayout child distinct from rootView, even though both share the
     * same class.
     */
    @NonNull
    public final LinearLayout popSyxmjhsBtomL;

    @NonNull
    public final TextView popSyxmjhsContent;

    @NonNull
    public final RelativeLayout popSyxmjhsL;

    @NonNull
    public final MyButton popSyxmjhsLeft;

    @NonNull
    public final MyButton popSyxmjhsRight;

    private DialogHintBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popSyxmjhsBtomL,
            @NonNull TextView popSyxmjhsContent, @NonNull RelativeLayout popSyxmjhsL, @NonNull MyButton popSyxmjhsLeft,
            @NonNull MyButton popSyxmjhsRight) {
        this.rootView = rootView;
        this.popSyxmjhsBtomL = popSyxmjhsBtomL;
        this.popSyxmjhsContent = popSyxmjhsContent;
        this.popSyxmjhsL = popSyxmjhsL;
        this.popSyxmjhsLeft = popSyxmjhsLeft;
        this.popSyxmjhsRight = popSyxmjhsRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tree is inflated detached, with parent supplying layout parameters, then attached by
     * addView only when attachToParent is true; a null parent is allowed only with false.
     */
    @NonNull
    public static DialogHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids pop_syxmjhs_btom_L and pop_syxmjhs_L differ only by the middle segment, and each must
     * resolve to its own class, LinearLayout and RelativeLayout respectively. A wrong class at
     * either id throws ClassCastException on assignment rather than reaching the null path.
     */
    @NonNull
    public static DialogHintBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.pop_syxmjhs_btom_L;
            LinearLayout popSyxmjhsBtomL = rootView.findViewById(id);
            if (popSyxmjhsBtomL == null) {
                break missingId;
            }

            id = R.id.pop_syxmjhs_content;
            TextView popSyxmjhsContent = rootView.findViewById(id);
            if (popSyxmjhsContent == null) {
                break missingId;
            }

            id = R.id.pop_syxmjhs_L;
            RelativeLayout popSyxmjhsL = rootView.findViewById(id);
            if (popSyxmjhsL == null) {
                break missingId;
            }

            id = R.id.pop_syxmjhs_left;
            MyButton popSyxmjhsLeft = rootView.findViewById(id);
            if (popSyxmjhsLeft == null) {
                break missingId;
            }

            id = R.id.pop_syxmjhs_right;
            MyButton popSyxmjhsRight = rootView.findViewById(id);
            if (popSyxmjhsRight == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new DialogHintBinding((LinearLayout) rootView, popSyxmjhsBtomL, popSyxmjhsContent, popSyxmjhsL,
                    popSyxmjhsLeft, popSyxmjhsRight);
        }
        // The resource name of the first absent id forms the message, for example one ending in
        // id/pop_syxmjhs_right when only the right button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
