/*
 * Connects the feedback fragment's views to its handlers. The constructor finds cd_tx and iv_back,
 * throwing if either is missing, and attaches debounced listeners that call clickWriteFeedback and
 * clickBack. unbind removes both listeners and drops the view references; a second unbind throws
 * because target is already null.
 */
package com.rennedex.storytelling.ui.feedback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class FeedbackFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FeedbackFragment target;

  private View cdTxView;

  private View ivBackView;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cd_tx, "method 'clickWriteFeedback'");
    cdTxView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // opens one popup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWriteFeedback();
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
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    cdTxView.setOnClickListener(null);
    cdTxView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
