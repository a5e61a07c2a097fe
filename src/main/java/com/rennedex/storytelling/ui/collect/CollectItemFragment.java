/*
 * Shows one page of the user's collection in a two-column grid, listing stories when itemId is 0
 * and albums otherwise. Pull-to-refresh and load-more call the presenter with the page number
 * currentIndex. Results arrive through showCollectStory, showCollectAlbum or showErrorInfo, which
 * replace or append adapter rows or roll the page back. In story mode it also keeps storyList as a
 * play queue that mirrors the rows. Tapping a story hands that queue to PlayManager and opens
 * PlayerActivity. Tapping an album opens its detail screen through the parent CollectFragment.
 */
package com.rennedex.storytelling.ui.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.decoration.ResultDecoration;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.album.AlbumDetailFragment;
import com.rennedex.storytelling.ui.collect.adapter.CollectAdapter;
import com.rennedex.storytelling.ui.collect.contract.CollectContract;
import com.rennedex.storytelling.ui.collect.presenter.CollectPresenter;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CollectItemFragment extends BaseFragment<CollectPresenter> implements CollectContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvCollect;
    private CollectAdapter mAdapter;
    /**
     * This is the page number of the latest request, starting at 1. Load-more raises it before
     * asking, and a failed later page lowers it back.
     */
    private int currentIndex = 1;
    @BindView(R.id.gr_play)
    Group gr_play;
    @BindView(R.id.cl_item)
    ConstraintLayout cl_item;

    /**
     * A value of 0 selects story mode and any other value selects album mode. A missing argument
     * reads as -1, which counts as album mode.
     */
    private long itemId;

    /**
     * This is the story-mode play queue, with one Story per adapter row in the same order, so an
     * adapter position also indexes this list.
     */
    private List<Story> storyList = new ArrayList<>();


    public static CollectItemFragment newInstance(Bundle args) {
        CollectItemFragment fragment = new CollectItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_item;
    }

    @Override
    protected void initViews() {
        if (!isAdded()) {
            return;
        }

        itemId = getArguments().getLong("itemId", -1);

        gr_play.setVisibility(View.GONE);

        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 2);
        rvCollect.addItemDecoration(new ResultDecoration());
        rvCollect.setLayoutManager(layoutManager);
        List<StoryItemBean> dataList = new ArrayList<>();
        mAdapter = new CollectAdapter(_mActivity, dataList);
        rvCollect.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because the adapter was built on a StoryItemBean list.
                List<StoryItemBean> list = (List<StoryItemBean>) adapter.getData();
                if (itemId == 0) {
                    // The play queue is built from the adapter data only when storyList is empty.
                    // Story ids are list positions, so an adapter position is also a queue index.
                    if (storyList == null || storyList.size() == 0) {
                        int size = list.size();
                        for (int j = 0; j < size; j++) {
                            StoryItemBean storyItemBean = list.get(j);
                            Story story = new Story();
                            // Ids run from 0 to size-1 in list order. The mid is the item's server
                            // id, which is later compared with the playing id.
                            story.setId(j);
                            story.setMid(storyItemBean.getId());
                            story.setPid("collect");
                            story.setUri(UrlUtils.IMG_URL + storyItemBean.getAudioUrl());
                            story.setCoverUri(UrlUtils.IMG_URL + storyItemBean.getImgUrl());
                            story.setTitle(storyItemBean.getName());
                            // An empty or null duration is stored as "0".
                            story.setYear(TextUtils.isEmpty(storyItemBean.getDuration()) ? "0" : storyItemBean.getDuration());
                            story.setItemType(24);
                            story.setAlbumId(null);
                            storyList.add(story);
                        }
                    }

                    // When anything other than this collection is playing, the queue is replaced
                    // and playback starts at the tapped row. For example, tapping row 3 while an
                    // album plays starts storyList.get(3).
                    if (!PlayManager.getPlayingPId().equals("collect")) {
                        PlayManager.clearQueue();
                        PlayManager.play(position, storyList, "queue");
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    } else {
                        // The list replaces the queue, which takes in pages loaded and changes
                        // refreshed since it was made.
                        if (!PlayManager.getPlayingId().equals(storyList.get(position).getMid())) {
                            PlayManager.clearQueue();
                            PlayManager.play(position, storyList, "queue");
                        }
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    }

                } else {
                    // In album mode, the album id goes in the bundle and the detail screen is
                    // started by the parent, which must be a CollectFragment or the cast fails.
                    StoryItemBean storyItemBean = list.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("albumId", storyItemBean.getId());

                    CollectFragment collectFragment = (CollectFragment) CollectItemFragment.this.getParentFragment();
                    collectFragment.start(AlbumDetailFragment.newInstance(bundle));
                }
            }
        });

        //监听上拉加载下拉刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so a failure has to lower it again in
                // showErrorInfo.
                currentIndex++;
                if (itemId == 0) {
                    mPresenter.loadCollectStory(itemId, currentIndex);
                } else {
                    mPresenter.loadCollectAlbum(itemId, currentIndex);
                }

                // The loading animation ends after 500 ms whether or not the reply has arrived.
                mRefreshLayout.finishLoadMore(500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears any earlier no-more-data state and restarts from page 1, whose
                // reply replaces the rows.
                mRefreshLayout.resetNoMoreData();
                currentIndex = 1;
                if (itemId == 0) {
                    mPresenter.loadCollectStory(itemId, currentIndex);
                } else {
                    mPresenter.loadCollectAlbum(itemId, currentIndex);
                }
                mRefreshLayout.finishRefresh(500);
            }
        });


    }

    @Override
    protected void loadData() {
    }

    @Override
    public void showCollectStory(List<StoryItemBean> list) {
        if (mRefreshLayout == null) {
            return;
        }
        // The list is recreated if null so that the clear and the appends below have a list to
        // work on.
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        // Page 1 replaces both the rows and the queue, and later pages append to both. A page
        // shorter than UrlUtils.ROWS is the last one, so loading stops. A page of ROWS - 1 items
        // ends it, while a full page of ROWS does not.
        if (currentIndex == 1) {
            // 清空数据,加载新的数据
            storyList.clear();
            if (list.size() < UrlUtils.ROWS) {
                mRefreshLayout.finishRefreshWithNoMoreData();
            }
            mAdapter.setList(list);
        } else {
            if (list.size() < UrlUtils.ROWS) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mAdapter.addData(list);
        }
        //更新播放列表 (on the main thread, where taps read it, so it is whole once the page shows)
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int size = list.size();
                for (int j = 0; j < size; j++) {
                    StoryItemBean storyItemBean = list.get(j);
                    Story story = new Story();
                    // Ids continue from the current queue size. After a first page of n items, the
                    // next page's ids start at n, matching their adapter positions.
                    story.setId(storyList.size());
                    story.setMid(storyItemBean.getId());
                    story.setPid("collect");
                    story.setUri(UrlUtils.IMG_URL + storyItemBean.getAudioUrl());
                    story.setCoverUri(UrlUtils.IMG_URL + storyItemBean.getImgUrl());
                    story.setTitle(storyItemBean.getName());
                    story.setYear(TextUtils.isEmpty(storyItemBean.getDuration()) ? "0" : storyItemBean.getDuration());
                    story.setItemType(24);
                    story.setAlbumId(null);
                    storyList.add(story);
                }
            }
        });
    }

    @Override
    public void showCollectAlbum(List<StoryItemBean> list) {
        if (mRefreshLayout == null) {
            return;
        }
        // Albums follow the same page-1 replace, later-page append and short-page-ends rule, but
        // without a play queue.
        if (currentIndex == 1) {
            if (list.size() < UrlUtils.ROWS) {
                mRefreshLayout.finishRefreshWithNoMoreData();
            }
            mAdapter.setList(list);
        } else {
            if (list.size() < UrlUtils.ROWS) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mAdapter.addData(list);
        }
    }

    @Override
    public void showErrorInfo(String msg) {
        // A later page that failed is asked for again by the next load-more.
        if (currentIndex > 1) {
            // For example, load-more moves the page from 2 to 3. If page 3 fails, it drops back to
            // 2 and the next load-more asks for 3 again. A failed page 1 changes nothing.
            currentIndex--;
        }
    }

    @Override
    public void onDestroyView() {
        // Any running refresh or load animation is stopped and OkGo requests tagged with this
        // fragment are cancelled, but only when mRefreshLayout is present.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            OkGo.getInstance().cancelTag(this);
        }
        super.onDestroyView();
    }
}
