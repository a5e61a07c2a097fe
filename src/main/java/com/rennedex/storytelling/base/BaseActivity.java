/*
 * Each creation reads the stored mode again, so changeToNight and changeToDay last only until the
 * next activity starts, unless the stored value changes too. The loading spinner is laid over the
 * content root.
 */
package com.rennedex.storytelling.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDelegate;

import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.utils.SPUtils;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities: sets the layout, then runs initImmersionBar, initInjector, initView
 * and initData in that order. The stored night or day mode applies to every activity, and the
 * first activity binds the player service.
 */
public abstract class BaseActivity extends SupportActivity {
    private ProgressBar mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so AppCompat already has the mode while it builds this
        // activity; a stored 0 picks night and any other value picks day.
        AppCompatDelegate.setDefaultNightMode(SPUtils.getTurnHy() == 0
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        PlayManager.bind(this);
        // The layout is inflated before the init hooks run, so they can reach its views.
        setContentView(getLayoutResID());
        initImmersionBar();
        initInjector();
        initView();
        initData();
    }

    protected abstract int getLayoutResID();

    protected abstract void initInjector();

    protected abstract void initView();

    protected abstract void initData();

    protected void initImmersionBar() {
    }

    /**
     * Creates the spinner once, centred over android.R.id.content, and reuses it on later calls.
     */
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(mLoading,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Before any showLoading there is no spinner, so this does nothing.
     */
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Applies to every activity of the app, not only this one.
     */
    public void changeToNight() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public void changeToDay() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
