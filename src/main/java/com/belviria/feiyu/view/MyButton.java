/*
 * Subclasses AppCompatButton without adding behaviour; the three constructors pass straight
 * through, so XML inflation and style attributes work as usual.
 */
package com.belviria.feiyu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button type used in layouts and bindings; it behaves as an AppCompatButton.
 */
public class MyButton extends AppCompatButton {

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
