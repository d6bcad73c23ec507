/*
 * Lets the user pick an address and hands it back to the calling screen through setResult and
 * finish. The binding made in initView2 serves every later step: the city line, the three
 * listeners and the map view's lifecycle calls. Typed text and the stored location address both go
 * through returnAddress, so the caller only ever gets a non-empty "value" extra with RESULT_OK.
 * Backing out returns nothing.
 */
package com.belviria.feiyu.ui.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.databinding.ActivityAddressBinding;
import com.belviria.feiyu.utils.DialogUtils;

import org.json.JSONObject;

/**
 * Address picker. The picked address goes back to the caller as the "value" extra with
 * RESULT_OK: either the text typed in the search field (confirmed with the search button or the
 * keyboard's done key) or, on the current-position button, the address of the last location fix.
 * The search line shows the city of that fix.
 */
public class AddressActivity extends BaseActivity {

    private ActivityAddressBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView2() {
        setTitle("选择地址", true);
        // Every other method reads binding, so this must run before initData2, initListener and
        // the lifecycle callbacks.
        binding = ActivityAddressBinding.bind(getLyContentView());
    }

    @Override
    public void initData2() {
        binding.tvSearchCity.setText(CommonFunction.getLocCityData(context));
    }

    @Override
    public void initListener() {
        binding.btnSearch.setOnClickListener(v -> confirmTypedAddress());
        binding.etSearchAddress.setOnEditorActionListener((v, actionId, event) -> {
            // Both keyboard actions confirm like the button and return true to mark the action
            // handled; any other action returns false and keeps its default behaviour.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                confirmTypedAddress();
                return true;
            }
            return false;
        });
        binding.ivCurrentPoi.setOnClickListener(this::pickCurrentAddress);
    }

    private void confirmTypedAddress() {
        // The text is trimmed first, so input of only spaces, such as "   ", becomes empty and
        // shows the prompt instead of returning a blank address.
        String address = binding.etSearchAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            DialogUtils.showShortToast(context, "请输入地址");
            return;
        }
        returnAddress(address);
    }

    private void pickCurrentAddress(View v) {
        String address = CommonFunction.getLocAddressData(context);
        if (TextUtils.isEmpty(address)) {
            DialogUtils.showShortToast(context, "暂未获取到当前位置，请手动输入地址");
            return;
        }
        returnAddress(address);
    }

    private void returnAddress(String address) {
        setResult(RESULT_OK, new Intent().putExtra("value", address));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is given each lifecycle step of the activity; on destroy it is released
        // before super.onDestroy tears the activity down.
        binding.mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        binding.mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onNetWorkResult(String url, String msg, JSONObject json) {

    }

    @Override
    public void onDataProcessed(JSONObject json, String url, boolean ok) {

    }
}
