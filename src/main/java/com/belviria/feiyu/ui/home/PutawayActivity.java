/*
 * Shelves parcels: a list header lets the user pick a shelf, then one of its floors, and type or
 * scan a parcel code, then sends all three to the server through httpHelper, while the list below
 * pages through parcels fetched with getPackageList. Server replies come back into
 * onDataProcessed, or into netWork on failure, where the request tag picks the branch. So page,
 * vCLASS and sid carry state from the click that sent a request to the reply that handles it.
 * initData2 must create mList and the adapter before initListener attaches the load-more and
 * refresh listeners to it.
 */
package com.belviria.feiyu.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PutawayAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.PutawayPackageBean;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.decoration.DividerItemDecoration;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.ui.expressage.QrCodeActivity;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class PutawayActivity extends BaseActivity {

    /**
     * Page last requested: pull-to-refresh resets it to 1, load-more adds one, and a failed list
     * request steps it back.
     */
    private int page = 1;

    /**
     * Tells the next get_shelves reply which picker to fill: "1" for the shelf number, "2" for the
     * floor. It is set just before each request and read when the reply arrives.
     */
    private String vCLASS = "1";

    /**
     * sid of the chosen shelf, taken from the shelf picker and sent with the floor request; it
     * keeps its last value until another shelf is picked.
     */
    private String sid = "";

    private PutawayAdapter mAdapter;
    /**
     * Both lists are rebuilt from each get_shelves reply in the same order, so a picker index into
     * stringList also indexes the bean whose sid belongs to it.
     */
    private List<VclassBean> mVclassBeanList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    private EditText sancodeCode;
    private MyTextView saveTvNum;
    private MyTextView saveTvFloor;

    /**
     * Starts empty and is handed to the adapter; list replies then go through setNewData or
     * addData.
     */
    private List<PutawayPackageBean.PackageBean> mList;

    /**
     * Kept in a field so that the click handler created with the dialog can dismiss it.
     */
    private Dialog mPutawayDialog;

    private View.OnClickListener getListener() {
        // Every header click goes to onButtonClick, which switches on the view id.
        return this::onButtonClick;
    }

    private View getView(int layoutResId, View.OnClickListener listener) {
        // The RecyclerView's parent is passed only to get layout parameters; attachToRoot false
        // leaves it to the adapter to add the view as a header.
        View view = getLayoutInflater().inflate(layoutResId, (ViewGroup) mRecyclerView.getParent(),
            false);
        ((TextView) view.findViewById(R.id.save_tv_place)).setText(userBean.getAgent().getName());
        sancodeCode = view.findViewById(R.id.sancode_code);
        // A "value" extra in the starting intent prefills the parcel code; without extras the
        // field starts empty.
        if (null != getIntent().getExtras()) {
            sancodeCode.setText(getIntent().getExtras().getString("value"));
        }
        saveTvNum = view.findViewById(R.id.save_tv_num);
        saveTvNum.setOnClickListener(listener);
        saveTvFloor = view.findViewById(R.id.save_tv_floor);
        saveTvFloor.setOnClickListener(listener);
        view.findViewById(R.id.img_scancode).setOnClickListener(listener);
        view.findViewById(R.id.btn).setOnClickListener(listener);
        return view;
    }

    @Override
    public void initView2() {
        setTitle("上架", true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_putaway;
    }

    private void initAdapter() {
        mAdapter = new PutawayAdapter(mList);
        // The header is built here, so sancodeCode, saveTvNum and saveTvFloor stay null until
        // initAdapter runs.
        mAdapter.addHeaderView(getView(R.layout.headview_putaway, getListener()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData2() {
        mList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        initAdapter();
    }

    @Override
    public void onNetWorkResult(String tag, String okJson, JSONObject jsonObject) {

    }

    @Override
    public void initListener() {
        // Needs mAdapter, so initData2 must already have run.
        mAdapter.setOnLoadMoreListener(this::loadMore);
        setRefresh(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Refresh restarts at page 1 and turns load-more off so the two list requests do
                // not overlap; the reply or the error handler turns it back on.
                page = 1;
                mAdapter.setEnableLoadMore(false);
                httpHelper.getPackageList("2", page, "", "", "", PutawayActivity.this, PutawayActivity.this);
            }
        });
    }

    private void loadMore() {
        page += 1;
        // Mirrors the refresh case: pull-to-refresh is blocked while a later page loads. For
        // example, page goes from 1 to 2 and refresh stays off until the page 2 reply or error
        // arrives.
        smoothRefreshLayout.setEnabled(false);
        httpHelper.getPackageList("2", page, "", "", "", this, this);
    }

    private void onButtonClick(View view) {
        switch (view.getId()) {
            // Submitting needs the shelf, the floor and the parcel code, checked in that order;
            // the first empty one shows a toast and nothing is sent.
            case R.id.btn:
                if (TextUtils.isEmpty(saveTvNum.getText().toString())) {
                    DialogUtils.showShortToast(context, "请选择存货架号");
                    return;
                }
                if (TextUtils.isEmpty(saveTvFloor.getText().toString())) {
                    DialogUtils.showShortToast(context, "请选择货架层号");
                    return;
                }
                if (TextUtils.isEmpty(sancodeCode.getText().toString())) {
                    DialogUtils.showShortToast(context, "输入或扫描快递编号");
                    return;
                }
                showDialog(true);
                httpHelper.putRack(userBean.getAgent().getName(), saveTvNum.getText().toString(), saveTvFloor.getText().toString(),
                    sancodeCode.getText().toString(), PutawayActivity.this, PutawayActivity.this);
                break;
            case R.id.img_scancode:
                // Request code 1 is matched in onActivityResult to take the scanned code.
                UIController.toOtherActivity(context, QrCodeActivity.class, 1);
                break;
            case R.id.save_tv_num:
                vCLASS = "1";
                showDialog(true);
                httpHelper.getShelves(vCLASS, "", PutawayActivity.this, PutawayActivity.this);
                break;
            case R.id.save_tv_floor:
                // Floors are fetched for the chosen shelf's sid, so a shelf must be picked first.
                if (TextUtils.isEmpty(saveTvNum.getText().toString())) {
                    DialogUtils.showShortToast(context, "请先选择货架号");
                    return;
                }
                vCLASS = "2";
                showDialog(true);
                httpHelper.getShelves(vCLASS, sid, PutawayActivity.this, PutawayActivity.this);
                break;
            default:
                break;
        }

    }

    /**
     * The tag of the finished request selects the branch; any tag not listed is ignored.
     */
    @Override
    public void onDataProcessed(JSONObject jsonObject, String tag, boolean isCache) {
        switch (tag) {
            case "agent/get_package_list":
                // Turns both paging and refresh back on, whichever of the two started this
                // request.
                mAdapter.setEnableLoadMore(true);
                smoothRefreshLayout.setEnabled(true);
                try {
                    PutawayPackageBean bean = ParseUtils.parseJsonObject(jsonObject.getString("data"), PutawayPackageBean.class);
                    // An empty or missing package list changes nothing, so the shown list and page
                    // stay as they were.
                    if (bean.getPackageX() != null && bean.getPackageX().size() > 0) {
                        // Page 1 replaces the data; later pages are appended, and the load-more
                        // footer is told that this page is done.
                        if (page == 1) {
                            mAdapter.setNewData(bean.getPackageX());
                        } else {
                            mAdapter.addData(bean.getPackageX());
                            mAdapter.loadMoreComplete();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/get_shelves":
                // Cleared before parsing, so a failed or empty reply leaves both lists empty and
                // shows no picker.
                mVclassBeanList.clear();
                stringList.clear();
                try {
                    List<VclassBean> list = ParseUtils.parseJsonArray(jsonObject.getString("data"), VclassBean.class);
                    if (null != list && list.size() > 0) {
                        mVclassBeanList.addAll(list);
                        for (VclassBean vclassBean : mVclassBeanList) {
                            stringList.add(vclassBean.getName());
                        }
                        switch (vCLASS) {
                            case "1":
                                PickerUtil.showOptionssPickerView(context, stringList, saveTvNum,
                                    (options1, option2, options3, v) -> {
                                        saveTvNum.setText(stringList.get(options1));
                                        // Picking a shelf stores its sid for the floor request;
                                        // the floor picker sets only the text.
                                        sid = mVclassBeanList.get(options1).getSid();
                                    });
                                break;
                            case "2":
                                PickerUtil.showOptionssPickerView(context, stringList, saveTvFloor,
                                    (options1, option2, options3, v) -> saveTvFloor.setText(stringList.get(options1)));
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/put_rack":
                try {
                    // The pcode from the reply is shown in the confirmation dialog. A reply
                    // without it throws JSONException, which is only printed, so no dialog
                    // appears.
                    String pCode = jsonObject.getJSONObject("data").getString("pcode");
                    mPutawayDialog = DialogUtils.showPutawayDialog(context, pCode, v -> {
                        mPutawayDialog.dismiss();
                        // Closing the dialog reloads the list from page 1 through the refresh
                        // listener.
                        smoothRefreshLayout.autoRefresh();

                    });
                    // Posts an event through RxBusHelper after a successful shelving.
                    RxBusHelper.post("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void netWork(String tag, String message, JSONObject jsonObject) {
        // Any failure hides the progress dialog and turns paging and refresh back on, so neither
        // stays disabled.
        dismiss();
        mAdapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
        try {
            int code = jsonObject.getInt("code");
            // Code 901 ends paging with loadMoreEnd and shows no toast; any other code shows the
            // message.
            if (code == 901) {
                mAdapter.loadMoreEnd();
            } else {
                DialogUtils.showShortToast(context, message);
                // Undoes the increment from loadMore. For example, a failed page 3 request sets
                // page back to 2, so the next load-more asks for page 3 again; page 1 is never
                // lowered.
                if ("agent/get_package_list".equals(tag) && page > 1)
                    page--;
                mAdapter.loadMoreComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        // Only result code 101 from the scan request (request code 1) fills the parcel code; a
        // result with no intent has already returned above.
        if (requestCode == 1 && resultCode == 101) {
            sancodeCode.setText(data.getStringExtra("value"));
        }
    }
}
