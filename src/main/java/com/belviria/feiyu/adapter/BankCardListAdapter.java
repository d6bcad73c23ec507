/*
 * Shows AllBean items as two kinds of row picked by each item's type: type 0 inflates
 * adapter_bankcard and type 1 inflates adapter_add_bankcard. The delegate installed in the
 * constructor chooses the layout, and convert then branches on that same view type.
 */
package com.belviria.feiyu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.AllBean;

import java.util.List;

public class BankCardListAdapter extends BaseQuickAdapter<AllBean, BaseViewHolder> {
    public BankCardListAdapter(@Nullable List<AllBean> data) {
        super(data);
        // The delegate is installed before registerItemType, since getMultiTypeDelegate returns
        // the one set here; a type other than 0 or 1 has no registered layout.
        setMultiTypeDelegate(new MultiTypeDelegate<AllBean>() {
            @Override
            public int getItemType(AllBean allBean) {
                return allBean.getType();
            }
        });

        getMultiTypeDelegate()
                .registerItemType(0, R.layout.adapter_bankcard)
                .registerItemType(1, R.layout.adapter_add_bankcard);
    }

    @Override
    public void convert(BaseViewHolder helper, AllBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                break;
        }
    }

}
