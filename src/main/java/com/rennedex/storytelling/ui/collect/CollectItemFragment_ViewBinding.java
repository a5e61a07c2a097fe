/*
 * Wires three views from the fragment's inflated layout into CollectItemFragment's fields when
 * constructed, and clears them in unbind before the superclass unbinds its own bindings; a
 * required id that is missing or of the wrong type makes the lookup throw.
 */
package com.rennedex.storytelling.ui.collect;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class CollectItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CollectItemFragment target;

  public CollectItemFragment_ViewBinding(CollectItemFragment target, View source) {
    super(target, source);
    this.target = target;

    target.cl_item = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'cl_item'", ConstraintLayout.class);
    // The field rvCollect is filled from the view with id rv_list, so the field name and the id
    // differ.
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvCollect'", RecyclerView.class);
    target.gr_play = Utils.findRequiredViewAsType(source, R.id.gr_play, "field 'gr_play'", Group.class);
  }

  @Override
  public void unbind() {
    CollectItemFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_item = null;
    target.rvCollect = null;
    target.gr_play = null;

    super.unbind();
  }
}
