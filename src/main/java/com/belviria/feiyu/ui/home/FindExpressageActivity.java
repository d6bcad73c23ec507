/*
 * Searches packages by express number or recipient phone and shows the results in a paged list.
 * The search field, the digit keypad and the scan and search buttons sit in a header view that is
 * inflated by hand and added to the adapter, so sancodeCode is found in that header rather than
 * bound. A search loads page 1 and replaces the rows; load-more raises page and appends, and on
 * failure netWork rolls page back. Any String posted on the RxBus reloads page 1 with the last
 * submitted term. The bus subscription lives in disposables until onDestroy.
 */
package com.belviria.feiyu.ui.home;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brivovan.phonenumer.general.CGlobal;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.ExpressageAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.PutawayPackageBean;
import com.belviria.feiyu.rx.ErrorBean;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.ui.expressage.OCRQrCodeActivity;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.UIController;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class FindExpressageActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;
    private ExpressageAdapter mAdapter;
    /**
     * Handed to the adapter as its starting data in initAdapter; created in initData2.
     */
    private List<PutawayPackageBean.PackageBean> mList;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The last submitted term, reused by loadNextPage and refresh, so editing the field without
     * pressing search does not change later pages. Null before the first search.
     */
    private String sancode;
    /**
     * 1-based page of the latest request; netWork lowers it after a failed later page.
     */
    private int page = 1;
    /**
     * Null until getView inflates the header.
     */
    private EditText sancodeCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_find_expressage;
    }

    @Override
    public void initView2() {
        setTitle("查快递", true);
        CGlobal.Scantype = false;
    }

    @Override
    public void initListener() {
        initAdapter();
        mAdapter.setOnLoadMoreListener(this::loadNextPage);
        // The event content is ignored: any String triggers a reload of page 1, and bus errors are
        // dropped.
        RxBusHelper.doOnMainThread(String.class, disposables, new RxBusHelper.OnEventListener<String>() {
            @Override
            public void onEvent(String s) {
                refresh();
            }

            @Override
            public void onError(ErrorBean errorBean) {

            }
        });
    }


    @Override
    public void initData2() {
        mList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onDataProcessed(JSONObject data, String apiPath, boolean hasData) {
        // The input is cleared on every successful response, including load-more pages.
        sancodeCode.setText("");
        try {
            PutawayPackageBean bean = ParseUtils.parseJsonObject(data.getString("data"), PutawayPackageBean.class);

            // Page 1 replaces all rows; a later page appends and then reports the load as complete
            // so more can be requested.
            if (bean.getPackageX() != null && bean.getPackageX().size() > 0) {
                if (page == 1) {
                    mAdapter.setNewData(bean.getPackageX());
                } else {
                    mAdapter.addData(bean.getPackageX());
                    mAdapter.loadMoreComplete();
                }
            } else {
                // An empty page, including an empty first page, marks the end of loading; a first
                // page with no results clears earlier rows.
                if (page == 1) {
                    mAdapter.setNewData(new ArrayList<>());
                }
                mAdapter.loadMoreEnd();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void netWork(String tag, String error, JSONObject errorBody) {
        // Rolls back a failed later page so the next load-more asks for it again, e.g. page 3
        // fails, page becomes 2, and the retry raises it to 3. Page 1 is never lowered.
        dismiss();
        if (page > 1) {
            page--;
        }
        // Re-enabled so the user can try the failed load again.
        mAdapter.setEnableLoadMore(true);
        DialogUtils.showShortToast(context, error);
        if (errorBody != null) {
            try {
                // Code "901" ends paging, and on a first page clears earlier rows; other errors only
                // finish the current load so it can be retried.
                if (errorBody.getString("code").equals("901")) {
                    if (page == 1) {
                        mAdapter.setNewData(new ArrayList<>());
                    }
                    mAdapter.loadMoreEnd();
                } else {
                    DialogUtils.showShortToast(context, error);
                    mAdapter.loadMoreComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result only fills the field; the user still has to press search.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    switch (resultCode) {
                        case 101:
                            sancodeCode.setText(data.getStringExtra("value"));
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onNetWorkResult(String requestApi, String errorMessage, JSONObject errorBody) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so no refresh fires after the activity is gone.
        disposables.dispose();
    }

    private void initAdapter() {
        mAdapter = new ExpressageAdapter(mList);
        // The header is part of the adapter, so it scrolls with the results.
        View view = getView(R.layout.headview_find_expressage, getListener());
        mAdapter.addHeaderView(view);
        mRecyclerView.setAdapter(mAdapter);
    }

    private View.OnClickListener getListener() {
        return this::onKeypadClick;
    }

    private void onKeypadClick(View v) {
        // Digits are inserted at the cursor and delete removes the character before it, e.g. "123"
        // with the cursor at 2 becomes "13"; at position 0 delete does nothing.
        int index = sancodeCode.getSelectionStart();
        Editable editable = sancodeCode.getText();
        switch (v.getId()) {
            case R.id.btn_num_del:
                if (index != 0) {
                    editable.delete(index - 1, index);
                }
                break;
            case R.id.btn_num_1:
                editable.insert(index, "1");
                break;
            case R.id.btn_num_2:
                editable.insert(index, "2");
                break;
            case R.id.btn_num_3:
                editable.insert(index, "3");
                break;
            case R.id.btn_num_4:
                editable.insert(index, "4");
                break;
            case R.id.btn_num_5:
                editable.insert(index, "5");
                break;
            case R.id.btn_num_6:
                editable.insert(index, "6");
                break;
            case R.id.btn_num_7:
                editable.insert(index, "7");
                break;
            case R.id.btn_num_8:
                editable.insert(index, "8");
                break;
            case R.id.btn_num_9:
                editable.insert(index, "9");
                break;
            case R.id.btn_num_0:
                editable.insert(index, "0");
                break;
            case R.id.img_scancode:
                XXPermissions.with(this)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                UIController.toOtherActivity(context, OCRQrCodeActivity.class, 1);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                DialogUtils.showLongToast(FindExpressageActivity.this, "需要相机权限才能使用此功能！");

                            }
                        });
                break;
            case R.id.btn:
                // An empty field shows a toast and sends nothing.
                if (TextUtils.isEmpty(sancodeCode.getText().toString())) {
                    DialogUtils.showShortToast(context, "请输入快递编号/收件人电话");
                    return;
                }
                showDialog(true);
                // The term is stored and page reset before the request so the response replaces
                // the rows and load-more pages use this term.
                sancode = sancodeCode.getText().toString();
                page = 1;
                httpHelper.getPackageList("", 1, sancode, "", "", this, this);
                break;
        }

    }

    private View getView(int layoutId, View.OnClickListener listener) {

        // Inflated with the list's parent only for layout params and not attached, because the
        // adapter adds it as a header.
        View v = getLayoutInflater().inflate(layoutId, (ViewGroup) mRecyclerView.getParent(), false);
        sancodeCode = v.findViewById(R.id.sancode_code);
        v.findViewById(R.id.img_scancode).setOnClickListener(listener);
        v.findViewById(R.id.btn).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_1).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_2).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_3).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_4).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_5).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_6).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_7).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_8).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_9).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_0).setOnClickListener(listener);
        v.findViewById(R.id.btn_num_del).setOnClickListener(listener);

        return v;
    }

    private void loadNextPage() {
        // Raised before the request; netWork lowers it again if the request fails.
        page++;
        httpHelper.getPackageList("", page, sancode, "", "", this, this);
    }

    private void refresh() {
        // The wait and the request run on a new thread, delayed 100 ms; page is reset first so the
        // response replaces the rows.
        showDialog(true);
        page = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                httpHelper.getPackageList("", page, sancode, "", "", FindExpressageActivity.this, FindExpressageActivity.this);
            }
        }).start();

    }

}
