/*
 * Gives a ViewPager2 hosted by a BaseFragment its pages from a fixed fragment list, by position.
 */
package com.rennedex.storytelling.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rennedex.storytelling.base.BaseFragment;

import java.util.List;

public class BasePageAdapter extends FragmentStateAdapter {

    private static final int TAB_COUNT = 2;
    private List<Fragment> mFragmentList;

    public BasePageAdapter(BaseFragment fragment, List<Fragment> mFragmentList) {
        super(fragment);
        this.mFragmentList = mFragmentList;
    }

    @Override
    public Fragment createFragment(int position) {
        // A list shorter than TAB_COUNT makes every position return null, while getItemCount still
        // reports the list's size.
        return mFragmentList == null || mFragmentList.size() < TAB_COUNT ? null : mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
