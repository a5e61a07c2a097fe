/*
 * Butter Knife binding for AlbumDetailFragment. The constructor looks up each annotated view in
 * the inflated layout by id, assigns it to the fragment's field and wires the back icon's click to
 * clickBack. unbind reverses this by clearing each field and the click listener, and it can
 * succeed only once per binding.
 */
package com.rennedex.storytelling.ui.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;
import com.rennedex.storytelling.widget.likeButton.ShineButton;

public class AlbumDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AlbumDetailFragment target;

  private View ivBackView;

  public AlbumDetailFragment_ViewBinding(final AlbumDetailFragment target, View source) {
    // The base binding runs first, for the fields declared in BaseFragment.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The description string names the field in that error.
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CoordinatorLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    target.view_fg = Utils.findRequiredView(source, R.id.view_fg, "field 'view_fg'");
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The back view is kept so that unbind can remove its listener.
    ivBackView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack();
      }
    });
    target.tv_ti_name = Utils.findRequiredViewAsType(source, R.id.tv_ti_name, "field 'tv_ti_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_label_1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tv_label_1'", TextView.class);
    target.tv_label_2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'tv_label_2'", TextView.class);
    target.tv_label_3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'tv_label_3'", TextView.class);
    target.tv_listen = Utils.findRequiredViewAsType(source, R.id.tv_listen, "field 'tv_listen'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.po_image = Utils.findRequiredViewAsType(source, R.id.po_image, "field 'po_image'", ShineButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tabs_viewpager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    AlbumDetailFragment target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctl = null;
    target.app_bar = null;
    target.cl_content = null;
    target.view_fg = null;
    target.iv_bg = null;
    target.iv_back = null;
    target.tv_ti_name = null;
    target.tv_name = null;
    target.tv_label_1 = null;
    target.tv_label_2 = null;
    target.tv_label_3 = null;
    target.tv_listen = null;
    target.mTabLayout = null;
    target.po_image = null;
    target.mViewPager = null;

    // Removing the listener drops the view's reference to the click handler, which calls into the
    // fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
