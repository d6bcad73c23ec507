/*
 * Feeds a caller-supplied list of fragments to a pager by position; count and items are read
 * straight from that list on each call.
 */
package com.belviria.feiyu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {


    private FragmentManager fm;
    private List<Fragment> mFragmentsList;

    public MyFrageStatePagerAdapter(FragmentManager fm,List<Fragment> fragmentList) {
        super(fm);
        this.fm = fm;
        this.mFragmentsList = fragmentList;
    }

    @Override
    public int getCount() {
        return mFragmentsList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie between 0 and getCount() - 1, otherwise List.get throws
        // IndexOutOfBoundsException.
        return mFragmentsList.get(position);
    }
}
