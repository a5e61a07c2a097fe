/*
 * Shows the category screen: loadData asks the presenter for items, showClassifyItem lays them out
 * in a three-column grid, and tapping a label item opens ResultFragment with that label's id as
 * "sortId". The pull-to-refresh layout only ends its gestures and fetches nothing. On view
 * teardown any running refresh or load-more is ended and OkGo requests tagged with this fragment
 * are cancelled.
 */
package com.rennedex.storytelling.ui.classify;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.decoration.ClassifyDecoration;
import com.rennedex.storytelling.ui.classify.adapter.ClassifyAdapter;
import com.rennedex.storytelling.ui.classify.bean.ClassifyLabel;
import com.rennedex.storytelling.ui.classify.contract.ClassifyContract;
import com.rennedex.storytelling.ui.classify.presenter.ClassifyPresenter;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 分类
 */
public class ClassifyFragment extends BaseFragment<ClassifyPresenter> implements ClassifyContract.View{
    @BindView(R.id.rv_list)
    RecyclerView rvClassify;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @OnClick(R.id.iv_back)
    void clickBack(){
        pop();
    }

    @Override
    protected void initViews() {
        if (!isAdded()) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//设置黑色字体
                .init();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more ends at once in the no-more-data state, so the footer stops offering
                // further pages; the 200 ms delay only lets the animation close.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.finishLoadMore(200);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears that no-more-data state so load-more can run again after a
                // refresh.
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.finishRefresh(200);
            }
        });
    }

    @Override
    protected void loadData() {
        if (!isAdded()) {
            return;
        }
        // The presenter answers through showClassifyItem or showErrorInfo; the 0L argument is
        // passed on unchanged.
        mPresenter.loadClassifyItem(0L);
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void showClassifyItem(final List<BaseBean> items) {
        final ClassifyAdapter adapter = new ClassifyAdapter(_mActivity,items);
        final GridLayoutManager layoutManager = new GridLayoutManager(_mActivity,3);
        // Each item decides its own width in the three-column grid: a bean whose getSpan returns 3
        // fills a whole row, and no value may exceed 3.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position).getSpan();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 13: 分类标签条目
                if (adapter.getItemViewType(position) == 13){
                    // The cast assumes each item of that view type is a ClassifyLabel;
                    // ResultFragment reads this "sortId" back in its initViews.
                    String sortId = ((ClassifyLabel)items.get(position)).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("sortId",sortId);
                    start(ResultFragment.newInstance(bundle));
                }
            }
        });
        rvClassify.addItemDecoration(new ClassifyDecoration());
        rvClassify.setLayoutManager(layoutManager);
        rvClassify.setAdapter(adapter);
    }

    @Override
    public void showErrorInfo(String msg) {

    }

    @Override
    public void onDestroyView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // cancelTag(this) reaches only OkGo requests tagged with this fragment instance, and
            // runs before the superclass tears the view down.
            OkGo.getInstance().cancelTag(this);
        }
        super.onDestroyView();
    }
}
