/*
 * Adds no behaviour: both arguments go unchanged to the androidx constructor, which draws the
 * theme's listDivider between list items.
 */
package com.belviria.feiyu.decoration;

import android.content.Context;

/**
 * List divider: androidx's DividerItemDecoration with the theme's list divider, orientation
 * 0 = horizontal, 1 = vertical.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
