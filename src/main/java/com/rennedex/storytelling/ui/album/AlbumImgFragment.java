/*
 * Shows an album's image entries in a single-column list whose rows come from AlbumImgPresenter
 * through showAlbumImgList into the adapter. Data comes in through loadList, which keeps text and
 * imgs in fields. Pull-to-refresh sends those same fields to the presenter, so both paths end in
 * the same presenter call. Load-more never fetches anything. When the view is torn down, pending
 * refresh animations are ended and OkGo requests tagged with this fragment are cancelled.
 */
package com.rennedex.storytelling.ui.album;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.decoration.AlbumDecoration;
import com.rennedex.storytelling.ui.album.adapter.AlbumAdapter;
import com.rennedex.storytelling.ui.album.bean.AlbumImg;
import com.rennedex.storytelling.ui.album.contract.AlbumImgContract;
import com.rennedex.storytelling.ui.album.presenter.AlbumImgPresenter;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumImgFragment extends BaseFragment<AlbumImgPresenter> implements AlbumImgContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvAlbum;
    private AlbumAdapter adapter;
    private String text;
    private List<AlbumImg> imgs;
    private String albumId;

    /**
     * The bundle becomes the fragment's arguments; initViews reads its "albumId" string, falling
     * back to an empty string when the key is absent.
     */
    static AlbumImgFragment newInstance(Bundle bundle) {
        AlbumImgFragment fragment = new AlbumImgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_item;
    }

    @Override
    protected void initViews() {
        // Setup is skipped while the fragment is not attached, since the steps below read its
        // arguments and _mActivity.
        if (!isAdded()){
            return;
        }
        albumId = getArguments().getString("albumId","");
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        AlbumDecoration itemDecoration = new AlbumDecoration();

        rvAlbum.addItemDecoration(itemDecoration);
        rvAlbum.setLayoutManager(layoutManager);

        List<BaseBean> beans = new ArrayList<>();
        // The adapter starts empty; rows only appear once the presenter calls showAlbumImgList,
        // which swaps in a new list.
        adapter = new AlbumAdapter(_mActivity,beans,"");
        rvAlbum.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more has nothing to fetch: it marks the list as complete and closes the
                // footer after a 200 ms delay.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.finishLoadMore(200);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // text and imgs stay null until loadList has run, so a refresh before that passes
                // nulls to the presenter.
                if (mPresenter != null){
                    mPresenter.loadAlbumImgList(text,imgs);
                }
                mRefreshLayout.finishRefreshWithNoMoreData();//加载完成，不能加载更多时调用此方法
                mRefreshLayout.finishRefresh(200);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showErrorInfo(String msg) {

    }

    /**
     * Stores the values for the first refresh, or redraws them when the page is already shown.
     */
    public void loadList(String text, List<AlbumImg> imgs) {
        this.text = text;
        this.imgs = imgs;
        if (isResumed()) {
            mPresenter.loadAlbumImgList(text, imgs);
        }
    }

    @Override
    public void showAlbumImgList(List<BaseBean> albumImgs) {
        // Replaces all adapter rows with the presenter's result; the adapter exists only once
        // initViews has run.
        adapter.setList(albumImgs);
    }

    @Override
    public void onDestroyView() {
        // mRefreshLayout belongs to the base class and may be null here. When it is present,
        // running animations are closed and network requests tagged with this fragment are dropped
        // before the base teardown.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            OkGo.getInstance().cancelTag(this);
        }
        super.onDestroyView();
    }
}
