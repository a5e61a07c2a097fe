// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.listener): sets up every new
// SmartRefreshLayout (see SmartRefreshLayout.setDefaultRefreshInitializer).
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface DefaultRefreshInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
