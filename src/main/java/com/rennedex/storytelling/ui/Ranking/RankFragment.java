/*
 * Shows a ranking screen with two tabs: titles in a MagicIndicator strip, and two RankItemFragment
 * pages in a ViewPager2. initViews builds the strip and forwards every ViewPager2 page callback to
 * it. loadData attaches the page adapter. Tab i and page i match only because titles and pages are
 * added in the same order (itemId 0, then 1). Tapping a title calls setCurrentItem and scrolling
 * the pager moves the indicator, so the two stay in step both ways; the back icon pops this
 * fragment.
 */
package com.rennedex.storytelling.ui.Ranking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.adapter.BasePageAdapter;
import com.rennedex.storytelling.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 排行榜
 */
public class RankFragment extends BaseFragment {
    /**
     * Wired to iv_back by RankFragment_ViewBinding, which wraps the call in a debouncing click
     * listener.
     */
    @OnClick(R.id.iv_back)
    void clickBack() {
        pop();
    }

    /**
     * Filled by RankFragment_ViewBinding before the view setup runs; read by the tab click
     * listeners and the page adapter setup.
     */
    @BindView(R.id.vp_rank)
    ViewPager2 mViewPager;
    @BindView(R.id.tab_mic)
    MagicIndicator magicIndicator;

    /**
     * Tab titles; position i must describe page i added in loadData.
     */
    private List<String> mDataList;

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Skips all setup when the fragment is not attached, since the setup below reads
        // _mActivity and its resources.
        if (!isAdded()) {
            return;
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // Order matters: the first title belongs to the itemId 0 page, the second to the itemId 1
        // page.
        mDataList = new ArrayList<>();
        mDataList.add("热播榜");
        mDataList.add("专辑榜");

        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of a crash.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // getDimension returns pixels, and that pixel value is passed straight to
                // setTextSize.
                float titleSize = context.getResources().getDimension(R.dimen.dp_14);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextColor(_mActivity.getResources().getColor(R.color.item_title));
                // The part of the title under the indicator is drawn white; the rest keeps the
                // item_title color.
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setTextSize(titleSize);
                // Raw pixels, not dp, so the spacing shrinks on denser screens.
                clipPagerTitleView.setPadding(50,0,50,0);
                // index is captured per title, so each title jumps to its own page.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 切换tab index
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 10 dp converted to pixels, used as the indicator's vertical offset.
                float yCoordinate = UIUtil.dip2px(context, 10);
                float lineHeight = context.getResources().getDimension(R.dimen.dp_26);
                indicator.setLineHeight(lineHeight);
                // A radius of half the line height rounds the ends into a pill; a 26 dp line gets
                // a 13 dp radius.
                indicator.setRoundRadius(lineHeight/2);
                indicator.setYOffset(yCoordinate);
                indicator.setColors(_mActivity.getResources().getColor(R.color.app_org));
                return indicator;
            }
        });
        // The strip is built from the adapter only once the navigator is attached.
        magicIndicator.setNavigator(commonNavigator);

        // 更新滑动状态
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Relays pager scrolling so the indicator follows the finger.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

    }

    @Override
    protected void loadData() {
        // Same attachment guard as initViews; without it the adapter would be built for a detached
        // fragment.
        if (!isAdded()) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        // itemId 0 makes a story ranking page and itemId 1 an album ranking page (see
        // RankItemFragment).
        Bundle bundle0 = new Bundle();
        bundle0.putLong("itemId", 0);
        Bundle bundle1 = new Bundle();
        bundle1.putLong("itemId", 1);

        fragments.add(RankItemFragment.newInstance(bundle0));
        fragments.add(RankItemFragment.newInstance(bundle1));

        // The adapter is bound to this fragment, so the pages live as its children.
        BasePageAdapter basePagerAdapter = new BasePageAdapter(this, fragments);
        mViewPager.setAdapter(basePagerAdapter);

    }

    @Override
    public int getLayoutId() {
        // Must contain vp_rank, tab_mic and iv_back, or the binding lookups throw.
        return R.layout.fragment_rank;
    }
}
