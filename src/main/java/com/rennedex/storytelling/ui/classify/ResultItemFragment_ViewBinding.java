/*
 * Looks up the fragment's three views by id in the inflated layout and assigns them to its fields.
 * unbind clears those fields again, so the fragment keeps no references to the old views.
 */
package com.rennedex.storytelling.ui.classify;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class ResultItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ResultItemFragment target;

  public ResultItemFragment_ViewBinding(ResultItemFragment target, View source) {
    super(target, source);

    this.target = target;

    // If an id is absent or its view has another type, the lookup fails, and the quoted field name
    // is used in that error.
    target.cl_item = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'cl_item'", ConstraintLayout.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvResult'", RecyclerView.class);
    target.gr_play = Utils.findRequiredViewAsType(source, R.id.gr_play, "field 'gr_play'", Group.class);
  }

  @Override
  public void unbind() {
    ResultItemFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_item = null;
    target.rvResult = null;
    target.gr_play = null;

    super.unbind();
  }
}
