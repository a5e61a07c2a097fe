/*
 * Adds no bindings: the parent's optional refresh layout and toolbar cover this subclass.
 */
package com.rennedex.storytelling.base;

import android.view.View;

import androidx.annotation.UiThread;

public class BaseLazyFragment_ViewBinding extends BaseFragment_ViewBinding {

  @UiThread
  public BaseLazyFragment_ViewBinding(BaseLazyFragment target, View source) {
    super(target, source);
  }
}
