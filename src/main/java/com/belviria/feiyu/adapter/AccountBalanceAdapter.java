/*
 * Binds each AccountBalanceBean.ListBean to one adapter_account_balance row, copying its title,
 * date and price strings into three text views.
 */
package com.belviria.feiyu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.AccountBalanceBean;

import java.util.List;

public class AccountBalanceAdapter extends BaseQuickAdapter<AccountBalanceBean.ListBean, BaseViewHolder> {
    public AccountBalanceAdapter(@Nullable List<AccountBalanceBean.ListBean> data) {
        super(R.layout.adapter_account_balance, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AccountBalanceBean.ListBean item) {
        // Each setter returns the same holder, so the calls chain; the values are shown
        // unformatted, so any currency sign or date format must already be in the bean's strings.
        helper.setText(R.id.item_title,item.getTitle())
                .setText(R.id.item_time,item.getDate())
                .setText(R.id.item_price,item.getPrice());
    }
}
