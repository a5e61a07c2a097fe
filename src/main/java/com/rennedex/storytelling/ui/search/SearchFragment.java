/*
 * Search screen with a history grid and a two-column result grid, which swap visibility as the
 * search box gains or loses focus. A search starts from the search/cancel button, a history tap,
 * pull-to-refresh, load-more or retry. Each of these sets content and currentIndex and asks the
 * presenter for results, and the presenter's callbacks fill the two adapters. Each result page is
 * also turned into storyList, a play queue whose pid is "search" plus the query. Tapping a story
 * hands that queue to PlayManager and opens the player; tapping an album opens its detail through
 * MainFragment.
 */
package com.rennedex.storytelling.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.bean.SearchHistoryBean;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.data.db.DaoLitepal;
import com.rennedex.storytelling.decoration.ResultDecoration;
import com.rennedex.storytelling.decoration.SearchDecoration;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.album.AlbumDetailFragment;
import com.rennedex.storytelling.ui.classify.adapter.ResultAdapter;
import com.rennedex.storytelling.ui.main.MainFragment;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.ui.search.adapter.SearchAdapter;
import com.rennedex.storytelling.ui.search.contract.SearchContract;
import com.rennedex.storytelling.ui.search.presenter.SearchPresenter;
import com.rennedex.storytelling.utils.UrlUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 搜索
 */
public class SearchFragment extends BaseFragment<SearchPresenter> implements SearchContract.View {
    @BindView(R.id.et_search)
    AppCompatEditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    @BindView(R.id.cl_parent)
    ConstraintLayout cl_parent;
    /**
     * adapter backs the history grid rv_hot and resultAdapter backs the result grid; both start
     * empty and are filled only by the presenter callbacks.
     */
    private SearchAdapter adapter;
    private ResultAdapter resultAdapter;
    /**
     * The trimmed query, set by typing, by a history tap or by the button; it is both the search
     * term and the suffix of every queued story's pid.
     */
    private String content;

    @OnClick(R.id.tv_clear)
    void clickClearHis() {
        // History is cleared in storage first, then reloaded so the grid shows the now-empty list.
        DaoLitepal.INSTANCE.clearAllSearch();
        mPresenter.loadSearchHis(0L);
    }

    @OnClick(R.id.iv_clear)
    void clickClear() {
        // Moving focus to the clear icon takes it from the search box, which makes the focus
        // listener hide history and show results.
        iv_clear.setFocusable(true);
        iv_clear.setFocusableInTouchMode(true);
        iv_clear.requestFocus();
        // Clearing the text fires the TextWatcher, which hides this icon and relabels the button
        // as cancel.
        et_search.setText(null);
    }

    @OnClick(R.id.tv_cancel)
    void clickCancel() {
        // One button does both jobs: with text it records the query in history and searches from
        // page 1; with empty text it closes the screen.
        currentIndex = 1;
        content = et_search.getText().toString().trim();
        //增加搜索历史数据
        hideSoftInput();
        if (!TextUtils.isEmpty(content)) {
            DaoLitepal.INSTANCE.addSearchInfo(content);
            // Focus moves to the parent so the search box loses it and the result list replaces
            // history.
            cl_parent.setFocusable(true);
            cl_parent.setFocusableInTouchMode(true);
            cl_parent.requestFocus();
            mPresenter.loadSearchResult(content, currentIndex);
            // History is reloaded so the query just added shows up.
            mPresenter.loadSearchHis(0L);
        } else {
            pop();
        }
    }

    /**
     * 1-based result page, reset to 1 for each new query, refresh or retry and raised only by
     * load-more.
     */
    private int currentIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Returns early when the fragment is not attached to an activity, because the setup below
        // uses _mActivity.
        if (!isAdded()) return;

        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // Both grids use two columns, each with its own spacing decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 2);
        rv_hot.addItemDecoration(new SearchDecoration());
        rv_hot.setLayoutManager(gridLayoutManager);
        GridLayoutManager resultLayoutManager = new GridLayoutManager(_mActivity, 2);
        rvResult.addItemDecoration(new ResultDecoration());
        rvResult.setLayoutManager(resultLayoutManager);

        adapter = new SearchAdapter(_mActivity, new ArrayList<>());
        rv_hot.setAdapter(adapter);
        resultAdapter = new ResultAdapter(_mActivity, new ArrayList<>());
        rvResult.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Items are cast to StoryItemBean, so the result adapter must hold only that type.
                StoryItemBean storyItemBean = (StoryItemBean) adapter.getData().get(position);
                // isAlbum "0" marks a single story to play; any other value, including null, is
                // handled as an album.
                if ("0".equals(storyItemBean.getIsAlbum())) {
                    //播放故事
                    if (storyList == null || storyList.size() == 0) {
                        // storyList is normally built by showSearchResult; if it is still empty at
                        // tap time, it is built here from the adapter's items with the same
                        // mapping.
                        List<?> list = adapter.getData();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            StoryItemBean bean = (StoryItemBean) list.get(i);
                            Story story = new Story();
                            // id is the item's position in the page, matching the position passed
                            // to play; mid keeps the server id.
                            story.setId(i);
                            story.setMid(bean.getId());
                            story.setPid("search" + content);
                            // Audio and cover paths are prefixed with IMG_URL to form full URLs.
                            story.setUri(UrlUtils.IMG_URL + bean.getAudioUrl());
                            story.setCoverUri(UrlUtils.IMG_URL + bean.getImgUrl());
                            story.setTitle(bean.getName());
                            // An empty duration becomes "0".
                            story.setYear(TextUtils.isEmpty(bean.getDuration()) ? "0" : bean.getDuration());
                            story.setItemType(24);
                            story.setAlbumId(null);
                            storyList.add(story);
                        }
                    }
                    // If the playing queue is not this "search", it is replaced by the whole result
                    // list. Otherwise the shown page replaces the queue, which may hold another.
                    if (!PlayManager.getPlayingPId().equals("search" + content)) {
                        // clearQueue runs before play so the old queue is not mixed with the new
                        // list; the player screen opens in both branches.
                        PlayManager.clearQueue();
                        PlayManager.play(position, storyList, "queue");
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    } else {
                        // Same search: playback restarts only when the tapped story's mid differs
                        // from the playing id, so tapping the current story just reopens the
                        // player without interrupting it.
                        if (!PlayManager.getPlayingId().equals(storyList.get(position).getMid())) {
                            PlayManager.clearQueue();
                            PlayManager.play(position, storyList, "queue");
                        }
                        startActivity(new Intent(_mActivity, PlayerActivity.class));
                    }
                } else {
                    //专辑详情
                    MainFragment mainFragment = _mActivity.findFragment(MainFragment.class);
                    // The album id travels in a Bundle under "albumId", and the detail is started
                    // from MainFragment rather than from this fragment.
                    Bundle bundle = new Bundle();
                    bundle.putString("albumId", storyItemBean.getId());
                    mainFragment.start(AlbumDetailFragment.newInstance(bundle));
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A history tap runs that query from page 1 and switches straight to the results
                // view.
                currentIndex = 1;
                cl_parent.setFocusable(true);
                cl_parent.setFocusableInTouchMode(true);
                cl_parent.requestFocus();
                // setText below also fires the TextWatcher, which sets content again to the
                // trimmed title; e.g. a title " fox " leaves content "fox".
                content = ((SearchHistoryBean)adapter.getData().get(position)).getTitle();
                et_search.setText(content);
                // Visibility is set directly here, unlike the button path, which depends on the
                // focus listener.
                tv_hot.setVisibility(View.INVISIBLE);
                tv_clear.setVisibility(View.INVISIBLE);
                rv_hot.setVisibility(View.INVISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mPresenter.loadSearchResult(content, currentIndex);
            }
        });

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The listener can fire after unbind has set the view fields to null; a null
                // tv_hot means the views are gone, so nothing is changed.
                if (tv_hot == null) {
                    return;
                }
                // With focus the box shows history and hides results; without focus it does the
                // reverse.
                if (hasFocus) {
                    tv_hot.setVisibility(View.VISIBLE);
                    tv_clear.setVisibility(View.VISIBLE);
                    rv_hot.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                } else {
                    tv_hot.setVisibility(View.INVISIBLE);
                    tv_clear.setVisibility(View.INVISIBLE);
                    rv_hot.setVisibility(View.INVISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // content follows every edit, so load-more and refresh use the current box text
                // even before a search is submitted.
                content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    iv_clear.setVisibility(View.INVISIBLE);
                    tv_cancel.setText("取消");
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                    tv_cancel.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number rises even when content is empty and no request is sent.
                currentIndex++;
                if (!TextUtils.isEmpty(content))
                    mPresenter.loadSearchResult(content, currentIndex);
                // The footer spinner stops after 500 ms whatever the request does; results arrive
                // separately through showSearchResult.
                mRefreshLayout.finishLoadMore(500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentIndex = 1;
                if (!TextUtils.isEmpty(content))
                    mPresenter.loadSearchResult(content, currentIndex);
                // Refresh restarts at page 1 and clears the no-more-data state so load-more can
                // trigger again.
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    protected void loadData() {
        // Only history loads at start; results wait for a query.
        if (!isAdded()) return;
        mPresenter.loadSearchHis(0L);
    }

    @Override
    public void showErrorInfo(String errorInfo) {
        showError(errorInfo, true);
    }

    @Override
    protected void retryLoading() {
        // Retry reloads page 1 of the current query, like pull-to-refresh.
        super.retryLoading();
        currentIndex = 1;
        if (!TextUtils.isEmpty(content)) {
            mPresenter.loadSearchResult(content, currentIndex);
        }
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.finishRefresh(500);
    }

    @Override
    public void showSearchHis(List<MultiItemEntity> data) { //搜索历史
        // setList replaces the whole history list.
        adapter.setList(data);
    }

    private List<Story> storyList = new ArrayList<>();

    @Override
    public void showSearchResult(List<MultiItemEntity> data) {//搜索结果  currentIndex == 1 说明是第一页数据
        // storyList is emptied on every result, so it holds only the latest page.
        if (storyList == null) storyList = new ArrayList<>();
        storyList.clear();

        hideLoading();
        // The grid and storyList are both rebuilt from data in the same order, so a tap at
        // position n plays storyList entry n.
        resultAdapter.setList(data);
        // Only an empty first page shows the no-data message.
        if (currentIndex == 1 && (data == null || data.size() == 0)) {
            showError("暂无数据", true );
        }
        // Builds the play queue on the main thread, where taps read it, from the same list given
        // to the adapter.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    StoryItemBean bean = (StoryItemBean) data.get(i);
                    Story story = new Story();
                    story.setId(i);
                    story.setMid(bean.getId());
                    // The pid is "search" plus the query, e.g. "searchfox" for fox; the tap
                    // handler compares it with PlayManager's playing pid to tell whether this
                    // search is already the queue.
                    story.setPid("search" + content);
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
