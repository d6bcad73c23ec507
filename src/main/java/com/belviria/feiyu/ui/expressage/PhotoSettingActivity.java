/*
 * Shows one switch that mirrors the boolean preference "isSaveImg" and writes it back whenever the
 * user toggles it. initView2 sets the screen title, and initData2 restores the stored value before
 * it registers the change listener.
 */
package com.belviria.feiyu.ui.expressage;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.cache.SharedPreferencesUtils;

import org.json.JSONObject;

public class PhotoSettingActivity extends BaseActivity {

    @BindView(R.id.photo_setting_switch)
    public SwitchCompat photoSettingSwitch;

    @Override
    public void onDataProcessed(JSONObject response, String tag, boolean loadMore) {

    }

    @Override
    public void onNetWorkResult(String result, String url, JSONObject responsez) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_setting;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView2() {
        setTitle("拍照出库设置", true);

    }

    @Override
    public void initData2() {
        // The switch is only forced on when the stored flag is true; otherwise it keeps the
        // checked state from the layout.
        if(SharedPreferencesUtils.getBooleanData(this,"isSaveImg")){
            photoSettingSwitch.setChecked(true);
        }

        // The listener is attached after the restore, so restoring the stored value does not
        // trigger a write back to the preference.
        photoSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is saved at once under "isSaveImg" in the "user_login_file" store,
                // with no confirm step.
                SharedPreferencesUtils.saveData(PhotoSettingActivity.this,"isSaveImg",isChecked,
                        "user_login_file");
            }
        });

    }
}
