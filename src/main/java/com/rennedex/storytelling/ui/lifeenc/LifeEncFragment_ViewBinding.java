/*
 * Connects LifeEncFragment to its layout. The constructor looks up the list and the two clickable
 * views, failing if any is absent, and routes debounced clicks to clickBack and clickPlayAll.
 * unbind reverses this and may run only once per binding.
 */
package com.rennedex.storytelling.ui.lifeenc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class LifeEncFragment_ViewBinding extends BaseFragment_ViewBinding
{
    private LifeEncFragment target;

    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    private View view7f080122;

    private View view7f0802a3;

    public LifeEncFragment_ViewBinding(final LifeEncFragment target, View source)
    {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if rv_list is missing or is not a RecyclerView.
        target.rvLifeEnc = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvLifeEnc'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        view7f080122 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'clickPlayAll'");
        view7f0802a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clickPlayAll();
            }
        });
    }

    @Override
    public void unbind()
    {
        LifeEncFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the exception above instead of touching
        // already cleared views.
        this.target = null;

        target.rvLifeEnc = null;

        view7f080122.setOnClickListener(null);
        view7f080122 = null;
        view7f0802a3.setOnClickListener(null);
        view7f0802a3 = null;

        // The base binding is released after this class's own views and listeners.
        super.unbind();

    }
}
