/*
 * Connects TakePhotoDiscernActivity to its layout: the preview image, camera SurfaceView, phone
 * suggestion list and form fields go into the activity's fields, and nine views send their clicks
 * to onViewClicked. Six of those, such as et_company and btn, are both a field and a click target,
 * while del_number, voice and voice2 are click targets only. Each clickable view is also held here
 * so unbind can remove its listener, and unbind, allowed once, nulls the fields and the listeners.
 */
package com.belviria.feiyu.ui.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

/**
 * Binds the camera preview, form fields and buttons of TakePhotoDiscernActivity, and routes their
 * clicks to onViewClicked.
 */
public class TakePhotoDiscernActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; null means the bindings are gone.
     */
    private TakePhotoDiscernActivity target;

    /**
     * One field per clickable view, kept only so unbind can detach its listener; the activity's
     * own fields are nulled separately.
     */
    private View viewEtCompany;
    private View viewDelTwo;
    private View viewDelOne;
    private View viewSaveTvNum;
    private View viewSaveTvFloor;
    private View viewBtn;
    private View viewDelNumber;
    private View viewVoice;
    private View viewVoice2;

    @UiThread
    public TakePhotoDiscernActivity_ViewBinding(TakePhotoDiscernActivity target) {
        // Binds against the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakePhotoDiscernActivity_ViewBinding(final TakePhotoDiscernActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in its message, so a layout change shows up at bind time.
        target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", ImageView.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        // Found once and used twice: castView gives the typed field, and the raw view gets the
        // listener.
        view = Utils.findRequiredView(source, R.id.et_company, "field 'etCompany' and method 'onViewClicked'");
        target.etCompany = Utils.castView(view, R.id.et_company, "field 'etCompany'", TextView.class);
        viewEtCompany = view;
        // DebouncingOnClickListener drops a click arriving right after another, so a double tap on
        // the company field calls onViewClicked once; every listener here is of this kind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etApply = Utils.findRequiredViewAsType(source, R.id.et_apply, "field 'etApply'", EditText.class);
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
        target.save_et_pay = Utils.findRequiredViewAsType(source, R.id.save_et_pay, "field 'save_et_pay'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_tv_num, "field 'saveTvNum' and method 'onViewClicked'");
        target.saveTvNum = Utils.castView(view, R.id.save_tv_num, "field 'saveTvNum'", MyTextView.class);
        viewSaveTvNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", MyButton.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The camera preview field is bound to the id svCameraScan, so renaming that id in the
        // layout means changing this line.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.svCameraScan, "field 'surfaceView'", SurfaceView.class);
        target.phone_rcv = Utils.findRequiredViewAsType(source, R.id.phone_rcv, "field 'phone_rcv'", RecyclerView.class);
        // These three have no field in the activity; they reach it only through onViewClicked with
        // the clicked view.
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
        TakePhotoDiscernActivity target = this.target;
        // A second call throws here, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views go even while the activity object lives on.
        target.imgPreview = null;
        target.etNumber = null;
        target.etCompany = null;
        target.etApply = null;
        target.etName = null;
        target.delTwo = null;
        target.etPhone = null;
        target.delOne = null;
        target.save_et_pay = null;
        target.saveTvNum = null;
        target.saveTvFloor = null;
        target.btn = null;
        target.surfaceView = null;
        target.phone_rcv = null;

        // The listeners hold target, so they are removed before the view references are dropped.
        viewEtCompany.setOnClickListener(null);
        viewEtCompany = null;
        viewDelTwo.setOnClickListener(null);
        viewDelTwo = null;
        viewDelOne.setOnClickListener(null);
        viewDelOne = null;
        viewSaveTvNum.setOnClickListener(null);
        viewSaveTvNum = null;
        viewSaveTvFloor.setOnClickListener(null);
        viewSaveTvFloor = null;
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
