/*
 * Binds SettingFragment's views from the inflated layout: it assigns tv_bb and wires six views to
 * debounced click listeners that call the matching fragment methods. unbind reverses this,
 * removing each listener and clearing the references so the views and the fragment can be
 * released.
 */
package com.rennedex.storytelling.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class SettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as already cleared.
   */
  private SettingFragment target;

  /**
   * Each view that received a listener is kept so unbind can remove that listener.
   */
  private View tvBbView;
  private View tvTzView;
  private View tvAboutView;
  private View tvYsView;
  private View tvUpdateView;
  private View ivBackView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field or method when the id is
    // absent from the layout, so a layout change surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.tv_bb, "field 'tv_bb' and method 'clickTvBB'");
    target.tv_bb = Utils.castView(view, R.id.tv_bb, "field 'tv_bb'", TextView.class);
    tvBbView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a double
    // tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvBB();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tz, "method 'clickTz'");
    tvTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTz();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'clickAbout'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys, "method 'clickYs'");
    tvYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYs();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'clickTvUpdate'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvUpdate();
      }
    });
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
    SettingFragment target = this.target;
    // A second unbind throws here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bb = null;

    tvBbView.setOnClickListener(null);
    tvBbView = null;
    tvTzView.setOnClickListener(null);
    tvTzView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvYsView.setOnClickListener(null);
    tvYsView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // super.unbind runs last, so the base class releases its bindings after this subclass has
    // released its own.
    super.unbind();
  }
}
