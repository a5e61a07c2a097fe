/*
 * Binds UserInfoFragment's layout: it assigns et_nick, tv_sex, tv_birth and cl_contain, and gives
 * tv_sex, tv_birth, tv_commit and iv_back debounced click listeners that forward to clickSex,
 * clickBirth, clickCommit and clickBack. unbind clears the four fields and removes the four
 * listeners.
 */
package com.rennedex.storytelling.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class UserInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserInfoFragment target;

  private View tvSexView;
  private View tvBirthView;
  private View tvCommitView;
  private View ivBackView;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Views used only as fields are looked up and cast in one step; a missing id or a wrong view
    // type throws IllegalStateException.
    target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'clickSex'");
    // tv_sex is both a field and a click target, so the one view found is cast for the field and
    // also kept for its listener.
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tv_birth' and method 'clickBirth'");
    target.tv_birth = Utils.castView(view, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    tvBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBirth();
      }
    });
    target.cl_contain = Utils.findRequiredViewAsType(source, R.id.cl_contain, "field 'cl_contain'", ConstraintLayout.class);
    // tv_commit and iv_back are not fields; only their views are kept, so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'clickCommit'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit();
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
    UserInfoFragment target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nick = null;
    target.tv_sex = null;
    target.tv_birth = null;
    target.cl_contain = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvBirthView.setOnClickListener(null);
    tvBirthView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
