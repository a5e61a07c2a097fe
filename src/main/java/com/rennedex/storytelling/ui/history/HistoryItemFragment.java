/*
 * Shows one list of play history, stories or albums chosen by the itemId argument, as a two-column
 * grid filled page by page by the injected HistoryPresenter. Pull to refresh and retry reset
 * currentIndex to 1 and request the first page; load-more increments it first. The presenter
 * answers through showHistoryStory or showHistoryAlbum, which replace the list for page 1 and
 * append for later pages. On the story list the fragment also keeps storyList as a playback queue,
 * and a tap plays from it through PlayManager before opening PlayerActivity; on the album list a
 * tap opens that album's detail page through the parent HistoryFragment.
 */
package com.rennedex.storytelling.ui.history;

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
import com.rennedex.storytelling.ui.history.adapter.HistoryAdapter;
import com.rennedex.storytelling.ui.history.contract.HistoryContract;
import com.rennedex.storytelling.ui.history.presenter.HistoryPresenter;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryItemFragment extends BaseFragment<HistoryPresenter> implements HistoryContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvHistory;
    @BindView(R.id.cl_item)
    ConstraintLayout cl_item;
    @BindView(R.id.gr_play)
    Group gr_play;
    private HistoryAdapter mAdapter;
    /**
     * Page number of the latest request; a reply that arrives while it is 1 replaces the list, any
     * later page is appended.
     */
    private int currentIndex = 1;
    /**
     * 0 selects the story list, any other value the album list; read from the arguments in
     * initViews.
     */
    private long itemId;
    /**
     * Playback queue for the story list, kept in the same order as the adapter's data, so a tap
     * position indexes both.
     */
    private List<Story> storyList = new ArrayList<>();

    /**
     * The bundle should carry a long "itemId"; without one, initViews falls back to -1, which
     * takes the album branch.
     */
    public static HistoryItemFragment newInstance(Bundle bundle) {
        HistoryItemFragment fragment = new HistoryItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInjector() {
        // Fills mPresenter through the fragment component; this must happen before any load
        // request uses mPresenter.
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initViews() {

        // Nothing is set up once the fragment is detached from its activity.
        if (!isAdded()) {
            return;
        }
        itemId = getArguments().getLong("itemId", -1);
        gr_play.setVisibility(View.GONE);
        // Lays the history items out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 2);
        rvHistory.addItemDecoration(new ResultDecoration());
        rvHistory.setLayoutManager(layoutManager);
        List<StoryItemBean> list = new ArrayList<>();
        // The adapter starts empty and is filled only by showHistoryStory or showHistoryAlbum.
        mAdapter = new HistoryAdapter(_mActivity, list);

        rvHistory.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the adapter's own data, so the tap sees every page loaded so far.
                List<StoryItemBean> list = (List<StoryItemBean>) adapter.getData();
                if (itemId == 0) {
                    // If the queue is still empty, it is built from the shown items: each Story
                    // gets its list position as id, the item id as mid, "history" as pid, audio
                    // and cover URLs prefixed with IMG_URL, and "0" as the year when the duration
                    // is empty.
                    if (storyList == null || storyList.size() == 0) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            StoryItemBean storyItemBean = list.get(i);
                            Story story = new Story();
                            story.setId(i);
                            story.setMid(storyItemBean.getId());
                            story.setPid("history");
                            story.setUri(UrlUtils.IMG_URL + storyItemBean.getAudioUrl());
                            story.setCoverUri(UrlUtils.IMG_URL + storyItemBean.getImgUrl());
                            story.setTitle(storyItemBean.getName());
                            story.setYear(TextUtils.isEmpty(storyItemBean.getDuration()) ? "0" : storyItemBean.getDuration());
                            story.setItemType(24);
                            story.setAlbumId(null);
                            storyList.add(story);
                        }
                    }
                    // When the playing story's pid is not "history", the queue is cleared and
                    // replaced by storyList from the tapped position; tapping item 3 starts
                    // storyList entry 3.
                    if (!PlayManager.getPlayingPId().equals("history")) {
                        PlayManager.clearQueue();
                        PlayManager.play(position, storyList, "queue");
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    } else {
                        // Within the same queue, playback switches only when the tapped item is
                        // not the one playing. Tapping the current story just reopens the player.
                        // The list replaces the queue, which takes in pages loaded and changes
                        // refreshed since it was made.
                        if (!PlayManager.getPlayingId().equals(storyList.get(position).getMid())) {
                            PlayManager.clearQueue();
                            PlayManager.play(position, storyList, "queue");
                        }
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    }

                } else {
                    // Album taps pass the album id to AlbumDetailFragment, which is started
                    // through the parent; the cast requires this page to sit inside
                    // HistoryFragment.
                    StoryItemBean storyItemBean = list.get(position);
                    Bundle args = new Bundle();
                    args.putString("albumId", storyItemBean.getId());
                    ((HistoryFragment) getParentFragment()).start(AlbumDetailFragment.newInstance(args));
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, so after pages 1 and 2 the next
                // load-more asks for page 3.
                currentIndex++;
                if (itemId == 0) {
                    mPresenter.loadHistoryStory(itemId, currentIndex);
                } else {
                    mPresenter.loadHistoryAlbum(itemId, currentIndex);
                }
                // The load-more spinner stops after 500 ms whether or not the reply has come; the
                // show methods set the no-more-data state later.
                mRefreshLayout.finishLoadMore(500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears an earlier no-more-data state, so load-more works again after a refresh.
                mRefreshLayout.resetNoMoreData();
                currentIndex = 1;
                if (itemId == 0) {
                    mPresenter.loadHistoryStory(itemId, currentIndex);
                } else {
                    mPresenter.loadHistoryAlbum(itemId, currentIndex);
                }
                mRefreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showErrorInfo(String errorInfo) {
        showError(errorInfo, true);
    }

    @Override
    protected void retryLoading() {

        // Works like pull to refresh: page 1 of the chosen list is requested again and the
        // no-more-data state is cleared.
        super.retryLoading();
        mRefreshLayout.resetNoMoreData();
        currentIndex = 1;
        if (itemId == 0) {
            mPresenter.loadHistoryStory(itemId, currentIndex);
        } else {
            mPresenter.loadHistoryAlbum(itemId, currentIndex);
        }
        mRefreshLayout.finishRefresh(500);
    }

    @Override
    public void showHistoryAlbum(List<StoryItemBean> data) {
        // Replies are ignored while mRefreshLayout is null.
        if (mRefreshLayout != null) {
            if (currentIndex == 1) {
                // A page shorter than UrlUtils.ROWS is taken to be the last one; with a page size
                // of 10, a reply of 4 items turns load-more off.
                if (data.size() < UrlUtils.ROWS) {
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }
                mAdapter.setList(data);
            } else {
                if (data.size() < UrlUtils.ROWS) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mAdapter.addData(data);
            }
        }
    }

    @Override
    public void showHistoryStory(List<StoryItemBean> data) {
        if (mRefreshLayout != null) {
            if (storyList == null) {
                storyList = new ArrayList<>();
            }
            if (currentIndex == 1) {
                // On page 1 the queue is emptied, so the entries appended below start again at id
                // 0, matching the replaced adapter list.
                storyList.clear();
                if (data.size() < UrlUtils.ROWS) {
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }
                mAdapter.setList(data);
            } else {
                if (data.size() < UrlUtils.ROWS) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mAdapter.addData(data);
            }
            // Stories are appended on the main thread, where taps read them, so the queue is whole
            // once the page shows. Ids go on from the earlier pages, so they stay list positions.
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        StoryItemBean storyItemBean = data.get(i);
                        Story story = new Story();
                        // With 10 stories already queued from page 1, the first item of page 2
                        // gets id 10 and position 10 in both the queue and the grid.
                        story.setId(storyList.size());
                        story.setMid(storyItemBean.getId());
                        story.setPid("history");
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
    }

    @Override
    public void onDestroyView() {
        // Ends any running refresh or load-more animation and cancels OkGo requests tagged with
        // this fragment before the view goes away.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            OkGo.getInstance().cancelTag(this);
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Uses the rank item layout, which supplies the rv_list, cl_item and gr_play views.
        return R.layout.fragment_rank_item;
    }
}
