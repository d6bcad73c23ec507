/*
 * Binds pickup records showing name and phone separated by four spaces, plus the code and time.
 * Taps on the print view are routed to the adapter's item child click listener.
 */
package com.belviria.feiyu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.TakeTheBean;

import java.util.List;

public class TakeTheAdapter extends BaseQuickAdapter<TakeTheBean.ListBean, BaseViewHolder> {
    public TakeTheAdapter(List<TakeTheBean.ListBean> data) {
        super(R.layout.adapter_take_the, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TakeTheBean.ListBean item) {

        helper.setText(R.id.item_title, item.getName() + "    " + item.getTel())
                .setText(R.id.item_content, item.getCode())
                .setText(R.id.item_time, item.getTime())
                .addOnClickListener(R.id.item_print)
        ;
    }
}
