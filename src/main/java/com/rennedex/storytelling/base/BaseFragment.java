package com.rennedex.storytelling.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.StoryApplication;
import com.rennedex.storytelling.di.component.DaggerFragmentComponent;
import com.rennedex.storytelling.di.component.FragmentComponent;
import com.rennedex.storytelling.di.module.FragmentModule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments. For each view: inflate getLayoutId and bind it, initInjector, attach
 * the presenter, initViews, then loadData. The first time the view is shown, a refresh layout starts
 * its first load. The presenter is detached and the bindings are cleared with the view.
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends SupportFragment {
    @Inject
    protected T mPresenter;
    protected FragmentComponent mFragmentComponent;
    @Nullable
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @Nullable
    @BindView(R.id.toolbar)
    protected View mToolbar;
    private Unbinder mUnbinder;
    private StateView mStateView;
    private boolean mShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentComponent = DaggerFragmentComponent.builder()
                .applicationComponent(((StoryApplication) requireActivity().getApplication()).getApplicationComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mStateView = new StateView(inflater, getLayoutId(), this::retryLoading);
        mUnbinder = ButterKnife.bind(this, mStateView);
        initInjector();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViews();
        return mStateView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mShown) {
            onFirstShown();
        }
        mShown = true;
    }

    /**
     * Runs once a view, the first time it is shown: a refresh layout starts its first load.
     */
    protected void onFirstShown() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnbinder.unbind();
        mShown = false;
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    protected abstract void initInjector();

    protected abstract void initViews();

    protected void loadData() {
    }

    /**
     * The error text's tap action: it hides the error; subclasses load again.
     */
    protected void retryLoading() {
        mStateView.hideError();
    }

    protected void showLoading() {
        mStateView.showLoading();
    }

    protected void hideLoading() {
        mStateView.hideLoading();
    }

    protected void showError(String msg, boolean retry) {
        mStateView.showError(msg, retry);
    }
}
