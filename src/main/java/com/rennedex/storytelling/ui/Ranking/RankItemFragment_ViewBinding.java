/*
 * Finds the container, list and play-controls group of RankItemFragment's layout by id and stores
 * them in its fields. unbind nulls those fields and then releases the base binding.
 */
package com.rennedex.storytelling.ui.Ranking;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class RankItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RankItemFragment target;

  @UiThread
  public RankItemFragment_ViewBinding(RankItemFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // define all three.
    target.cl_item = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'cl_item'", ConstraintLayout.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvRank'", RecyclerView.class);
    target.gr_play = Utils.findRequiredViewAsType(source, R.id.gr_play, "field 'gr_play'", Group.class);
  }

  @Override
  public void unbind() {
    RankItemFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_item = null;
    target.rvRank = null;
    target.gr_play = null;

    super.unbind();
  }
}
