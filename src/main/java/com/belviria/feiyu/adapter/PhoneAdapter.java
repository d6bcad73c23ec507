/*
 * Inflates popupwindow_list_layout for each AllBean; convert sets no views, so each row shows only
 * the layout's own content.
 */
package com.belviria.feiyu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.AllBean;

import java.util.List;

public class PhoneAdapter extends BaseQuickAdapter<AllBean,BaseViewHolder> {
    public PhoneAdapter(@Nullable List<AllBean> data) {
        super(R.layout.popupwindow_list_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AllBean item) {

    }
}
