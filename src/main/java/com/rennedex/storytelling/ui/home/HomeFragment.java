/*
 * Builds the home screen: a tab row over a ViewPager2 of HomeItemFragment pages made from the home
 * list the presenter delivers, plus a header with the child's name, age and avatar. loadData asks
 * the presenter for the list, and showHomeList stores it in items, creates one custom tab and one
 * page per entry, and sets the adapter. The tab listener and page callback keep tab and pager in
 * step, and page selection recolours the tab bar, status bar and header from the entry's colorBac
 * and textColor. User info comes from stored preferences at start and from UserInfoEvent on the
 * EventBus later, registered in initViews and unregistered in onDestroyView.
 */
package com.rennedex.storytelling.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.adapter.BasePageAdapter;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.event.UserInfoEvent;
import com.rennedex.storytelling.ui.home.bean.HomeBean;
import com.rennedex.storytelling.ui.home.contract.HomeContract;
import com.rennedex.storytelling.ui.home.presenter.HomePresenter;
import com.rennedex.storytelling.ui.main.MainFragment;
import com.rennedex.storytelling.ui.search.SearchFragment;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.utils.UrlUtils;
import com.rennedex.storytelling.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {


    @BindView(R.id.tab_sel)
    TabLayout mTabLayout;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    @BindView(R.id.vp_home)
    ViewPager2 mViewPager;

    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    
    /**用户信息**/
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;

    /**
     * Home entries in tab order, set by showHomeList; the tab and page callbacks index it by
     * position.
     */
    private List<HomeBean> items;

    /**
     * Current and previous ViewPager2 scroll states, shifted in onPageScrollStateChanged; together
     * they tell a settle after a drag from a settle that began from idle.
     */
    private int scrollState;
    private int previousScrollState;
    /**
     * textColor of the shown page's entry; "1" selects white header text and icons.
     */
    private String textColor;

    public static HomeFragment newInstance(Bundle args) {
        HomeFragment fragment=new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ViewPager2 getmViewPager() {
        return mViewPager;
    }

    @Override
    protected void initViews() {
        // Setup runs only while the fragment is attached to its activity.
        if (!isAdded()) return;
        // Pairs with the unregister in onDestroyView; while registered, onUserInfoChange gets
        // UserInfoEvent on the main thread.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view and its tagged children come from showHomeList; a tab built any
                // other way would give null here.
                View view=tab.getCustomView();
                TextView textView = view.findViewWithTag("h_textView");
                ImageView imageView=view.findViewWithTag("h_iv");
                //tab选中时，变大，字体颜色主配色
                // The colour is the tapped page's: textColor still holds the shown page's until
                // the pager moves.
                if ("1".equals(items.get(tab.getPosition()).getTextColor())){
                    textView.setTextColor(_mActivity.getResources().getColor(R.color.white));
                }else {
                    textView.setTextColor(_mActivity.getResources().getColor(R.color.video_label_text));
                }
                // Selected tab: 16sp text and 22dp image height; onTabUnselected returns to 14sp
                // and 18dp.
                textView.setTextSize(16);
                // Moving the pager fires onPageSelected, which recolours the bars for the new
                // page.
                mViewPager.setCurrentItem(tab.getPosition());

                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.height=SizeUtils.dp2px(22);
                imageView.setLayoutParams(params);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view=tab.getCustomView();
                TextView textView = view.findViewWithTag("h_textView");
                ImageView imageView=view.findViewWithTag("h_iv");
                //tab未选中时，变小，字体颜色灰色
                textView.setTextColor(_mActivity.getResources().getColor(R.color.label_unselect));
                textView.setTextSize(14);

                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.height=SizeUtils.dp2px(18);
                imageView.setLayoutParams(params);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.setUserInputEnabled(true);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        if(mTabLayout != null) {
                            // While the pager settles after a drag, indicator and text still
                            // follow the scroll; a settle that began from idle, as after
                            // setCurrentItem from a tab tap, moves neither, since that tab is
                            // already selected.
                            boolean updateIndicator = scrollState != ViewPager2.SCROLL_STATE_SETTLING ||
                                    previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
                            boolean updateText = scrollState != ViewPager2.SCROLL_STATE_SETTLING ||
                                    previousScrollState != ViewPager2.SCROLL_STATE_IDLE;
                            // 我这里就是简单实现  将mTabLayout跟position关联在一起
                            mTabLayout.setScrollPosition(position,positionOffset,updateIndicator,updateText);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        String colorBac=items.get(position).getColorBac();
                        // Stored so the header colours follow the shown page.
                        textColor=items.get(position).getTextColor();
                        setViewColor(textColor);
                        // An empty colorBac or "#FFFFFF" gives the light style: orange indicator,
                        // white bar and dark status-bar icons. Any other value goes through
                        // Color.parseColor, which throws IllegalArgumentException on a string it
                        // cannot parse.
                        if (TextUtils.isEmpty(colorBac) || "#FFFFFF".equals(colorBac)){
                            mTabLayout.setSelectedTabIndicatorColor(_mActivity.getResources().getColor(R.color.app_org));
                            mTabLayout.setBackgroundColor(Color.WHITE);
                            ImmersionBar.with(HomeFragment.this).statusBarDarkFont(true)
                                    .statusBarColorInt(Color.WHITE)
                                    .addViewSupportTransformColor(mToolbar)
                                    .init();
                        }else {
                            mTabLayout.setSelectedTabIndicatorColor(Color.WHITE);
                            mTabLayout.setBackgroundColor(Color.parseColor(colorBac));
                            ImmersionBar.with(HomeFragment.this).statusBarDarkFont(false)
                                    .statusBarColorInt(Color.parseColor(colorBac))
                                    .addViewSupportTransformColor(mToolbar)
                                    .init();
                        }
                        // Selects the tab when the page changed by a swipe; a tab tap has already
                        // selected it. The indicator moves here only when the pager is idle or a
                        // settle began from idle.
                        if (mTabLayout != null && mTabLayout.getSelectedTabPosition() != position) {
                            if(position < mTabLayout.getTabCount()) {
                                boolean updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE ||
                                        (scrollState == ViewPager2.SCROLL_STATE_SETTLING
                                                && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
                                mTabLayout.selectTab(mTabLayout.getTabAt(position), updateIndicator);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        // Order matters: previousScrollState must take the old value before
                        // scrollState is overwritten.
                        previousScrollState = scrollState;
                        scrollState = state;
                    }
        });

        initUserInfo();
    }

    /**设置文字图标颜色**/
    private void setViewColor(String color) {
        // Only "1" gives white text and the white icon set; any other value, null included, gives
        // orange text and the default icons.
        if ("1".equals(color)){
            tv_age.setTextColor(_mActivity.getResources().getColor(R.color.white));
            tv_name.setTextColor(_mActivity.getResources().getColor(R.color.white));
            iv_msg.setImageResource(R.drawable.home_ic_notice_white);
            iv_search.setImageResource(R.drawable.home_ic_search_white);
        }else {
            tv_age.setTextColor(_mActivity.getResources().getColor(R.color.app_org));
            tv_name.setTextColor(_mActivity.getResources().getColor(R.color.app_org));
            iv_msg.setImageResource(R.drawable.home_ic_notice);
            iv_search.setImageResource(R.drawable.home_ic_search);
        }

    }

    @Override
    protected void loadData() {
        if (mPresenter != null){
            mPresenter.loadHomeList();
        }
    }

    /**
     * 点击搜索
     */
    @OnClick(R.id.iv_search)
    void clickSearch() {
        ((MainFragment)_mActivity.findFragment(MainFragment.class)).start(new SearchFragment());
    }


    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void showErrorInfo(String errorInfo) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the header from the stored profile at start, with empty strings as defaults;
     * onUserInfoChange applies the same rules to later changes.
     */
    private void initUserInfo() {
        String birth=SPUtils.getAnyByKey("user_birth","");
        String name=SPUtils.getAnyByKey("username","");
        String sex=SPUtils.getAnyByKey("user_sex","");
        // Example: a birthday giving age 6 shows "6岁小朋友", age 11 or more shows the raw birthday
        // string, and age 0 or below or no birthday shows "小朋友的年龄".
        if (!TextUtils.isEmpty(birth)){
            int age= Utils.BirthdayToAge(birth);
            if (age>0){
                if (age<=10){
                    tv_age.setText(age+"岁小朋友");
                }else {
                    tv_age.setText(birth);
                }
            }else {
                tv_age.setText("小朋友的年龄");
            }
        }else {
            tv_age.setText("小朋友的年龄");
        }
        if (!TextUtils.isEmpty(name)){
            tv_name.setText(name);
        }
        // Sex "0" shows the boy avatar and any other non-empty value the girl; an empty value
        // keeps the layout's image.
        if (!TextUtils.isEmpty(sex)){
            if ("0".equals(sex)){
                iv_avatar.setImageResource(R.drawable.img_boy);
            }else {
                iv_avatar.setImageResource(R.drawable.img_girl);
            }
        }
    }

    /**
     * Same age, name and avatar rules as initUserInfo, but a null birthday resets the age to the
     * placeholder, while a null name or sex leaves those views unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoEvent event){
        if (event.getBirthday()!=null){
            String birth=event.getBirthday();
            int age= Utils.BirthdayToAge(birth);
            if (age>0){
                if (age<=10){
                    tv_age.setText(age+"岁小朋友");
                }else {
                    tv_age.setText(birth);
                }
            }else {
                tv_age.setText("小朋友的年龄");
            }
        }else {
            tv_age.setText("小朋友的年龄");
        }

        if (event.getNickName()!=null){
            tv_name.setText(event.getNickName());
        }
        if (event.getSex()!=null){
            if ("0".equals(event.getSex())){
                iv_avatar.setImageResource(R.drawable.img_boy);
            }else {
                iv_avatar.setImageResource(R.drawable.img_girl);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showHomeList(List<HomeBean> homeBeans) {
        items=homeBeans;
        List<Fragment> list = new ArrayList<>();
        HomeItemFragment fragment = _mActivity.findFragment(HomeItemFragment.class);

        // If the activity already holds a HomeItemFragment, no tabs or pages are added, so a
        // repeated call does not duplicate them.
        if (fragment != null) {
            return;
        }
        //页头标题
        for (int i = 0; i < items.size(); i++) {
            HomeBean homeBean=items.get(i);
            // Each tab gets a custom view whose text and image are tagged "h_textView" and "h_iv",
            // the tags the tab listener looks up.
            TabLayout.Tab tab = mTabLayout.newTab();
            View tabView = View.inflate(getContext(), R.layout.customtablayout, null);
            TextView textView = tabView.findViewById(R.id.tv);
            textView.setTag("h_textView");
            ImageView imageView=tabView.findViewById(R.id.iv_tab);
            imageView.setTag("h_iv");
            // An entry with an image URL shows only the image in its tab; otherwise only the title
            // text.
            if (homeBean.getImgUrl()!=null){
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                Glide.with(_mActivity)
                        .load(UrlUtils.IMG_URL+homeBean.getImgUrl())
                        .placeholder(R.drawable.img_default)
                        .into(imageView);
            }else {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(homeBean.getTitle());
            }
            tab.setCustomView(tabView);
            mTabLayout.addTab(tab);
            // Each page receives its entry's title, id and colours as arguments; pages are added
            // in the same order as tabs, so tab i and page i both refer to items.get(i).
            Bundle bundle = new Bundle();
            bundle.putString("text", homeBean.getTitle());
            bundle.putString("itemId", homeBean.getItemId());
            bundle.putString("colorBac", homeBean.getColorBac());
            bundle.putString("textColor", homeBean.getTextColor());
            list.add(HomeItemFragment.newInstance(bundle));
        }
        mTabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM);
        mTabLayout.setTabIndicatorFullWidth(true);
        //所有页面都保留在内存中
        // ViewPager2 takes no limit below 1, so an empty list keeps it at 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, items.size()));

        // The cast to MainFragment throws ClassCastException if the parent fragment is of another
        // type.
        BasePageAdapter mAdapter = new BasePageAdapter((MainFragment) getParentFragment(), list);
        mViewPager.setAdapter(mAdapter);
    }
}
