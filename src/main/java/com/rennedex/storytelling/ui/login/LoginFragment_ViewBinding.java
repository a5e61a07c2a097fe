/*
 * Connects LoginFragment's fields and click handlers to the views of its inflated layout, and
 * releases them again. The constructor looks up the check box, the phone text and five clickable
 * views. It keeps each clickable view in its own field and forwards that view's clicks to the
 * matching fragment method. unbind clears all of these, then calls the base unbind.
 */
package com.rennedex.storytelling.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
    private LoginFragment target;

    private View view7f090055;

    private View view7f0901e5;

    private View view7f0901ee;

    private View view7f0901ef;

    private View view7f090070;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the layout lacks the
        // view or the view has another type, so the layout and the fragment must agree on these
        // ids.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'checkBox'", CheckBox.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        view7f090070 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling the fragment
        // method; the view is kept in a field so that unbind can detach the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other, "method 'clickOther'");
        view7f0901e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOther();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yh, "method 'clickYh'");
        view7f0901ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickYh();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ys, "method 'clickYs'");
        view7f0901ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickYs();
            }
        });
        view = Utils.findRequiredView(source, R.id.cd_dl, "method 'clickCddl'");
        view7f090055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCddl();
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.tvPhone = null;

        // Removing each listener drops that listener's reference to the fragment, and nulling the
        // fields releases the views.
        view7f090070.setOnClickListener(null);
        view7f090070 = null;
        view7f0901e5.setOnClickListener(null);
        view7f0901e5 = null;
        view7f0901ee.setOnClickListener(null);
        view7f0901ee = null;
        view7f0901ef.setOnClickListener(null);
        view7f0901ef = null;
        view7f090055.setOnClickListener(null);
        view7f090055 = null;

        super.unbind();
    }
}
