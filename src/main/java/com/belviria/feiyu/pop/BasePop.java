/*
 * Base PopupWindow that builds itself entirely in its constructor. It inflates the subclass
 * layout, binds views, sizes and styles the window, and sets up dimming of the host activity.
 * showPop dims the activity's window, and the dismiss listener restores it to full opacity. The
 * context must be an Activity, because both showPop and the dismiss listener cast it.
 */
package com.belviria.feiyu.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.belviria.feiyu.R;

import java.lang.reflect.Field;

public abstract class BasePop extends PopupWindow {

    public Context context;
    public LayoutInflater inflater;

    public BasePop(Context context) {
        super(context);
        // 加载布局
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutId and the other abstract getters run inside this superclass constructor,
        // before subclass field initializers. Their overrides must therefore return values that do
        // not depend on subclass fields.
        final View view = inflater.inflate(getLayoutId(), null);
        setContentView(view);

        // Bound subclass fields are filled here, before the subclass constructor body runs. A
        // field initializer in the subclass would overwrite the bound view.
        ButterKnife.bind(this, view);

        // 设置宽度
        setWidth(getPopWidth());
        // 设置高度
        setHeight(getPopHeight());
        // Zero means no custom animation, so the platform default is kept.
        if (getPopAnimationStyle() != 0) {
            setAnimationStyle(getPopAnimationStyle());
        }
        setTouchable(true);
        // Returning false passes every touch on to normal popup handling.
        setTouchInterceptor((v, motionEvent) -> false);

        // A non-null background lets outside touches and the back key dismiss a focusable popup on
        // older Android versions.
        setBackgroundDrawable(ContextCompat.getDrawable( context,R.color.transparent_100));

        setOutsideTouchable(true);
        setFocusable(true);

        // 当PopUpWindow消失的时候，恢复
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied by showPop. A later setOnDismissListener call
                // replaces this listener, and the activity would then stay dimmed.
                WindowManager.LayoutParams paramsw = ((Activity) context).getWindow()
                        .getAttributes();
                paramsw.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(paramsw);
            }
        });
        fitPopupWindowOverStatusBar(isLayoutInScreen());
    }

    public abstract int getPopWidth();

    public abstract int getPopHeight();

    public abstract int getPopAnimationStyle();

    public abstract int getLayoutId();

    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        // controlling whether the pop window is clipped to the screen area or not
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Writes PopupWindow's private mLayoutInScreen field by reflection with the given
                // flag. If the field is missing or not writable, the error is only printed and the
                // popup keeps its default.
                Field declaredField = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                declaredField.setAccessible(true);
                declaredField.set(this, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only dims the activity window to half opacity and does not display the popup. Subclasses
     * override it to call super and then show themselves.
     */
    public void showPop() {
        WindowManager.LayoutParams paramsw = ((Activity) context).getWindow()
                .getAttributes();
        paramsw.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(paramsw);
    }

    public abstract boolean isLayoutInScreen();

}
