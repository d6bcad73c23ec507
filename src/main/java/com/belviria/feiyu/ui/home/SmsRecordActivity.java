/*
 * Hosts four SMS record pages in a ViewPager with four tab labels above them. Tapping a tab
 * scrolls the pager, and the pager's page-change listener recolours the tabs, so the highlight
 * follows both taps and swipes. Each page is a SmsRecordFragment built with its own number, and
 * the search button opens a separate find screen.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.MyFrageStatePagerAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.ui.home.fragment.SmsRecordFragment;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SmsRecordActivity extends BaseActivity {

    @BindView(R.id.tab_0)
    public MyTextView tab0;
    @BindView(R.id.tab_1)
    public MyTextView tab1;
    @BindView(R.id.tab_2)
    public MyTextView tab2;
    @BindView(R.id.tab_3)
    public MyTextView tab3;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.act_title_main)
    public RelativeLayout actTitleMain;
    @BindView(R.id.titleView)
    public LinearLayout titleView;


    private MyFrageStatePagerAdapter adapter;
    /**
     * Public list of the four pages, filled in initData2; the pager adapter is built from it.
     */
    public List<Fragment> fragments;

    /**
     * Smooth-scrolls to the page; the tab colours are updated by onPageSelected, not here.
     */
    private void changeView(int desTab) {
        viewpager.setCurrentItem(desTab, true);
    }

    /**
     * Paints all four tabs black and then the given one red, so exactly one tab is highlighted.
     * The cast requires the passed view to be a TextView.
     */
    private void resetTextView(View clickedTab) {
        tab0.setTextColor(getResources().getColor(R.color.black));
        tab1.setTextColor(getResources().getColor(R.color.black));
        tab2.setTextColor(getResources().getColor(R.color.black));
        tab3.setTextColor(getResources().getColor(R.color.black));

        ((TextView) clickedTab).setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_record;
    }

    @Override
    public void initView2() {
        hideTitleView();


    }

    @Override
    public void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions match the tab numbers 0 to 3; any other position leaves the colours
                // unchanged.
                switch (position) {
                    case 0:
                        resetTextView(tab0);
                        break;
                    case 1:
                        resetTextView(tab1);
                        break;
                    case 2:
                        resetTextView(tab2);
                        break;
                    case 3:
                        resetTextView(tab3);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData2() {
        fragments = new ArrayList<>();
        // Each fragment receives one more than its page index: page 0 gets 1 and page 3 gets 4.
        for (int i = 1; i < 5; i++) {
            fragments.add(SmsRecordFragment.newInstance(i));
        }
        adapter = new MyFrageStatePagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // A limit of 4 covers the three pages beside any current one, so all four fragments stay
        // created while swiping.
        viewpager.setOffscreenPageLimit(4);
    }


    @OnClick({R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.search_finish, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_0:
                changeView(0);
                break;
            case R.id.tab_1:
                changeView(1);
                break;
            case R.id.tab_2:
                changeView(2);
                break;
            case R.id.tab_3:
                changeView(3);
                break;

            case R.id.search_finish:
                finish();
                break;
            case R.id.search:
                UIController.toOtherActivity(context, FindSmsRecordActivity.class);

                break;
        }
    }
    @Override
    public void onNetWorkResult(String url, String result, JSONObject order) {
    }

    @Override
    public void onDataProcessed(JSONObject resJSON, String url, boolean isSuccess) {
    }
}
