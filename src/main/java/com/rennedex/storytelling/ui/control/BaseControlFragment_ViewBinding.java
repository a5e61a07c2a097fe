/*
 * Binds BaseControlFragment's views and click handlers from its inflated layout, and undoes both
 * in unbind. The constructor looks up each required view, stores four in the fragment's fields and
 * keeps the three clickable views so their listeners can be detached later. Clicks go to
 * clickContent, clickPlayPause and clickPlayQueue. unbind nulls the fragment's fields, removes the
 * listeners and then calls the superclass unbind, and a second call throws.
 */
package com.rennedex.storytelling.ui.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;
import com.rennedex.storytelling.widget.PlayPauseView;

public class BaseControlFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseControlFragment target;

  /**
   * Held only so unbind can remove the click listener; playPauseButton and playQueueButton serve
   * the same purpose.
   */
  private View containerView;

  private View playPauseButton;

  private View playQueueButton;

  public BaseControlFragment_ViewBinding(final BaseControlFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the message names both so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.control_container, "field 'control_container' and method 'clickContent'");
    target.control_container = Utils.castView(view, R.id.control_container, "field 'control_container'", ConstraintLayout.class);
    containerView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap opens the player once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContent();
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playPauseView, "field 'ivPlayPause' and method 'clickPlayPause'");
    target.ivPlayPause = Utils.castView(view, R.id.playPauseView, "field 'ivPlayPause'", PlayPauseView.class);
    playPauseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayPause();
      }
    });
    // The queue button has a click handler but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.playQueueIv, "method 'clickPlayQueue'");
    playQueueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayQueue();
      }
    });
  }

  @Override
  public void unbind() {
    BaseControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.control_container = null;
    target.iv_bg = null;
    target.tv_name = null;
    target.ivPlayPause = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    containerView.setOnClickListener(null);
    containerView = null;
    playPauseButton.setOnClickListener(null);
    playPauseButton = null;
    playQueueButton.setOnClickListener(null);
    playQueueButton = null;

    super.unbind();
  }
}
