package com.rennedex.storytelling.base;

/**
 * Base of the pager pages that load lazily: the first time a page is shown it calls onLazyLoad,
 * after initViews, instead of starting a refresh.
 */
public abstract class BaseLazyFragment<T extends BaseContract.BasePresenter> extends BaseFragment<T> {

    @Override
    protected void onFirstShown() {
        onLazyLoad();
    }

    public void onLazyLoad() {
    }
}
