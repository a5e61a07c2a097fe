package com.rennedex.storytelling.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseLazyFragment_ViewBinding implements Unbinder {
  private BaseLazyFragment target;

  @UiThread
  public BaseLazyFragment_ViewBinding(BaseLazyFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLazyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}
