/*
 * Binds CollectFragment's title, indicator and pager fields to views found in the given source
 * view, and routes back-button clicks to clickBack through a debouncing listener. unbind clears
 * those fields and the listener.
 */
package com.rennedex.storytelling.ui.collect;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CollectFragment target;

  private View ivBack;

  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // message names the field.
    target.tv_ti_name = Utils.findRequiredViewAsType(source, R.id.tv_ti_name, "field 'tv_ti_name'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_mic, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'mViewPager'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    // The back view is kept so that unbind can remove its click listener.
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ti_name = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    ivBack.setOnClickListener(null);
    ivBack = null;

    // The base class releases its own bindings after this class's bindings are cleared.
    super.unbind();
  }
}
