/*
 * Binds PlayControlFragment to its layout. The constructor looks up every required view by id,
 * stores the typed views in the fragment's fields and attaches debounced click listeners that call
 * the fragment's click handlers. Views that carry only a click handler are kept in this class, so
 * unbind can detach their listeners. unbind clears the fragment's view fields and all six
 * listeners, and it may run once; a second call throws.
 */
package com.rennedex.storytelling.ui.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class PlayControlFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PlayControlFragment target;

  private View containerClickView;

  private View preClickView;

  private View playPauseClickView;

  private View nextClickView;

  private View orderClickView;

  private View listClickView;

  public PlayControlFragment_ViewBinding(final PlayControlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception that includes this description when the id is absent
    // from the layout, so removing a layout id makes binding fail at once.
    view = Utils.findRequiredView(source, R.id.control_container, "field 'control_container' and method 'clickContent'");
    target.control_container = Utils.castView(view, R.id.control_container, "field 'control_container'", ConstraintLayout.class);
    containerClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContent();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", AppCompatSeekBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.tv_dur_start, "field 'progressTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.tv_dur_end, "field 'durationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playPauseView, "field 'ivPlayPause' and method 'clickPlayPause'");
    target.ivPlayPause = Utils.castView(view, R.id.playPauseView, "field 'ivPlayPause'", ImageView.class);
    playPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'clickModel'");
    target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
    orderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickModel();
      }
    });
    // iv_pre, iv_next and iv_list have no field in the fragment; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_pre, "method 'clickPre'");
    preClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPre();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'clickNext'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list, "method 'clickPlayQueue'");
    listClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayQueue();
      }
    });
  }

  @Override
  public void unbind() {
    PlayControlFragment target = this.target;
    // Clearing target first makes a repeated unbind fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.control_container = null;
    target.seekBar = null;
    target.progressTv = null;
    target.durationTv = null;
    target.ivPlayPause = null;
    target.iv_order = null;

    // Removing the listeners stops these views from holding references back to the fragment
    // through the anonymous listener classes.
    containerClickView.setOnClickListener(null);
    containerClickView = null;
    playPauseClickView.setOnClickListener(null);
    playPauseClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;
    preClickView.setOnClickListener(null);
    preClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    listClickView.setOnClickListener(null);
    listClickView = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
