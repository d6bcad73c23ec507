/*
 * Collects a real-name verification form and submits it with optional photos. A picker sets the
 * type index, and the saved location or an address screen fills the address. Two checkboxes act as
 * a one-of pair for the service type, and seven image slots record chosen files in mPhotoPaths
 * through PhotoUtil. Submit checks each text field and the service choice, Base64-encodes every
 * recorded photo and calls httpHelper.agent_auth. A processed reply marks the stored user's agent
 * as auditing, saves it, and closes this screen and RegisterSussActivity. PhotoUtil relies on this
 * activity forwarding activity and permission results to it.
 */
package com.belviria.feiyu.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.ui.address.AddressActivity;
import com.belviria.feiyu.utils.AlbumUtils;
import com.belviria.feiyu.utils.AppManager;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.GlideImgLoader;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PhotoUtil;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyTextView;
import com.belviria.feiyu.view.XCRoundRectImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAttestationActivity extends BaseActivity {
    /**
     * Request code for AddressActivity; onActivityResult reads its value extra only for this code.
     */
    private static final int REQUEST_ADDRESS = 153;
    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.et_area_name)
    public EditText etAreaName;
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_idcard_num)
    public EditText etIdcardNum;
    @BindView(R.id.tv_address)
    public MyTextView tvAddress;
    @BindView(R.id.et_address_detail)
    public EditText etAddressDetail;
    @BindView(R.id.cb_tab_one)
    public CheckBox cbTabOne;
    @BindView(R.id.cb_tab_two)
    public CheckBox cbTabTwo;
    @BindView(R.id.btn)
    public MyButton btn;
    @BindView(R.id.img_idcard_z)
    public XCRoundRectImageView imgIdcardZ;
    @BindView(R.id.img_idcard_b)
    public XCRoundRectImageView imgIdcardB;
    @BindView(R.id.img_idcard_s)
    public XCRoundRectImageView imgIdcardS;
    @BindView(R.id.img_story_1)
    public XCRoundRectImageView imgStory1;
    @BindView(R.id.img_story_2)
    public XCRoundRectImageView imgStory2;
    @BindView(R.id.img_story_3)
    public XCRoundRectImageView imgStory3;
    @BindView(R.id.img_story_4)
    public XCRoundRectImageView imgStory4;
    @BindView(R.id.tv_intro)
    public TextView tvIntro;
    private List<String> mTypeList = new ArrayList<>();
    /**
     * Type sent to the server, 1-based. It starts at 1 before any pick, and submit checks only
     * tvType's text, not that a pick happened.
     */
    private int mType = 1;
    /**
     * Service type, 1 or 2, set by whichever checkbox was checked last. Unchecking a box leaves it
     * unchanged, so submit also checks the boxes themselves.
     */
    private int mService = 1;
    /**
     * Created in initData2; the activity-result and permission callbacks call it without a null
     * check.
     */
    private PhotoUtil mPhotoUtil;
    /**
     * Chosen photo files by the form field they are sent under; a photo that was not chosen is
     * not sent.
     */
    private final Map<String, String> mPhotoPaths = new LinkedHashMap<>();

    /**
     * Checking box two sets service 2 and unchecks box one. That uncheck fires onTabOneChecked
     * with false, which changes nothing.
     */
    private void onTabTwoChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mService = 2;
            cbTabOne.setChecked(false);
        }
    }

    /**
     * Only the first level is used; for options1 = 2, mType becomes 3 and the text shows the third
     * type name.
     */
    private void onTypeSelected(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        mType = options1 + 1;
        tvType.setText(mTypeList.get(options1));
    }

    /**
     * Each show method records its slot's path under the field name sent to the server and
     * previews the file. Picking the same slot again replaces the path but keeps its first
     * position in the map, so at most seven photos go out.
     */
    private void showIdcardFront(String path) {
        mPhotoPaths.put("idcard_z", path);
        GlideImgLoader.show(context, imgIdcardZ, new File(path));
    }

    private void showIdcardBack(String path) {
        mPhotoPaths.put("idcard_b", path);
        GlideImgLoader.show(context, imgIdcardB, new File(path));
    }

    private void showIdcardSide(String path) {
        mPhotoPaths.put("idcard_s", path);
        GlideImgLoader.show(context, imgIdcardS, new File(path));
    }

    private void showStory1(String path) {
        mPhotoPaths.put("story_1", path);
        GlideImgLoader.show(context, imgStory1, new File(path));
    }

    private void showStory2(String path) {
        mPhotoPaths.put("story_2", path);
        GlideImgLoader.show(context, imgStory2, new File(path));
    }

    private void showStory3(String path) {
        mPhotoPaths.put("story_3", path);
        GlideImgLoader.show(context, imgStory3, new File(path));
    }

    private void showStory4(String path) {
        mPhotoPaths.put("story_4", path);
        GlideImgLoader.show(context, imgStory4, new File(path));
    }

    private void onTabOneChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mService = 1;
            cbTabTwo.setChecked(false);
        }
    }

    /**
     * Encodes the image as full-quality JPEG in Base64; Base64.DEFAULT wraps lines. A bitmap that fails to load throws NullPointerException.
     */
    public String bitmaptoString(final File file) {
        Bitmap bitmap = AlbumUtils.getBitmap(file.getAbsolutePath());
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // The bytes are JPEG whatever format the chosen file had.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    public void initView2() {
        setTitle("实名认证", true);
        setOverScroll(smoothRefreshLayout);
    }

    @Override
    public void initListener() {
        // Order matters: a picked index i is sent as type i + 1, so 超市 is 1 and 个人 is 5.
        mTypeList.add("超市");
        mTypeList.add("小卖部");
        mTypeList.add("商铺");
        mTypeList.add("物业");
        mTypeList.add("个人");

        cbTabOne.setOnCheckedChangeListener((buttonView, isChecked) -> onTabOneChecked(buttonView, isChecked));
        cbTabTwo.setOnCheckedChangeListener((buttonView, isChecked) -> onTabTwoChecked(buttonView, isChecked));

        // Prefills the address from the saved location; an AddressActivity result later overwrites
        // it.
        tvAddress.setText(CommonFunction.getLocAddressData(context));
    }

    @Override
    public void initData2() {
        mPhotoUtil = new PhotoUtil(context);
    }

    @Override
    public void onDataProcessed(JSONObject data, String api, boolean fromCache) {
        try {
            DialogUtils.showShortToast(context, data.getString("msg"));
            // Updates the in-memory user before saving, so the stored login info now carries
            // auditing 1. api is not checked, so any processed reply does this.
            userBean.getAgent().setAuditing("1");
            CommonFunction.saveLoginInfo(context, ParseUtils.parseJsonString(userBean));
            // Closes both this form and RegisterSussActivity together.
            AppManager.getInstance().killActivity(RealNameAttestationActivity.class, RegisterSussActivity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoUtil sees every result first, including REQUEST_ADDRESS ones. For an address result
        // with data, getExtras() must be non-null.
        mPhotoUtil.onActivityMyResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_ADDRESS) {
            tvAddress.setText(data.getExtras().getString("value"));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so PhotoUtil can act on permission requests it made.
        mPhotoUtil.onRequestMyPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    @OnClick({R.id.tv_type, R.id.tv_address, R.id.btn, R.id.img_idcard_z, R.id.img_idcard_b,
            R.id.img_idcard_s, R.id.img_story_1, R.id.img_story_2, R.id.img_story_3, R.id.img_story_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                PickerUtil.showOptionssPickerView(context, mTypeList, tvType,
                        (options1, options2, options3, v) -> onTypeSelected(options1, options2, options3, v));
                break;
            case R.id.tv_address:
                UIController.toOtherActivity(context, AddressActivity.class, REQUEST_ADDRESS);
                break;
            case R.id.btn:
                // Checks run in form order and stop at the first empty field. Photos are not
                // required, so with none chosen the photos map sent is empty.
                if (TextUtils.isEmpty(tvType.getText().toString())) {
                    DialogUtils.showShortToast(context, "请选择类型");
                    return;
                }
                if (TextUtils.isEmpty(etAreaName.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入小区名字");
                    return;
                }
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.real_hit_name));
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.real_hit_principal_name));
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入联系电话");
                    return;
                }
                if (TextUtils.isEmpty(etIdcardNum.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.real_hit_idcard));
                    return;
                }
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.real_hit_change_address));
                    return;
                }
                if (TextUtils.isEmpty(etAddressDetail.getText().toString())) {
                    DialogUtils.showShortToast(context, getString(R.string.real_hit_detail_address));
                    return;
                }
                // Both boxes can end up unchecked because unchecking one does not check the other.
                if (!cbTabOne.isChecked() && !cbTabTwo.isChecked()) {
                    DialogUtils.showShortToast(context, "必须勾选一种服务类型");
                    return;
                }

                showDialog(true);
                // The chosen photos go along as Base64 JPEG.
                Map<String, String> photos = new LinkedHashMap<>();
                // Each recorded path is read and encoded now, at submit time, in the entry order
                // of mPhotoPaths.
                for (Map.Entry<String, String> photo : mPhotoPaths.entrySet()) {
                    photos.put(photo.getKey(), bitmaptoString(new File(photo.getValue())));
                }
                // 实名认证
                httpHelper.agent_auth(etIdcardNum.getText().toString(), etName.getText().toString(), etPhone.getText().toString(), etTitle.getText().toString(),
                        etAreaName.getText().toString(), mType, tvAddress.getText().toString(), mService, etAddressDetail.getText().toString(), photos, this, this);
                break;
            case R.id.img_idcard_z:
                // The same mPhotoUtil serves all seven slots, so each click sets the output size
                // again before opening the chooser: 664 by 416 for both card faces, and 610 by 848
                // for the side photo and the four story photos.
                mPhotoUtil.setOutput(664, 416);
                // The lambda decides which slot receives the returned path.
                mPhotoUtil.showImgPop(path -> showIdcardFront(path));
                break;
            case R.id.img_idcard_b:
                mPhotoUtil.setOutput(664, 416);
                mPhotoUtil.showImgPop(path -> showIdcardBack(path));
                break;
            case R.id.img_idcard_s:
                mPhotoUtil.setOutput(610, 848);
                mPhotoUtil.showImgPop(path -> showIdcardSide(path));
                break;
            case R.id.img_story_1:
                mPhotoUtil.setOutput(610, 848);
                mPhotoUtil.showImgPop(path -> showStory1(path));
                break;
            case R.id.img_story_2:
                mPhotoUtil.setOutput(610, 848);
                mPhotoUtil.showImgPop(path -> showStory2(path));
                break;
            case R.id.img_story_3:
                mPhotoUtil.setOutput(610, 848);
                mPhotoUtil.showImgPop(path -> showStory3(path));
                break;
            case R.id.img_story_4:
                mPhotoUtil.setOutput(610, 848);
                mPhotoUtil.showImgPop(path -> showStory4(path));
                break;
        }
    }

    @Override
    public void onNetWorkResult(String url, String api, JSONObject result) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_attestation;
    }
}
