/*
 * Shows one ranking page. With itemId 0 it lists stories and plays them through PlayManager; with
 * any other itemId it lists albums and opens AlbumDetailFragment from the parent RankFragment. The
 * injected RankPresenter fetches pages on pull-to-refresh and load-more, and it answers through
 * showRankStory, showRankAlbum or showErrorInfo. currentIndex is the 1-based page number, and the
 * responses use it to choose between replacing and appending rows. For stories, storyList holds
 * the rows as Story entries tagged "rank", and a tap hands that list to PlayManager as the queue.
 */
package com.rennedex.storytelling.ui.Ranking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.decoration.VideoDecoration;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.Ranking.adapter.RankAdapter;
import com.rennedex.storytelling.ui.Ranking.contract.RankContract;
import com.rennedex.storytelling.ui.Ranking.presenter.RankPresenter;
import com.rennedex.storytelling.ui.album.AlbumDetailFragment;
import com.rennedex.storytelling.ui.album.bean.AlbumBean;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RankItemFragment extends BaseFragment<RankPresenter> implements RankContract.View {
    // 音频与封面的远程存储前缀
    private static final String REMOTE_OBS_PATH = UrlUtils.IMG_URL;

    @BindView(R.id.cl_item)
    ConstraintLayout cl_item;
    @BindView(R.id.rv_list)
    RecyclerView rvRank;
    @BindView(R.id.gr_play)
    Group gr_play;

    /**
     * Page cursor: refresh resets it to 1 and load-more increments it before the request. Example:
     * two load-mores move it from 1 to 3, and a failure on the second sets it back to 2.
     */
    private int currentIndex = 1;
    /**
     * Read from the arguments; a missing key gives -1, which takes the album paths everywhere.
     */
    private long itemId;
    private RankAdapter mAdapter;
    /**
     * Play queue for the story page; it only grows on appends and is cleared when page 1 arrives.
     */
    private List<Story> storyList = new ArrayList<>();

    /**
     * The bundle must carry the long "itemId", which initViews reads.
     */
    public static RankItemFragment newInstance(Bundle bundle) {
        RankItemFragment rankItemFragment = new RankItemFragment();
        rankItemFragment.setArguments(bundle);
        return rankItemFragment;
    }

    /**
     * Issues no request; all presenter calls come from the refresh and load-more listeners.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_item;
    }

    @Override
    protected void initInjector() {
        // Dagger fills mPresenter here (see RankItemFragment_MembersInjector).
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initViews() {
        if (!isAdded()) {
            return;
        }

        // getArguments() is dereferenced directly, so instances are expected to come from
        // newInstance.
        itemId = getArguments().getLong("itemId", -1);
        // The play controls group appears only on the story page.
        if (itemId == 0) {
            gr_play.setVisibility(View.VISIBLE);
        } else {
            gr_play.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        VideoDecoration videoDecoration = new VideoDecoration();
        rvRank.addItemDecoration(videoDecoration);
        rvRank.setLayoutManager(layoutManager);
        // Starts empty; rows arrive through setList and addData in the show callbacks.
        ArrayList list = new ArrayList<>();
        mAdapter = new RankAdapter(_mActivity, list);
        rvRank.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (itemId == 0) {
                    // If the queue is still empty, it is built from the adapter rows with ids 0 to
                    // size-1 and the same fields showRankStory uses.
                    if (storyList == null || storyList.size() == 0) {
                        List<StoryItemBean> data = (List<StoryItemBean>) adapter.getData();
                        int size = data.size();

                        for (int i = 0; i < size; i++) {
                            StoryItemBean itemBean = data.get(i);
                            Story story = new Story();
                            story.setId(i);
                            story.setMid(itemBean.getId());
                            story.setPid("rank");
                            story.setUri(REMOTE_OBS_PATH + itemBean.getAudioUrl());
                            story.setCoverUri(REMOTE_OBS_PATH + itemBean.getImgUrl());
                            story.setTitle(itemBean.getName());
                            story.setYear(TextUtils.isEmpty(itemBean.getDuration()) ? "0" : itemBean.getDuration());
                            story.setItemType(24);
                            story.setAlbumId(null);
                            storyList.add(story);
                        }
                    }
                    // If the player is on another queue, that queue is cleared and playback starts
                    // at the tapped row.
                    if (!PlayManager.getPlayingPId().equals("rank")) {
                        PlayManager.clearQueue();
                        PlayManager.play(position, storyList, "queue");
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    } else {
                        // This queue is already loaded. The track changes only if the clicked
                        // story is not the current one, and the player opens either way. The
                        // list goes along, so the queue takes in pages loaded since it was made.
                        if (!PlayManager.getPlayingId().equals(storyList.get(position).getMid())) {
                            PlayManager.play(position, storyList, "queue");
                        }
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    }
                } else {
                    // On album pages the rows are AlbumBean. The cast of getParentFragment()
                    // requires this page to be hosted by RankFragment.
                    AlbumBean albumBean = (AlbumBean) adapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("albumId", albumBean.getId());
                    ((RankFragment) getParentFragment()).start(AlbumDetailFragment.newInstance(bundle));
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the response sees a value above 1 and
                // appends.
                currentIndex++;
                if (itemId == 0) {
                    mPresenter.loadRankStory(itemId, currentIndex);
                } else {
                    mPresenter.loadRankAlbum(itemId, currentIndex);
                }
                // The load-more spinner is closed after 500 ms, whether or not the response has
                // arrived.
                mRefreshLayout.finishLoadMore(500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more after an earlier short page marked the list as finished.
                mRefreshLayout.resetNoMoreData();
                currentIndex = 1;
                if (itemId == 0) {
                    mPresenter.loadRankStory(itemId, currentIndex);
                } else {
                    mPresenter.loadRankAlbum(itemId, currentIndex);
                }
                // Like load-more, the refresh spinner stops after 500 ms regardless of the
                // response.
                mRefreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    public void showErrorInfo(String msg) {
        // A failed load-more gives its page back, so the next load asks for it again.
        if (currentIndex > 1) currentIndex--;
    }

    @Override
    public void showRankAlbum(List<AlbumBean> data) {
        // No refresh layout means the view is gone, so the response is dropped.
        if (mRefreshLayout != null) {
            // Page 1 replaces the rows. Any page with fewer than UrlUtils.ROWS items is taken as
            // the last one, which turns load-more off.
            if (currentIndex == 1) {
                if (data.size() < UrlUtils.ROWS) {
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }
                mAdapter.setList(data);
            } else {
                if (data.size() < UrlUtils.ROWS) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Later pages are appended below the existing rows.
                mAdapter.addData(data);
            }
        }
    }

    @Override
    public void showRankStory(final List<StoryItemBean> data) {
        if (mRefreshLayout != null) {
            // Recreated in case the list was nulled, so the appends below cannot fail.
            if (storyList == null) {
                storyList = new ArrayList<>();
            }
            if (currentIndex == 1) {
                // A fresh first page starts the queue over, so queue positions match the new rows.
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

            // Queue entries are added in the order of data on the UI thread, which reads the
            // list, so a tap sees every row's entry; each id is its row index.
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int size = data.size();

                    for (int i = 0; i < size; i++) {
                        StoryItemBean itemBean = data.get(i);
                        Story story = new Story();
                        // With a first page of 3 rows, the ids are 0 to 2, and the next page
                        // continues at 3.
                        story.setId(storyList.size());
                        story.setMid(itemBean.getId());
                        story.setPid("rank");
                        story.setUri(REMOTE_OBS_PATH + itemBean.getAudioUrl());
                        story.setCoverUri(REMOTE_OBS_PATH + itemBean.getImgUrl());
                        story.setTitle(itemBean.getName());
                        story.setYear(TextUtils.isEmpty(itemBean.getDuration()) ? "0" : itemBean.getDuration());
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
        // The refresh layout doubles as a sign that the view was set up.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // Cancels OkGo requests tagged with this fragment, so no response arrives for a
            // destroyed view.
            OkGo.getInstance().cancelTag(this);
        }
        // The base class runs last, after the spinners are stopped.
        super.onDestroyView();
    }
}
