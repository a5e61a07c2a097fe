/*
 * Binds HomeFragment's views for ButterKnife. The constructor looks up each view in the inflated
 * source, assigns it to the matching field, and puts a debounced click listener on the search icon
 * that calls clickSearch. unbind clears those fields and the listener, then releases the base
 * binding, and throws if called a second time.
 */
package com.rennedex.storytelling.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HomeFragment target;

    private View searchView;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the quoted field in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, com.rennedex.storytelling.R.id.tab_sel, "field 'mTabLayout'", TabLayout.class);
        target.app_bar = Utils.findRequiredViewAsType(source, com.rennedex.storytelling.R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.rennedex.storytelling.R.id.vp_home, "field 'mViewPager'", ViewPager2.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
        target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
        // The search icon is kept in searchView so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'clickSearch'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);

        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.clickSearch();
              }
          });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind hit the check above and throw.
        this.target = null;

        target.mTabLayout = null;
        target.app_bar = null;
        target.mViewPager = null;
        target.tv_name = null;
        target.tv_age = null;
        target.iv_avatar = null;
        target.iv_msg = null;
        target.iv_search = null;

        searchView.setOnClickListener(null);
        searchView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
