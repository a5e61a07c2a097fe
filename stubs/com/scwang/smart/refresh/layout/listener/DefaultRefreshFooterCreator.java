// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.listener): makes the footer of
// every new SmartRefreshLayout (see SmartRefreshLayout.setDefaultRefreshFooterCreator).
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
