/*
 * Finds the item layout, grid and play group views of a history page and stores them in the
 * fragment's fields, throwing if any is missing or has another type. It binds no clicks. unbind
 * nulls the three fields, marks the binding as cleared so that a second call throws, and then
 * calls the base unbind.
 */
package com.rennedex.storytelling.ui.history;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class HistoryItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryItemFragment target;

  public HistoryItemFragment_ViewBinding(HistoryItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.cl_item = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'cl_item'", ConstraintLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvHistory'", RecyclerView.class);
    target.gr_play = Utils.findRequiredViewAsType(source, R.id.gr_play, "field 'gr_play'", Group.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can be cleared after this.target is set to
    // null.
    HistoryItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_item = null;
    target.rvHistory = null;
    target.gr_play = null;

    super.unbind();
  }
}
