/*
 * Shows a searchable, paged list of SMS records. A header view inside the adapter holds phone and
 * content fields and a button that starts a search at page 1, and scrolling to the end requests
 * the next page with the same saved filters. Replies come back through onDataProcessed on success
 * or onNetWorkResult on error. Both replace the list on page 1 or act on the load-more state for
 * later pages, and both turn the refresh layout back on after load-more turned it off.
 * Pull-to-refresh sends no request: it only resets the page, the fields and the list.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.SmsRecordAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.SmsRecordBean;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class FindSmsRecordActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    private SmsRecordAdapter mAdapter;
    private List<SmsRecordBean.SmsRecordDate> mList;
    private AppCompatEditText smsTelEdt;
    private AppCompatEditText smsContentEdt;
    /**
     * The filters from the last search are kept so that each load-more request sends the same
     * phone and content values.
     */
    private String sms_tel="";
    private String sms_content="";
    /**
     * Page 1 means a fresh search: replies for it replace the list, and replies for higher pages
     * append to it.
     */
    private int page;

    public FindSmsRecordActivity() {
        this.page = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_sms_record;
    }

    @Override
    public void initView2() {
        setTitle("查找短信", true);
    }

    @Override
    public void initData2() {
        // The list must exist before initAdapter, which hands this same list to the adapter.
        this.mList = new ArrayList();
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // initAdapter must run before the refresh listener is set, because the listener uses the
        // adapter and the header's edit fields that it creates.
        this.initAdapter();
        this.smoothRefreshLayout.refreshComplete();
        this.setRefresh(this.smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Refresh sends no request; it resets the page, empties the fields and shows an
                // empty list.
                FindSmsRecordActivity.this.page = 1;
                FindSmsRecordActivity.this.smsTelEdt.setText("");
                FindSmsRecordActivity.this.smsContentEdt.setText("");
                FindSmsRecordActivity.this.mList.clear();
                FindSmsRecordActivity.this.mAdapter.setNewData(FindSmsRecordActivity.this.mList);
                FindSmsRecordActivity.this.mAdapter.setEnableLoadMore(true);
                FindSmsRecordActivity.this.smoothRefreshLayout.setEnabled(true);
                FindSmsRecordActivity.this.smoothRefreshLayout.refreshComplete();
            }
        });
        this.mAdapter.setOnLoadMoreListener(() -> {
            loadMoreData();
        });


    }

    @Override
    public void initListener() {
    }

    private void loadMoreData() {
        // The page is raised before the request; onNetWorkResult lowers it again on error, so a
        // failed page is requested again on the next load-more.
        ++this.page;
        // Pull-to-refresh stays off while the page request is in flight; both reply callbacks turn
        // it back on.
        this.smoothRefreshLayout.setEnabled(false);
        this.httpHelper.agentSmsList("0", this.page, sms_tel, sms_content, "","",this,this);
    }
    @Override
    public void onDataProcessed(JSONObject data, String url, boolean hasnet) {
        switch (url) {
            case "agent/agentSmsList":
                mAdapter.setEnableLoadMore( true);
                this.smoothRefreshLayout.setEnabled(true);
                try {
                    // If "data" is missing or cannot be parsed, the JSONException leaves the list
                    // as it was.
                    SmsRecordBean agentLoginBean = ParseUtils.parseJsonObject(data.getString("data"), SmsRecordBean.class);
                    // A non-positive page count clears a new search's list or ends load-more.
                    if (agentLoginBean.getPagenum() > 0) {
                        // For example, a search sets page to 1 and its rows replace the list; the
                        // next load-more sets page to 2, and those rows are appended after them.
                        if (this.page == 1) {
                            this.mAdapter.setNewData(agentLoginBean.getSms_list());
                        } else {
                            this.mAdapter.addData(agentLoginBean.getSms_list());
                            mAdapter.loadMoreComplete();
                        }

                    } else if (this.page == 1) {
                        this.mList.clear();
                        this.mAdapter.setNewData(this.mList);
                    } else {
                        mAdapter.loadMoreEnd();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void initAdapter() {
        mAdapter = new SmsRecordAdapter(this.mList);
        // The header is an adapter header, so it scrolls with the rows and is never removed by
        // setNewData.
        this.mAdapter.addHeaderView(this.getView(R.layout.headview_find_sms_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findSmsRecord();
            }
        }));
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mAdapter.bindToRecyclerView(this.mRecyclerView);

    }

    private View getView(int layoutId, View.OnClickListener listener) {
        // The RecyclerView's parent is passed only for layout parameters; attachToRoot is false
        // because the adapter adds the view itself.
        View headView = this.getLayoutInflater().inflate(layoutId, (ViewGroup) this.mRecyclerView.getParent(), false);
        headView.findViewById(R.id.btn_ok_in).setOnClickListener(listener);
        // The edit fields are found here as a side effect, so they stay null until initAdapter has
        // run.
        smsTelEdt = headView.findViewById(R.id.sms_tel_edt);
        smsContentEdt = headView.findViewById(R.id.sms_content_edt);
        return headView;

    }

    @Override
    public void onNetWorkResult(String url, String message, JSONObject resultData) {
        dismiss();
        mAdapter.setEnableLoadMore( true);
        this.smoothRefreshLayout.setEnabled(true);
        try {
            // Code 9011 marks that no more pages exist and ends load-more; on a new search it also
            // clears the list. Any other error shows the message and allows another load-more
            // attempt.
            if (resultData != null && resultData.getInt("code") == 9011) {
                if (this.page == 1) {
                    this.mList.clear();
                    this.mAdapter.setNewData(this.mList);
                }
                mAdapter.loadMoreEnd();
            } else {
                DialogUtils.showShortToast(this.context, message);
                // The page is never lowered below 1; for example, a failed page 3 drops back to 2,
                // and the next load-more asks for 3 again.
                if (this.page > 1) {
                    --this.page;
                }
                mAdapter.loadMoreComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询短信
     */
    private void findSmsRecord() {
        // Only the phone is trimmed, so content made only of spaces still counts as a filter and
        // sends a request.
        sms_tel =smsTelEdt.getText().toString().trim();
        sms_content=smsContentEdt.getText().toString();
        page=1;
        // With both filters empty, no request is made and the list is simply cleared.
        if (sms_tel.isEmpty()&&sms_content.isEmpty()) {
            mList.clear();
            mAdapter.setNewData(mList);
        } else {
            httpHelper.agentSmsList("0", page, sms_tel, sms_content, "","",this,this);
        }
    }
}
