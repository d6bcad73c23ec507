/*
 * Shows packages for pickup with a checkbox per row, keeping each item's selection flag in the
 * bean itself so it survives row recycling. Ticking a row updates its bean, then scans the whole
 * list and sets the activity's cb_all checkbox to whether every item is selected.
 */
package com.belviria.feiyu.adapter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.PutOffPacageBean;

import java.util.List;

public class GetPackageAdapter extends BaseQuickAdapter<PutOffPacageBean, BaseViewHolder> {
    /**
     * Holds the checkbox of the row bound most recently; convert overwrites it on every call, so
     * it is not tied to any particular item.
     */
    public CheckBox checkBox;
    /**
     * The reference passed to the constructor; isAllSect reads the selection flags from it.
     */
    public List<PutOffPacageBean> list;

    public GetPackageAdapter(@Nullable List<PutOffPacageBean> data) {
        super(R.layout.adapter_get_package, data);
        this.list = data;
    }

    /**
     * Returns false at the first unselected item; an empty list yields true.
     */
    private boolean isAllSect() {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isSeclet()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, PutOffPacageBean item) {

        checkBox = helper.getView(R.id.item_cb);

        helper.setText(R.id.item_title, "快递单号：" +
                item.getExpress_num() + "(" + item.getExpress_com() + ")")
                .setText(R.id.item_name, "收件人：" + item.getClient_tel() + "(" + item.getClient_name() + ")")
                .setText(R.id.item_num, item.getPcode());

        // mContext must be an Activity whose layout holds cb_all, since the cast and lookup assume
        // this; the view is looked up on each bind and captured by the listener below.
        CheckBox all = ((Activity) mContext).findViewById(R.id.cb_all);

        // The listener left from recycling is detached before the checked state is set, so it
        // cannot write this state into the old item.
        checkBox.setOnCheckedChangeListener(null);
        if (item.isSeclet()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // The listener closes over the item bound now, so it updates that bean; after each change
        // every item is checked again, one full scan of the list per tap.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    item.setSeclet(true);
                } else {
                    item.setSeclet(false);
                }

                if (isAllSelected(GetPackageAdapter.this)) {
                    all.setChecked(true);
                } else {
                    all.setChecked(false);
                }
            }
        });

    }

    /**
     * Static entry point to the private selection check, for callers that hold only the adapter.
     */
    public static boolean isAllSelected(GetPackageAdapter adapter) {

        return adapter.isAllSect();

    }
}
