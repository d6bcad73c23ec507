/*
 * Binds the activity_put_in_list layout. Inflation from that resource feeds bind, which finds four
 * required views by id: a TextView, a RecyclerView and two Buttons. bind passes them, with the
 * LinearLayout root, to the private constructor, so no field of a finished binding is null.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ActivityPutInListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allDel;

    /**
     * Only the RecyclerView itself is held here; its adapter and layout manager are left to the
     * caller.
     */
    @NonNull
    public final RecyclerView putInListRv;

    @NonNull
    public final Button saveExit;

    @NonNull
    public final Button submitWarehousingBtn;

    private ActivityPutInListBinding(@NonNull LinearLayout rootView, @NonNull TextView allDel,
            @NonNull RecyclerView putInListRv, @NonNull Button saveExit,
            @NonNull Button submitWarehousingBtn) {
        this.rootView = rootView;
        this.allDel = allDel;
        this.putInListRv = putInListRv;
        this.saveExit = saveExit;
        this.submitWarehousingBtn = submitWarehousingBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPutInListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPutInListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root. A true attachToParent is carried
        // out by addView below and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_put_in_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPutInListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves its id for the error.
        int id;
        // A break jumps past the return, with id naming the first view not found.
        missingId: {
            id = R.id.all_del;
            TextView allDel = (TextView) rootView.findViewById(id);
            if (allDel == null) {
                break missingId;
            }

            id = R.id.put_in_list_rv;
            RecyclerView putInListRv = (RecyclerView) rootView.findViewById(id);
            if (putInListRv == null) {
                break missingId;
            }

            // If save_exit is absent, all_del and put_in_list_rv are found first, id becomes
            // R.id.save_exit, and the exception message names it.
            id = R.id.save_exit;
            Button saveExit = (Button) rootView.findViewById(id);
            if (saveExit == null) {
                break missingId;
            }

            id = R.id.submit_warehousing_btn;
            Button submitWarehousingBtn = (Button) rootView.findViewById(id);
            if (submitWarehousingBtn == null) {
                break missingId;
            }

            // Reached only when all four views exist; the root passed to bind must be a
            // LinearLayout for this cast to hold.
            return new ActivityPutInListBinding((LinearLayout) rootView, allDel, putInListRv,
                    saveExit, submitWarehousingBtn);
        }
        // The numeric id becomes its package:type/entry name for the message; an id with no
        // resource name throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
