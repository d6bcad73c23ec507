/*
 * Centered dialog holding one remark EditText. It mirrors the typed text into remarkText and hands
 * that text to the single registered listener. This happens when the user taps outside the dialog
 * or presses the pop_diss view. Showing the dialog also focuses the field and raises the keyboard.
 */
package com.belviria.feiyu.pop;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.listener.SimpleTextWatcher;

public class DaoFuPop extends BaseDialog {

    @BindView(R.id.tv_remark)
    public EditText tvRemark;

    private OnClickListener clickListener;

    public void addTextChangedClickListener(OnClickListener clickListener) {
        // Only one listener is kept; a new call replaces the previous one.
        this.clickListener = clickListener;
    }

    /**
     * Stays null until the first text change, so the listener can receive null if nothing was
     * typed.
     */
    public String remarkText;

    @Override
    public void initListeners() {
        tvRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                remarkText = s.toString();
            }
        });
    }

    /**
     * tvRemark is bound only once onCreate has run, hence the null check. Clearing the text fires
     * the watcher, so remarkText becomes empty as well.
     */
    public void clearInfo() {
        if (tvRemark != null) {
            tvRemark.setText("");
        }
    }

    @Override
    public void onTouchOutside() {
        if (clickListener != null) {
            clickListener.OnComplet(remarkText);
        }
    }

    @Override
    public void show() {
        // The first super.show runs onCreate, which binds tvRemark, so the field is non-null by
        // the next line.
        super.show();
        popupInputMethodWindow(context, tvRemark);
    }

    @Override
    public boolean isBackCancelable() {
        return true;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return true;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_daofu;
    }

    public DaoFuPop(Context context) {
        super(context);
    }

    public interface OnClickListener {
        void OnComplet(String tv_remark);
    }

    @OnClick(R.id.pop_diss)
    public void onViewClicked() {
        // Dismisses first, then reports the remark. Dismissing does not reset remarkText, so it
        // still holds the last typed text.
        dismiss();
        if (clickListener != null) {
            clickListener.OnComplet(remarkText);
        }
    }


}
