/*
 * Connects the views of an OcrPutInActivity layout to the activity's fields and sends clicks on
 * eleven of those views to the activity's single onViewClicked handler. The constructor looks up
 * each view by id, casts it to the field's type and attaches a debouncing listener where a click
 * handler is needed. unbind reverses all of this and may run only once. Eleven target fields are
 * filled, and eleven clickable views are kept here so their listeners can be removed later.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

public class OcrPutInActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private OcrPutInActivity target;

    /**
     * Each clickable view is kept so unbind can detach its listener, including the five views
     * (both title-bar views, btn, del_number, voice, voice2) that have no matching field on the
     * activity.
     */
    private View viewSaveTvNum;
    private View viewSaveTvFloor;
    private View viewDelOne;
    private View viewDelTwo;
    private View viewEtCompany;
    private View viewActTitleMainLeftImg;
    private View viewActTitleMainLeftTv;
    private View viewBtn;
    private View viewDelNumber;
    private View viewVoice;
    private View viewVoice2;

    @UiThread
    public OcrPutInActivity_ViewBinding(OcrPutInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OcrPutInActivity_ViewBinding(final OcrPutInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under source, and castView throws when
        // the view is not the field's type; the description strings are used only to build those
        // error messages.
        view = Utils.findRequiredView(source, R.id.save_tv_num, "field 'saveTvNum' and method 'onViewClicked'");
        target.saveTvNum = Utils.castView(view, R.id.save_tv_num, "field 'saveTvNum'", MyTextView.class);
        viewSaveTvNum = view;
        // The debouncing listener ignores repeat clicks that arrive before the previous click has
        // finished being handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view shares this one handler, so onViewClicked has to tell the
                // views apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_tv_floor, "field 'saveTvFloor' and method 'onViewClicked'");
        target.saveTvFloor = Utils.castView(view, R.id.save_tv_floor, "field 'saveTvFloor'", MyTextView.class);
        viewSaveTvFloor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Input fields such as this one are only looked up and cast; they get no click listener
        // and so have no saved view field.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.del_one, "field 'delOne' and method 'onViewClicked'");
        target.delOne = Utils.castView(view, R.id.del_one, "field 'delOne'", MyImageView.class);
        viewDelOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.del_two, "field 'delTwo' and method 'onViewClicked'");
        target.delTwo = Utils.castView(view, R.id.del_two, "field 'delTwo'", MyImageView.class);
        viewDelTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_company, "field 'etCompany' and method 'onViewClicked'");
        target.etCompany = Utils.castView(view, R.id.et_company, "field 'etCompany'", TextView.class);
        viewEtCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etApply = Utils.findRequiredViewAsType(source, R.id.et_apply, "field 'etApply'", EditText.class);
        target.phone_rcv = Utils.findRequiredViewAsType(source, R.id.phone_rcv, "field 'phone_rcv'", RecyclerView.class);
        target.save_et_pay = Utils.findRequiredViewAsType(source, R.id.save_et_pay, "field 'save_et_pay'", EditText.class);
        // The title-bar views are needed only for their clicks, so nothing is stored on the
        // activity for them.
        view = Utils.findRequiredView(source, R.id.act_title_main_left_tv, "method 'onViewClicked'");
        viewActTitleMainLeftTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_title_main_left_img, "method 'onViewClicked'");
        viewActTitleMainLeftImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.del_number, "method 'onViewClicked'");
        viewDelNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.voice, "method 'onViewClicked'");
        viewVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.voice2, "method 'onViewClicked'");
        viewVoice2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OcrPutInActivity target = this.target;
        // A second call throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means a failure later in this method still counts as
        // unbound.
        this.target = null;

        // Nulling the fields stops the activity from keeping the views alive after unbind.
        target.saveTvNum = null;
        target.saveTvFloor = null;
        target.etPhone = null;
        target.delOne = null;
        target.etName = null;
        target.delTwo = null;
        target.etNumber = null;
        target.etCompany = null;
        target.etApply = null;
        target.phone_rcv = null;
        target.save_et_pay = null;

        // Removing each listener drops the anonymous listener, which holds a reference to the
        // activity, from the view.
        viewSaveTvNum.setOnClickListener(null);
        viewSaveTvNum = null;
        viewSaveTvFloor.setOnClickListener(null);
        viewSaveTvFloor = null;
        viewDelOne.setOnClickListener(null);
        viewDelOne = null;
        viewDelTwo.setOnClickListener(null);
        viewDelTwo = null;
        viewEtCompany.setOnClickListener(null);
        viewEtCompany = null;
        viewActTitleMainLeftTv.setOnClickListener(null);
        viewActTitleMainLeftTv = null;
        viewActTitleMainLeftImg.setOnClickListener(null);
        viewActTitleMainLeftImg = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
        viewDelNumber.setOnClickListener(null);
        viewDelNumber = null;
        viewVoice.setOnClickListener(null);
        viewVoice = null;
        viewVoice2.setOnClickListener(null);
        viewVoice2 = null;
    }
}
