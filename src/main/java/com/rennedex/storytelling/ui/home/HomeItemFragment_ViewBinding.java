/*
 * Binds HomeItemFragment's two views from its inflated layout and clears them again. The
 * constructor first lets the base binding handle its own fields, then looks up cl_item and
 * rv_list, failing if either is missing or of another type; unbind nulls both fields before
 * calling the base unbind.
 */
package com.rennedex.storytelling.ui.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseLazyFragment_ViewBinding;

public class HomeItemFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private HomeItemFragment target;

  public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.cl_item = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'cl_item'", ConstraintLayout.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvHome'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeItemFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_item = null;
    target.rvHome = null;

    super.unbind();
  }
}
