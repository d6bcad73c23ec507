/*
 * Lists the user's bank cards and leads to the add-card screen. Its hooks fill in BaseActivity's
 * setup steps: the title, the pull-to-refresh listener and the list of cards. The card list is the
 * one MainActivity.getList() returns, so this screen loads nothing over the network.
 */
package com.belviria.feiyu.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.BankCardAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.AllBean;
import com.belviria.feiyu.ui.MainActivity;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyLinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONObject;

/**
 * 我的银行卡
 */
public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.add_card_title_ll)
    public MyLinearLayout addCardTitlell;

    //银行卡列表
    public List<AllBean> bankCards = new ArrayList<>();
    public BankCardAdapter adapter;

    /**
     * Sets the title text; the second argument is passed to BaseActivity.setTitle.
     */
    @Override
    public void initView2() {
        setTitle("我的银行卡", true);
    }

    @Override
    public void initListener() {
        // Pulling to refresh only calls dismiss() from BaseActivity, and the card list is not
        // reloaded.
        setRefresh(mRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                dismiss();
            }
        });
    }

    @Override
    public void initData2() {
        addCardTitlell.setVisibility(View.VISIBLE);
        // Replaces the empty initial list with the one from MainActivity, which the adapter then
        // displays.
        bankCards = MainActivity.getList();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BankCardAdapter(bankCards);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * This screen sends no requests of its own, so both network callbacks are left empty.
     */
    @Override
    public void onDataProcessed(JSONObject obj, String url, boolean success) {

    }

    @Override
    public void onNetWorkResult(String url, String mesg, JSONObject obj) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank_card;
    }

    /**
     * Tapping the add-card header opens AddBankCardActivity.
     */
    @OnClick(R.id.add_card_title_ll)
    public void onViewClicked() {
        UIController.toOtherActivity(context,AddBankCardActivity.class);
    }
}
