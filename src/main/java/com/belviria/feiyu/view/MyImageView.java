/*
 * Subclasses AppCompatImageView without adding behaviour; the three constructors pass straight
 * through, so XML inflation and style attributes work as usual.
 */
package com.belviria.feiyu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view type for icons (delete, voice, scan); it behaves as an AppCompatImageView.
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
