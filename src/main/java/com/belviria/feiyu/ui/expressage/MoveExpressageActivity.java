/*
 * Lets the user choose a new shelf and floor for one parcel and submit the move. The parcel
 * arrives as an intent extra, and its current shelf and floor are shown next to the agent's name.
 * Clicking the shelf or floor field sets vCLASS and requests a list from the server. The shared
 * onDataProcessed callback then reads vCLASS when the response arrives to decide which field the
 * picker fills. A floor request is sent with the sid saved by the earlier shelf pick, and saving
 * sends the parcel pid with the chosen shelf and floor text before closing the screen.
 */
package com.belviria.feiyu.ui.expressage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.PutawayPackageBean;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动快递
 */
public class MoveExpressageActivity extends BaseActivity {
    @BindView(R.id.save_et_place)
    public TextView saveEtPlace;//存件网点
    @BindView(R.id.save_et_num)
    public TextView saveEtNum;//架号
    @BindView(R.id.save_et_floor)
    public TextView saveEtFloor;//层号
    @BindView(R.id.move_et_place)
    public TextView moveEtPlace;//移动到的网点
    @BindView(R.id.move_et_num)
    public MyTextView moveEtNum;//移动的架号
    @BindView(R.id.move_et_floor)
    public MyTextView moveEtFloor;//移动到的层号
    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;
    /**
     * Set once in initData2; its pid is the only parcel identity sent when saving.
     */
    private PutawayPackageBean.PackageBean item;
    /**
     * "1" asks for shelves and "2" asks for floors; each click writes it and the response handler
     * reads it later.
     */
    private String vCLASS = "1";
    /**
     * Empty until a shelf is picked; the floor request sends it to say which shelf's floors to
     * list.
     */
    private String sid = "";
    /**
     * Kept parallel to stringList: entry i of stringList is the name of bean i, so a picker index
     * maps back to its bean.
     */
    private List<VclassBean> mVclassBeanList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_move_expressage;
    }

    @Override
    public void initView2() {
        setTitle("移动快递", true);
        setOverScroll(smoothRefreshLayout);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2() {
        // Both the source and target network show the same agent name, so the target network
        // cannot be chosen here.
        saveEtPlace.setText(userBean.getAgent().getName());
        moveEtPlace.setText(userBean.getAgent().getName());

        // The launching intent must carry extras with a PackageBean under "value". With no extras,
        // getExtras() returns null and this line throws.
        item = (PutawayPackageBean.PackageBean) getIntent().getExtras().getSerializable("value");
        saveEtNum.setText(item.getRack_num());
        saveEtFloor.setText(item.getFloor_num());
    }

    @Override
    public void onDataProcessed(JSONObject data, String tag, boolean status) {
        switch (tag) {
            case "agent/get_shelves":
                // Both lists are cleared before parsing, so an empty or unparseable response
                // leaves no stale options and opens no picker.
                mVclassBeanList.clear();
                stringList.clear();
                try {
                    List<VclassBean> list = ParseUtils.parseJsonArray(data.getString("data"), VclassBean.class);
                    if (list != null && list.size() > 0) {
                        mVclassBeanList.addAll(list);
                        for (VclassBean bean : mVclassBeanList) {
                            stringList.add(bean.getName());
                        }
                        // vCLASS is read when the response arrives, so the picker follows
                        // whichever field was clicked last.
                        switch (vCLASS) {
                            case "1"://架号
                                PickerUtil.showOptionssPickerView(context, stringList, moveEtNum, (options1, option2, options3, v) -> {
                                    moveEtNum.setText(stringList.get(options1));
                                    // Only a shelf pick updates sid; picking a different shelf
                                    // clears the earlier floor choice.
                                    String newSid = mVclassBeanList.get(options1).getSid();
                                    if (!TextUtils.equals(newSid, sid)) {
                                        moveEtFloor.setText("");
                                    }
                                    sid = newSid;
                                });
                                break;
                            case "2"://层号
                                // A floor pick only sets the text; sid stays as the shelf pick
                                // left it.
                                PickerUtil.showOptionssPickerView(context, stringList, moveEtFloor, (options1, option2, options3, v) -> {
                                    moveEtFloor.setText(stringList.get(options1));
                                });
                                break;
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // On success, the server's msg is shown as a toast, an empty RxBus event is posted,
            // and the screen closes.
            case "agent/remove_package":
                try {
                    DialogUtils.showShortToast(context, data.getString("msg"));
                    RxBusHelper.post("");
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNetWorkResult(String tag, String msg, JSONObject data) {

    }

    @OnClick({R.id.move_et_num, R.id.move_et_floor, R.id.scancode, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.move_et_num://架号
                vCLASS = "1";
                showDialog(true);
                // Passing an empty sid requests the shelf list rather than the floors of one
                // shelf.
                httpHelper.getShelves(vCLASS, "", this,this);
                break;
            case R.id.move_et_floor://层号
                // Floors can only be listed after a shelf is chosen, because the request needs
                // that shelf's sid.
                if (TextUtils.isEmpty(moveEtNum.getText().toString())) {
                    DialogUtils.showShortToast(context, "请先选择货架号");
                    return;
                }
                vCLASS = "2";
                showDialog(true);
                httpHelper.getShelves(vCLASS, sid, this,this);
                break;
            case R.id.scancode:
                UIController.toOtherActivity(context, QrCodeActivity.class);
                break;
            case R.id.btn://保存
                if (TextUtils.isEmpty(moveEtNum.getText().toString())) {
                    DialogUtils.showShortToast(context, "请选择要移动到的存货架号");
                    return;
                }
                if (TextUtils.isEmpty(moveEtFloor.getText().toString())) {
                    DialogUtils.showShortToast(context, "请选择要移动到的货架层号");
                    return;
                }
                showDialog(true);
                // The shelf and floor are sent as their display text, not as sids.
                httpHelper.movePacket(item.getPid(), moveEtNum.getText().toString(),
                        moveEtFloor.getText().toString(), this, this);
                break;
        }
    }
}
