/*
 * Connects SleepFragment to its layout. The constructor looks up three required views by id,
 * stores them in the fragment's fields, and routes back-button clicks to clickBack through a
 * debouncing listener. unbind clears those fields and the listener. The base binding runs first in
 * the constructor and last in unbind.
 */
package com.rennedex.storytelling.ui.sleepStory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class SleepFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SleepFragment target;

  /**
   * Holds the back-button view so unbind can remove its click listener.
   */
  private View view7f080122;

  public SleepFragment_ViewBinding(final SleepFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.tv_ti_name = Utils.findRequiredViewAsType(source, R.id.tv_ti_name, "field 'tv_ti_name'", TextView.class);
    View view;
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
    SleepFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLabel = null;
    target.iv_star = null;
    target.tv_ti_name = null;

    view7f080122.setOnClickListener(null);
    view7f080122 = null;

    super.unbind();
  }
}
