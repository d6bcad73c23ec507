/*
 * Runs the home screen of the courier agent app. onCreateView inflates the layout, sends every
 * tile's click to this fragment, then reads the stored user and sends three requests. Their JSON
 * replies come back through processingData, one case per request path, to fill in today's SMS and
 * parcel counts and to store a URL signature. onClick sends each tile to a screen. Most tiles
 * first need ValidationUtils.isLogin to pass, and several also need XXPermissions to grant camera
 * or Bluetooth access. The three web-page tiles share urlSign and mUserBean, so they open only
 * after the signature reply has been parsed.
 */
package com.belviria.feiyu.ui.home.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brivovan.phonenumer.general.CGlobal;
import com.belviria.feiyu.R;
import com.belviria.feiyu.bean.TodayPackageStatusBean;
import com.belviria.feiyu.bean.TodaySmsStatusBean;
import com.belviria.feiyu.bean.UserBean;
import com.belviria.feiyu.broadcast.DeviceManagement;
import com.belviria.feiyu.broadcast.ui.DeviceBatchPutInActivity;
import com.belviria.feiyu.broadcast.ui.DevicePutOffStorageActivity;
import com.belviria.feiyu.broadcast.ui.DeviceRapidWarehousingActivity;
import com.belviria.feiyu.cache.SharedPreferencesUtils;
import com.belviria.feiyu.databinding.FragmentHomeBinding;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.net.NetWorkDataProcessingCallBack;
import com.belviria.feiyu.net.NetWorkError;
import com.belviria.feiyu.ui.expressage.ExpressageListActivity;
import com.belviria.feiyu.ui.home.AtTheEndOfInventoryActivity;
import com.belviria.feiyu.ui.home.BatchPutInActivity;
import com.belviria.feiyu.ui.home.FindExpressageActivity;
import com.belviria.feiyu.ui.home.PostExpressageListActivity;
import com.belviria.feiyu.ui.home.RapidWarehousingActivity;
import com.belviria.feiyu.ui.home.SmsRecordActivity;
import com.belviria.feiyu.ui.home.StrandedInActivity;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.utils.ValidationUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, network data callback and network error handler, so `this` is
 * passed for all three roles.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, NetWorkDataProcessingCallBack, NetWorkError {
    /**
     * Set first in onCreateView. The click handlers and response handlers both read it to reach
     * views.
     */
    private FragmentHomeBinding mBinding;
    /**
     * Shared helper from HttpHelper.getInstance. It must be assigned before initData runs, because
     * initData calls it at once.
     */
    private HttpHelper mHttpHelper;
    /**
     * Filled by initData from stored preferences. Its auid is put into the web-page URLs built in
     * onClick.
     */
    private UserBean mUserBean;
    /**
     * Address of the user agreement page. The privacy policy page uses the same address with "2"
     * appended.
     */
    private String registrationUrl = "https://api.courier.example/CourierAgreement";
    /**
     * Signature from the businessStatusIndexSign reply. It stays empty until that reply is parsed,
     * and the three web-page tiles refuse to open while it is empty.
     */
    private String urlSign = "";

    /**
     * Loads the user, copies the agent fields into CGlobal statics, then starts the three
     * home-screen requests.
     */
    private void initData() {
        mUserBean = getUserBean();
        // If no user is stored, getUserBean returns a bean with an empty AgentBean attached, so
        // getAgent() is not null here.
        CGlobal.AgentName = mUserBean.getAgent().getName();
        CGlobal.LinkMan = mUserBean.getAgent().getLink_man();
        // Each request passes this fragment twice, once for data and once for errors. Each reply
        // is handled on its own by the processingData case that matches its path.
        mHttpHelper.todaySmsStatus(this, this);
        mHttpHelper.todayPackageStatus(this, this);
        mHttpHelper.businessStatusIndexSign(this, this);
    }

    /**
     * Sets up device scanning where needed and attaches the click listener to every tile.
     */
    private void initView() {
        // Scanning is set up only when Build.MANUFACTURER is exactly "UBX". The application
        // context is used because it outlives this fragment.
        if (Build.MANUFACTURER.equals("UBX")) {
            DeviceManagement.initScan(requireContext().getApplicationContext());
        }

        // All tiles and both agreement links share one onClick, which branches on the view id.
        mBinding.homeLlFind.setOnClickListener(this);
        mBinding.homeLlUp.setOnClickListener(this);
        mBinding.homeLlList.setOnClickListener(this);
        mBinding.homeLlStrandedInA.setOnClickListener(this);
        mBinding.homeLlTakeList.setOnClickListener(this);
        mBinding.homeLlTaketheList.setOnClickListener(this);
        mBinding.homeLlJoin.setOnClickListener(this);
        mBinding.homeLlPostExpressage.setOnClickListener(this);
        mBinding.homeLlPickupCode.setOnClickListener(this);
        mBinding.tvAgreement.setOnClickListener(this);
        mBinding.tvAgreement2.setOnClickListener(this);
        mBinding.homeLlBatch.setOnClickListener(this);
        mBinding.homeLlPhotograph.setOnClickListener(this);
        mBinding.homeLlSmsRecord.setOnClickListener(this);
        mBinding.homeLlStatistics.setOnClickListener(this);
        mBinding.homeLlUser.setOnClickListener(this);
        mBinding.homeLlDevice.setOnClickListener(this);
        mBinding.homeLlUpDevice.setOnClickListener(this);
        mBinding.homeLlOutDevice.setOnClickListener(this);
    }

    /**
     * Takes no arguments bundle. All state comes from stored preferences and the network.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Reads the "userbean" JSON string from preferences. A non-empty string is parsed into a
     * UserBean. An empty or null string, which TextUtils.isEmpty treats the same, gives a new bean
     * with an empty agent, so callers can chain getAgent() safely.
     */
    public UserBean getUserBean() {
        String json = SharedPreferencesUtils.getData(requireContext(), "userbean");
        if (!TextUtils.isEmpty(json)) {
            // The assignment stores the parsed bean in the field and also returns it.
            return mUserBean = ParseUtils.parseJsonObject(json, UserBean.class);
        } else {
            // Placeholder for when no user has been saved yet.
            UserBean mUserBean = new UserBean();
            mUserBean.setAgent(new UserBean.AgentBean());
            return mUserBean;
        }
    }

    @Override
    public void onClick(View view) {
        // Each case opens one screen. Every tile except the two agreement links first checks
        // ValidationUtils.isLogin and does nothing more when it fails.
        switch (view.getId()) {
            case R.id.home_ll_find:
                if (ValidationUtils.isLogin(requireContext())) {
                    UIController.toOtherActivity(requireContext(), FindExpressageActivity.class);
                }
                break;
            case R.id.home_ll_list:
                if (ValidationUtils.isLogin(requireContext())) {
                    UIController.toOtherActivity(requireContext(), ExpressageListActivity.class);
                }
                break;
            case R.id.home_ll_stranded_in_a:
                if (ValidationUtils.isLogin(requireContext())) {
                    UIController.toOtherActivity(requireContext(), StrandedInActivity.class);
                }
                break;
            case R.id.home_ll_take_list:
                if (ValidationUtils.isLogin(requireContext())) {
                    // An empty urlSign means the sign reply has not arrived or could not be
                    // parsed, so a toast is shown instead of the page.
                    if (TextUtils.isEmpty(urlSign)) {
                        DialogUtils.showShortToast(requireContext(), "获取信息失败!");
                    } else {
                        // Built from auid and urlSign. For example, auid 42 and sign abc give
                        // …/agentPackageTakeList?aid=42&sign=abc.
                        String url = "https://api.courier.example/appAgent/agentPackageTakeList?aid=" + mUserBean.getAuid() + "&sign=" + urlSign;
                        UIController.toWebViewActivity(requireContext(), "取件列表", url);
                    }
                }
                break;
            case R.id.home_ll_join:
                if (ValidationUtils.isLogin(requireContext())) {
                    // Asks for the camera through XXPermissions. The screen opens only in
                    // onGranted, and a refusal shows a toast.
                    XXPermissions.with(this)
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // On "UBX" devices the Device activity is opened. Elsewhere,
                                    // toNewPutOffStorageActivity is called with false.
                                    if (Build.MANUFACTURER.equals("UBX")) {
                                        UIController.toOtherActivity(requireContext(), DevicePutOffStorageActivity.class);
                                    } else {
                                        UIController.toNewPutOffStorageActivity(requireContext(), false);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    DialogUtils.showShortToast(requireContext(), "需要相机权限才能使用此功能！");
                                }
                            });
                }
                break;
            case R.id.home_ll_post_expressage:
                if (ValidationUtils.isLogin(requireContext())) {
                    // From Android 12 (API level S), BLUETOOTH_CONNECT is a runtime permission, so
                    // it is requested first. On older versions the screen opens at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        XXPermissions.with(this)
                                .permission("android.permission.BLUETOOTH_CONNECT")
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        UIController.toOtherActivity(requireContext(), PostExpressageListActivity.class);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        DialogUtils.showLongToast(requireContext(), "需要蓝牙权限才能使用此功能！");
                                    }
                                });
                    } else {
                        UIController.toOtherActivity(requireContext(), PostExpressageListActivity.class);
                    }
                }
                break;
            case R.id.home_ll_pickup_code:
                if (ValidationUtils.isLogin(requireContext())) {
                    // Uses the same Bluetooth gate as the post-parcel tile, but the target is the
                    // pickup-code print screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        XXPermissions.with(this)
                                .permission("android.permission.BLUETOOTH_CONNECT")
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        UIController.toPickupCodePrintActivity(requireContext());
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        DialogUtils.showLongToast(requireContext(), "需要蓝牙权限才能使用此功能！");
                                    }
                                });
                    } else {
                        UIController.toPickupCodePrintActivity(requireContext());
                    }
                }
                break;
            case R.id.home_ll_up:
                if (ValidationUtils.isLogin(requireContext())) {
                    XXPermissions.with(this)
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Same choice by manufacturer as the put-off tile: "UBX"
                                    // devices get DeviceRapidWarehousingActivity, others get
                                    // RapidWarehousingActivity.
                                    if (Build.MANUFACTURER.equals("UBX")) {
                                        UIController.toOtherActivity(requireContext(), DeviceRapidWarehousingActivity.class);
                                    } else {
                                        UIController.toOtherActivity(requireContext(), RapidWarehousingActivity.class);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    DialogUtils.showLongToast(requireContext(), "需要相机权限才能使用此功能！");
                                }
                            });
                }
                break;
            case R.id.home_ll_batch:
                if (ValidationUtils.isLogin(requireContext())) {
                    XXPermissions.with(this)
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // "UBX" devices get DeviceBatchPutInActivity here. Other
                                    // devices get BatchPutInActivity.
                                    if (Build.MANUFACTURER.equals("UBX")) {
                                        UIController.toOtherActivity(requireContext(), DeviceBatchPutInActivity.class);
                                    } else {
                                        UIController.toOtherActivity(requireContext(), BatchPutInActivity.class);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    DialogUtils.showShortToast(requireContext(), "需要相机权限才能使用此功能！");
                                }
                            });
                }
                break;
            case R.id.home_ll_photograph:
                if (ValidationUtils.isLogin(requireContext())) {
                    // Asks for camera and external storage write access in a single request. A
                    // refusal shows one toast that covers both.
                    XXPermissions.with(this)
                            .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    UIController.toTakePhotoActivity(requireContext());
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    DialogUtils.showLongToast(requireContext(), "需要拍照权限与文件读写权限才能使用此功能！");
                                }
                            });
                }
                break;
            case R.id.home_ll_sms_record:
                if (ValidationUtils.isLogin(requireContext())) {
                    UIController.toOtherActivity(requireContext(), SmsRecordActivity.class);
                }
                break;
            case R.id.home_ll_statistics:
                if (ValidationUtils.isLogin(requireContext())) {
                    // Same urlSign check and URL pattern as the pickup list, pointing at the
                    // package statistics page.
                    if (TextUtils.isEmpty(urlSign)) {
                        DialogUtils.showShortToast(requireContext(), "获取信息失败!");
                    } else {
                        String url = "https://api.courier.example/appAgent/agentPackageTotal?aid=" + mUserBean.getAuid() + "&sign=" + urlSign;
                        UIController.toWebViewActivity(requireContext(), "包裹统计", url);
                    }
                }
                break;
            case R.id.home_ll_user:
                if (ValidationUtils.isLogin(requireContext())) {
                    // Same urlSign check and URL pattern again, pointing at the user management
                    // page.
                    if (TextUtils.isEmpty(urlSign)) {
                        DialogUtils.showShortToast(requireContext(), "获取信息失败!");
                    } else {
                        String url = "https://api.courier.example/appAgent/agentUserList?aid=" + mUserBean.getAuid() + "&sign=" + urlSign;
                        UIController.toWebViewActivity(requireContext(), "用户管理", url);
                    }
                }
                break;
            case R.id.tv_agreement:
                // Needs no login, so the agreement can be read before signing in.
                if (TextUtils.isEmpty(registrationUrl)) {
                    DialogUtils.showShortToast(requireContext(), "用户协议获取失败");

                } else {
                    UIController.toWebViewActivity(requireContext(), "用户协议", registrationUrl);
                }
                break;
            case R.id.tv_agreement2:
                if (TextUtils.isEmpty(registrationUrl)) {
                    DialogUtils.showShortToast(requireContext(), "隐私政策获取失败");
                } else {
                    // The privacy page address is the agreement address with "2" appended. For
                    // example, …/CourierAgreement becomes …/CourierAgreement2.
                    UIController.toWebViewActivity(requireContext(), "隐私政策", registrationUrl + "2");
                }
                break;
            // This tile always opens DeviceBatchPutInActivity after the camera is granted. It does
            // not check the manufacturer, unlike home_ll_batch.
            case R.id.home_ll_device:
                if (ValidationUtils.isLogin(requireContext())) {
                    XXPermissions.with(this)
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    UIController.toOtherActivity(requireContext(), DeviceBatchPutInActivity.class);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    DialogUtils.showShortToast(requireContext(), "需要相机权限才能使用此功能！");
                                }
                            });
                }
                break;
            case R.id.home_ll_taketheList:
                // Opens the end-of-inventory screen with no permission request.
                if (ValidationUtils.isLogin(requireContext())) {
                    UIController.toOtherActivity(requireContext(), AtTheEndOfInventoryActivity.class);
                }
                break;
            // Always opens the Device rapid warehousing screen once the camera is granted,
            // whatever the manufacturer.
            case R.id.home_ll_up_device:
                if (ValidationUtils.isLogin(requireContext())) {
                    XXPermissions.with(this)
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    UIController.toOtherActivity(requireContext(), DeviceRapidWarehousingActivity.class);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    DialogUtils.showShortToast(requireContext(), "需要相机权限才能使用此功能！");
                                }
                            });
                }
                break;
            // Always opens the Device put-off screen once the camera is granted, whatever the
            // manufacturer.
            case R.id.home_ll_out_device:
                if (ValidationUtils.isLogin(requireContext())) {
                    XXPermissions.with(this)
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    UIController.toOtherActivity(requireContext(), DevicePutOffStorageActivity.class);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    DialogUtils.showShortToast(requireContext(), "需要相机权限才能使用此功能！");
                                }
                            });
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView uses it, and mHttpHelper must be set before
        // initData sends requests, so this order is required.
        mBinding = FragmentHomeBinding.inflate(inflater);
        mHttpHelper = HttpHelper.getInstance(requireContext());
        initView();
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void processingData(JSONObject json, String url, boolean success) {
        switch (url) {
            case "agent/today_sms_status":
                try {
                    // A missing "data" key makes getString throw JSONException. The catch below
                    // then logs it, and the counters keep their earlier text.
                    TodaySmsStatusBean smsBean = ParseUtils.parseJsonObject(json.getString("data"), TodaySmsStatusBean.class);
                    // Adding "" turns each count into a String, so setText treats it as text and
                    // not as a resource id.
                    mBinding.daySuccessSms.setText(smsBean.getSuccess_count() + "");
                    mBinding.dayFailSms.setText(smsBean.getFail_count() + "");
                    mBinding.dayTodoSms.setText(smsBean.getTodo_count() + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/today_package_status":
                try {
                    TodayPackageStatusBean packageBean = ParseUtils.parseJsonObject(json.getString("data"), TodayPackageStatusBean.class);
                    // Fills four counters from one reply: racked, picked, in stock and ziliu.
                    mBinding.dayInStoreroom.setText(packageBean.getToday_rack_pacage_count() + "");
                    mBinding.dayOutStoreroom.setText(packageBean.getToday_pick_pacage_count() + "");
                    mBinding.kucStoreroom.setText(packageBean.getToday_kuc_pacage_count() + "");
                    mBinding.ziliuStoreroom.setText(packageBean.getToday_ziliu_pacage_count() + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "appAgent/businessStatusIndexSign":
                try {
                    // Here "data" holds a JSON object encoded as a string, so it is parsed again
                    // before "sign" is read.
                    JSONObject result = new JSONObject(json.getString("data"));
                    // Once this is set, the pickup list, statistics and user management tiles can
                    // open their pages.
                    urlSign = result.getString("sign");
                } catch (JSONException e) {
                    // On failure urlSign stays empty, and those three tiles keep showing the
                    // failure toast.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void netWork(String url, String msg, JSONObject json) {

    }
}
