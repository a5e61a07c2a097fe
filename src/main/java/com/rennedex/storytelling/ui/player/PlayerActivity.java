/*
 * Hosts the player screen: initView sets dark status-bar text and loads a new PlayerFragment into
 * frame_contain of the activity_player layout, while initInjector and initData do nothing.
 */
package com.rennedex.storytelling.ui.player;

import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseActivity;

public class PlayerActivity extends BaseActivity {

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)//默认状态栏字体颜色为黑色
                .statusBarDarkFont(true)
                .init();
        loadRootFragment(R.id.frame_contain,new PlayerFragment());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_player;
    }
}
