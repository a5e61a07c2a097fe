package com.rennedex.storytelling.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A fragment's root: its layout, with a loading indicator and an error text over it. A tap on the
 * error text hides it and runs the retry action.
 */
class StateView extends FrameLayout {
    private final ProgressBar mLoading;
    private final TextView mError;

    StateView(LayoutInflater inflater, int layoutId, Runnable retry) {
        super(inflater.getContext());
        inflater.inflate(layoutId, this, true);
        mLoading = new ProgressBar(getContext());
        addView(mLoading, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mError = new TextView(getContext());
        mError.setGravity(Gravity.CENTER);
        mError.setOnClickListener(v -> retry.run());
        addView(mError, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoading.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
    }

    void showLoading() {
        mError.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    /**
     * With retry, the text offers a tap to load again.
     */
    void showError(String msg, boolean retry) {
        mLoading.setVisibility(View.GONE);
        mError.setText(retry ? msg + "\n点击重试" : msg);
        mError.setClickable(retry);
        mError.setVisibility(View.VISIBLE);
    }

    void hideError() {
        mError.setVisibility(View.GONE);
    }
}
