/*
 * Butter Knife binding for SearchFragment. The constructor finds each view by id in the given
 * root, stores it in the fragment's field, and wires the three click views to their handler
 * methods through debouncing listeners. Those three views are also kept in their own fields so
 * unbind can remove the listeners. unbind nulls the fragment's view fields and the listeners, then
 * calls the base unbind; a second call throws because target is cleared first.
 */
package com.rennedex.storytelling.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;

public class SearchFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SearchFragment target;

    private View view6b8;

    private View view56d;

    private View viewd97;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field in that error.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", AppCompatEditText.class);
        // iv_clear, tv_cancel and tv_clear are each looked up once and used both as the field
        // value and as the click source.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'clickClear'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view6b8 = view;
        // Butter Knife's debouncing listener drops a rapid repeat click, so a double tap runs
        // clickClear only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'clickCancel'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        view56d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'clickClearHis'");
        target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        viewd97 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearHis();
            }
        });
        target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
        target.cl_parent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'cl_parent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields are null, which is why its focus listener checks
        // tv_hot.
        target.et_search = null;
        target.iv_clear = null;
        target.tv_cancel = null;
        target.tv_clear = null;
        target.rv_hot = null;
        target.tv_hot = null;
        target.rvResult = null;
        target.cl_parent = null;

        // Listeners are removed from the stored views so those views no longer call back into the
        // fragment.
        view6b8.setOnClickListener(null);
        view6b8 = null;
        view56d.setOnClickListener(null);
        view56d = null;
        viewd97.setOnClickListener(null);
        viewd97 = null;

        // The base unbind runs last, after this class's own bindings are cleared.
        super.unbind();
    }
}
