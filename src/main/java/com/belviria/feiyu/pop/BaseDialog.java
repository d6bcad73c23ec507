/*
 * Base class for dialogs whose window is set up by the dialog itself. The constructor applies the
 * MyBaseDialog style. onCreate inflates the subclass layout, applies the subclass's cancel flags,
 * gravity and animation, and sizes the window. It then binds views with ButterKnife and only after
 * that calls initListeners. A touch-down that lands beyond the decor view plus a slop margin runs
 * the onTouchOutside hook before normal dialog handling. popupInputMethodWindow focuses an
 * EditText and raises the soft keyboard after a short delay.
 */
package com.belviria.feiyu.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.belviria.feiyu.R;
import com.belviria.feiyu.utils.DensityUtils;

public abstract class BaseDialog extends Dialog {

    /**
     * The context given to the constructor, used for inflation and display metrics. It is public
     * so subclasses can pass it on.
     */
    public Context context;
    /**
     * Created on the first keyboard request and reused for later ones.
     */
    private Handler mHandler;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.MyBaseDialog);
        this.context = context;
    }

    public abstract void initListeners();

    public abstract boolean isBackCancelable();

    public abstract boolean shouldCancelOnTouchOutside();

    public abstract int getAnimationStyle();

    public abstract int getGravity();

    public abstract int getLayoutId();


    /**
     * Hook run near the end of onCreate. The attributes already hold the default width, height and
     * gravity, so an override can replace any of them.
     */
    public void configureWindow(WindowManager.LayoutParams params) {
    }

    /**
     * 点击外侧是否需要处理事件，如果父类不继承基类无影响
     */
    public void onTouchOutside() {

    }

    // 判断是否在窗口外
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        // Coordinates are relative to the dialog window, so negative values or values past the
        // decor size mean the touch fell outside it. Example: with a slop of 8 px and a 600 px
        // wide decor, x = -10 or x = 612 counts as outside, while x = 605 does not.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View inflate = View.inflate(context, getLayoutId(), null);
        setContentView(inflate);

        setCancelable(isBackCancelable());
        setCanceledOnTouchOutside(shouldCancelOnTouchOutside());

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is the full screen width less 80 dp, so a centered dialog leaves a margin on both
        // sides.
        attributes.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context,80);
        attributes.gravity = getGravity();
        window.setWindowAnimations(getAnimationStyle());
        configureWindow(attributes);

        // Views are bound only here, so subclass view fields stay null until the first show
        // triggers onCreate. initListeners runs afterwards so it can use them.
        ButterKnife.bind(this, inflate);

        initListeners();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is checked, so one outside tap calls the hook once. The base
        // handling runs afterwards, and with cancel-on-touch-outside enabled it can close the
        // dialog after the hook has run.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(getContext(), event)) {
            onTouchOutside();

        }
        return super.onTouchEvent(event);
    }

    /**
     * @param context   上下文窗口
     * @param searchBox 输入的editText
     */
    public void popupInputMethodWindow(final Context context, final EditText searchBox) {
        // Clearing this flag lets the dialog window interact with the input method, so the
        // keyboard can attach to the EditText.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        searchBox.setFocusableInTouchMode(true);
        searchBox.requestFocus();

        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The 100 ms delay gives the just-focused field and its window time to settle before
        // showSoftInput is called. Without it, the request can be ignored.
        mHandler.postDelayed(() -> {
            InputMethodManager inputManager =
                    (InputMethodManager) searchBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(searchBox, 0);
        }, 100);
    }

    /**
     * Calls Dialog.show directly, so a subclass override of show, such as the ones that raise the
     * keyboard, is not run.
     */
    public void showDialog() {
        super.show();
    }
}
