package com.rennedex.storytelling.ui.webview;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseActivity;

/**
 * Shows the page of the "url" extra under the "title" extra, for screens that are not inside a
 * fragment stack.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void initView() {
        if (findFragment(WebViewFragment.class) == null) {
            loadRootFragment(R.id.fl_container, WebViewFragment.newInstance(
                    getIntent().getStringExtra("url"), getIntent().getStringExtra("title")));
        }
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_webview;
    }
}
