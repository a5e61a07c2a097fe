/*
 * Lists an album's stories and turns a row click into playback. loadList is the entry point for
 * data: it keeps the raw items and rebuilds storyList as a PlayManager queue tagged with the album
 * id. It also records which story matches the given id in playIndex and playName for the header
 * row. The presenter turns the items into display beans that arrive through showAlbumItemList. A
 * click either replaces PlayManager's queue with this album or just switches track inside it, then
 * brings up the player, as a fragment within PlayerActivity or by starting that activity.
 */
package com.rennedex.storytelling.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.decoration.AlbumListDecoration;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.album.adapter.AlbumAdapter;
import com.rennedex.storytelling.ui.album.contract.AlbumItemContract;
import com.rennedex.storytelling.ui.album.presenter.AlbumItemPresenter;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.ui.player.PlayerFragment;
import com.rennedex.storytelling.utils.UrlUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumListFragment extends BaseFragment<AlbumItemPresenter> implements AlbumItemContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvAlbum;
    /**
     * Raw album items from loadList; the presenter renders them, and the click handler can build
     * the queue from them.
     */
    private List<StoryItemBean> itemBeans;
    private String albumId;
    private AlbumAdapter adapter;
    /**
     * Name of the story whose id matched storyId in loadList; the adapter shows it in row 0.
     */
    private String playName;
    /**
     * Index in storyList of that matched story; a click on row 0 plays it. It keeps its old value,
     * 0 at first, when no item matches.
     */
    private int playIndex = 0;
    /**
     * Playback queue with one Story per entry of itemBeans, in the same order, so item j is queue
     * index j.
     */
    private List<Story> storyList = new ArrayList<>();

    static AlbumListFragment newInstance(Bundle bundle) {
        AlbumListFragment fragment = new AlbumListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_item;
    }

    @Override protected void loadData() {

    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Skipped while detached, because the steps below need the arguments and _mActivity.
        if (!isAdded()){
            return;
        }
        // A missing "albumId" becomes an empty string, so stories then get the pid "album" with
        // nothing appended.
        albumId = getArguments().getString("albumId","");
        itemBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        AlbumListDecoration itemDecoration = new AlbumListDecoration();

        rvAlbum.addItemDecoration(itemDecoration);
        rvAlbum.setLayoutManager(layoutManager);

        // playName is null here unless loadList has already run; loadList later pushes the name
        // with refreshData.
        adapter = new AlbumAdapter(_mActivity,itemBeans,playName);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Builds the queue here if loadList has not filled storyList.
                if (storyList==null||storyList.size()==0){
                    if (itemBeans!=null){
                        int size = itemBeans.size();
                        for (int j = 0; j < size; j++) {
                            StoryItemBean storyItemBean = itemBeans.get(j);
                            String time = storyItemBean.getDuration();
                            Story story = new Story();
                            // id is the queue position; mid carries the item id, which is what
                            // gets compared with PlayManager.getPlayingId.
                            story.setId(j);
                            story.setMid(storyItemBean.getId());
                            // "album" plus the album id marks the queue source; the check on
                            // getPlayingPId below relies on this value.
                            story.setPid("album" + albumId);
                            story.setUri(UrlUtils.IMG_URL+storyItemBean.getAudioUrl());
                            story.setCoverUri(UrlUtils.IMG_URL+storyItemBean.getImgUrl());
                            story.setTitle(storyItemBean.getName());
                            story.setAlbumId(albumId);
                            // An empty duration is stored as "0" in the year field.
                            story.setYear(TextUtils.isEmpty(time)?"0":time);
                            story.setItemType(24);
                            storyList.add(story);
                        }
                    }

                }

                // A differing pid means another source owns the queue, so this album's list
                // replaces it and playback starts fresh.
                String playingPId = PlayManager.getPlayingPId();
                if (!playingPId.equals("album" + albumId)){
                    PlayManager.clearQueue();
                    // Example: position 3 starts storyList index 2; position 0 with playIndex 5
                    // starts index 5.
                    if (position == 0){
                        PlayManager.play(playIndex,storyList,"queue");
                    }else {
                        PlayManager.play(position - 1,storyList,"queue");
                    }
                    // Inside PlayerActivity the player fragment is shown and the parent hidden
                    // instead of starting another activity. The cast throws ClassCastException if
                    // the parent is not an AlbumDetailFragment.
                    if (_mActivity instanceof PlayerActivity){
                        PlayerFragment playerFragment = _mActivity.findFragment(PlayerFragment.class);
                        AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) getParentFragment();
                        _mActivity.showHideFragment(playerFragment,albumDetailFragment);
                    }else{
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    }
                }else {
                    // A click on the story already playing does not restart it; as above, row 0 is
                    // the header and plays playIndex, row N plays story N - 1.
                    int index = position == 0 ? playIndex : position - 1;
                    // storyList must hold at least index + 1 stories here, or get throws
                    // IndexOutOfBoundsException.
                    if (!PlayManager.getPlayingId().equals(storyList.get(index).getMid())){
                        PlayManager.play(index);
                    }
                    if (_mActivity instanceof PlayerActivity){
                        PlayerFragment playerFragment = _mActivity.findFragment(PlayerFragment.class);
                        AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) getParentFragment();
                        _mActivity.showHideFragment(playerFragment,albumDetailFragment);
                    }else{
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    }
                }

            }
        });

        rvAlbum.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more never fetches; it marks the list complete and closes the footer after
                // 200 ms.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.finishLoadMore(200);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null){
                    mPresenter.loadAlbumItemList(itemBeans);
                }
                // Clearing the no-more-data flag lets the footer respond again after a load-more
                // has marked the list complete.
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.finishRefresh(200);
            }
        });
    }

    @Override
    public void showErrorInfo(String msg) {
        // Presenter failures go to the base class error view.
        showError(msg, true);
    }

    @Override
    protected void retryLoading() {
        // After the base retry handling, the presenter is asked again with the same itemBeans, and
        // the refresh state is reset as on pull-to-refresh.
        super.retryLoading();
        if (mPresenter != null){
            mPresenter.loadAlbumItemList(itemBeans);
        }
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.finishRefresh(200);
    }

    @Override
    public void showAlbumItemList(List<BaseBean> storyItemBeans) {
        // Replaces all adapter rows with the presenter's display beans.
        adapter.setList(storyItemBeans);
    }

    /**
     * itemBeans must not be null, since its size is read at once. storyId picks the story marked
     * as playing. With items [a, b, c] and storyId equal to b's id, playIndex becomes 1 and
     * playName becomes b's name. An empty storyId leaves both unchanged.
     */
    public void loadList(List<StoryItemBean> itemBeans, String storyId) {
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        // Cleared before rebuilding so that repeated calls do not append a second copy of the
        // album.
        storyList.clear();
        this.itemBeans = itemBeans;
        int size = itemBeans.size();
        if (!TextUtils.isEmpty(storyId)){
            for (int i = 0; i < size; i++) {
                StoryItemBean storyItemBean = itemBeans.get(i);
                if (storyItemBean.getId().equals(storyId)){
                    playIndex = i;
                    playName = storyItemBean.getName();
                    //刷新
                    if (adapter != null){
                        // Row 0 shows playName, so only that row is redrawn after the adapter gets
                        // the new name.
                        adapter.refreshData(playName);
                        adapter.notifyItemChanged(0);
                    }
                    // Only the first item with a matching id is used.
                    break;
                }
            }
        }
        // The queue is filled here on the main thread, where clicks read it, so storyList is whole
        // when loadList returns.
        for (int j = 0; j < size; j++) {
            StoryItemBean storyItemBean = itemBeans.get(j);
            Story story = new Story();
            story.setId(j);
            story.setMid(storyItemBean.getId());
            // Same pid format as in the click handler, so a queue built here passes the
            // getPlayingPId check.
            story.setPid("album" + albumId);
            story.setUri(UrlUtils.IMG_URL+storyItemBean.getAudioUrl());
            story.setCoverUri(UrlUtils.IMG_URL+storyItemBean.getImgUrl());
            story.setTitle(storyItemBean.getName());
            String time = storyItemBean.getDuration();
            story.setYear(TextUtils.isEmpty(time)?"0":time);
            story.setItemType(24);
            story.setAlbumId(albumId);
            storyList.add(story);
        }
        // A list already shown is redrawn; one not shown yet gets the stories on its first refresh.
        if (isResumed()) {
            mPresenter.loadAlbumItemList(itemBeans);
        }
    }

}
