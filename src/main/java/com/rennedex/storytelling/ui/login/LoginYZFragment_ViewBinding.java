/*
 * Connects a LoginYZFragment to its layout. The constructor fills the fragment's five view fields
 * and attaches debounced click listeners that call its clickYz, clickDl, clickBack, clickYh and
 * clickYs methods. unbind can run only once after construction: it clears those fields, detaches
 * every listener and then delegates to BaseFragment_ViewBinding.
 */
package com.rennedex.storytelling.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class LoginYZFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LoginYZFragment target;

  private View tvYzmView;

  private View cdDlView;

  private View ivBackView;

  private View tvYhView;

  private View tvYsView;

  @UiThread
  public LoginYZFragment_ViewBinding(final LoginYZFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pinEntry = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'pinEntry'", PinEntryEditText.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    // tv_yzm is both a field and a click target, so one required lookup serves both: the view is
    // found once, cast to TextView for the field and kept in tvYzmView for the listener.
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'clickYz'");
    // castView fails, naming the field in its message, if the view under this id is not a
    // TextView.
    target.tv_yzm = Utils.castView(view, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
    tvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYz();
      }
    });
    // cd_dl uses the same single lookup, as a CardView field and as the target that calls clickDl.
    view = Utils.findRequiredView(source, R.id.cd_dl, "field 'cd_dl' and method 'clickDl'");
    target.cd_dl = Utils.castView(view, R.id.cd_dl, "field 'cd_dl'", CardView.class);
    cdDlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDl();
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'checkBox'", CheckBox.class);
    // Views bound only for clicks are stored solely so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    ivBackView = view;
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
  }

  @Override
  public void unbind() {
    LoginYZFragment target = this.target;
    // Calling unbind again throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinEntry = null;
    target.tv_commit = null;
    target.tv_yzm = null;
    target.cd_dl = null;
    target.checkBox = null;

    // Each listener is removed before its view field is dropped, so the views stop calling into
    // the fragment.
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    cdDlView.setOnClickListener(null);
    cdDlView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYhView.setOnClickListener(null);
    tvYhView = null;
    tvYsView.setOnClickListener(null);
    tvYsView = null;

    super.unbind();
  }
}
