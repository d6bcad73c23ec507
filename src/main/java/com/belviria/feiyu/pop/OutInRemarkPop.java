/*
 * Centered remark dialog that works like DaoFuPop but inflates pop_out_in_remark. The EditText's
 * text is copied into remarkText on every change. That text goes to the one registered listener on
 * an outside tap or a press on pop_diss. show also focuses the field and raises the keyboard.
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

public class OutInRemarkPop extends BaseDialog {

    @BindView(R.id.tv_remark)
    public EditText tvRemark;

    private OutInRemarkPop.OnClickListener clickListener;

    public void addTextChangedClickListener(OutInRemarkPop.OnClickListener clickListener) {
        // Replaces any listener set earlier; only one is held.
        this.clickListener = clickListener;
    }

    /**
     * Null until the user first edits the field, so callers must accept a null remark.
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
     * Before the first show the view is not bound yet and this does nothing. Afterwards, the
     * cleared text also resets remarkText through the watcher.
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
        // On the first call, onCreate runs inside super.show and binds tvRemark before the
        // keyboard request below.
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
        return R.layout.pop_out_in_remark;
    }

    public OutInRemarkPop(Context context) {
        super(context);
    }

    public interface OnClickListener {
        void OnComplet(String tv_remark);
    }

    @OnClick(R.id.pop_diss)
    public void onViewClicked() {
        // The remark is reported after dismissal and still holds the last typed value.
        dismiss();
        if (clickListener != null) {
            clickListener.OnComplet(remarkText);
        }
    }
}
