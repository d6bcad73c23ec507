/*
 * Holds typed references into the adapter_take_the layout: a LinearLayout root with three
 * TextViews and one MyButton. Callers obtain an instance from inflate, which builds the tree and
 * calls bind, or from bind directly on an existing view. bind performs all lookups up front, so
 * later access is plain field reads.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class AdapterTakeTheBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemContent;

    @NonNull
    public final MyButton itemPrint;

    @NonNull
    public final TextView itemTime;

    @NonNull
    public final TextView itemTitle;

    private AdapterTakeTheBinding(@NonNull LinearLayout rootView, @NonNull TextView itemContent,
            @NonNull MyButton itemPrint, @NonNull TextView itemTime, @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.itemContent = itemContent;
        this.itemPrint = itemPrint;
        this.itemTime = itemTime;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterTakeTheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then calls parent.addView only when attachToParent is true, so a
     * true flag with a null parent fails there.
     */
    @NonNull
    public static AdapterTakeTheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_take_the, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is content, print, time, title; the first null result leaves its id in id and
     * exits the labelled block, skipping construction.
     */
    @NonNull
    public static AdapterTakeTheBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.item_content;
            TextView itemContent = rootView.findViewById(id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.item_print;
            MyButton itemPrint = rootView.findViewById(id);
            if (itemPrint == null) {
                break missingId;
            }

            id = R.id.item_time;
            TextView itemTime = rootView.findViewById(id);
            if (itemTime == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            // The LinearLayout cast is the only check on the root's own class; another root type
            // throws ClassCastException here.
            return new AdapterTakeTheBinding((LinearLayout) rootView, itemContent, itemPrint, itemTime, itemTitle);
        }
        // Converts the failing id to its resource name so the NullPointerException message
        // identifies the child, for example a name ending in id/item_print when the button is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
