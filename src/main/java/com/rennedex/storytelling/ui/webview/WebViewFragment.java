package com.rennedex.storytelling.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;

/**
 * Shows one web page (agreement, privacy, about, a banner's or advert's link) under its title.
 */
public class WebViewFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webview)
    WebView webview;

    public static WebViewFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        // As the root of WebViewActivity there is nothing to pop back to, so the activity closes.
        if (_mActivity instanceof WebViewActivity) {
            _mActivity.finish();
        } else {
            pop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        if (!isAdded()) return;
        tv_title.setText(getArguments().getString("title"));
        webview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getArguments().getString("url"));
    }
}
