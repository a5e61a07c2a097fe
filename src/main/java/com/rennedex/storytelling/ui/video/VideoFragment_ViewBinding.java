/*
 * Binds VideoFragment's views: the constructor runs the base binding, then looks up rv_label and
 * rv_video in the source view, failing if either is missing or not a RecyclerView; unbind clears
 * both fields and then the base bindings.
 */
package com.rennedex.storytelling.ui.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class VideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_label = null;
    target.rv_video = null;

    super.unbind();
  }
}
