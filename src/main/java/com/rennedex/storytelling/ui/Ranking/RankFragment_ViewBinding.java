/*
 * Finds the views of RankFragment's layout by id, stores them in its fields and routes taps on
 * iv_back to clickBack. unbind undoes all of this so the fragment holds no stale views.
 */
package com.rennedex.storytelling.ui.Ranking;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RankFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View ivBack;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_mic, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'mViewPager'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    ivBack = view;
    // The debouncing listener drops taps that arrive in quick succession, so one fast double tap
    // pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;

    ivBack.setOnClickListener(null);
    ivBack = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
