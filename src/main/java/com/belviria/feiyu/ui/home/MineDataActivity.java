/*
 * Profile screen that copies the agent record of the inherited userBean into text views once its
 * views are bound. It shows building name, contact person, ID number, area, service description
 * and recharge information. It issues no requests of its own, so its network callbacks have no
 * work to do.
 */
package com.belviria.feiyu.ui.home;

import android.widget.TextView;

import butterknife.BindView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;

import org.json.JSONObject;

public class MineDataActivity extends BaseActivity {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.idcard_num)
    public TextView idcardNum;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.address_detail)
    public TextView addressDetail;
    @BindView(R.id.service_content)
    public TextView serviceContent;
    @BindView(R.id.charge_introduced)
    public TextView chargeIntroduced;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_data;
    }

    @Override
    public void initView2() {
        setTitle("我的资料",true);
    }

    @Override
    public void initData2() {
        // Each line calls userBean.getAgent() afresh. A null userBean or agent throws here, so the
        // base class must have loaded the user before initData2 runs.
        title.setText(userBean.getAgent().getBuilding_name());
        name.setText(userBean.getAgent().getLink_man());
        idcardNum.setText(userBean.getAgent().getLink_idcard());
        address.setText(userBean.getAgent().getArea());
        serviceContent.setText(userBean.getAgent().getService_intro());
        chargeIntroduced.setText(userBean.getAgent().getRecharge_info());
    }

    @Override
    public void initListener() {
        
    }

    @Override
    public void onNetWorkResult(String url, String response, JSONObject jsonObject) {

    }

    @Override
    public void onDataProcessed(JSONObject jsonObject, String msg, boolean flag) {

    }
}
