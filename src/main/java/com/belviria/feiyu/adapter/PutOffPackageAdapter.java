/*
 * Binds outbound parcel rows with waybill and company, recipient phone and name, and package code,
 * and sets each row's checkbox from the item's selection flag.
 */
package com.belviria.feiyu.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.PutOffPacageBean;

import java.util.List;

public class PutOffPackageAdapter extends BaseQuickAdapter<PutOffPacageBean, BaseViewHolder> {

    public CheckBox checkBox;
    public PutOffPackageAdapter(List<PutOffPacageBean> data) {
        super(R.layout.adapter_putoff_package, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, PutOffPacageBean item) {

        // After binding, this public field refers to the checkbox of the row bound most recently.
        checkBox = helper.getView(R.id.item_cb);

        helper.setText(R.id.item_title, "快递单号：" + item.getExpress_num() + "(" + item.getExpress_com() + ")")
                .setText(R.id.item_name, "收件人：" + item.getClient_tel() +"(" + item.getClient_name() + ")")
                .setText(R.id.item_num, item.getPcode());

        // The checked state is set on both paths because a recycled row otherwise keeps the
        // previous item's tick.
        if (item.isSeclet()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
