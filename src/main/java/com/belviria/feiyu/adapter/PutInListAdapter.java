/*
 * Binds inbound parcel rows with waybill, company and phone, and builds the pickup code shown on
 * each row. Taps on the delete view are routed to the adapter's item child click listener.
 */
package com.belviria.feiyu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.PutInInfoBean;
import com.belviria.feiyu.utils.DateUtils;

import java.util.List;
import java.util.Locale;

/*
 *  入库单
 *
 */
public class PutInListAdapter extends BaseQuickAdapter<PutInInfoBean, BaseViewHolder> {

    public PutInListAdapter(List<PutInInfoBean> data) {
        super(R.layout.adapter_put_in_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PutInInfoBean item) {
        int mountDay = DateUtils.getCurrentDayOfMonth();
        // The day is zero-padded to two digits, so day 5 becomes "05".
        String monthDayStr = String.format(Locale.CHINESE, "%02d", mountDay);
        helper.setText(R.id.orderNum, item.getExpress_num())
                .setText(R.id.orderName, item.getExpress_com())
                .setText(R.id.phoneNum, item.getClient_tel())
                .addOnClickListener(R.id.del_data);
        // Take rack "A", pcode "12" and day 5. With no floor, the code is "A-0512"; with floor
        // "3", it is "A-3-0512".
        if (item.getFloor_num().isEmpty()) {
            helper.setText(R.id.pickupCode, item.getRack_num() + "-" + monthDayStr + item.getPcode());
        } else {
            helper.setText(R.id.pickupCode, item.getRack_num() + "-" + item.getFloor_num() + "-" + monthDayStr + item.getPcode());
        }
    }
}
