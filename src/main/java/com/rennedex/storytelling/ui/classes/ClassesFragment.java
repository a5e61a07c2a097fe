/*
 * Shows the course screen as a two-column grid. initViews sets up the grid, its spacing decoration
 * and the pull-to-refresh listener. loadData asks the injected presenter for the items, and the
 * presenter answers through showClassesItemList, which builds the adapter and lets each item
 * choose how many columns it spans. The presenter is set through initInjector, so loadData does
 * nothing while mPresenter is still null. Refresh and load-more only reset or finish the
 * indicators and request no data.
 */
package com.rennedex.storytelling.ui.classes;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.decoration.ClassesDecoration;
import com.rennedex.storytelling.ui.classes.adapter.ClassesAdapter;
import com.rennedex.storytelling.ui.classes.contract.ClassItemContract;
import com.rennedex.storytelling.ui.classes.presenter.ClassItemPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 课程
 */
public class ClassesFragment extends BaseFragment<ClassItemPresenter> implements ClassItemContract.View {
    @BindView(R.id.rv_classes)
    RecyclerView rv_classes;

    /**
     * Attaches the given bundle as the fragment's arguments; retryLoading later reads its "text"
     * entry, so callers should put one there.
     */
    public static ClassesFragment newInstance(Bundle bundle) {
        ClassesFragment fragment = new ClassesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes;
    }

    @Override
    protected void initViews() {
        // Skips setup when the fragment is not attached to an activity, because _mActivity is the
        // context for the grid layout manager.
        if (!isAdded()) return;
        // Two spans per row; the span lookup in showClassesItemList returns each item's own span,
        // so an item with span 2 takes a full row and two items with span 1 share a row.
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 2);
        rv_classes.addItemDecoration(new ClassesDecoration());
        rv_classes.setLayoutManager(layoutManager);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Puts the footer into its end state; onRefresh clears this flag again.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.finishLoadMore(200);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Clears the no-more-data flag set by onLoadMore, so load-more can be triggered
                // again after a refresh.
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.finishRefresh(200);
            }
        });
    }

    @Override
    protected void loadData() {
        if (!isAdded()) return;
        // mPresenter stays null until initInjector has run, so this call is skipped before
        // injection.
        if (mPresenter != null) {
            mPresenter.loadClassesItemList();
        }
    }

    @Override
    protected void retryLoading() {
        // Shows the loading state, then shows the error view again 2000 ms later with the
        // argument's "text" value; getArguments is read without a null check, so the fragment must
        // come from newInstance with a bundle.
        showLoading();
        Bundle bundle = getArguments();
        ToastUtils.showLong("重试" + bundle.getString("text"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showError(bundle.getString("text"), true);
            }
        }, 2000);
    }

    @Override
    protected void initInjector() {
        // Fills mPresenter through the fragment component; this must happen before loadData can
        // reach the presenter.
        mFragmentComponent.inject(this);
    }

    @Override
    public void showErrorInfo(String s) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showClassesItemList(List<BaseBean> list) {
        //设置adapter
        ClassesAdapter classesAdapter = new ClassesAdapter(_mActivity, list);
        // The grid has 2 spans, so getSpan should return 1 or 2 for each item; the position
        // indexes the same list that was handed to the adapter.
        classesAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return list.get(position).getSpan();
            }
        });
        // Sets a new adapter each time the presenter delivers a list, replacing any earlier one.
        rv_classes.setAdapter(classesAdapter);
    }
}
