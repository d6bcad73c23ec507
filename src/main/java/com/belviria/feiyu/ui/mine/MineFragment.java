/*
 * Shows the signed-in agent's account page: cached user data fills the header, and two requests
 * refresh it each time the fragment resumes. HttpHelper answers through processingData, which
 * routes on the request path: the home reply updates and re-saves the cached UserBean, the
 * center-info reply fills the settings list, and the version reply may open an update prompt. When
 * a request fails while the device is online, netWork switches to the next stored service address
 * and retries the home request. The loading dialog from showDialog must exist before a version
 * check is sent, since its reply dismisses it.
 */
package com.belviria.feiyu.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.brivovan.phonenumer.general.CGlobal;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.SettingAdapter;
import com.belviria.feiyu.bean.HomeBean;
import com.belviria.feiyu.bean.SettingBean;
import com.belviria.feiyu.bean.UserBean;
import com.belviria.feiyu.bean.VersionBean;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.cache.SharedPreferencesUtils;
import com.belviria.feiyu.databinding.FragmentMineBinding;
import com.belviria.feiyu.net.HttpCode;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.net.NetWorkDataProcessingCallBack;
import com.belviria.feiyu.net.NetWorkError;
import com.belviria.feiyu.ui.home.MineDataActivity;
import com.belviria.feiyu.ui.login.LoginActivity;
import com.belviria.feiyu.utils.AppUtils;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.NetUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.utils.VersionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import org.json.JSONException;
import org.json.JSONObject;

import update.UpdateAppUtils;

public class MineFragment extends Fragment implements View.OnClickListener, NetWorkDataProcessingCallBack, NetWorkError {
    /**
     * Loading dialog created by showDialog; it is replaced on every call and dismissed when the
     * version-check reply arrives.
     */
    public Dialog dialog;
    private FragmentMineBinding mBinding;
    private HttpHelper mHttpHelper; //网络请求工具
    private UserBean mUserBean;
    private SettingAdapter mAdapter;
    private Context mContext;
    /**
     * Flag passed to showDialog; it decides what the back key does while the dialog is open.
     */
    private boolean mDialogType;
    /**
     * Index into HttpCode.BASE_ONE_STR for the next fallback service address; reset to 0 on each
     * load and on each successful home reply.
     */
    private int mServiceindex = 0;

    private List<SettingBean.UrlBean> mList = new ArrayList<>();

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * The version label is set locally, while account figures and the settings list arrive later
     * through processingData.
     */
    private void initData() {
        mServiceindex = 0;
        mBinding.mineTvIsVersion.setText("v" + AppUtils.getVersionName(mContext));
        mHttpHelper.getIndex(this, this);
        mHttpHelper.centerInfo(this, this);
    }

    private void initView() {
        mBinding.mineLlVersion.setOnClickListener(this);
        mBinding.mineLlExit.setOnClickListener(this);
        mBinding.mineLlSmsRecharge.setOnClickListener(this);
        mBinding.mineLlChangePwd.setOnClickListener(this);
        mBinding.userAccountTv.setOnClickListener(this);
        mBinding.mineLlSchool.setOnClickListener(this);
    }

    /**
     * Reads the JSON saved under "userbean"; when present it is parsed and also cached in
     * mUserBean. With no saved data, a new bean with an empty AgentBean is returned, so later
     * getAgent() calls find an object, but it is not stored in mUserBean.
     */
    public UserBean getUserBean() {
        String data = SharedPreferencesUtils.getData(mContext, "userbean");
        if (!TextUtils.isEmpty(data)) {
            mUserBean = ParseUtils.parseJsonObject(data, UserBean.class);
            return mUserBean;
        }
        UserBean bean = new UserBean();
        bean.setAgent(new UserBean.AgentBean());
        return bean;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, so the root view gets no layout params from a parent.
        mBinding = FragmentMineBinding.inflate(inflater);
        mContext = requireContext();
        mHttpHelper = HttpHelper.getInstance(mContext);
        mUserBean = getUserBean();
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so changes saved by other screens appear before the network
        // refresh.
        mUserBean = getUserBean();
        initData();
    }

    @Override
    public void processingData(JSONObject obj, String url, boolean success) {
        switch (url) {
            // Copies the server's user_info fields into the cached bean, saves it through
            // CommonFunction.saveLoginInfo, then updates the header texts and the CGlobal agent
            // name and link man. A JSONException is only printed, which leaves the previous values
            // on screen.
            case "agent/home":
                try {
                    // A successful home reply ends any fallback sequence, so the next failure
                    // starts again at the first address.
                    mServiceindex = 0;
                    HomeBean homeBean = ParseUtils.parseJsonObject(obj.getString("data"), HomeBean.class);
                    String number = "";
                    // Every list this condition reads is checked for null and emptiness first;
                    // when any check fails, number stays empty.
                    if (homeBean.getText() != null && homeBean.getText().size() > 0 && homeBean.getText().get(0).getList() != null && homeBean.getText().get(0).getList().size() > 0) {
                        int size = 0;
                        for (String string : homeBean.getText().get(0).getList()) {
                            size++;
                            // Only the last entry skips the line break; for entries a and b this
                            // gives "1.a\n2.b".
                            if (size == homeBean.getText().get(0).getList().size()) {
                                number += size + "." + string;
                            } else{
                                number += size + "." + string+"\n";
                            }
                        }
                    }
                    mUserBean.getAgent().setName(homeBean.getUser_info().getName());
                    mUserBean.setAuid(homeBean.getUser_info().getAuid());
                    mUserBean.getAgent().setAuditing(homeBean.getUser_info().getAuditing());
                    mUserBean.getAgent().setBuilding_name(homeBean.getUser_info().getBuilding_name());
                    mUserBean.getAgent().setLink_man(homeBean.getUser_info().getLink_man());
                    mUserBean.getAgent().setLink_idcard(homeBean.getUser_info().getLink_idcard());
                    mUserBean.getAgent().setService_intro(homeBean.getUser_info().getService_intro());
                    mUserBean.getAgent().setRecharge_info(homeBean.getUser_info().getRecharge_info());
                    mUserBean.getAgent().setBalance(homeBean.getUser_info().getBalance());
                    mUserBean.getAgent().setSms_amount(homeBean.getUser_info().getSms_amount());
                    // The merged bean is saved so that getUserBean returns these values on the
                    // next resume.
                    CommonFunction.saveLoginInfo(mContext, ParseUtils.parseJsonString(mUserBean));
                    mBinding.userAccountTv.setText("账号：" + mUserBean.getAuid());
                    mBinding.validityPeriodTv.setText(mUserBean.getAgent().getIntro());
                    mBinding.moneyTv.setText("现金余额：" + homeBean.getUser_info().getBalance());
                    mBinding.msmNumTv.setText("短信条数：" + homeBean.getUser_info().getSms_amount());
                    CGlobal.AgentName = mUserBean.getAgent().getName();
                    CGlobal.LinkMan = mUserBean.getAgent().getLink_man();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case "agent/center_info":
                try {
                    SettingBean bean = ParseUtils.parseJsonObject(obj.getString("data"), SettingBean.class);
                    // The list is replaced only when the server returns at least one entry; an
                    // empty or missing url list keeps what is already shown.
                    if (bean.getUrl() != null && bean.getUrl().size() > 0) {
                        mList.clear();
                        mList.addAll(bean.getUrl());
                        mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        mAdapter = new SettingAdapter(mList);
                        mBinding.mRecyclerView.setAdapter(mAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case "agent/check_version":
                // Dismissed before parsing, so the loading dialog closes even if parsing fails.
                dialog.dismiss();
                try {
                    VersionBean  bean = ParseUtils.parseJsonObject(obj.getString("data"), VersionBean.class);
                    PackageManager manager = requireContext().getPackageManager();
                    PackageInfo info = manager.getPackageInfo(requireContext().getPackageName(), 0);
                    int versionCode = info.versionCode;
                    // Compares the server's version code with the installed one. For example,
                    // server 12 against installed 10 goes on to the letter check, while 10 against
                    // 10 shows the up-to-date toast.
                    if (bean.getVersioncode() > versionCode) {
                        // The update is shown only if the version name has the letter for the
                        // device type: "U" when the manufacturer is "UBX", otherwise "P". When the
                        // letter is missing, neither the dialog nor a toast appears.
                        if(Build.MANUFACTURER.equals("UBX")){
                            if(bean.getVersionname().contains("U")){
                                showUpdateDialog(bean);
                            }
                        }else{
                            if(bean.getVersionname().contains("P")){
                                showUpdateDialog(bean);
                            }
                        }
                    } else {
                        DialogUtils.showShortToast(getActivity(), "您已经是最新新版本了");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Builds the update prompt from the server's download link, title and content. The update is
     * forced when VersionUtil.compareMaxVersion returns true for the installed and offered version
     * names. The configuration asks for a Wi-Fi check and an MD5 check of the download, and uses
     * the app icon for the notification.
     */
    private void showUpdateDialog(VersionBean  bean) {
        boolean isCompel = false;
        String version = VersionUtil.getVersionName(requireContext());
        isCompel = VersionUtil.compareMaxVersion(version, bean.getVersionname());
        String updateUrl = bean.getDownload();
        String versionname = "发现新版本V" + bean.getVersionname();
        UpdateConfig config =new UpdateConfig();
        config.setCheckWifi(true);
        config.setNeedCheckMd5(true);
        config.setNotifyImgRes(R.mipmap.icon);
        config.setForce(isCompel);
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        UpdateAppUtils.getInstance().apkUrl(updateUrl)
                .updateTitle(versionname)
                .updateContent(bean.getContent())
                .uiConfig(uiConfig)
                .updateConfig(config)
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
    public void netWork(String url, String message, JSONObject obj) {
        if (NetUtils.isConnected(mContext)) {
            // Allows retries with indices 0, 1 and 2. Each one saves that address and repeats only
            // the home request; after the third failure the index keeps growing and no more
            // requests are sent.
            if (mServiceindex <= 2) {
                SharedPreferencesUtils.saveServiceData(mContext, HttpCode.BASE_ONE_STR[mServiceindex]);
                mHttpHelper.getIndex(this, this);
            }
            mServiceindex++;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_ll_change_pwd:
                UIController.toForgetPsdActivity(mContext, 1);
                break;
            case R.id.mine_ll_version:
                // The loading dialog must be open before the request, because the reply dismisses
                // it; true makes the back key cancel the request instead of closing the screen.
                showDialog(true);
                mHttpHelper.check_version(this, this);
                break;
            case R.id.mine_ll_exit:
                // Logging out clears the saved login through CommonFunction.clearLogin only after
                // the user confirms, then opens the login screen.
                DialogUtils.showHintDialog(mContext, "点击确定注销登陆！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonFunction.clearLogin(mContext);
                        UIController.toOtherActivity(mContext, LoginActivity.class);
                    }
                });
                break;
            case R.id.mine_ll_sms_recharge:
                UIController.toRechargeActivity(mContext, 2);
                break;
            case R.id.mine_ll_school:
                UIController.toOtherActivity(mContext, SchoolActivity.class);
                break;
            case R.id.user_account_tv:
                UIController.toOtherActivity(mContext, MineDataActivity.class);
                break;
            default:
                break;
        }
    }
    /**
     * 显示加载中对话框
     */
    public Dialog showDialog(boolean isBackClose) {
        mDialogType = isBackClose;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(requireActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keylistener);

        return dialog;
    }

    /**
     * Acts on the release of the back key only; the press returns false and passes through.
     * Returning true on release consumes the key.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                // When showDialog was called with true, pending OkGo requests tagged with mContext
                // are cancelled and the screen stays open.
                if (mDialogType) {
                    OkGo.getInstance().cancelTag(mContext);
                } else {
                    if (!getClass().getSimpleName().equals("MainActivity")) {
                        OkGo.getInstance().cancelTag(mContext);
                        requireActivity().finish();
                    }
                }
                return true;
            }
            return false;
        }
    };


}
