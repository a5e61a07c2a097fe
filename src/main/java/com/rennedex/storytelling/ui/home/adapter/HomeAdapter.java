/*
 * Builds the home feed's mixed list. Each row's view type picks a layout in the constructor and a
 * binder in convert, which casts the row to its bean type and fills its views, loading images from
 * UrlUtils.IMG_URL plus the bean's relative path. Banner, nested-list and menu rows also attach
 * click handlers. These either push a fragment onto the MainFragment found in the hosting
 * activity, start playback through PlayManager and open PlayerActivity, or fetch audio details
 * over HTTP before playing. The textColor string passed in at construction switches text between
 * white and dark colors across the rows, and the last bound banner is kept so the host can start
 * and stop it through resume and pause.
 */
package com.rennedex.storytelling.ui.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.adapter.MultipleItemQuickAdapter;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.decoration.HomeOneDecoration;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.Ranking.RankFragment;
import com.rennedex.storytelling.ui.album.AlbumDetailFragment;
import com.rennedex.storytelling.ui.classify.ClassifyFragment;
import com.rennedex.storytelling.ui.home.HomeFragment;
import com.rennedex.storytelling.ui.home.bean.BannerBean;
import com.rennedex.storytelling.ui.home.bean.HAdviseBean;
import com.rennedex.storytelling.ui.home.bean.HBannerBean;
import com.rennedex.storytelling.ui.home.bean.HSubBean;
import com.rennedex.storytelling.ui.home.bean.HSubOneBean;
import com.rennedex.storytelling.ui.home.bean.HTitleBean;
import com.rennedex.storytelling.ui.home.bean.TuiguangBean;
import com.rennedex.storytelling.ui.lifeenc.LifeEncFragment;
import com.rennedex.storytelling.ui.main.MainFragment;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.ui.sleepStory.SleepFragment;
import com.rennedex.storytelling.ui.webview.WebViewFragment;
import com.rennedex.storytelling.utils.FormatUtil;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.UrlUtils;
import com.rennedex.storytelling.widget.NetWorkImageHolderView;
import com.rennedex.storytelling.widget.RecyclerViewAtViewPager2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class HomeAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    /**
     * Assigned each time a banner row is bound and null before that; resume and pause act only on
     * this last-bound instance.
     */
    private Banner banner;
    private SupportActivity mActivity;
    private HomeFragment homeFragment;
    /**
     * Theme switch read by several binders: exactly "1" gives white text, and any other value,
     * including null, gives the dark colors, because every check is written as
     * "1".equals(textColor).
     */
    private String textColor;
    private boolean isEnabled = true;

    /**
     * The casts in convert assume each registered type carries the bean its binder expects; for
     * example, a row of type 3 must be an HSubOneBean and a row of type 0 an HBannerBean.
     */
    public HomeAdapter(SupportActivity activity, List<BaseBean> data, String textColor,HomeFragment homeFragment) {
        super(data);
        this.mActivity = activity;
        this.textColor = textColor;
        this.homeFragment = homeFragment;
        // Types 3 to 7 map to item_base_1 to item_base_5, and convert hands them to initItem1 to
        // initItem5 in the same order, so type 5 is bound by initItem3.
        addItemType(0, R.layout.item_banner);
        addItemType(1, R.layout.item_menu);
        addItemType(2, R.layout.item_advert);
        addItemType(3, R.layout.item_base_1);
        addItemType(4, R.layout.item_base_2);
        addItemType(5, R.layout.item_base_3);
        addItemType(6, R.layout.item_base_4);
        addItemType(7, R.layout.item_base_5);
        addItemType(11, R.layout.item_base_img);
        addItemType(12, R.layout.item_title);

    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so a binder that hides or shows a
     * view sets both states rather than relying on freshly inflated views.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                initBannerData(helper, item);
                break;
            case 4:
                initItem2(helper, item);
                break;
            case 3:
                initItem1(helper, item);
                break;
            case 6:
                initItem4(helper, item);
                break;
            case 7:
                initItem5(helper, item);
                break;
            case 5:
                initItem3(helper, item);
                break;
            case 11:
                initPromotion(helper, item);
                break;
            case 12:
                initTitle(helper, item);
                break;
            case 2:
                initAdvert(helper, item);
                break;
            case 1:
                initMenu(helper);
                break;
            // A type outside the ten handled above leaves the holder's views as inflated.
            default:
                break;
        }
    }

    /**
     * Promotion rows only load the TuiguangBean image into iv_bg; no click handler is attached.
     */
    private void initPromotion(BaseViewHolder helper, BaseBean baseBean) {
        TuiguangBean bean = (TuiguangBean) baseBean;
        GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + bean.getImgUrl(), -1, helper.getView(R.id.iv_bg));
    }

    /**
     * Same binding as initItem4 plus a listen count; the count text is not recolored, so it keeps
     * the layout's color under both themes.
     */
    private void initItem5(BaseViewHolder helper, BaseBean item) {
        HSubBean bean = (HSubBean) item;
        helper.setText(R.id.tv_name, bean.getName());
        helper.setText(R.id.tv_describe, bean.getDescribe());
        helper.setText(R.id.tv_listen_count, bean.getLisenCount());
        if ("1".equals(textColor)) {
            helper.setTextColorRes(R.id.tv_name, R.color.white);
            helper.setTextColorRes(R.id.tv_describe, R.color.white);
        } else {
            helper.setTextColorRes(R.id.tv_name, R.color.c_base_222222);
            helper.setTextColorRes(R.id.tv_describe, R.color.c_base_888888);
        }
        GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + bean.getImgUrl(), -1, helper.getView(R.id.iv_img));
    }

    /**
     * Binds name, description and cover for type 6 rows, with text colors following textColor:
     * white for "1", dark grey shades otherwise.
     */
    private void initItem4(BaseViewHolder helper, BaseBean item) {
        HSubBean bean = (HSubBean) item;
        helper.setText(R.id.tv_name, bean.getName());
        helper.setText(R.id.tv_describe, bean.getDescribe());
        if ("1".equals(textColor)) {
            helper.setTextColorRes(R.id.tv_name, R.color.white);
            helper.setTextColorRes(R.id.tv_describe, R.color.white);
        } else {
            helper.setTextColorRes(R.id.tv_name, R.color.c_base_222222);
            helper.setTextColorRes(R.id.tv_describe, R.color.c_base_888888);
        }
        GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + bean.getImgUrl(), -1, helper.getView(R.id.iv_img));
    }

    /**
     * Binds an audio row whose duration string is treated as whole seconds and shown through
     * FormatUtil.
     */
    private void initItem3(BaseViewHolder helper, BaseBean mItem) {
        HSubBean item = (HSubBean) mItem;
        String duration = item.getDuration();
        // A null or empty duration becomes "0", so the row shows a zero time instead of
        // Long.parseLong failing on it.
        if (TextUtils.isEmpty(duration)) {
            duration = "0";
        }
        // Seconds to milliseconds for formatTime: "95" becomes 95000.
        long d = Long.parseLong(duration) * 1000;
        helper.setText(R.id.tv_duration, FormatUtil.INSTANCE.formatTime(d));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_listen_count, item.getLisenCount());
        GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + item.getImgUrl(), -1, helper.getView(R.id.iv_img));
    }

    /**
     * Album-style row, where the story-count line is hidden when the count is null or empty and
     * otherwise shows the count followed by "个故事" ("stories"), for example "12个故事".
     */
    private void initItem2(BaseViewHolder helper, BaseBean mItem) {
        HSubBean bean = (HSubBean) mItem;
        helper.setText(R.id.tv_name, bean.getName());
        // Visibility is set in both branches because a recycled holder may have been hidden by an
        // earlier row that had no count.
        if (TextUtils.isEmpty(bean.getAudioCount())) {
            helper.setVisible(R.id.tv_album_count, false);
        } else {
            helper.setVisible(R.id.tv_album_count, true);
            helper.setText(R.id.tv_album_count, bean.getAudioCount() + "个故事");

        }
        GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + bean.getImgUrl(), -1, helper.getView(R.id.iv_img));
    }


    /**
     * Fills a horizontal nested list with the section's HSubBean entries; a new
     * MultipleItemQuickAdapter and click listener are created on every bind, while the decoration
     * is added only once per RecyclerView.
     */
    private void initItem1(BaseViewHolder helper, MultiItemEntity item) {
        HSubOneBean bean = (HSubOneBean) item;
        List<HSubBean> datas = bean.getDatas();
        RecyclerViewAtViewPager2 recyclerView = helper.getView(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The inner RecyclerView survives holder recycling, so adding the decoration
        // unconditionally would stack one more HomeOneDecoration on every rebind and widen the
        // spacing each time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new HomeOneDecoration());
        }
        // The same textColor value is handed to the inner adapter.
        MultipleItemQuickAdapter multipleItemQuickAdapter = new MultipleItemQuickAdapter(datas, textColor);
        multipleItemQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // MainFragment is looked up from the activity when the click happens; album
                // navigation is pushed through it.
                MainFragment mMainFragment = mActivity.findFragment(MainFragment.class);
                List<HSubBean> datas = ((HSubOneBean) item).getDatas();
                // Only "0" plays a track; any other value, including null, opens the album page
                // for the clicked entry.
                String isAlbum=datas.get(position).getIsAlbum();
                if ("0".equals(isAlbum)) {
                    //播放单曲
                    List<Story> bookList = new ArrayList<>();
                    // The queue is built from every entry in the section, in list order, so
                    // position indexes bookList exactly as it indexes datas.
                    for (HSubBean hSubBean : datas) {
                        String duration=hSubBean.getDuration();
                        Story story = new Story();
                        // Ids run 0, 1, 2 in queue order because the size is read before each add.
                        story.setId(bookList.size());
                        story.setMid(hSubBean.getId());
                        // The section id is stored as pid, which the check below compares with the
                        // playing pid to tell whether this section's queue is already loaded.
                        story.setPid(bean.getId());
                        story.setUri(UrlUtils.IMG_URL + hSubBean.getAudioUrl());
                        story.setCoverUri(UrlUtils.IMG_URL + hSubBean.getImgUrl());
                        story.setTitle(hSubBean.getName());
                        story.setAlbumId(null);
                        story.setYear(TextUtils.isEmpty(duration)?"0":duration);
                        story.setItemType(24);
                        bookList.add(story);
                    }
                    // Another section or nothing is playing, so the queue is replaced and starts
                    // at the clicked position; for example, clicking the third entry of section B
                    // while section A plays clears the queue and calls play(2, bookList, "queue").
                    if (!PlayManager.getPlayingPId().equals(bean.getId())){
                        PlayManager.clearQueue();
                        PlayManager.play(position, bookList, "queue");
                        mActivity.startActivity(new Intent(mActivity, PlayerActivity.class));
                    }else {
                        // This section is already queued, so playback jumps only when the clicked
                        // track is not the current one; tapping the playing track just opens the
                        // player without restarting it.
                        if (!PlayManager.getPlayingId().equals(bookList.get(position).getMid())){
                            PlayManager.play(position);
                        }
                        mActivity.startActivity(new Intent(mActivity, PlayerActivity.class));
                    }


                } else {
                    //跳转到专辑
                    Bundle bundle = new Bundle();
                    // The album page receives the entry's id under the "albumId" key.
                    bundle.putString("albumId", datas.get(position).getId());
                    mMainFragment.start(AlbumDetailFragment.newInstance(bundle));
                }
            }
        });
        recyclerView.setAdapter(multipleItemQuickAdapter);
    }

    /**
     * Section header row; the "more" label is shown only when the bean reports more content, and
     * clicking it only logs the title id.
     */
    private void initTitle(BaseViewHolder helper, BaseBean mItem) {
        HTitleBean item = (HTitleBean) mItem;
        TextView titleView = helper.getView(R.id.tv_title);
        TextView enterView = helper.getView(R.id.tv_enter);
        if ("1".equals(textColor)) {
            helper.setTextColorRes(R.id.tv_title, R.color.white);
            helper.setTextColorRes(R.id.tv_enter, R.color.white);
        } else {
            helper.setTextColorRes(R.id.tv_title, R.color.item_title);
            helper.setTextColorRes(R.id.tv_enter, R.color.c_base_888888);
        }
        titleView.setText(item.getTitle());
        if (item.isHasMore()) {
            enterView.setVisibility(View.VISIBLE);
            enterView.setOnClickListener(view1 -> {
                Logger.d("点击了更多" + item.getTitleId());
            });
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the header keeps the same
            // layout with or without it.
            enterView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Advert rows load the HAdviseBean url, a path under IMG_URL, into advert_image, with no click
     * handling.
     */
    private void initAdvert(BaseViewHolder helper, MultiItemEntity item) {
        HAdviseBean bean = (HAdviseBean) item;
        ImageView imageView = helper.getView(R.id.advert_image);
        GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + bean.getUrl(), -1, imageView);

    }

    /**
     * Four fixed shortcuts, each image and its caption opening the same page: SleepFragment,
     * RankFragment, LifeEncFragment and ClassifyFragment, in menu order.
     */
    private void initMenu(BaseViewHolder helper) {
        ImageView menuImage1 = helper.getView(R.id.iv1);
        TextView menuTitle1 = helper.getView(R.id.tv1);
        ImageView menuImage2 = helper.getView(R.id.iv2);
        TextView menuTitle2 = helper.getView(R.id.tv2);
        ImageView menuImage3 = helper.getView(R.id.iv3);
        TextView menuTitle3 = helper.getView(R.id.tv3);
        ImageView menuImage4 = helper.getView(R.id.iv4);
        TextView menuTitle4 = helper.getView(R.id.tv4);
        if ("1".equals(textColor)) {
            helper.setTextColorRes(R.id.tv1, R.color.white);
            helper.setTextColorRes(R.id.tv2, R.color.white);
            helper.setTextColorRes(R.id.tv3, R.color.white);
            helper.setTextColorRes(R.id.tv4, R.color.white);
        } else {
            helper.setTextColorRes(R.id.tv1, R.color.c_base_222222);
            helper.setTextColorRes(R.id.tv2, R.color.c_base_222222);
            helper.setTextColorRes(R.id.tv3, R.color.c_base_222222);
            helper.setTextColorRes(R.id.tv4, R.color.c_base_222222);
        }
        // Each listener looks MainFragment up at click time rather than at bind time, and pushes a
        // fresh fragment instance on every click.
        menuImage1.setOnClickListener(view -> {
                    MainFragment mainFragment=mActivity.findFragment(MainFragment.class);
                    mainFragment.start(new SleepFragment());
                }

        );
        menuTitle1.setOnClickListener(view -> {
                    MainFragment mainFragment=mActivity.findFragment(MainFragment.class);
                    mainFragment.start(new SleepFragment());
                }
        );
        menuImage2.setOnClickListener(view -> {
            MainFragment mainFragment=mActivity.findFragment(MainFragment.class);
            mainFragment.start(new RankFragment());
                }
        );
        menuTitle2.setOnClickListener(view -> {
            MainFragment mainFragment=mActivity.findFragment(MainFragment.class);
            mainFragment.start(new RankFragment());
                }
        );
        menuImage3.setOnClickListener(view -> {
            MainFragment mainFragment=mActivity.findFragment(MainFragment.class);
            // It is given an empty Bundle rather than none, so its getArguments() returns a
            // non-null Bundle.
            LifeEncFragment lifeEncFragment = new LifeEncFragment();
            lifeEncFragment.setArguments(new Bundle());
            mainFragment.start(lifeEncFragment);
                }
        );
        menuTitle3.setOnClickListener(view -> {
                    MainFragment mainFragment=mActivity.findFragment(MainFragment.class);
                    LifeEncFragment lifeEncFragment = new LifeEncFragment();
                    lifeEncFragment.setArguments(new Bundle());
                    mainFragment.start(lifeEncFragment);
                }
        );
        menuImage4.setOnClickListener(view -> {
                    MainFragment mainFragment=mActivity.findFragment(MainFragment.class);
                    mainFragment.start(new ClassifyFragment());
                }
        );
        menuTitle4.setOnClickListener(view -> {
                    MainFragment mainFragment=mActivity.findFragment(MainFragment.class);
                    mainFragment.start(new ClassifyFragment());
                }
        );
    }

    /**
     * Each rebind replaces the banner's adapter and click listener and overwrites the banner
     * field; the listener reads the BannerBean at the clicked position from the same list given to
     * the adapter.
     */
    private void initBannerData(BaseViewHolder helper, MultiItemEntity item) {
        banner = helper.getView(R.id.banner);
        banner.setAdapter(new NetWorkImageHolderView(((HBannerBean) item).getBannerBeans()));
        //设置轮播图圆角
        banner.setBannerRound(BannerUtils.dp2px(12));
        //设置指示器
        banner.setIndicator(new RoundLinesIndicator(getContext()));
        // Selected indicator width is 15 dp converted to pixels, while the corner radius set above
        // uses 12 dp.
        banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                BannerBean bean = ((HBannerBean) item).getBannerBeans().get(position);
                String jumpType = bean.getJumpType();
                // jumpType picks the action: "0" opens a web page with the jump URL and title, "1"
                // plays audio, "2" opens an album, and any other value or null does nothing.
                if ("0".equals(jumpType)) {
                    //0跳转网页
                    MainFragment mMainFragment = mActivity.findFragment(MainFragment.class);
                    mMainFragment.start(WebViewFragment.newInstance(bean.getJumpUrl(), bean.getTitle()));
                }
                if ("1".equals(jumpType)) {
                    //1播放音频(查询音频信息)
                    if (!PlayManager.getPlayingPId().equals(bean.getId())) {
                        // Reached only when the banner's id differs from the playing pid; the
                        // popup is shown before the request and dismissed on every callback path
                        // below.
                        LoadingPopupView loadingPopupView = (LoadingPopupView) new XPopup.Builder(getContext())
                                .hasShadowBg(false)
                                .asLoading("正在加载中...").show();
                        // Requests the audio detail at URL_GET_AUDIO_DTL followed by "/" and the
                        // banner id; tag(this) tags the request with the enclosing
                        // OnBannerListener instance, not the adapter.
                        OkGo.<String>get(UrlUtils.URL_GET_AUDIO_DTL + "/" + bean.getId())
                                .tag(this)
                                .execute(new JsonCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // Reads the response's "data" object; when it is absent
                                        // nothing plays and only the popup closes.
                                        JSONObject jsonObject = JSON.parseObject(response.body()).getJSONObject("data");
                                        if (jsonObject != null) {
                                            String id = jsonObject.getString("id");
                                            String name = jsonObject.getString("name");
                                            String imgUrl = jsonObject.getString("imgUrl");
                                            String audioUrl = jsonObject.getString("audioUrl");
                                            String duration = jsonObject.getString("duration");
                                            Story story = new Story();
                                            // Builds a one-track queue with id 0, mid from the
                                            // response and pid set to the banner id, which is the
                                            // value the check above compares with getPlayingPId;
                                            // the existing queue is cleared before it plays.
                                            story.setId(0);
                                            story.setMid(id);
                                            story.setPid(bean.getId());
                                            story.setUri(UrlUtils.IMG_URL + audioUrl);
                                            story.setCoverUri(UrlUtils.IMG_URL + imgUrl);
                                            story.setTitle(name);
                                            story.setYear(TextUtils.isEmpty(duration) ? "0" : duration);
                                            story.setItemType(24);
                                            story.setAlbumId(null);
                                            PlayManager.clearQueue();
                                            PlayManager.playOnline(story);
                                            // The popup closes after a 200 ms delay while
                                            // PlayerActivity is started.
                                            loadingPopupView.delayDismiss(200);
                                            mActivity.startActivity(new Intent(mActivity, PlayerActivity.class));

                                        } else {
                                            loadingPopupView.dismiss();
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        // On a failed request only the popup is dismissed, leaving
                                        // the home screen as it was.
                                        loadingPopupView.dismiss();
                                    }
                                });
                    } else {
                        // This banner's audio is already the playing one, so the player is just
                        // reopened.
                        mActivity.startActivity(new Intent(mActivity, PlayerActivity.class));
                    }

                }
                // The album jump passes the banner's id, not its jump URL, as "albumId".
                if ("2".equals(jumpType)) {
                    //2跳转到专辑页
                    Bundle bundle = new Bundle();
                    bundle.putString("albumId", bean.getId());
                    MainFragment mMainFragment = mActivity.findFragment(MainFragment.class);
                    mMainFragment.start(AlbumDetailFragment.newInstance(bundle));
                }
            }
        });
    }

    /**
     * Restarts the last-bound banner; does nothing before any banner row has been bound.
     */
    public void resume() {
        if (banner != null) banner.start();
    }

    /**
     * Stops the banner with the same null guard, so it can be called before the feed has any
     * banner row.
     */
    public void pause() {
        if (banner != null)
            banner.stop();
    }


}
