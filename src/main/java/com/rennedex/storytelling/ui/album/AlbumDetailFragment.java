/*
 * Shows one album's detail screen: a collapsing header whose title and content fade with
 * scrolling, a two-tab pager, up to three labels and a collect toggle. The pager holds the story
 * list and the detail images. initViews reads albumId from the arguments, builds the pager and a
 * tab mediator, and wires the listeners. loadData asks the presenter for the album, which answers
 * through showAlbumDetail or showErrorInfo. showAlbumDetail needs initViews to have run first,
 * since it adds the tab titles, attaches the mediator and fills the two child fragments created
 * there.
 */
package com.rennedex.storytelling.ui.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.adapter.BasePageAdapter;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.ui.album.bean.AlbumDetail;
import com.rennedex.storytelling.ui.album.bean.AlbumImg;
import com.rennedex.storytelling.ui.album.contract.AlbumDetailContract;
import com.rennedex.storytelling.ui.album.presenter.AlbumDetailPresenter;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.UrlUtils;
import com.rennedex.storytelling.widget.likeButton.ShineButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 专辑详情
 */
public class AlbumDetailFragment extends BaseFragment<AlbumDetailPresenter> implements AlbumDetailContract.View {

    @BindView(R.id.ctl)
    CoordinatorLayout ctl;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;
    @BindView(R.id.view_fg)
    View view_fg;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_ti_name)
    TextView tv_ti_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_label_1)
    TextView tv_label_1;
    @BindView(R.id.tv_label_2)
    TextView tv_label_2;
    @BindView(R.id.tv_label_3)
    TextView tv_label_3;
    @BindView(R.id.tv_listen)
    TextView tv_listen;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.po_image)
    ShineButton po_image;
    @BindView(R.id.tabs_viewpager)
    ViewPager2 mViewPager;

    /**
     * Pager pages in tab order.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Tab titles, read by position in the mediator callback, so index i labels the page at
     * fragments index i.
     */
    List<String> data = new ArrayList<String>();
    /**
     * Read from the "albumId" argument and used for both the detail request and the collect URL.
     */
    private String albumId;
    private AlbumImgFragment imgFragment;
    private AlbumListFragment listFragment;
    private TabLayoutMediator tabLayoutMediator;


    /**
     * The bundle must carry the album id as a String under "albumId". initViews reads it from
     * getArguments without checking for null.
     */
    public static AlbumDetailFragment newInstance(Bundle args) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        pop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Returns before reading arguments or the activity when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        Bundle args = getArguments();
        albumId = args.getString("albumId");
        // The small title starts hidden, and the offset listener below raises it as the header
        // collapses.
        tv_ti_name.setAlpha(0);

        //根据顶部栏滑动的距离改变标题和内容的透明度
        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
//            获取当前滑动距离
            float ratioFloat = Math.abs(verticalOffset);
//            获取当前滑动条最大值
            float totalScrollRangeFloat = appBarLayout.getTotalScrollRange();
//            设置滑动最大值为1进行百分比获取
            float ratioAlphaFloat = ratioFloat / totalScrollRangeFloat;
//            开始滑动的时候按屏幕显示比例动态改变头部文字显示
            tv_ti_name.setAlpha(ratioAlphaFloat);
//            改变内容板透明度
            cl_content.setAlpha(1 - ratioAlphaFloat);
            view_fg.setAlpha(1 - ratioAlphaFloat);
//            滑动过半时设置返回图标为黑色
            if (ratioAlphaFloat >= 0.5) {
                // Worked example: with a scroll range of 400 and verticalOffset -200, the ratio is
                // 0.5. The title is then at half alpha, the content and foreground are at 0.5, and
                // the back icon switches to black. At offset 0 the title is hidden, the content is
                // opaque and the icon is white.
                iv_back.setImageResource(R.drawable.iv_back_black);
            } else {
                iv_back.setImageResource(R.drawable.iv_back_white);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("albumId", albumId);
        // findFragment returns an instance already in the activity, and that instance keeps its
        // own arguments. The bundle is only given to newly created fragments.
        imgFragment = _mActivity.findFragment(AlbumImgFragment.class);
        if (imgFragment == null) {
            imgFragment = AlbumImgFragment.newInstance(bundle);
        }

        listFragment = _mActivity.findFragment(AlbumListFragment.class);
        if (listFragment == null) {
            listFragment = AlbumListFragment.newInstance(bundle);
        }
        // This add order fixes the tab positions and must match the title order in
        // showAlbumDetail. A view made again on this fragment starts with no pages or titles.
        fragments.clear();
        data.clear();
        fragments.add(listFragment);
        fragments.add(imgFragment);
        // The indicator width follows the tab text instead of filling the whole tab.
        mTabLayout.setTabIndicatorFullWidth(false);
        BasePageAdapter basePageAdapter = new BasePageAdapter(this, fragments);
        mViewPager.setAdapter(basePageAdapter);

        // The mediator is not attached yet. Attaching builds the tabs by calling
        // data.get(position), which would throw while the title list is still empty, so attach
        // waits for showAlbumDetail.
        tabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) -> {
                    tab.setText(data.get(position));
                });

        po_image.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                // The same URL is requested for checking and for unchecking. The checked flag only
                // selects which toast is shown on success.
                String URL = UrlUtils.URL_ADD_DEL_COLLECT + "/" + albumId + "/1";
                OkGo.<String>get(URL).execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (checked) {
                            ToastUtils.showLong("收藏成功！");
                        } else {
                            ToastUtils.showLong("取消收藏成功！");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        if (!isAdded()) {
            return;
        }
        // Relies on albumId having been read from the arguments in initViews.
        mPresenter.loadAlbumDetail(albumId);
    }

    @Override
    public void showErrorInfo(String msg, int code) {
        // A code of 0 is ignored. Any other code shows the message and closes this screen.
        if (code != 0) {
            ToastUtils.showLong(msg);
            pop();
        }
    }

    @Override
    public void showAlbumDetail(AlbumDetail albumDetailBean) {
        // A null audio list becomes an empty one, so the count reads 0 and listFragment never
        // receives null. For example, 12 stories give a first tab title containing 12.
        List<StoryItemBean> audio = albumDetailBean.getAudio();
        int albumCount = 0;
        if (audio != null) {
            albumCount = audio.size();
        } else {
            audio = new ArrayList<>();
        }
        // Titles are added in the same order as the pages: index 0 is the story list and index 1
        // the details.
        data.add("    故事（" + albumCount + "）");
        data.add("详情");

        //        绑定tablayout
        tabLayoutMediator.attach();

        String attribute = albumDetailBean.getAttribute();
        // Up to three labels are filled from the comma-separated attribute; for example, "a,b,c,d"
        // shows a, b and c. Label views with no matching part keep the visibility the layout gives
        // them.
        if (!TextUtils.isEmpty(attribute)) {
            String[] labelList = attribute.split(",");
            if (labelList.length > 0) {
                tv_label_1.setVisibility(View.VISIBLE);
                tv_label_1.setText(labelList[0]);
                if (labelList.length > 1) {
                    tv_label_2.setVisibility(View.VISIBLE);
                    tv_label_2.setText(labelList[1]);
                    if (labelList.length > 2) {
                        tv_label_3.setVisibility(View.VISIBLE);
                        tv_label_3.setText(labelList[2]);
                    }
                }
            }
        }
        String introduceImg = albumDetailBean.getIntroduceImg();
        List<AlbumImg> infoList = new ArrayList<>();
        // Each comma-separated entry becomes one AlbumImg with the raw entry as its URL, so
        // "x.jpg,y.jpg" gives two items. No IMG_URL prefix is added here.
        if (!TextUtils.isEmpty(introduceImg)) {
            String[] split = introduceImg.split(",");
            for (int i = 0; i < split.length; i++) {
                AlbumImg albumImg = new AlbumImg();
                albumImg.setImgUrl(split[i]);
                infoList.add(albumImg);
            }
        }
//判断是否收藏改变图标收藏状态
        if ("1".equals(albumDetailBean.getIsCollect())) {
            po_image.setChecked(true);
        } else {
            po_image.setChecked(false);
        }
        // Both child fragments are assigned in initViews, so this call relies on initViews having
        // run.
        imgFragment.loadList(albumDetailBean.getDescribe(), infoList);

        listFragment.loadList(audio, albumDetailBean.getAudioId());
        tv_name.setText(albumDetailBean.getName());
        tv_ti_name.setText(albumDetailBean.getName());
        tv_listen.setText(albumDetailBean.getListenNum());
        // The cover path is prefixed with UrlUtils.IMG_URL and drawn into the header background.
        GlideLoader.loadImgUrl(_mActivity, UrlUtils.IMG_URL + albumDetailBean.getImgUrl(), iv_bg);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initViews created the mediator, for
        // instance when initViews returned early because the fragment was not added.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        super.onDestroyView();
    }


}
