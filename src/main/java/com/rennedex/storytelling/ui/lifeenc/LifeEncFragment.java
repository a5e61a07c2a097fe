/*
 * Shows a paged list of story rows in a RecyclerView and turns them into a play queue for the
 * shared PlayManager. The presenter delivers each page through showLifeEncList. That method
 * replaces or extends the adapter data depending on currentIndex, and mirrors the page into
 * storyList as Story entries. Row taps and the play-all button both build queues whose pid is
 * "life"; when that pid is already playing, the existing queue is kept instead of cleared.
 * Pull-to-refresh resets currentIndex to 1, load-more increments it, and both then ask the
 * presenter for that page.
 */
package com.rennedex.storytelling.ui.lifeenc;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.decoration.VideoDecoration;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.lifeenc.adapter.LifeEncAdapter;
import com.rennedex.storytelling.ui.lifeenc.contract.LifeEncContract;
import com.rennedex.storytelling.ui.lifeenc.presenter.LifeEncPresenter;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view side of LifeEncContract, so the presenter reports results through
 * showLifeEncList and failures through showErrorInfo.
 */
public class LifeEncFragment extends BaseFragment<LifeEncPresenter>
        implements LifeEncContract.View
{
    @BindView(R.id.rv_list)
    RecyclerView rvLifeEnc;

    private LifeEncAdapter mAdapter;

    /**
     * Page number sent with each request; a value of 1 makes showLifeEncList replace the list, any
     * higher value makes it append.
     */
    private int currentIndex = 1;
    /**
     * Play queue kept in the same order as the adapter rows, so an adapter position is also an
     * index here, which the row tap handler relies on when it passes position to PlayManager.
     */
    private List<Story> storyList = new ArrayList<>();

    private long itemId;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_lifeenc;
    }

    @Override
    protected void loadData()
    {

    }

    @Override
    protected void initInjector()
    {
        // Asks the fragment component to inject this fragment's members, which is how the
        // presenter used by the refresh listeners gets supplied.
        mFragmentComponent.inject(this);
    }

    @OnClick(R.id.iv_back)
    void clickBack()
    {
        pop();
    }

    @OnClick(R.id.tv_play_all)
    void clickPlayAll()
    {
        // Converts every adapter row into a Story whose id is its index, so entry 0 is the first
        // row; a blank duration is stored as "0".
        List<BaseBean> itemList = mAdapter.getData();
        List<Story> data = new ArrayList<>();

        for (int i = 0, size = itemList.size(); i < size; i++)
        {
            StoryItemBean item = (StoryItemBean) itemList.get(i);

            Story story = new Story();
            story.setId(i);
            story.setMid(item.getId());
            story.setPid("life");
            story.setUri(UrlUtils.IMG_URL + item.getAudioUrl());
            story.setCoverUri(UrlUtils.IMG_URL + item.getImgUrl());
            story.setTitle(item.getName());
            story.setYear(TextUtils.isEmpty(item.getDuration())?"0":item.getDuration());
            story.setItemType(24);
            story.setAlbumId(null);

            data.add(story);
        }

        // When a "life" queue is already loaded it is kept: playback moves to its first entry
        // unless already there, and the list built above is not used. Otherwise the queue is
        // cleared and replaced by that list, starting at index 0.
        if (PlayManager.getPlayingPId().equals("life"))
        {
            if (PlayManager.position() != 0)
            {
                PlayManager.play(0);
            }
            startActivity(new Intent(_mActivity, PlayerActivity.class));
        } else
        {
            PlayManager.clearQueue();
            PlayManager.play(0, data, "queue");
            startActivity(new Intent(_mActivity, PlayerActivity.class));
        }
    }

    @Override
    protected void initViews()
    {
        // Stops before touching arguments or views if the fragment is no longer attached to its
        // activity.
        if (!isAdded())
        {
            return;
        }

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // A missing key yields -1.
        itemId = getArguments().getLong("itemId", -1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        rvLifeEnc.addItemDecoration(new VideoDecoration());
        rvLifeEnc.setLayoutManager(layoutManager);

        List<BaseBean> data = new ArrayList<>();

        // The adapter starts empty; rows arrive later through showLifeEncList.
        mAdapter = new LifeEncAdapter(_mActivity, data);
        rvLifeEnc.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
            {
                // Builds the queue from the adapter rows when showLifeEncList has not added any
                // entries yet.
                if (storyList == null || storyList.size() == 0)
                {
                    List<BaseBean> itemList = (List<BaseBean>) adapter.getData();

                    for (int i = 0,size = itemList.size(); i < size; i++)
                    {
                        StoryItemBean item = (StoryItemBean) itemList.get(i);

                        Story story = new Story();
                        story.setId(i);
                        story.setMid(item.getId());
                        story.setPid("life");
                        story.setUri(UrlUtils.IMG_URL + item.getAudioUrl());
                        story.setCoverUri(UrlUtils.IMG_URL + item.getImgUrl());
                        story.setTitle(item.getName());
                        story.setYear(TextUtils.isEmpty(item.getDuration())?"0":item.getDuration());
                        story.setItemType(24);
                        story.setAlbumId(null);

                        storyList.add(story);
                    }
                }

                if (PlayManager.getPlayingPId().equals("life"))
                {
                    // Playback restarts only when the tapped row is not the one already playing;
                    // position indexes storyList, which is filled in adapter order and goes along,
                    // so the queue takes in pages loaded since it was made.
                    if (!PlayManager.getPlayingId().equals(storyList.get(position).getMid()))
                    {
                        PlayManager.play(position, storyList, "queue");
                    }

                    startActivity(new Intent(_mActivity, PlayerActivity.class));
                } else
                {
                    PlayManager.clearQueue();
                    PlayManager.play(position, storyList, "queue");
                    startActivity(new Intent(_mActivity, PlayerActivity.class));
                }
            }
        });

        // Both directions request page currentIndex from the presenter and close the spinner after
        // a 500 ms delay, without waiting for the response.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // The page is advanced before the request, so when the result comes back
                // showLifeEncList sees a value above 1 and appends.
                currentIndex++;
                mPresenter.loadLifeEncList(0, currentIndex);
                mRefreshLayout.finishLoadMore(500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // Resetting to 1 makes the next showLifeEncList call clear storyList and replace
                // the adapter list.
                currentIndex = 1;
                mPresenter.loadLifeEncList(0, currentIndex);
                mRefreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    public void showErrorInfo(String info)
    {
        showError(info, true);
    }

    @Override
    public void showLifeEncList(final List<StoryItemBean> itemList)
    {
        // Results that arrive while mRefreshLayout is null are dropped entirely, so neither the
        // adapter nor storyList changes.
        if (mRefreshLayout != null)
        {
            if (storyList == null)
            {
                storyList = new ArrayList<>();
            }

            if (currentIndex == 1)
            {
                storyList.clear();

                // A first page shorter than UrlUtils.ROWS is taken as the whole list, so load-more
                // is marked as having no more data.
                if (itemList.size() < UrlUtils.ROWS)
                {
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }

                mAdapter.setList(itemList);
            } else
            {
                // A later page shorter than UrlUtils.ROWS is taken as the last page; for example,
                // three rows when ROWS is larger ends paging.
                if (itemList.size() < UrlUtils.ROWS)
                {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                mAdapter.addData(itemList);
            }

            // Converts this page into Story entries on the main thread, where row taps read
            // storyList, and appends them to it; each id is the row's index in the whole list.
            _mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    for (int i = 0,size = itemList.size(); i < size; i++)
                    {
                        StoryItemBean item = itemList.get(i);

                        Story story = new Story();
                        story.setId(storyList.size());
                        story.setMid(item.getId());
                        story.setPid("life");
                        story.setUri(UrlUtils.IMG_URL + item.getAudioUrl());
                        story.setCoverUri(UrlUtils.IMG_URL + item.getImgUrl());
                        story.setTitle(item.getName());
                        story.setYear(TextUtils.isEmpty(item.getDuration())?"0":item.getDuration());
                        story.setItemType(24);
                        story.setAlbumId(null);

                        storyList.add(story);
                    }
                }
            });
        }
    }


    @Override
    public void onDestroyView()
    {
        if (mRefreshLayout != null)
        {
            // Closes any running refresh or load-more animation and cancels OkGo requests that
            // carry this fragment as their tag, before the base class tears the view down.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            OkGo.getInstance().cancelTag(this);
        }
        super.onDestroyView();
    }
}
