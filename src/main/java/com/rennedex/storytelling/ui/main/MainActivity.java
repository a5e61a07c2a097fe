/*
 * The host activity loads MainFragment as its single root fragment into main_container. It turns
 * the status bar text dark and gives fragment transitions a horizontal slide animator. All of the
 * screen's tab, playback and event work lives in MainFragment.
 */
package com.rennedex.storytelling.ui.main;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseActivity;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.bean.Story;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        showLoading();
        // When the activity is recreated, the fragment manager may already have restored
        // MainFragment. Loading another one then would stack a duplicate root.
        BaseFragment topFragment = findFragment(MainFragment.class);
        if (topFragment == null) {
            loadRootFragment(R.id.main_container, new MainFragment());
        }
        hideLoading();
    }

    /**
     * 修改状态栏字体颜色
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Every fragment transition in this activity slides horizontally unless a fragment sets
        // its own animator.
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInjector() {

    }

    @Subscribe
    public void onTabSelectedEvent(Story event) {

    }
}
