/*
 * Base activity that wraps every screen in a shared title-bar frame. onCreate makes the status bar
 * transparent, inflates the subclass layout from getLayoutId() into the content area and binds
 * ButterKnife, then calls initView2, initData2 and initListener in that order. The network
 * callbacks processingData and netWork first call dismiss(), which closes the loading dialog and
 * completes any refresh layout registered through setRefresh, and then forward to onDataProcessed
 * and onNetWorkResult. showDialog stores a flag that decides whether the dialog's back key only
 * cancels requests or also finishes the screen. onDestroy closes the dialog, clears main-looper
 * Handler fields, cancels OkGo requests tagged with this activity and unbinds views.
 */
package com.belviria.feiyu.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.UserBean;
import com.belviria.feiyu.cache.SharedPreferencesUtils;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.net.NetWorkDataProcessingCallBack;
import com.belviria.feiyu.net.NetWorkError;
import com.belviria.feiyu.utils.AppManager;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.SDCardUtils;

import java.lang.reflect.Field;
import java.util.Objects;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONObject;

/**
 * Serves as the click listener for the title-bar views and as the target of network callbacks, so
 * each subclass gets both without further wiring.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetWorkDataProcessingCallBack, NetWorkError {
    public LinearLayout btnLeft;//标题栏返回按钮
    public TextView btnRight;//标题栏文字按钮
    public LinearLayout llRight;//标题栏右侧布局
    /**
     * Shown only when isFlag is true, so the title bar sits below the transparent status bar.
     */
    private View v_flag;//状态栏占位视图
    public TextView tvTitle;//标题
    public ImageView titleLeftImage;//标题栏左边的图片
    public TextView titleLeftText;//标题栏左边的TextView
    public RelativeLayout titleView;//整个标题
    public Context context;
    /**
     * Re-read from shared preferences in onCreate, onStart and onActivityResult, so it reflects
     * storage as of the latest of those calls.
     */
    public UserBean userBean;
    /**
     * Screen width and height in pixels, taken once from the default display in onCreate.
     */
    public int width;
    public int height;
    private String mTag = "";
    private View contentView;
    public LinearLayout contentLayout;
    /**
     * Set in onCreate to true from KITKAT upward, where the status bar is made see-through; it
     * decides whether v_flag is visible.
     */
    private boolean isFlag;
    public HttpHelper httpHelper;
    private Unbinder bun;

    /**
     * Written by showDialog and read by keylistener through isDialogType when the back key is
     * released.
     */
    private boolean mDialogType;

    public static boolean isDialogType(BaseActivity activity) {
        return activity.mDialogType;
    }

    /**
     * 移除Handler
     */
    private void releaseHandlers() {
        try {
            // Scans only fields declared on the runtime subclass, not fields inherited from
            // BaseActivity or its supers.
            Field[] fields = this.getClass().getDeclaredFields();
            if ((fields != null) && (fields.length > 0)) {
                for (Field field : fields) {
                    field.setAccessible(true);
                    // isAssignableFrom also matches Handler subclasses, so custom handler fields
                    // are cleared too.
                    if (Handler.class.isAssignableFrom(field.getType())) {
                        Handler handler = (Handler) field.get(this);
                        if (handler != null) {
                            if (handler.getLooper() == Looper.getMainLooper()) {
                                // A null token removes every pending callback and message, so
                                // delayed posts can no longer run after destroy.
                                handler.removeCallbacksAndMessages(null);
                            }
                        }
                        field.setAccessible(false);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // An IllegalAccessException ends the scan at that field; later fields are not cleared.
            e.printStackTrace();
        }
    }

    /**
     * Called after the content layout is inflated and bound, so views bound with ButterKnife are
     * already set here.
     */
    public abstract void initView2();

    /**
     * The layout inflated into contentLayout below the shared title bar.
     */
    public abstract int getLayoutId();

    //处理点击事件
    public abstract void initListener();

    /**
     * Runs between initView2 and initListener in onCreate.
     */
    public abstract void initData2();

    /**
     * Must run after the findViewById calls in onCreate, because it dereferences all four title
     * views without null checks.
     */
    private void setOnclick() {
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        llRight.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
    }

    /**
     * The layout is inflated with a null parent, so its root layout params are dropped and
     * replaced by MATCH_PARENT in both directions. If contentLayout is missing, the view is still
     * created but never attached.
     */
    public void inflateContentView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(getLayoutId(), null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        if (contentLayout != null) {
            contentLayout.addView(contentView);
        }
    }

    /**
     * Shared by both network callbacks: it closes the loading dialog if it is showing, ends the
     * refresh animation of the layout registered in setRefresh, and re-enables that layout.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
            mRefreshLayout.setEnabled(true);
        }
    }

    /**
     * On ACTION_DOWN, hides the soft keyboard when the focused EditText is touched outside its
     * bounds, then dispatches normally. Every other action goes to the window first and falls back
     * to onTouchEvent when nothing consumes it. An IllegalArgumentException is printed and also
     * ends in onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();

                if (isShouldHideInput(v, ev)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // v is non-null here because isShouldHideInput returns false for a null
                        // view.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return onTouchEvent(ev);
    }

    public LinearLayout getBtnLeft() {
        return btnLeft;
    }

    public TextView getBtnRight() {
        return btnRight;
    }

    public LinearLayout getLlRight() {
        return llRight;
    }

    public View getLyContentView() {
        return contentView;
    }

    public View getTitleView() {
        return titleView;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Parses the JSON stored under "userbean". When that value is empty or absent, it returns a
     * fresh UserBean with an empty AgentBean, so getAgent() is not null. That branch does not set
     * the field itself; callers such as onCreate store the result.
     */
    public UserBean getUserBean() {
        String userBeanStr = SharedPreferencesUtils.getData(context, "userbean");
        if (!TextUtils.isEmpty(userBeanStr)) {
            userBean = ParseUtils.parseJsonObject(userBeanStr, UserBean.class);
            return userBean;
        } else {
            UserBean userBean = new UserBean();
            UserBean.AgentBean agentBean = new UserBean.AgentBean();
            userBean.setAgent(agentBean);
            return userBean;
        }
    }

    public void hideTitleLeft() {
        if (btnLeft != null) {
            btnLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏右侧按钮
     */
    public void hideTitleRight() {
        // Hides only the text button; llRight and its contents stay visible.
        if (btnRight != null) {
            btnRight.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the title bar but leaves the status-bar placeholder; hideTopView hides both.
     */
    public void hideTitleView() {
        titleView.setVisibility(View.GONE);
    }

    public void hideTopView() {
        titleView.setVisibility(View.GONE);
        v_flag.setVisibility(View.GONE);
    }

    /**
     * Returns true only for a focused EditText when the touch lies strictly outside its window
     * bounds. Example: at (100,200) with size 300x80, the bounds are x 100..400 and y 200..280, so
     * a touch at (50,250) returns true. A touch exactly on an edge also counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Order: close the dialog and refresh, let the subclass handle the result, then toast msg.
     */
    @Override
    public void netWork(String code, String msg, JSONObject json) {
        dismiss();
        onNetWorkResult(code, msg, json);
        DialogUtils.showShortToast(context, msg);
    }

    public abstract void onNetWorkResult(String code, String msg, JSONObject json);

    /**
     * Refreshes context, the HttpHelper reference and the user data from storage before passing
     * the result on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        context = this;
        httpHelper = HttpHelper.getInstance(context);
        userBean = getUserBean();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles only the left title button, which finishes the screen. Subclass overrides that skip
     * super lose this back behaviour.
     */
    @Override
    public void onClick(View v) {
        if (v == getBtnLeft()) {
            finish();

        }
    }

    /**
     * Order matters: the shared frame must be set before findViewById, the title views must be
     * found before setOnclick, and the content must be inflated before ButterKnife.bind so the
     * subclass's bound views exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // R.layout.act_title_main is the frame holding the title bar, the status-bar placeholder
        // and contentLayout.
        setContentView(R.layout.act_title_main);
        context = this;
        httpHelper = HttpHelper.getInstance(context);
        userBean = getUserBean();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //设置系统栏透明
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From LOLLIPOP upward, the translucent flag is swapped for a layout that extends
                // under a transparent status bar. Both API paths set isFlag to true.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //内容延伸到状态栏下方
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            isFlag = true;
        } else {
            isFlag = false;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels; //得到屏幕的宽度
        height = dm.heightPixels; //得到屏幕的高度
        v_flag = findViewById(R.id.v_flag);
        //标题栏的控件
        btnLeft = findViewById(R.id.act_title_main_left);
        titleLeftImage = findViewById(R.id.act_title_main_left_img);
        titleLeftText = findViewById(R.id.act_title_main_left_tv);
        btnRight = findViewById(R.id.act_title_main_right);
        llRight = findViewById(R.id.act_title_main_ll_right);
        tvTitle = findViewById(R.id.act_title_main_content);
        titleView = findViewById(R.id.act_title_main);
        contentLayout = findViewById(R.id.titleView);
        if (isFlag) {
            v_flag.setVisibility(View.VISIBLE);
        } else {
            v_flag.setVisibility(View.GONE);
        }

        setOnclick();
        inflateContentView();
        //绑定控件
        bun = ButterKnife.bind(this);

        // Registered with AppManager here and removed from it in onDestroy.
        AppManager.getInstance().addActivity(this);
        // Hook order: views, then data, then listeners.
        initView2();
        initData2();
        initListener();


    }

    /**
     * dismiss runs first so no dialog outlives the window. The "CjTempPic" directory is deleted on
     * every destroy of any subclass. cancelTag(this) matches requests tagged with this activity
     * instance.
     */
    @Override
    public void onDestroy() {
        dismiss();
        SDCardUtils.delDir("CjTempPic");
        super.onDestroy();
        releaseHandlers();
        OkGo.getInstance().cancelTag(this);
        //解除组件的绑定
        bun.unbind();
        AppManager.getInstance().remove(this);
    }

    /**
     * Refreshes context, httpHelper and userBean each time the screen becomes visible, before
     * super.onStart.
     */
    @Override
    public void onStart() {
        context = this;
        httpHelper = HttpHelper.getInstance(context);
        userBean = getUserBean();
        super.onStart();
    }

    /**
     * Like netWork, but without a toast.
     */
    @Override
    public void processingData(JSONObject json, String what, boolean jiekou) {
        dismiss();
        onDataProcessed(json, what, jiekou);
    }

    public abstract void onDataProcessed(JSONObject json, String what, boolean jiekou);

    /**
     * Colours the placeholder that lies behind the transparent status bar; it has an effect only
     * while v_flag is visible.
     */
    public void setBarColor(@ColorInt int color) {
        v_flag.setBackgroundColor(color);
    }

    /**
     * Adds the view after any content already inflated by inflateContentView.
     */
    public void setContentLayout(View view) {
        if (contentLayout != null) {
            contentLayout.addView(view);
        }
    }

    /**
     * 是否可以上拉，下拉加载更多
     */
    public void setOverScroll(SmoothRefreshLayout mRefreshLayout) {
        // Leaves load-more enabled but turns off performing refresh and load-more, and shows
        // header and footer in drawer style. The layout is not stored, so dismiss() does not touch
        // it.
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.setDisablePerformRefresh(true);
        mRefreshLayout.setDisablePerformLoadMore(true);
        mRefreshLayout.setEnableHeaderDrawerStyle(true);
        mRefreshLayout.setEnableFooterDrawerStyle(true);
    }

    /**
     * Set only by setRefresh; dismiss() completes and re-enables it.
     */
    private SmoothRefreshLayout mRefreshLayout;

    /**
     * autoRefresh(true) starts a refresh at once, so the listener fires on registration and the
     * next network callback's dismiss() ends it.
     */
    public void setRefresh(MaterialSmoothRefreshLayout mRefreshLayout,
            SmoothRefreshLayout.OnRefreshListener listener) {
        this.mRefreshLayout = mRefreshLayout;
        mRefreshLayout.setOnRefreshListener(listener);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.autoRefresh(true);
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setTitleLeft(String title) {
        if (titleLeftText != null) {
            titleLeftText.setText(title);
        }
    }

    /**
     * 设置左边按钮图片
     * @param left 图片
     */
    public void setTitleLeftDrawable(Drawable left) {
        // Sets the background, not the image source, unlike setTitleLeftRes.
        if (titleLeftImage != null) {
            titleLeftImage.setBackgroundDrawable(left);
        }
    }

    public void setTitleLeftRes(int left) {
        if (titleLeftImage != null) {
            titleLeftImage.setImageResource(left);
        }
    }

    public void setTitleRight(String title) {
        if (btnRight != null) {
            btnRight.setText(title);
        }
    }

    /**
     * 设置右边按钮图片  setCompoundDrawables方法
     * @param right 图片
     */
    public void setTitleRightDrawable(Drawable right) {
        // Bounds must be set by hand because setCompoundDrawables does not size the drawable. The
        // drawable goes in the left slot, before the button text.
        if (btnRight != null) {
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            btnRight.setCompoundDrawables(right, null, null, null);
        }
    }

    public void setTitleRightRes(int right) {
        if (btnRight != null) {
            Drawable rightDrawable = getResources().getDrawable(right);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            btnRight.setCompoundDrawables(rightDrawable, null, null, null);
        }
    }

    /**
     * Holds the most recent loading dialog; dismiss() and showDialog read it.
     */
    public Dialog dialog;

    /**
     * Each call closes any earlier dialog still showing, then makes a new dialog and replaces
     * the field. The key listener is set after show().
     */
    public Dialog showDialog(boolean dialogType) {
        // Stored before the dialog is built, so keylistener sees the flag of the latest call.
        this.mDialogType = dialogType;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.MyDialog);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow())
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keylistener);
        return dialog;
    }

    /**
     * Acts only on back-key release and consumes it; the press event returns false. With the flag
     * true, it cancels requests tagged with context and stays on the screen. With the flag false
     * on any class not named MainActivity, it cancels them and finishes. On MainActivity, it only
     * closes the dialog.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                dialog.dismiss();
                if (isDialogType(BaseActivity.this)) {
                    OkGo.getInstance().cancelTag(context);
                } else if (!BaseActivity.this.getClass().getSimpleName().equals("MainActivity")) {
                    OkGo.getInstance().cancelTag(context);
                    finish();
                }
                return true;
            } else {
                return false;
            }

        }

    };

    /**
     * When bol is true, the left text also becomes "返回".
     */
    public void setTitle(String title, boolean bol) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }

        if (bol) {
            if (titleLeftText != null) {
                titleLeftText.setText("返回");
            }
        }

    }

    /**
     * The int is read as a string resource id by TextView.setText.
     */
    public void setTitleRight(int title) {
        if (btnRight != null) {
            btnRight.setText(title);
        }

    }

    /**
     * Overrides Activity.setTitle so the text goes into tvTitle, not the window title.
     */
    @Override
    public void setTitle(int stringID) {
        tvTitle.setText(getString(stringID));

    }

}
