/*
 * Fills an adapter_putoff_package row for each PutOffPacageBean with its tracking number and
 * courier, recipient phone and name, and pickup code, and hides the row's checkbox.
 */
package com.belviria.feiyu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.PutOffPacageBean;

import java.util.List;

public class DevicePutOffPackageAdapter extends BaseQuickAdapter<PutOffPacageBean, BaseViewHolder> {


    public DevicePutOffPackageAdapter(@Nullable List<PutOffPacageBean> data) {
        super(R.layout.adapter_putoff_package, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PutOffPacageBean item) {
        // The text matches GetPackageAdapter's rows, but item_cb is made invisible here, so no row
        // can be selected.
        helper.setText(R.id.item_title, "快递单号：" +
                item.getExpress_num() + "(" + item.getExpress_com() + ")")
                .setText(R.id.item_name, "收件人：" + item.getClient_tel() + "(" + item.getClient_name() + ")")
                .setText(R.id.item_num, item.getPcode())
                .setVisible(R.id.item_cb,false);
    }
}
