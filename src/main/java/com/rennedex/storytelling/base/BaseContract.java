package com.rennedex.storytelling.base;

/**
 * The MVP contract that every screen's contract extends.
 */
public interface BaseContract {

    interface BaseView {
    }

    interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }
}
