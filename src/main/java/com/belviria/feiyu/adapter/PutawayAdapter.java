/*
 * Binds each package waiting to be shelved to a row showing its waybill number with company,
 * recipient phone and package code, each under a Chinese label.
 */
package com.belviria.feiyu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.PutawayPackageBean;

import java.util.List;

/**
 * Items are the nested PackageBean entries, not PutawayPackageBean itself.
 */
public class PutawayAdapter extends BaseQuickAdapter<PutawayPackageBean.PackageBean, BaseViewHolder> {
    public PutawayAdapter(List<PutawayPackageBean.PackageBean> data) {
        super(R.layout.adapter_putaway, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PutawayPackageBean.PackageBean item) {

        helper.setText(R.id.item_num1,"快递单号：" + item.getExpress_num() + "(" + item.getExpress_company() + ")")
                .setText(R.id.item_phone, "电话号码：" + item.getClient_tel())
                .setText(R.id.item_num2,"快递编号：" + item.getPackage_code());
    }
}
