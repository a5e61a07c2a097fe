/*
 * Connects a LoginOtherFragment to its layout. The constructor looks up three views into the
 * fragment's fields and attaches click listeners to four more views, each calling one of the
 * fragment's click methods, and keeps those four views in fields. unbind reverses this: it clears
 * the fragment's fields, detaches every listener and then delegates to BaseFragment_ViewBinding,
 * so it can run only once after construction.
 */
package com.rennedex.storytelling.ui.login;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class LoginOtherFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LoginOtherFragment target;

  private View ivBackView;

  private View tvYhView;

  private View tvYsView;

  private View cdDlView;

  @UiThread
  public LoginOtherFragment_ViewBinding(final LoginOtherFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at bind time if source has no view with that id or the view has
    // another type, and the failure message names the field, so a layout missing one of these ids
    // cannot be bound.
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.tl_phone, "field 'tlPhone'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_sign_up_phone, "field 'etPhone'", AppCompatEditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'checkBox'", CheckBox.class);
    // Views bound only for clicks are kept in fields so that unbind can remove their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    ivBackView = view;
    // DebouncingOnClickListener suppresses quick repeat taps, so the handler does not fire again
    // before the first click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yh, "method 'clickYh'");
    tvYhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYh();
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
    view = Utils.findRequiredView(source, R.id.cd_dl, "method 'clickDl'");
    cdDlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDl();
      }
    });
  }

  @Override
  public void unbind() {
    LoginOtherFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlPhone = null;
    target.etPhone = null;
    target.checkBox = null;

    // Listeners are removed before the fields are dropped, so the views no longer reach the
    // fragment through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYhView.setOnClickListener(null);
    tvYhView = null;
    tvYsView.setOnClickListener(null);
    tvYsView = null;
    cdDlView.setOnClickListener(null);
    cdDlView = null;

    super.unbind();
  }
}
