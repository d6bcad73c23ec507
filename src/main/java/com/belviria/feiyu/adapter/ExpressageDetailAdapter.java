/*
 * Lists the tracking steps of one package, one adapter_expressage_detail row per
 * PacketInfoBean.RunningBean, showing its remark, person and time.
 */
package com.belviria.feiyu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.PacketInfoBean;

import java.util.List;

public class ExpressageDetailAdapter extends BaseQuickAdapter<PacketInfoBean.RunningBean, BaseViewHolder> {
    public ExpressageDetailAdapter(@Nullable List<PacketInfoBean.RunningBean> data) {
        super(R.layout.adapter_expressage_detail, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PacketInfoBean.RunningBean item) {
        // Strings are shown as received, and the adapter does no sorting, so rows appear in the
        // order of the list passed in.
        helper.setText(R.id.item_detail_title,item.getRemark())
                .setText(R.id.item_detail_name,item.getPeople())
                .setText(R.id.item_detail_time,item.getTime());
    }
}
