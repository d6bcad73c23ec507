/*
 * Binds settings link rows with a title and an icon loaded by Glide. Tapping a row opens a web
 * view screen that uses the row's name as title and loads its URL.
 */
package com.belviria.feiyu.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.SettingBean;
import com.belviria.feiyu.utils.UIController;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter<SettingBean.UrlBean, BaseViewHolder> {

    public SettingAdapter(List<SettingBean.UrlBean> data) {
        super(R.layout.adapter_setting, data);
    }

    // 打开网页
    private void openWebView(SettingBean.UrlBean data, View view) {
        UIController.toWebViewActivity(mContext, data.getName(), data.getUrl());
    }

    @Override
    public void convert(BaseViewHolder helper, SettingBean.UrlBean item) {
        // Logs each row's URL and icon at error level on every bind.
        Log.e("SettingAdapter", item.getUrl() + "-----" + item.getIcon());
        helper.setText(R.id.item_tv_title, item.getName())
                .setOnClickListener(R.id.item_ll_tab, view -> {
                    openWebView(item, view);
                })
        ;

        ImageView imgView = helper.getView(R.id.item_img_title);
        // Glide ties the load to mContext and replaces whatever a recycled image view was showing.
        Glide.with(mContext).load(item.getIcon()).into(imgView);
    }
}
