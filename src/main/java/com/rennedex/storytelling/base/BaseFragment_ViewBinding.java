/*
 * ButterKnife binding for BaseFragment: it fills the refresh layout and toolbar from the inflated
 * view, then clears them again. onCreateView makes a new binding for each view, and onDestroyView
 * unbinds it once.
 */
package com.rennedex.storytelling.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Both views are optional: only list screens have a refresh layout, and few have a toolbar.
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind on the same binding throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views of the destroyed tree.
    target.mRefreshLayout = null;
    target.mToolbar = null;
  }
}
