/*
 * Shows the photo recorded for one package. The express number of the package bean in the intent's
 * "value" extra is sent with a record-log request, and the image URL from the reply is loaded into
 * the image view with Glide.
 */
package com.belviria.feiyu.ui.expressage;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.PutawayPackageBean;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageActivity extends BaseActivity {
    @BindView(R.id.image_detail)
    public AppCompatImageView imageView;
    private PutawayPackageBean.PackageBean mDetailData;

    @Override
    public void initView2() {
        setTitle("拍照详情", true);
        Bundle extras = getIntent().getExtras();
        // requireNonNull throws if the activity starts without extras; a missing "value" entry
        // only skips the request.
        mDetailData = (PutawayPackageBean.PackageBean) Objects.requireNonNull(extras).getSerializable("value");
        if(mDetailData != null){
            httpHelper.getRecordLog(mDetailData.getExpress_num(),this,this);
        }
    }

    @Override
    public void initData2() {

    }

    /**
     * The action is not checked, so every reply is read as a record-log reply; one without data or
     * image is logged and the view stays empty.
     */
    @Override
    public void onDataProcessed(JSONObject result, String action, boolean isSucceed) {
        try {
            JSONObject data = new JSONObject(result.getString("data"));
            String image = data.getString("image");
            Glide.with(context).load(image).into(imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetWorkResult(String action, String errorMsg, JSONObject resultModel) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    public void initListener() {

    }
}
