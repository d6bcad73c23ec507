/*
 * Subclasses RelativeLayout without adding behaviour; the three constructors pass straight
 * through, so XML inflation and style attributes work as usual.
 */
package com.belviria.feiyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The app's RelativeLayout type used for setting rows; it behaves as a RelativeLayout.
 */
public class MyRelativeLayout extends RelativeLayout {

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
