/*
 * Hosts the play history screen as two pages, albums then stories, in a ViewPager2 under a
 * MagicIndicator tab strip. initViews sets the title and tab labels and builds the navigator: each
 * title moves the pager to its page when tapped, and a page change callback keeps the indicator in
 * step with swipes. loadData then creates one HistoryItemFragment per tab and passes each an
 * itemId argument that picks which list it shows. The label order in mDataList must match the
 * fragment order in loadData, because both are read by position.
 */
package com.rennedex.storytelling.ui.history;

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

/**
 * 历史播放记录
 */
public class HistoryFragment extends BaseFragment {

    @BindView(R.id.tv_ti_name)
    TextView tv_ti_name;
    @BindView(R.id.tab_mic)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_rank)
    ViewPager2 mViewPager;
    /**
     * Tab labels; entry i names pager page i, so "专辑" is page 0 and "故事" is page 1.
     */
    private List<String> mDataList;

    @Override
    protected void initInjector() {

    }

    @OnClick(R.id.iv_back)
    void clickBack(){
        pop();
    }

    @Override
    protected void initViews() {

        // Setup is skipped when the fragment is not attached, since the steps below need the host
        // activity and its resources.
        if (!isAdded()) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        tv_ti_name.setText("播放记录");
        mDataList = new ArrayList<>();
        mDataList.add("专辑");
        mDataList.add("故事");

        final CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 2 here, one title per label; the null check returns 0 if the labels are
                // not yet built.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // getDimension turns the dp_14 resource into pixels for the title text size.
                float textSize = context.getResources().getDimension(R.dimen.dp_14);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextColor(_mActivity.getResources().getColor(R.color.item_title));
                // Titles use the item_title colour, and the part covered by the selected indicator
                // is drawn white, so the colour change sweeps across a title during a swipe.
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setTextSize(textSize);
                //设置点中文字的间距
                clipPagerTitleView.setPadding(50,0,50,0);

                // index is captured per title, so tapping the second title moves the pager to page
                // 1, and the page callback below then moves the indicator.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is as tall as dp_26 with a radius of half that height, which
                // draws a pill behind the selected title, raised 10dp by the offset.
                float yOffset = UIUtil.dip2px(context, 10);
                float lineHeight = context.getResources().getDimension(R.dimen.dp_26);
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(yOffset);
                indicator.setColors(_mActivity.getResources().getColor(R.color.app_org));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Each scroll, selection and scroll-state event is passed to the indicator, so the tab
        // strip follows swipes as well as taps.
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
        // As in initViews, nothing is built once the fragment is detached.
        if (!isAdded()) {
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        // The album page gets itemId 1 and the story page gets itemId 0; HistoryItemFragment
        // treats 0 as the story list and any other value as the album list.
        Bundle albumArgs = new Bundle();
        albumArgs.putLong("itemId",1L);
        Bundle storyArgs = new Bundle();
        storyArgs.putLong("itemId",0L);
        fragments.add(HistoryItemFragment.newInstance(albumArgs));
        fragments.add(HistoryItemFragment.newInstance(storyArgs));

        // This fragment is handed to the adapter as the host of the pages; album taps in
        // HistoryItemFragment cast getParentFragment() to HistoryFragment, so the pages must be
        // hosted here.
        BasePageAdapter adapter = new BasePageAdapter(this, fragments);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // Uses the rank layout, which supplies the tv_ti_name, tab_mic and vp_rank views bound to
        // the fields above.
        return R.layout.fragment_rank;
    }
}
