// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.api): the view under the content
// that shows the load-more state.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** colors[0] is the background, colors[1] (if given) the text. */
    void setPrimaryColors(int... colors);

    void onStateChanged(boolean loading, boolean noMoreData);
}
