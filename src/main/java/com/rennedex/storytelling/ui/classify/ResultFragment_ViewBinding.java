/*
 * Connects ResultFragment to its layout: the constructor fills the tab strip, pager and age label
 * fields and routes clicks on the age label to clickAge and on the back button to clickBack, while
 * unbind clears every field and listener. The clicked views are kept so unbind can detach their
 * listeners, and a second unbind throws because target is already null.
 */
package com.rennedex.storytelling.ui.classify;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ResultFragment_ViewBinding extends BaseFragment_ViewBinding {

    private ResultFragment target;

    private View ageView;
    private View backView;

    public ResultFragment_ViewBinding(ResultFragment target, View root) {
        super(target, root);
        this.target = target;
        target.magicIndicator = Utils.findRequiredViewAsType(root, R.id.tab_mic, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(root, R.id.vp_rank, "field 'mViewPager'", ViewPager2.class);
        // One lookup serves both the tv_age field and the clickAge listener; castView fails if the
        // view found is not a TextView.
        View view2 = Utils.findRequiredView(root, R.id.tv_age, "field 'tv_age' and method 'clickAge'");
        target.tv_age = Utils.castView(view2, R.id.tv_age, "field 'tv_age'", TextView.class);
        ageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAge();
            }
        });
        View view3;
        view3 = Utils.findRequiredView(root, R.id.iv_back, "method 'clickBack'");
        backView = view3;
        // Debounced like the age label, so a quick double tap on back pops only once.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared first so a repeated unbind reaches the exception rather than
            // touching views already released.
            this.target = null;
            target.magicIndicator = null;
            target.mViewPager = null;
            target.tv_age = null;
            ageView.setOnClickListener(null);
            ageView = null;
            backView.setOnClickListener(null);
            backView = null;
            super.unbind();
        }
    }
}
