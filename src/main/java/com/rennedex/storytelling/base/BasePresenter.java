package com.rennedex.storytelling.base;

/**
 * Holds the attached view. detachView sets mView to null, which presenters check before they touch
 * the view in a late reply.
 */
public class BasePresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {
    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
