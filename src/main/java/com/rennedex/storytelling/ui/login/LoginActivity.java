/*
 * Hosts the login flow by placing LoginFragment as the root fragment in main_container of
 * activity_login.
 */
package com.rennedex.storytelling.ui.login;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseActivity;
import com.rennedex.storytelling.base.BaseFragment;

public class LoginActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Adds nothing when a LoginFragment is already present, e.g. one restored after
        // recreation, so only one root exists.
        BaseFragment baseFragment = findFragment(LoginFragment.class);
        if (baseFragment == null) {
            loadRootFragment(R.id.main_container, new LoginFragment());
        }
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }
}
