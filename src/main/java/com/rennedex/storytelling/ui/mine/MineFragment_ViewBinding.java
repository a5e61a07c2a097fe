/*
 * Connects MineFragment to its inflated layout. The constructor looks up three display views and
 * nine clickable views by id, stores them on the fragment or in fields here, and wires each click
 * to one fragment handler. unbind reverses this: it clears the fragment's view fields and detaches
 * every listener, and it may run only once per binding.
 */
package com.rennedex.storytelling.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener later.
   */
  private View iv1View;
  private View tv1View;
  private View iv3View;
  private View tv3View;
  private View ivSettingView;
  private View tvItem1View;
  private View tvItem2View;
  private View tvItem3View;
  private View tvLogoutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // The base binding runs first, before this class assigns its own views.
    super(target, source);

    this.target = target;

    View view;
    // These lookups are required: if the layout has no view with this id, or the view has another
    // type, binding fails with an exception that names the field.
    target.civ_avatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    // The single view local is reused for each clickable. DebouncingOnClickListener drops a click
    // that arrives right after another, so a fast double tap reaches the handler once.
    view = Utils.findRequiredView(source, R.id.iv1, "method 'clickCollect'");
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'clickCollect2'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCollect2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "method 'clickHistory'");
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'clickHistory2'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHistory2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'clickSetting'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item1, "method 'clickFeedback'");
    tvItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item2, "method 'clickTvSetting'");
    tvItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item3, "method 'clickHY'");
    tvItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHY();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'clickLogout'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogout();
      }
    });
  }

  /**
   * Clears state in reverse of the constructor. The target goes first, so a repeat call hits the
   * exception, then the fragment's view fields, then each listener, with the base binding last.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_avatar = null;
    target.tv_name = null;
    target.tv_birth = null;

    iv1View.setOnClickListener(null);
    iv1View = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvItem1View.setOnClickListener(null);
    tvItem1View = null;
    tvItem2View.setOnClickListener(null);
    tvItem2View = null;
    tvItem3View.setOnClickListener(null);
    tvItem3View = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;

    super.unbind();
  }
}
