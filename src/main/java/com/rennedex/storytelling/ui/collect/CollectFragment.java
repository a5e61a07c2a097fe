/*
 * Shows the collection screen: a title, a two-tab indicator for albums and stories, and a
 * ViewPager2 holding one CollectItemFragment per tab. initViews fills the tab titles, builds the
 * indicator and forwards the pager's page-change events to it. loadData creates the two child
 * pages and sets the pager adapter. Both return early when the fragment is not attached. The back
 * button pops this fragment off the stack.
 */
package com.rennedex.storytelling.ui.collect;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class CollectFragment extends BaseFragment {
    @BindView(R.id.tab_mic)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_rank)
    ViewPager2 mViewPager;
    @BindView(R.id.tv_ti_name)
    TextView tv_ti_name;
    /**
     * These are the tab titles. Their order must match the page order built in loadData, because a
     * title's index is the page that its click selects.
     */
    private List<String> mDataList;

    @OnClick(R.id.iv_back)
    void clickBack() {
        pop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initViews() {
        // Setup is skipped when the fragment is not attached, since the views and _mActivity are
        // used below.
        if (!isAdded()) {
            return;
        }

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        tv_ti_name.setText("我想看的");

        mDataList = new ArrayList<>();
        mDataList.add("专辑");
        mDataList.add("故事");

        // The navigator draws one title per entry of mDataList, plus a line indicator that moves
        // between them.
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Before mDataList is filled this counts zero, so the navigator draws no titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                float fontSize = context.getResources().getDimension(R.dimen.dp_14);

                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextColor(_mActivity.getResources().getColor(R.color.item_title));
                // The title is drawn in the item_title color. The part being clipped in as it
                // becomes selected is drawn in white.
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setTextSize(fontSize);
                clipPagerTitleView.setPadding(50, 0, 50, 0);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 点击切换
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float yOffset = UIUtil.dip2px(context, 10);
                // The line is dp_26 tall with a radius of half that, so its ends are full
                // semicircles and it forms a pill behind the title. The yOffset raises it 10dp
                // from the bottom edge.
                float lineHeight = context.getResources().getDimension(R.dimen.dp_26);
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(yOffset);
                indicator.setColors(_mActivity.getResources().getColor(R.color.app_org));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // The indicator follows the pager only through these forwarded callbacks. Without them,
        // swipes would move neither the line nor the selected title.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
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
        if (!isAdded()) {
            return;
        }

        List<Fragment> fragments = new ArrayList<>();
        // The album page gets itemId 1 and the story page gets itemId 0. CollectItemFragment
        // treats 0 as story mode and any other value as album mode. This page order must match the
        // titles in mDataList.
        Bundle albumArgs=new Bundle();
        albumArgs.putLong("itemId", 1);
        Bundle storyArgs=new Bundle();
        storyArgs.putLong("itemId", 0);
        fragments.add(CollectItemFragment.newInstance(albumArgs));
        fragments.add(CollectItemFragment.newInstance(storyArgs));

        // CollectItemFragment casts its parent fragment to CollectFragment to open album details,
        // so these pages must be hosted under this fragment.
        BasePageAdapter adapter = new BasePageAdapter(this, fragments);
        mViewPager.setAdapter(adapter);
    }

    /**
     * This is left empty because nothing in this fragment uses an injected presenter.
     */
    @Override
    protected void initInjector() {

    }
}
