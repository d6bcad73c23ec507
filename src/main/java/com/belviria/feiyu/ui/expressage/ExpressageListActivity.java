/*
 * Shows packages in five pages, each an ExpressageFragment built with a state code, held in a
 * ViewPager with a row of five tab labels. The tabs and the pager stay in step in both directions.
 * Tapping a tab moves the pager through changeView. Every page change, by swipe or tap, then
 * passes through onPageSelected, which colours the selected tab red and the others black. The
 * search button opens the search screen, and the close button finishes this activity.
 */
package com.belviria.feiyu.ui.expressage;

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
import com.belviria.feiyu.ui.expressage.fragment.ExpressageFragment;
import com.belviria.feiyu.ui.home.FindExpressageActivity;
import com.belviria.feiyu.utils.UIController;
import com.belviria.feiyu.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExpressageListActivity extends BaseActivity {

    @BindView(R.id.act_title_main)
    public RelativeLayout actTitleMain;
    @BindView(R.id.titleView)
    public LinearLayout titleView;
    @BindView(R.id.tab_0)
    public MyTextView tab0;
    @BindView(R.id.tab_1)
    public MyTextView tab1;
    @BindView(R.id.tab_2)
    public MyTextView tab2;
    @BindView(R.id.tab_3)
    public MyTextView tab3;
    @BindView(R.id.tab_4)
    public MyTextView tab4;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * Order must match tab_0 to tab_4, since both onViewClicked and onPageSelected map tabs to
     * pages by index.
     */
    public List<Fragment> fragments;
    private MyFrageStatePagerAdapter adapter;

    @Override
    public void initView2() {
        hideTitleView();
    }

    @Override
    public void initListener() {
        // Only onPageSelected does any work; scroll progress and scroll state are ignored.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter holds exactly five pages, so positions 0 to 4 cover every case.
                switch (position) {
                    case 0:
                        selectTab(ExpressageListActivity.this, tab0);
                        break;
                    case 1:
                        selectTab(ExpressageListActivity.this, tab1);
                        break;
                    case 2:
                        selectTab(ExpressageListActivity.this, tab2);
                        break;
                    case 3:
                        selectTab(ExpressageListActivity.this, tab3);
                        break;
                    case 4:
                        selectTab(ExpressageListActivity.this, tab4);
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
        // The loop yields pages with codes 0, 66, 2, 3 and -1 in tab order.
        fragments = new ArrayList<>();
        // tab 1 uses state 66, the last tab uses -1, the others their own index
        for (int i = 0; i < 5; i++) {
            if (i == 4) {
                fragments.add(ExpressageFragment.newInstance(-1));
            } else if (i == 1) {
                fragments.add(ExpressageFragment.newInstance(66));
            } else {
                fragments.add(ExpressageFragment.newInstance(i));
            }
        }
        adapter = new MyFrageStatePagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // A limit equal to the page count, 5, keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    @OnClick({R.id.search_finish, R.id.search,
            R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_finish:
                finish();
                break;
            case R.id.search:
                UIController.toOtherActivity(context, FindExpressageActivity.class);
                break;
            // Tab taps only move the pager; the colour change is left to onPageSelected.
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
            case R.id.tab_4:
                changeView(4);
                break;
        }
    }

    private void changeView(int position) {
        // true animates the move to the chosen page.
        viewpager.setCurrentItem(position, true);
    }

    public static void selectTab(ExpressageListActivity act, View view) {
        // Static entry point used from the anonymous page listener; it only forwards to the
        // activity's own resetTextView.
        act.resetTextView(view);
    }

    /**
     * All five tabs are reset to black before the chosen one turns red, so exactly one tab is red
     * after each call; view must be a TextView or the cast throws.
     */
    private void resetTextView(View view) {
        tab0.setTextColor(getResources().getColor(R.color.black));
        tab1.setTextColor(getResources().getColor(R.color.black));
        tab2.setTextColor(getResources().getColor(R.color.black));
        tab3.setTextColor(getResources().getColor(R.color.black));
        tab4.setTextColor(getResources().getColor(R.color.black));
        ((TextView) view).setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    public void onDataProcessed(JSONObject result, String action, boolean isSucceed) {

    }

    @Override
    public void onNetWorkResult(String action, String errorMsg, JSONObject resultModel) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expressage_list;
    }
}
