/*
 * Static helpers that build the app's popups: a drop-down list under an anchor view, a system
 * alert, toasts, and several custom dialogs. Each custom dialog follows one sequence: create it
 * with the MyDialog style, drop the title bar, make the window fullscreen, set the layout, and
 * show it. Only then does it look up and wire its views, and it returns the dialog so the caller
 * can dismiss it. The two showHintDialog overloads that take isSuccess share one layout. On
 * success they lock the dialog and close it themselves after a delay; on failure the user closes
 * it.
 */
package com.belviria.feiyu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PullListAdapter;
import com.belviria.feiyu.view.MyButton;

import java.util.List;
import java.util.Objects;

import org.json.JSONTokener;

/**
 * 对话框工具类
 */
public class DialogUtils {

    private static String content = "";

    /**
     * Posts the toggle with zero delay on a Handler for the calling thread's looper, so it runs
     * after the current message finishes, for example after pullPopupWindow has shown its popup.
     * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so the
     * outcome depends on the keyboard's state at that moment.
     */
    public static void popupInputMethodWindow(final Context context) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * Shows list as a scrolling drop-down under view and returns the window for the caller to
     * dismiss. The popup takes its size from the anchor: a 320 x 48 px anchor gives a 320 x 192 px
     * popup, four rows tall. The anchor must already be laid out, since getWidth and getHeight
     * return 0 before layout.
     */
    public static PopupWindow pullPopupWindow(Context context, View view, List<String> list, RecyclerOnItemClick click) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.item_recycler_layout, null);
        // The last argument makes the popup focusable, so it takes focus from the screen behind it
        // while it is open.
        PopupWindow popupWindow = new PopupWindow(popupView, view.getWidth(), view.getHeight() * 4, true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimationCouti);
        //点击窗口之外可关闭
        popupWindow.setOutsideTouchable(true);
        //如何PopupWindow中有EditText，防止遮挡
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示PopupWindow
        popupWindow.showAsDropDown(view);
        popupInputMethodWindow(context);


        RecyclerView recyclerView = popupView.findViewById(R.id.item_recycler);
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Row taps reach the caller's click with the tapped position; nothing here dismisses the
        // popup on a tap.
        PullListAdapter adapter = new PullListAdapter(context, list, click);
        recyclerView.setAdapter(adapter);

        return popupWindow;
    }

    /**
     * Callback for rows of the pullPopupWindow list; position indexes the list passed there.
     */
    public interface RecyclerOnItemClick {
        void setOnItemClick(View view, int position);
    }

    /**
     * 显示一个提示对话框
     */

    public static void showHintDialog(Context context, String content, DialogInterface.OnClickListener listener) {
        // Both buttons close the alert, as AlertDialog buttons do; only the positive button runs
        // listener.
        new AlertDialog.Builder(context)
                .setTitle("系统提示")
                .setMessage(content)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", (dialog, which) -> {
                })
                .show();
    }


    /**
     * json解析 数据
     */

    public static void showLog(String TAG, String msg) {
        try {
            // nextValue parses one JSON value, so an object or array is logged in compact
            // re-serialised form at error level. If parsing throws, the stack trace is printed and
            // nothing is logged under TAG.
            Object json = new JSONTokener(msg).nextValue();
            Log.e(TAG, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义长时间吐司
     */

    public static void showLongToast(Context context, String text) {
        // Each toast helper creates a fresh CustomToast per call; the helpers differ only in the
        // number passed, 5000 here against 2000 in showShortToast.
        CustomToast customToast = new CustomToast();
        customToast.showToast(context, text, 5000);
    }

    /**
     * 自定义时间吐司
     */

    public static void showShortToast(Context context, String text) {
        CustomToast customToast = new CustomToast();
        customToast.showToast(context, text, 2000);
    }

    /**
     * 系统普通吐司
     */

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出提示框
     */
    public static Dialog showGetDialog(Context context, String phone, String name, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content is added; every custom dialog below keeps this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.popupwindow_hit_get);
        // An outside touch does not close this dialog; only the cancel button, the back key, or a
        // dismiss call on the returned dialog does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        View cancel = dialog.findViewById(R.id.pop_btn_cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());

        TextView pop_phone = dialog.findViewById(R.id.pop_phone);
        TextView pop_name = dialog.findViewById(R.id.pop_name);
        pop_phone.setText(phone);
        pop_name.setText(name);

        View confire = dialog.findViewById(R.id.pop_btn_confire);
        // Confirm runs only the caller's listener and does not dismiss the dialog, so the listener
        // must close the returned dialog itself.
        confire.setOnClickListener(listener);

        return dialog;
    }

    /**
     * 提示 Dialog (submit    text)
     */
    public static Dialog showPutawayDialog(Context context, String submit, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.popupwindow_hit_putaway);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        View pop_del = dialog.findViewById(R.id.pop_del);
        // One listener serves pop_del, pop_btn and pop_ll, so it must tell them apart by the
        // clicked view's id. None of these views dismisses the dialog, while an outside touch
        // does.
        pop_del.setOnClickListener(listener);

        TextView pop_syxmjhs_content = dialog.findViewById(R.id.pop_num);
        pop_syxmjhs_content.setText(submit);

        MyButton pop_syxmjhs_left = dialog.findViewById(R.id.pop_btn);
        LinearLayout pop_ll = dialog.findViewById(R.id.pop_ll);
        pop_syxmjhs_left.setOnClickListener(listener);
        pop_ll.setOnClickListener(listener);

        return dialog;
    }

    public interface OnIntentListener {
        public void onIntent();
    }

    /**
     * Two-button confirmation: the left button only dismisses, and the right button runs listener
     * without dismissing.
     */
    public static Dialog showMyHintDialog(Context context, String submit, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_hint);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        View pop_syxmjhs_left = dialog.findViewById(R.id.pop_syxmjhs_left);
        pop_syxmjhs_left.setOnClickListener(v -> dialog.dismiss());

        TextView pop_syxmjhs_content = dialog.findViewById(R.id.pop_syxmjhs_content);
        pop_syxmjhs_content.setText(submit);

        View pop_syxmjhs_right = dialog.findViewById(R.id.pop_syxmjhs_right);
        pop_syxmjhs_right.setOnClickListener(listener);

        return dialog;
    }

    /**
     * 弹出一个包好两个文本框的Dialog
     *
     * @param isSuccess true  ===  显示：title   页面将自动跳转
     *                  false ===请检查信息是否填写无误
     */


    public static Dialog showHintDialog(Context context, boolean isSuccess, String title, OnIntentListener listener) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.popupwindow_hit_addcard);
        dialog.show();

        ImageView pop_imag = dialog.findViewById(R.id.pop_imag);
        TextView tv_1 = dialog.findViewById(R.id.pop_tv_1);
        TextView text = dialog.findViewById(R.id.pop_tv_2);
        tv_1.setText(title);
        if (isSuccess) {
            dialog.setCanceledOnTouchOutside(false);
            pop_imag.setImageResource(R.mipmap.icon_popup_success);
            text.setText("页面将自动跳转");
            // The thread sleeps 2000 ms, then calls listener.onIntent and dismiss in that order,
            // both on this background thread. If the sleep is interrupted, both calls are skipped
            // and the dialog stays open.
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                    listener.onIntent();
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        } else {
            dialog.setCanceledOnTouchOutside(true);
            pop_imag.setImageResource(R.mipmap.icon_popup_fail);
            text.setText("请检查信息是否填写无误");
        }

        // Consuming the back key's ACTION_UP keeps the default back handling from cancelling the
        // dialog. On failure this listener dismisses it instead; on success back does nothing and
        // only the timer closes the dialog.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyevent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_UP) {
                if (!isSuccess) {
                    dialogInterface.dismiss();
                }
                return true;
            }
            return false;

        });
        return dialog;
    }

    /**
     * 弹出一个包好两个文本框的Dialog
     *
     * @param isSuccess true  ===  显示：title   txt1
     *                  false ===请检查信息是否填写无误
     */


    public static Dialog showHintDialog(Context context, boolean isSuccess, String title, String txt1, OnIntentListener listener) {
        // Matches the four-argument overload except that, on success, the second line shows txt1
        // and the timer is 1500 ms.
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.popupwindow_hit_addcard);
        dialog.show();

        ImageView pop_imag = dialog.findViewById(R.id.pop_imag);
        TextView tv_1 = dialog.findViewById(R.id.pop_tv_1);
        TextView text = dialog.findViewById(R.id.pop_tv_2);
        tv_1.setText(title);
        if (isSuccess) {
            dialog.setCanceledOnTouchOutside(false);
            pop_imag.setImageResource(R.mipmap.icon_popup_success);
            text.setText(txt1);
            // The delayed calls run through runOnUiThread, so context must be an Activity or the
            // cast throws on the background thread. Unlike the 2000 ms overload, an interrupted
            // sleep is only printed, and onIntent and dismiss still run.
            new Thread(() -> {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ((Activity) context).runOnUiThread(() -> {
                    listener.onIntent();
                    dialog.dismiss();
                });
            }).start();


        } else {
            dialog.setCanceledOnTouchOutside(true);
            pop_imag.setImageResource(R.mipmap.icon_popup_fail);
            text.setText("请检查信息是否填写无误");
        }

        dialog.setOnKeyListener((dialogInterface, keyCode, keyevent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_UP) {
                if (!isSuccess) {
                    dialogInterface.dismiss();
                }
                return true;
            }
            return false;

        });
        return dialog;
    }




}
