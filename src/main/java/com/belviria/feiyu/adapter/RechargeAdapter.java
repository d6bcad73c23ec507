/*
 * Binds top-up options as tiles showing a price in yuan and an introduction, and highlights the
 * tile whose item is marked selected.
 */
package com.belviria.feiyu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.RechargeBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {

    private int code;

    public RechargeAdapter(List<RechargeBean> data, int code) {
        super(R.layout.adapter_recharge, data);
        this.code = code;

    }

    @Override
    public void convert(BaseViewHolder helper, RechargeBean item) {
        // A selected tile shows the type label and a red border; unselected ones hide the label
        // and get a gray border. Both branches run on every bind, so a recycled tile cannot keep
        // an old highlight.
        if (item.isSeclet()) {
            helper.setVisible(R.id.agency_tv_tab_type, true)
                    .setBackgroundRes(R.id.agency_fl_tab, R.drawable.bg_2px_red_white);
        } else {
            helper.setVisible(R.id.agency_tv_tab_type, false)
                    .setBackgroundRes(R.id.agency_fl_tab, R.drawable.bg_2px_gray_c);
        }

        helper.setText(R.id.agency_tv_tab_title, item.getPrice() + "元")
                .setText(R.id.agency_tv_tab_content, item.getIntro())
        ;
    }
}
