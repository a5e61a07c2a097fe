/*
 * Shows one home-tab category as a two-column grid of mixed items and sends taps on those items to
 * audio playback, an album page or a web page. initViews reads itemId, textColor and colorBac from
 * the arguments, builds the grid with a per-row span taken from each item, and wires the adapter
 * and the refresh listener. onLazyLoad then calls autoRefresh, whose onRefresh asks the presenter
 * to load the list for itemId, and showHomeItemList puts the result into the adapter. Story taps
 * compare the tapped story's pid and mid with PlayManager's current ids to decide whether to
 * rebuild the queue, switch track, or only open the player.
 */
package com.rennedex.storytelling.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseLazyFragment;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.decoration.HomeDecoration;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.album.AlbumDetailFragment;
import com.rennedex.storytelling.ui.home.adapter.HomeAdapter;
import com.rennedex.storytelling.ui.home.bean.HAdviseBean;
import com.rennedex.storytelling.ui.home.bean.HSubBean;
import com.rennedex.storytelling.ui.home.bean.TuiguangBean;
import com.rennedex.storytelling.ui.home.contract.HomeItemContract;
import com.rennedex.storytelling.ui.home.presenter.HomeItemPresenter;
import com.rennedex.storytelling.ui.main.MainFragment;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.ui.webview.WebViewFragment;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeItemFragment extends BaseLazyFragment<HomeItemPresenter> implements HomeItemContract.View {

    @BindView(R.id.cl_item)
    ConstraintLayout cl_item;

    @BindView(R.id.rv_list)
    RecyclerView rvHome;

    /**
     * List handed to the adapter at construction and read by the span lookup, so each entry's
     * getSpan decides its width.
     */
    private List<BaseBean> items = new ArrayList<>();//选中子项数据
    private HomeAdapter adapter;
    /**
     * Category id sent to the presenter on every load and used as the prefix of the play-list
     * lookup key.
     */
    private String itemId;//选中子项id
    /**
     * Defaults to "0" when the argument is absent and is passed unchanged to the adapter.
     */
    private String textColor;
    private String colorBac;

    /**
     * Callers are expected to supply "itemId", "textColor" and "colorBac" in args; missing keys
     * fall back to the defaults read in initViews.
     */
    public static HomeItemFragment newInstance(Bundle args) {
        HomeItemFragment fragment = new HomeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // getArguments, _mActivity and the fragment lookups below all need the fragment to be
        // attached, so nothing is set up when it is not.
        if (isAdded()) {
            itemId = getArguments().getString("itemId", "");
            textColor = getArguments().getString("textColor", "0");
            colorBac = getArguments().getString("colorBac", "");
            if (!TextUtils.isEmpty(colorBac)) {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for anything it cannot parse, so a bad colorBac stops
                // initViews here.
                cl_item.setBackgroundColor(Color.parseColor(colorBac));
            }
            // With two columns, an item whose span is 2 fills a whole row and two items with span
            // 1 share a row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Spans must stay between 1 and 2, since GridLayoutManager rejects a span
                    // larger than the span count.
                    return items.get(position).getSpan();
                }
            });
            rvHome.addItemDecoration(new HomeDecoration());
            rvHome.setLayoutManager(gridLayoutManager);
            // Assumes MainFragment is on the fragment stack and holds a HomeFragment child; the
            // adapter receives that HomeFragment.
            HomeFragment homeFragment = _mActivity.findFragment(MainFragment.class).findChildFragment(HomeFragment.class);
            adapter = new HomeAdapter(_mActivity, items, textColor, homeFragment);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    MainFragment mainFragment = _mActivity.findFragment(MainFragment.class);
                    // View types 4, 5, 6 and 7 are cast to HSubBean, 11 to TuiguangBean and 2 to
                    // HAdviseBean; a tap on any other type does nothing.
                    int itemType = adapter.getItemViewType(position);
                    if (itemType == 7 || itemType == 4 || itemType == 5 || itemType == 6) {
                        HSubBean hSubBean = (HSubBean) adapter.getData().get(position);
                        // When isAlbum is "0" the story plays directly; any other value opens
                        // AlbumDetailFragment with the item's id.
                        if ("0".equals(hSubBean.getIsAlbum())) {
                            // The key is itemId followed directly by parentId, so itemId "3" with
                            // parentId "12" looks up "312"; a null or empty list makes the tap do
                            // nothing.
                            List<Story> stories = mPresenter.getPlayList().get(itemId + hSubBean.getParentId());
                            if (stories != null && stories.size() > 0) {
                                // A different pid means another queue is playing, so the queue is
                                // cleared and restarted at the tapped index; getIndex must be
                                // inside the bounds of stories.
                                if (!PlayManager.getPlayingPId().equals(stories.get(0).getPid())) {
                                    PlayManager.clearQueue();
                                    PlayManager.play(hSubBean.getIndex(), stories, "queue");
                                    startActivity(new Intent(_mActivity, PlayerActivity.class));
                                } else {
                                    // Same queue: the track changes only when the mid at the
                                    // tapped index differs, so tapping the current story just
                                    // reopens the player without restarting it.
                                    if (!PlayManager.getPlayingId().equals(stories.get(hSubBean.getIndex()).getMid())) {
                                        PlayManager.play(hSubBean.getIndex());
                                    }
                                    startActivity(new Intent(_mActivity, PlayerActivity.class));
                                }
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("albumId", hSubBean.getId());
                            mainFragment.start(AlbumDetailFragment.newInstance(bundle));
                        }
                    } else if (adapter.getItemViewType(position) == 11) {
                        TuiguangBean tuiguangBean = (TuiguangBean) adapter.getData().get(position);
                        String jumpType = tuiguangBean.getSpreadJumpType();
                        // jumpType "0" plays a story, "1" opens an album and "3" opens a web page;
                        // any other value is ignored.
                        if ("0".equals(jumpType)) {
                            //故事 点击弹出加载框
                            if (!PlayManager.getPlayingPId().equals(tuiguangBean.getId())) {
                                LoadingPopupView loading = (LoadingPopupView) new XPopup.Builder(getContext()).hasShadowBg(false).asLoading("正在加载中...").show();
                                // tag(this) marks the request with this fragment, so OkGo can
                                // cancel it by that tag.
                                OkGo.<String>get(UrlUtils.URL_GET_AUDIO_DTL + "/" + tuiguangBean.getFileIdOrUrl())
                                        .tag(this).execute(new JsonCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // Without a "data" object the loading popup is closed and
                                        // nothing plays.
                                        JSONObject jsonObject = JSON.parseObject(response.body()).getJSONObject("data");
                                        if (jsonObject != null) {
                                            String id = jsonObject.getString("id");
                                            String name = jsonObject.getString("name");
                                            String imgUrl = jsonObject.getString("imgUrl");
                                            String audioUrl = jsonObject.getString("audioUrl");
                                            String duration = jsonObject.getString("duration");
                                            List<Story> stories = new ArrayList<>();
                                            Story story = new Story();
                                            // Pid is set to the promoted item's id so a later tap
                                            // on the same item matches the getPlayingPId check
                                            // above and skips the request.
                                            story.setId(0L);
                                            story.setMid(id);
                                            story.setPid(tuiguangBean.getId());
                                            story.setUri(UrlUtils.IMG_URL + audioUrl);
                                            story.setCoverUri(UrlUtils.IMG_URL + imgUrl);
                                            story.setTitle(name);
                                            // The duration is stored in the year field, with "0"
                                            // when it is empty.
                                            story.setYear(TextUtils.isEmpty(duration) ? "0" : duration);
                                            story.setItemType(24);
                                            story.setAlbumId(null);
                                            stories.add(story);
                                            PlayManager.clearQueue();
                                            PlayManager.playOnline(story);
                                            // The popup closes 200 ms after playback starts.
                                            loading.delayDismiss(200);
                                            _mActivity.startActivity(new Intent(_mActivity, PlayerActivity.class));
                                        } else {
                                            loading.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        loading.dismiss();
                                    }
                                });
                            } else {
                                // Index 0 is played when the playing mid differs from fileIdOrUrl,
                                // since the queue built above holds a single story.
                                if (!PlayManager.getPlayingId().equals(tuiguangBean.getFileIdOrUrl())) {
                                    PlayManager.play(0);
                                }
                                startActivity(new Intent(_mActivity, PlayerActivity.class));
                            }
                        } else if ("1".equals(jumpType)) {//专辑 跳转新页面
                            Bundle bundle = new Bundle();
                            bundle.putString("albumId", tuiguangBean.getFileIdOrUrl());
                            mainFragment.start(AlbumDetailFragment.newInstance(bundle));
                        } else if ("3".equals(jumpType)) {//h5地址 跳转新页面
                            // fileIdOrUrl is passed as the page address and name as the second
                            // argument.
                            mainFragment.start(WebViewFragment.newInstance(tuiguangBean.getFileIdOrUrl(), tuiguangBean.getName()));
                        }
                    } else if (adapter.getItemViewType(position) == 2) {
                        HAdviseBean hAdviseBean = (HAdviseBean) adapter.getData().get(position);
                        // Only advise items of type "0" open a web view; other types ignore the
                        // tap.
                        if ("0".equals(hAdviseBean.getType())) {//普通点评 跳入webview
                            mainFragment.start(WebViewFragment.newInstance(hAdviseBean.getJumpUrl(), hAdviseBean.getDescribe()));
                        }
                    }
                }
            });
            rvHome.setAdapter(adapter);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more only closes the footer after 200 ms; this list is never paged.
                    mRefreshLayout.finishLoadMore(200);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    if (mPresenter != null) {
                        mPresenter.loadHomeItemList(itemId);
                    }
                    // The footer is marked as having no more data, and the header closes after 200
                    // ms whether or not the load has finished.
                    mRefreshLayout.finishRefreshWithNoMoreData();
                    mRefreshLayout.finishRefresh(200);
                }
            });
        }

    }

    @Override
    public void showErrorInfo(String error) {
        showError(error, true);
    }

    @Override
    protected void retryLoading() {
        // Repeats the refresh path: reload the list for itemId and close the refresh header.
        super.retryLoading();
        if (mPresenter != null) {
            mPresenter.loadHomeItemList(itemId);
        }
        mRefreshLayout.finishRefreshWithNoMoreData();
        mRefreshLayout.finishRefresh(200);
    }

    @Override
    public void showHomeItemList(List<BaseBean> items) {
        // setList replaces the adapter's whole data set with the loaded items.
        adapter.setList(items);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter stays null if initViews skipped setup because the fragment was not attached,
        // hence the check here and in onPause.
        if (adapter != null) {
            adapter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pause();
        }
    }

    @Override
    public void onLazyLoad() {
        // itemId is read again so the load triggered by autoRefresh through onRefresh uses the
        // current argument.
        itemId = getArguments().getString("itemId", "");
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_item;
    }
}
