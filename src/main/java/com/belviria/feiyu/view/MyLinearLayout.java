/*
 * Gates all input to a LinearLayout subtree with one flag. While it is off, dispatchTouchEvent
 * swallows every event and performClick refuses programmatic clicks. Only setTouch changes the
 * flag; nothing resets it.
 */
package com.belviria.feiyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose touches and clicks can be switched off with setTouch(false), for example
 * while an asynchronous start-up step is running. Touch is on by default.
 */
public class MyLinearLayout extends LinearLayout {

    /**
     * Starts true, so a freshly inflated layout behaves like a plain LinearLayout.
     */
    private boolean touch = true;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns touch handling on or off. While off, touches on this layout and its children are
     * swallowed and performClick does nothing.
     */
    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public boolean isTouch() {
        return touch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touch) {
            // Consumed without being delivered, so neither this layout nor a child reacts.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        // Returning false reports that no click was handled, and no click listener runs.
        if (!touch) {
            return false;
        }
        return super.performClick();
    }
}
