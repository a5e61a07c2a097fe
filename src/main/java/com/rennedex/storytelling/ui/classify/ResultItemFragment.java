package com.rennedex.storytelling.ui.classify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.rennedex.storytelling.ui.classify.adapter.ResultAdapter;
import com.rennedex.storytelling.ui.classify.contract.ResultContract;
import com.rennedex.storytelling.ui.classify.presenter.ResultPresenter;
import com.rennedex.storytelling.ui.main.MainFragment;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of classify results in a two-column grid. Tapping a story plays it through PlayManager
 * under the pid "result" plus the category, sort and age filter. Tapping an album opens
 * AlbumDetailFragment.
 */
public class ResultItemFragment extends BaseFragment<ResultPresenter> implements ResultContract.View {

    @BindView(R.id.cl_item)
    ConstraintLayout cl_item;
    @BindView(R.id.rv_list)
    RecyclerView rvResult;
    @BindView(R.id.gr_play)
    Group gr_play;
    private ResultAdapter mAdapter;
    private String sortId, ageAbove,itemId;
    private String minAge;
    private String maxAge;
    private List<Story> storyList = new ArrayList<>();
    /**
     * Pages start at 1. When currentIndex is 1, showResultItem replaces the list; any larger value
     * appends to it.
     */
    private int currentIndex = 1; //当前页码
    public static ResultItemFragment newInstance(Bundle bundle) {
        ResultItemFragment fragment = new ResultItemFragment();
        fragment.setArguments(bundle);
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
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // Return early when the fragment is not attached, because getArguments and _mActivity are
        // used below.
        if (!isAdded()) return;
        // Missing keys become "" rather than null, so requests never carry a null id.
        itemId = getArguments().getString("itemId", "");
        sortId = getArguments().getString("sortId", "");
        gr_play.setVisibility(View.GONE);

        //RecyclerView
        GridLayoutManager mngr = new GridLayoutManager(_mActivity, 2);
        rvResult.addItemDecoration(new ResultDecoration());
        rvResult.setLayoutManager(mngr);
        ArrayList<StoryItemBean> list = new ArrayList<StoryItemBean>();
        mAdapter = new ResultAdapter(_mActivity, list);
        rvResult.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                StoryItemBean item = (StoryItemBean) adapter.getData().get(position);
                String isAlbum = item.getIsAlbum();

                // Only the string "0" counts as a single story. Any other value, including null,
                // takes the album branch.
                if ("0".equals(isAlbum)) {
                    // 普通故事列表
                    if (storyList == null || storyList.size() == 0) {
                        List<?> list = adapter.getData();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            StoryItemBean bean = (StoryItemBean) list.get(i);
                            Story story = new Story(); //对接播放器
                            story.setId(i); //索引指定播放项
                            story.setMid(bean.getId());
                            story.setPid("result" + itemId + sortId + ageAbove + minAge + maxAge);
                            story.setUri(UrlUtils.IMG_URL + bean.getAudioUrl());
                            story.setCoverUri(UrlUtils.IMG_URL + bean.getImgUrl());
                            story.setTitle(bean.getName());
                            story.setYear(TextUtils.isEmpty(bean.getDuration()) ? "0" : bean.getDuration());
                            story.setItemType(24);
                            story.setAlbumId(null);
                            storyList.add(story);
                        }
                    }

                    // If another queue is playing, replace it and start at the tapped position. If
                    // this list is already the queue, switch tracks only when the tapped mid
                    // differs from the playing id, so tapping the current story just reopens the
                    // player; the list goes along, so the queue takes in pages loaded since.
                    if (!PlayManager.getPlayingPId().equals("result" + itemId + sortId + ageAbove + minAge + maxAge)) {
                        PlayManager.clearQueue();
                        PlayManager.play(position, storyList, "queue");
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    }else {
                        if (!PlayManager.getPlayingId().equals(storyList.get(position).getMid())){
                            PlayManager.play(position, storyList, "queue");
                        }
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    }

                } else {
                    // 专辑列表
                    MainFragment mainFragment = _mActivity.findFragment(MainFragment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("albumId", item.getId());
                    mainFragment.start(AlbumDetailFragment.newInstance(bundle));
                }
            }
        });

        //Refresh
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is advanced before the request. finishLoadMore(500) ends the
                // footer after 500 ms, whether or not the data has arrived.
                currentIndex++;
                mPresenter.loadResultItem(itemId, ageAbove, minAge, maxAge, sortId, currentIndex);
                mRefreshLayout.finishLoadMore(500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clear the no-more-data flag and go back to page 1, so the next result replaces
                // the list.
                mRefreshLayout.resetNoMoreData();
                currentIndex = 1;
                mPresenter.loadResultItem(itemId, ageAbove, minAge, maxAge, sortId, currentIndex);
                mRefreshLayout.finishRefresh(500);
            }
        });
    }

    /**
     * 刷新 ResultItemFragment 数据
     */
    public void reLoadData(String min, String max, String age) {
        minAge = min; //选中的最小年龄
        maxAge = max;
        ageAbove = age;
        // The stored filters are reused by every later refresh and load-more request; a new filter
        // starts again, as a refresh does, at page 1, which replaces the list, with paging on.
        currentIndex = 1;
        mRefreshLayout.resetNoMoreData();
        mPresenter.loadResultItem(itemId, ageAbove, minAge, maxAge, sortId, currentIndex);
    }


    @Override
    public void showResultItem(List<StoryItemBean> list) {
        if (mRefreshLayout != null) {
            if (storyList == null) storyList = new ArrayList<>();
            if (currentIndex == 1) {
                storyList.clear();
                // A page holds 10 items, so fewer than 10 marks the end. For example, 7 items on
                // page 1 end the refresh with no more data, and page 2 is never requested.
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
            // Turn this page into player Story entries on the UI thread, which reads the list, so a
            // tap sees every row's entry. The audio and cover URLs are the media host plus the
            // relative path, and an empty duration becomes "0".
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        StoryItemBean bean = list.get(i);
                        Story story = new Story(); //对接播放器
                        story.setId(storyList.size()); //索引指定播放项
                        story.setMid(bean.getId());
                        story.setPid("result" + itemId + sortId + ageAbove + minAge + maxAge);
                        story.setUri(UrlUtils.IMG_URL + bean.getAudioUrl());
                        story.setCoverUri(UrlUtils.IMG_URL + bean.getImgUrl());
                        story.setTitle(bean.getName());
                        story.setYear(TextUtils.isEmpty(bean.getDuration()) ? "0" : bean.getDuration());
                        story.setItemType(24);
                        story.setAlbumId(null);
                        storyList.add(story);
                    }
                }
            });
        }
    }


    @Override
    public void showErrorInfo(String msg) {
        // A failed load-more gives its page back, so the next load asks for it again.
        if (currentIndex > 1) currentIndex--;
    }

    /**
     * Stop any running header or footer animation and cancel OkGo requests tagged with this
     * fragment before the view goes away.
     */
    @Override
    public void onDestroyView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            OkGo.getInstance().cancelTag(this);
        }
        super.onDestroyView();
    }
}
