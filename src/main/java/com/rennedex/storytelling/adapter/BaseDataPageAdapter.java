/*
 * Gives a ViewPager a fixed list of fragments, with a matching list of tab titles, by position.
 * Only the fragment on screen is resumed.
 */
package com.rennedex.storytelling.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseDataPageAdapter extends FragmentStatePagerAdapter {

    /**
     * If either list has fewer than 2 entries, getItem or getPageTitle returns null, while
     * getCount still reports the list size. For example, one fragment gives a count of 1 and
     * getItem(0) null.
     */
    private static final int TAB_COUNT = 2;
    private List<Fragment> mFragmentList;
    private List<String> title;
    public BaseDataPageAdapter(FragmentManager fragmentManager, List<Fragment> mFragmentList, List<String> title) {
        // Fragments that are not on screen stay at most in the STARTED state.
        super(fragmentManager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = mFragmentList;
        this.title=title;
     }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList == null || mFragmentList.size() < TAB_COUNT ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title == null || title.size() < TAB_COUNT ? null : title.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
