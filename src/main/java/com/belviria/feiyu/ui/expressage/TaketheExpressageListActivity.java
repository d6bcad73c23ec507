/*
 * Shows a list screen whose ViewPager holds a single ExpressageFragment created with the argument
 * 3, with the title bar hidden. The search button opens FindExpressageActivity and search_finish
 * closes the screen. Both network callbacks are empty, so this screen reacts to no responses
 * itself.
 */
package com.belviria.feiyu.ui.expressage;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.MyFrageStatePagerAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.ui.expressage.fragment.ExpressageFragment;
import com.belviria.feiyu.ui.home.FindExpressageActivity;
import com.belviria.feiyu.utils.UIController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TaketheExpressageListActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * Built fresh in initData2 and handed to the adapter; it is public, so other code can reach
     * the same list the adapter uses.
     */
    public List<Fragment> fragments;
    private MyFrageStatePagerAdapter adapter;

    @Override
    public void onDataProcessed(JSONObject response, String tag, boolean loadMore) {

    }

    @Override
    public void onNetWorkResult(String result, String url, JSONObject responsez) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_takethe_expressage_list;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView2() {
        hideTitleView();
    }

    @Override
    public void initData2() {
        fragments = new ArrayList<>();
        fragments.add(ExpressageFragment.newInstance(3));
        // The adapter gets the support fragment manager and the page list, and the pager shows the
        // pages in list order.
        adapter = new MyFrageStatePagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // With only one page, the limit of 5 never decides which pages are kept.
        viewpager.setOffscreenPageLimit(5);
    }

    @OnClick({R.id.search, R.id.search_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                UIController.toOtherActivity(context, FindExpressageActivity.class);
                break;
                // search_finish only closes this screen; it passes no result back.
                case R.id.search_finish:
                    finish();
                break;
        }
    }

    private void changeView(int index) {
        viewpager.setCurrentItem(index, true);
    }
}
