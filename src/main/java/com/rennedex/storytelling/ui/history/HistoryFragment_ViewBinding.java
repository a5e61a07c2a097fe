/*
 * Binds the history screen's title, tab strip and pager from the layout into the fragment's fields
 * and sends debounced clicks on iv_back to clickBack. Each lookup throws if its view is missing or
 * has another type. unbind clears the fields and the back listener, and a second call throws.
 */
package com.rennedex.storytelling.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryFragment target;

  private View ivBackView;

  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_ti_name = Utils.findRequiredViewAsType(source, R.id.tv_ti_name, "field 'tv_ti_name'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_mic, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'mViewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is nulled to mark the binding as spent.
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ti_name = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
