/*
 * Shows results for one category in two pages, audio and album, each a ResultItemFragment built
 * with the "sortId" this fragment received. initViews reads that id and ties a MagicIndicator tab
 * strip to the ViewPager2 both ways: tab taps move the pager and pager callbacks move the strip.
 * loadData creates the two page fragments and sets the adapter. The age picker reloads whichever
 * page fragments exist and are added, using the chosen age bounds.
 */
package com.rennedex.storytelling.ui.classify;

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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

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

public class ResultFragment extends BaseFragment {
    /**
     * The Bundle should carry "sortId", since initViews reads it back through getArguments().
     */
    public static ResultFragment newInstance(Bundle args){
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.tab_mic)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_rank)
    ViewPager2 mViewPager;

    @BindView(R.id.tv_age)
    TextView tv_age;

    /**
     * Position of the page last selected in the pager, written by onPageSelected.
     */
    private int index;
    /**
     * Both page fragments stay null until loadData runs, which is why clickAge checks them before
     * reloading.
     */
    private ResultItemFragment storyFragment;//音频
    private ResultItemFragment albumFragment;//专辑

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result;
    }

    @OnClick(R.id.iv_back)
    void clickBack(){
        pop();
    }

    /**
     * 选择年龄段
     */
    @OnClick(R.id.tv_age)
    void clickAge(){
        // The four labels map by position: positions 0 to 2 take a min and max from the parallel
        // mins and maxs arrays, and position 3 passes null bounds with "10" as the third argument.
        // For example, choosing position 1 calls reLoadData("3","5",null) on each page.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .offsetY(-65)
                .atView(tv_age)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .asAttachList(new String[]{"0-2岁", "3-5岁", "6-9岁","10岁以上"},
                        new int[]{},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                tv_age.setText(text);
                                // Indexed by position, these arrays cover only positions 0 to 2;
                                // position 3 is handled before they are read.
                                String[] mins = {"0","3","6"};
                                String[] maxs = {"2","5","9"};
                                if (position == 3){
                                    if (storyFragment != null && storyFragment.isAdded()){
                                        storyFragment.reLoadData(null,null,"10");
                                    }
                                    if (albumFragment != null && albumFragment.isAdded()){
                                        albumFragment.reLoadData(null,null,"10");
                                    }
                                }else {
                                    if (storyFragment != null && storyFragment.isAdded()){
                                        storyFragment.reLoadData(mins[position],maxs[position],null);
                                    }
                                    if (albumFragment != null && albumFragment.isAdded()){
                                        albumFragment.reLoadData(mins[position],maxs[position],null);
                                    }
                                }
                            }
                        })
                .show();
    }

    @Override
    protected void initViews() {
        if (!isAdded()) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//设置黑色字体
                .init();
        sortId = getArguments().getString("sortId");
        // Tab titles are in page order: index 0 matches storyFragment, the first page added in
        // loadData, so a tab tap sets the pager to the same index.
        mDataList = new ArrayList<>();
        mDataList.add("音频");
        mDataList.add("专辑");
        final CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return (mDataList == null ? 0 : mDataList.size());
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // getDimension returns the dp_14 resource already converted to pixels.
                float textSize = context.getResources().getDimension(R.dimen.dp_14);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextColor(_mActivity.getResources().getColor(R.color.item_title));
                // The clip color white replaces item_title in the title as its page becomes
                // selected.
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setTextSize(textSize);
                clipPagerTitleView.setPadding(50,0,50,0);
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
                float lineYOffset = UIUtil.dip2px(context, 10);
                // A line as tall as the dp_26 dimension with a radius of half that height gives a
                // capsule shape, placed with a 10 dp Y offset.
                float lineHeight = context.getResources().getDimension(R.dimen.dp_26);
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(lineYOffset);
                indicator.setColors(_mActivity.getResources().getColor(R.color.app_org));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // The pager has no link to the indicator, so every scroll, selection and state change is
        // forwarded to keep the strip in step with swipes.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                index = position;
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
    protected void initInjector() {

    }
    /**
     * Filled in initViews: mDataList supplies the tab titles and sortId the category passed to
     * both pages.
     */
    private List<String> mDataList;
    private String sortId;
    @Override
    protected void loadData() {
        if (!isAdded()) {
            return;
        }
        // Both pages get the same sortId and differ only in "itemId", "0" for audio and "1" for
        // album; this relies on sortId having been read in initViews first.
        List<Fragment> fragments = new ArrayList<>();
        Bundle storyBundle = new Bundle();
        storyBundle.putString("itemId","0");
        storyBundle.putString("sortId",sortId);
        Bundle albumBundle = new Bundle();
        albumBundle.putString("itemId","1");
        albumBundle.putString("sortId",sortId);
        storyFragment = ResultItemFragment.newInstance(storyBundle);
        albumFragment = ResultItemFragment.newInstance(albumBundle);
        fragments.add(storyFragment);
        fragments.add(albumFragment);
        BasePageAdapter adapter = new BasePageAdapter(this,fragments);
        mViewPager.setAdapter(adapter);
    }
}
