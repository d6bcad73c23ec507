/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager.
 */
package com.belviria.feiyu.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the keyboard for mEditText, then toggles it; because a toggle flips the current
        // state, the final state depends on whether the first call already opened the keyboard.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the field's window token, so mEditText must be attached to a window for the
        // request to apply.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

}
