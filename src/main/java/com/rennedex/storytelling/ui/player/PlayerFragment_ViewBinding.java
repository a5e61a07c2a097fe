/*
 * Connects a PlayerFragment to its view. The constructor looks up each id under source, casts the
 * view to the field's type and stores it in the fragment. It gives six clickable views a
 * DebouncingOnClickListener that calls the matching click method, and keeps those views in the
 * view fields. unbind clears the fragment's view fields, detaches those listeners and then calls
 * the base unbind; a second call throws IllegalStateException.
 */
package com.rennedex.storytelling.ui.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;
import com.rennedex.storytelling.widget.likeButton.ShineButton;

public class PlayerFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PlayerFragment target;

  private View view7f0802b0;

  private View view7f080076;

  private View view7f0802b2;

  private View view7f0802ab;

  private View view7f0800e3;

  private View view7f080122;

  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error that names the field and method from the description
    // string when the id is missing, so a layout without one of these ids breaks binding at once.
    view = Utils.findRequiredView(source, R.id.tv_ti_name, "field 'tvTitle' and method 'clickTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_ti_name, "field 'tvTitle'", TextView.class);
    view7f0802b0 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so clickTitle does not run once per tap
    // in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_album = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'iv_album'", ImageView.class);
    target.po_image = Utils.findRequiredViewAsType(source, R.id.po_image, "field 'po_image'", ShineButton.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.tv_common = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tv_common'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cd_album, "field 'cd_album' and method 'clickAlbum'");
    target.cd_album = Utils.castView(view, R.id.cd_album, "field 'cd_album'", CardView.class);
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum();
      }
    });
    target.tv_album_name = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tv_album_name'", TextView.class);
    target.tv_album_count = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tv_album_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_timing, "field 'tv_Timer' and method 'clickTiming'");
    target.tv_Timer = Utils.castView(view, R.id.tv_timing, "field 'tv_Timer'", TextView.class);
    view7f0802b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTiming();
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // tv_share, et_comment and iv_back have no field in the fragment. Only their listeners are
    // bound and their views kept here.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'clickShare'");
    view7f0802ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_comment, "method 'clickComment'");
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_bg = null;
    target.iv_album = null;
    target.po_image = null;
    target.tv_good = null;
    target.tv_common = null;
    target.cd_album = null;
    target.tv_album_name = null;
    target.tv_album_count = null;
    target.tv_Timer = null;
    target.rv_list = null;

    // Removing the listeners stops the views from calling back into the fragment after the
    // bindings are cleared.
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f0802b2.setOnClickListener(null);
    view7f0802b2 = null;
    view7f0802ab.setOnClickListener(null);
    view7f0802ab = null;
    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
