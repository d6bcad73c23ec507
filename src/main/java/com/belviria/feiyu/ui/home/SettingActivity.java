/*
 * Shows a settings screen with a server-loaded list of entries, the installed version, a logout
 * row and a version-check row. initListener fires the center_info request, and check_version is
 * fired from the version row. Both replies arrive in onDataProcessed, which switches on the
 * request path. A newer server build is offered through UpdateAppUtils only when its name matches
 * the device's channel. Logout clears the stored login after a confirmation dialog.
 */
package com.belviria.feiyu.ui.home;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.SettingAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.SettingBean;
import com.belviria.feiyu.bean.VersionBean;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.utils.AppUtils;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.VersionUtil;
import com.belviria.feiyu.view.MyLinearLayout;
import com.belviria.feiyu.view.MyRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import model.UiConfig;
import model.UpdateConfig;

import org.json.JSONException;
import org.json.JSONObject;

import update.UpdateAppUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.smoothRefreshLayout)
    public SmoothRefreshLayout smoothRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mine_ll_exit)
    public MyLinearLayout mineLlExit;
    @BindView(R.id.mine_ll_version)
    public MyRelativeLayout mineLlVersion;
    @BindView(R.id.mine_tv_is_version)
    public TextView mineTvIsVersion;
    private SettingAdapter mAdapter;
    /**
     * Backs the adapter; each center_info reply appends its entries here.
     */
    private List<SettingBean.UrlBean> mList = new ArrayList<>();

    /**
     * Builds the update dialog from the server's VersionBean: the download URL, a title from the
     * version name, and the content text. Whether the update is forced comes from
     * VersionUtil.compareMaxVersion applied to the installed version name and the server's version
     * name.
     */
    private void showUpdateDialog(VersionBean bean) {
        String version = VersionUtil.getVersionName(SettingActivity.this);
        boolean forceUpdate = VersionUtil.compareMaxVersion(version, bean.getVersionname());
        String url = bean.getDownload();
        String title = "发现新版本V" + bean.getVersionname();
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setNeedCheckMd5(true);
        updateConfig
                .setNotifyImgRes(R.mipmap.icon);
        updateConfig.setForce(forceUpdate);
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");

        // update() at the end of the chain starts the dialog and download flow with the settings
        // assembled above.
        UpdateAppUtils
                .getInstance()
                .apkUrl(url)
                .updateTitle(title)
                .updateContent(bean.getContent())
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    @Override
                    public void onResult(boolean result) {

                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onDownload(int progress) {

                    }


                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .update();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView2() {
        // Shows the installed version name with a leading "v", e.g. "v1.2.3".
        mineTvIsVersion.setText("v" + AppUtils.getVersionName(context));
        setTitle("设置", true);
    }

    @Override
    public void initListener() {
        showDialog(false);
        // The reply arrives later in onDataProcessed under the path "agent/center_info".
        httpHelper.centerInfo(SettingActivity.this, this);
    }

    @Override
    public void initData2() {
        setOverScroll(smoothRefreshLayout);
    }

    @Override
    public void onDataProcessed(JSONObject resJSON, String url, boolean isSuccess) {
        // Branches on the request path; replies with any other path are ignored.
        switch (url) {
            case "agent/center_info":
                try {
                    SettingBean bean = ParseUtils.parseJsonObject(resJSON.getString("data"), SettingBean.class);
                    // A null or empty url list leaves the RecyclerView with no adapter, but the
                    // exit and version rows are still shown.
                    if (bean.getUrl() != null && bean.getUrl().size() > 0) {
                        mList.addAll(bean.getUrl());
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                        mAdapter = new SettingAdapter(mList);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                    mineLlExit.setVisibility(View.VISIBLE);
                    mineLlVersion.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/check_version":
                try {
                    VersionBean bean = ParseUtils.parseJsonObject(resJSON.getString("data"), VersionBean.class);
                    // Compares integer version codes, not names. For example, server 12 against
                    // installed 11 goes on to the channel check, while 11 against 11 or lower
                    // shows the up-to-date toast. A failing package lookup or parse lands in the
                    // catch below.
                    int localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    if (bean.getVersioncode() > localVersion) {
                        // The build channel is picked by device maker. On "UBX" devices only
                        // version names containing "U" are offered; on all others only names
                        // containing "P". A newer build on the other channel shows nothing at all,
                        // not even the toast.
                        if (Build.MANUFACTURER.equals("UBX")) {
                            if (bean.getVersionname().contains("U")) {
                                showUpdateDialog(bean);
                            }

                        } else {
                            if (bean.getVersionname().contains("P")) {
                                showUpdateDialog(bean);

                            }
                        }

                    } else {
                        DialogUtils.showShortToast(this, "您已经是最新新版本了");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    @OnClick({R.id.mine_ll_exit, R.id.mine_ll_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_ll_exit:
                // Logout happens only inside the dialog's listener, which clears the saved login
                // and closes this screen.
                DialogUtils.showHintDialog(context, "点击确定注销登陆！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonFunction.clearLogin(context);
                        finish();
                    }
                });

                break;
            case R.id.mine_ll_version:
                // The version check is fired only on tap; its reply is handled in the
                // "agent/check_version" branch.
                showDialog(true);
                httpHelper.check_version(SettingActivity.this, this);
                break;
        }
    }

    @Override
    public void onNetWorkResult(String url, String result, JSONObject order) {
    }
}
