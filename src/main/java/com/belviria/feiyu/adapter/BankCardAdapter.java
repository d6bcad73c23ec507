/*
 * Inflates layout_bank_card for each AllBean in the list; convert binds no fields, so each row
 * shows only what the layout itself defines.
 */
package com.belviria.feiyu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.AllBean;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<AllBean,BaseViewHolder> {

    public BankCardAdapter(@Nullable List data) {
        super(R.layout.layout_bank_card, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AllBean item) {

    }


}
