/*
 * Shows the agent's pickup list as a paged RecyclerView with pull-to-refresh and load-more, and
 * prints a pickup slip through a bound VoiceService. Refresh resets page to 1 and load-more
 * increments it, and both send the same list request. onDataProcessed then replaces or appends
 * rows based on page, while netWork handles failures by re-enabling the controls and stepping page
 * back. Tapping an item's print button fetches its package details, which are built into an
 * AcceptServiceBean and, once the user confirms, sent as JSON through backService. initListener
 * dereferences mAdapter, so it relies on initData2 having created the adapter first.
 */
package com.belviria.feiyu.ui.home;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.TakeTheAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.AcceptServiceBean;
import com.belviria.feiyu.bean.PutOffPacageBean;
import com.belviria.feiyu.bean.TakeTheBean;
import com.belviria.feiyu.socket.IBackService;
import com.belviria.feiyu.socket.VoiceService;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

//代理点取件列表
public class TakeTheListActivity extends BaseActivity {
    /**
     * mList is handed to the adapter only as its initial empty data; later rows arrive through
     * setNewData and addData.
     */
    private TakeTheAdapter mAdapter;
    private List<TakeTheBean.ListBean> mList = new ArrayList<>();
    /**
     * 1-based number of the last requested page: refresh sets it to 1, load-more increments it,
     * and a failed list request above page 1 steps it back.
     */
    private int page = 1;
    /**
     * Set when the VoiceService binding connects; confirmPrint sends print jobs through it.
     */
    public IBackService backService;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout smoothRefreshLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_take_the_list;
    }

    @Override
    public void initView2() {
        setTitle("取件列表", true);
    }

    @Override
    public void initListener() {
        setRefresh(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Restarting at page 1 makes onDataProcessed replace the rows instead of appending
                // them.
                page = 1;
                mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                httpHelper.agent_get_package_outlist(page, TakeTheListActivity.this, TakeTheListActivity.this);
            }
        });
        mAdapter.setOnLoadMoreListener(this::loadNextPage);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onPrintItemClick(adapter, view, position));
    }

    /**
     * Disabling pull-to-refresh keeps a refresh from resetting page mid-load; both controls are
     * re-enabled when the response or failure arrives.
     */
    private void loadNextPage() {
        page++;
        smoothRefreshLayout.setEnabled(false);
        httpHelper.agent_get_package_outlist(page, TakeTheListActivity.this, TakeTheListActivity.this);
    }

    private void onPrintItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_print) {//打印
            showDialog(true);
            // Requests the tapped row's package details by its id; the matching case in
            // onDataProcessed builds the slip and asks for confirmation.
            httpHelper.agent_print_package_outlist(mAdapter.getData().get(position).getId(), TakeTheListActivity.this, TakeTheListActivity.this);
        }
    }

    @Override
    public void initData2() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new TakeTheAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        // Starting the service as well as binding it keeps it running after the unbind in
        // onDestroy, while the binding supplies backService.
        Intent intent = new Intent(this, VoiceService.class);
        startService(intent);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onNetWorkResult(final String url, String msg, final JSONObject json) {

    }

    @Override
    public void onDataProcessed(JSONObject json, String url, boolean succes) {
        switch (url) {
            case "agent/get_package_outlist":
                mAdapter.setEnableLoadMore(true);
                smoothRefreshLayout.setEnabled(true);
                try {
                    // A missing or empty list changes nothing, so the rows already shown stay as
                    // they are.
                    TakeTheBean takeTheBean = ParseUtils.parseJsonObject(json.getString("data"), TakeTheBean.class);
                    if (takeTheBean.getList() != null && takeTheBean.getList().size() > 0) {
                        // Page 1 replaces every row, as after a refresh; any later page appends
                        // and ends the load-more spinner.
                        if (page == 1)
                            mAdapter.setNewData(takeTheBean.getList());
                        else {
                            mAdapter.addData(takeTheBean.getList());
                            mAdapter.loadMoreComplete();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/print_package_outlist":
                try {
                    // The print response's data.package array holds one entry per package on the
                    // slip.
                    List<PutOffPacageBean> putOffPacageBeans = ParseUtils.parseJsonArray(json.getJSONObject("data").getString("package"), PutOffPacageBean.class);

                    AcceptServiceBean acceptServiceBean = new AcceptServiceBean();
                    AcceptServiceBean.DataBean dataBean = new AcceptServiceBean.DataBean();
                    // The slip header carries the agent's building name, the current time to the
                    // second, and the package count.
                    dataBean.setTitle(userBean.getAgent().getBuilding_name());
                    dataBean.setTime(timeStamp2Date(timeStamp(), "yyyy-MM-dd HH:mm:ss"));
                    dataBean.setIntro("代理点");
                    dataBean.setAmount(putOffPacageBeans.size());

                    List<AcceptServiceBean.DataBean.ListBean> listBeans = new ArrayList<>();

                    for (PutOffPacageBean bean : putOffPacageBeans) {
                        // Name and tel are overwritten on every pass, so the header ends up with
                        // the last package's client.
                        dataBean.setName(bean.getClient_name());
                        dataBean.setTel(bean.getClient_tel());

                        AcceptServiceBean.DataBean.ListBean listBean = new AcceptServiceBean.DataBean.ListBean();
                        listBean.setNum(bean.getPcode());
                        // Each line holds the pickup code, then the express number with the
                        // carrier in parentheses, e.g. "SF1(X)".
                        listBean.setCom(bean.getExpress_num() + "(" + bean.getExpress_com() + ")");

                        listBeans.add(listBean);
                    }
                    dataBean.setList(listBeans);
                    acceptServiceBean.setData(dataBean);

                    // Nothing is printed until the user confirms; the lambda captures the finished
                    // bean.
                    DialogUtils.showHintDialog(context, "确认打印么？", (dialog, which) -> confirmPrint(acceptServiceBean, dialog, which));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Serializes the whole bean to a JSON string and passes it across the binder; a
     * RemoteException is only logged.
     */
    private void confirmPrint(AcceptServiceBean acceptServiceBean, DialogInterface dialog, int which) {
        try {
            backService.print(ParseUtils.parseJsonString(acceptServiceBean));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Failure path for every request: hides the loading dialog, re-enables both controls, and then
     * either ends load-more or reports the error.
     */
    @Override
    public void netWork(String url, String msg, JSONObject json) {
        dismiss();
        mAdapter.setEnableLoadMore(true);
        smoothRefreshLayout.setEnabled(true);
        try {
            // Code 101 is taken to mean no more pages, so load-more stops; any other code shows
            // the message.
            if (json.getInt("code") == 101)
                mAdapter.loadMoreEnd();
            else {
                DialogUtils.showShortToast(context, msg);
                // Undoes the increment from loadNextPage so the next load-more asks for the same
                // page again.
                if ("agent/get_package_outlist".equals(url) && page > 1)
                    page--;
                mAdapter.loadMoreComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 获取时间戳
    public static String timeStamp() {
        // Whole seconds since the epoch, because integer division drops the milliseconds.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /*
     * 时间戳转换成日期格式字符串
     * @param seconds 精确到秒的字符串
     */
    public static String timeStamp2Date(String seconds, String formatStr) {
        // Null, empty or the literal "null" gives an empty string instead of a parse error.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (formatStr == null || formatStr.isEmpty()) {
            formatStr = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        // Appending "000" turns seconds into milliseconds as text, e.g. "1700" becomes 1700000 ms;
        // the output uses the device's default time zone and locale.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }


    /**
     * Converts the service's binder into an IBackService proxy used for printing.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            backService = IBackService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initData2; the started service keeps running.
        unbindService(mServiceConnection);
    }
}
