/*
 * Hosts the main screen. On startup it sends a home-data request and a version check through
 * httpHelper, sets up a Bluetooth device connection from a saved address, and links the bottom
 * navigation to a NavController, with login and camera-permission checks on some tabs. Network
 * replies come back to onDataProcessed, keyed by endpoint address. The home reply updates and
 * saves userBean and publishes two names to CGlobal, and the version reply may open the update
 * dialog. Activity and permission results are passed on to PhotoUtil, and on destroy any connected
 * managers in slots 0 and 1 are shut down.
 */
package com.belviria.feiyu.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brivovan.phonenumer.general.CGlobal;
import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.AllBean;
import com.belviria.feiyu.bean.HomeBean;
import com.belviria.feiyu.bean.VersionBean;
import com.belviria.feiyu.bluetooth.DeviceConnFactoryManager;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PhotoUtil;
import com.belviria.feiyu.utils.ValidationUtils;
import com.belviria.feiyu.utils.VersionUtil;

import java.util.ArrayList;
import java.util.List;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import org.json.JSONException;
import org.json.JSONObject;

import update.UpdateAppUtils;

public class MainActivity extends BaseActivity {

    /**
     * Created in initData2. onActivityResult and onRequestPermissionsResult call it without a null
     * check, so it must be set before either callback arrives.
     */
    private PhotoUtil mPhotoUtil;

    /**
     * Builds a new list of eight sample entries on each call, with ids "0" to "7" and each title
     * carrying the same index.
     */
    public static List<AllBean> getList() {
        List<AllBean> mData = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            AllBean allBean = new AllBean();
            allBean.setTitle("这是第" + i + "个小标题");
            allBean.setId(i + "");
            mData.add(allBean);
        }
        return mData;
    }



    private void showUpdateDialog(VersionBean bean) {
        // Whatever compareMaxVersion returns for the installed version name against the server's
        // becomes the force setting on the update config below.
        boolean updateFlag = VersionUtil.compareMaxVersion(VersionUtil.getVersionName(this), bean.getVersionname());
        String url = bean.getDownload();
        String title = "发现新版本V" + bean.getVersionname();

        // The update config turns on the WiFi check and MD5 verification and uses R.mipmap.icon as
        // the notification image.
        UpdateConfig updateConfig = new UpdateConfig();
        //是否支持WiFi下载
        updateConfig.setCheckWifi(true);
        //是否需要md5校验
        updateConfig.setNeedCheckMd5(true);
        //设置通知栏大图标
        updateConfig.setNotifyImgRes(R.mipmap.icon);
        updateConfig.setForce(updateFlag);
        UiConfig uiConfig = new UiConfig();
        //设置ui类型
        uiConfig.setUiType("PLENTIFUL");
        // The builder collects the URL, texts, UI and update configs and listeners, and update()
        // starts the flow with them. The listener bodies do nothing, so download progress,
        // completion, errors and the MD5 result cause no action in this activity.
        UpdateAppUtils.getInstance()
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
                    public void onError(Throwable t) {
                    }
                }).update();
    }


    @Override
    public void initView2() {
        hideTitleView();
        setBarColor(getResources().getColor(R.color.homeColor));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initListener() {
        // Both requests pass this activity as callback, and their replies arrive in
        // onDataProcessed under "agent/home" and "agent/check_version".
        httpHelper.getIndex(this, this);
        httpHelper.check_version(this, this);
        String expressBluetoothAddress = CommonFunction.getBluetoothAddress(this, "expressBluetoothAddress");
        // The connection is only built when the saved address is non-null and non-empty. It uses
        // id 0, the same index onDestroy checks first.
        if (null != expressBluetoothAddress && !expressBluetoothAddress.isEmpty()) {
            DeviceConnFactoryManager deviceConnFactoryManager = new DeviceConnFactoryManager
                    .Build()
                    .setId(0)
                    .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                    .setMacAddress(expressBluetoothAddress)
                    .build();
        }
        // The cast and getNavController expect the layout to contain this NavHostFragment; a
        // missing fragment would throw a NullPointerException here.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        NavController navController = navHostFragment.getNavController();
        BottomNavigationView navView = findViewById(R.id.nav_view);
        NavigationUI.setupWithNavController(navView, navController);
        // Passing null removes the tint, so each icon keeps its own drawable colors.
        navView.setItemIconTintList(null); // 取消底部图标颜色
        // This listener replaces the selection listener that setupWithNavController installed, so
        // every tab's navigation is decided here. Returning true shows the tab as selected;
        // returning false leaves the previous highlight.
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        navController.navigate(R.id.navigation_home);
                        break;
                    case R.id.navigation_dashboard:
                        // The dashboard tab opens the navigation_mine destination. Without a login
                        // it returns false, so the tab does not become selected.
                        if (ValidationUtils.isLogin(getLoginContext(MainActivity.this))) {
                            navController.navigate(R.id.navigation_mine);
                        } else {
                            return false;
                        }
                        break;
                    case R.id.navigation_notifications:
                        // This branch always returns false, so the tab itself never shows as
                        // selected. When logged in, the camera permission is requested, and
                        // navigation happens later in the callback only if the permission is
                        // granted; a denial shows a toast instead.
                        if (ValidationUtils.isLogin(getActivityContext(MainActivity.this))) {
                            XXPermissions.with(getPermissionContext(MainActivity.this)).
                                    permission(Manifest.permission.CAMERA).
                                    request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {

                                            navController.navigate(R.id.RapidWarehousingActivity);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            DialogUtils.showShortToast(getDialogContext(MainActivity.this), "需要相机权限才能使用此功能！");
                                        }
                                    });
                        }
                        return false;
                }
                return true;
            }
        });
    }

    @Override
    public void initData2() {
        // context comes from BaseActivity and is the same field the static context getters return.
        mPhotoUtil = new PhotoUtil(context);
    }

    @Override
    public void onNetWorkResult(String functionName, String message, JSONObject jsonObj) {
    }

    @Override
    public void onDataProcessed(JSONObject object, String address, boolean flag) {
        HomeBean homeBean = null;
        switch (address) {
            //首页查询
            case "agent/home":
                try {
                    homeBean = ParseUtils.parseJsonObject(object.getString("data"), HomeBean.class);
                    // Numbers the lines of the first text entry's list, putting a newline between
                    // lines but not after the last. For ["a","b"] the result is "1.a\n2.b".
                    StringBuilder stringBuilder = new StringBuilder();
                    if (homeBean.getText() != null && homeBean.getText().size() > 0) {
                        if (homeBean.getText().get(0).getList() != null && homeBean.getText().get(0).getList().size() > 0) {
                            int index = 0;
                            for (String item : homeBean.getText().get(0).getList()) {
                                index++;
                                if (index == homeBean.getText().get(0).getList().size()) {
                                    stringBuilder.append(index).append(".").append(item);
                                } else {
                                    stringBuilder.append(index).append(".").append(item).append("\n");
                                }
                            }
                        }
                    }
                    // Copies user_info fields into the existing userBean and its agent, which must
                    // be non-null, as must homeBean and its user_info; a NullPointerException here
                    // is not caught. The updated bean is then serialized and saved as login info
                    // before the agent name and link man are copied to CGlobal.
                    userBean.getAgent().setName(homeBean.getUser_info().getName());
                    userBean.setAuid(homeBean.getUser_info().getAuid());
                    userBean.getAgent().setAuditing(homeBean.getUser_info().getAuditing());
                    userBean.getAgent().setBuilding_name(homeBean.getUser_info().getBuilding_name());
                    userBean.getAgent().setLink_man(homeBean.getUser_info().getLink_man());
                    userBean.getAgent().setLink_idcard(homeBean.getUser_info().getLink_idcard());
                    userBean.getAgent().setService_intro(homeBean.getUser_info().getService_intro());
                    userBean.getAgent().setRecharge_info(homeBean.getUser_info().getRecharge_info());
                    userBean.getAgent().setBalance(homeBean.getUser_info().getBalance());
                    userBean.getAgent().setSms_amount(homeBean.getUser_info().getSms_amount());
                    CommonFunction.saveLoginInfo(context, ParseUtils.parseJsonString(userBean));
                    CGlobal.AgentName = userBean.getAgent().getName();
                    CGlobal.LinkMan = userBean.getAgent().getLink_man();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/check_version":
                VersionBean versionBean = null;
                try {
                    versionBean = ParseUtils.parseJsonObject(object.getString("data"), VersionBean.class);
                    Log.i("发现新版本V", versionBean.getVersionname() + "---" + versionBean.getDownload());
                    // Only a server versioncode above the installed one goes further. On devices
                    // whose manufacturer is "UBX" the version name must contain "U"; on all others
                    // it must contain "P". For example, installed 10 and server 11 named "1.2P"
                    // shows the dialog on other devices but does nothing on a UBX device.
                    if (versionBean.getVersioncode() > VersionUtil.getVersionCode(this)) {//发现新版本
                        if (Build.MANUFACTURER.equals("UBX")) {
                            if (versionBean.getVersionname().contains("U"))
                                showUpdateDialog(versionBean);
                        } else {
                            if (versionBean.getVersionname().contains("P"))
                                showUpdateDialog(versionBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on after super, so PhotoUtil can handle the results of camera or gallery
        // requests.
        mPhotoUtil.onActivityMyResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only calls super; no layout or state is rebuilt here.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //      释放读取线程，关闭串口  true已连接   false未连接
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].getConnState()) {
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].reader.cancel();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].mPort.closePort();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].mPort = null;
        }
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[1] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[1].getConnState()) {
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[1].reader.cancel();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[1].mPort.closePort();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[1].mPort = null;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the Back key-up and finishes this activity. The key-down has already sent the
        // user to the home screen through dispatchKeyEvent.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 为了权限申请成功后照片能正常被获取
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on so PhotoUtil can continue a photo request once its permission result arrives.
        mPhotoUtil.onRequestMyPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * All four getters return the same context field; they are static so the anonymous listeners
     * can reach it through MainActivity.this.
     */
    public static Context getActivityContext(MainActivity mainActivity) {
        return mainActivity.context;
    }

    public static Context getDialogContext(MainActivity mainActivity) {
        return mainActivity.context;
    }

    public static Context getPermissionContext(MainActivity mainActivity) {
        return mainActivity.context;
    }

    public static Context getLoginContext(MainActivity mainActivity) {
        return mainActivity.context;
    }
}
