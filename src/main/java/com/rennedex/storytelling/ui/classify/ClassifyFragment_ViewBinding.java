/*
 * Connects ClassifyFragment to its layout: the constructor fills rvClassify and routes back-button
 * clicks to clickBack, and unbind undoes both exactly once.
 */
package com.rennedex.storytelling.ui.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class ClassifyFragment_ViewBinding extends BaseFragment_ViewBinding {

    private ClassifyFragment target;

    /**
     * Held only so unbind can remove the click listener attached to it.
     */
    private View backView;

    public ClassifyFragment_ViewBinding(ClassifyFragment target, View root) {
        super(target, root);
        this.target = target;
        // The required-view lookups fail here if the layout lacks rv_list or iv_back, instead of
        // leaving a null field.
        target.rvClassify = Utils.findRequiredViewAsType(root, R.id.rv_list, "field 'rvClassify'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(root, R.id.iv_back, "method 'clickBack'");
        backView = view;
        // The debouncing listener drops clicks that follow too soon after one already handled, so
        // rapid taps pop only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ClassifyFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvClassify = null;
            backView.setOnClickListener(null);
            backView = null;
            super.unbind();
        }
    }
}
