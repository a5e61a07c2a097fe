/*
 * Butterknife binding for MainFragment. The constructor looks up each bound view in the source
 * view by id, casts it to the field's type and assigns it, failing if any view is missing. It also
 * attaches a debouncing click listener on fl_play that calls clickPlayImg. unbind reverses all of
 * this: it clears the fields and the listener and then lets the base class clear its own bindings.
 * A binding can be unbound only once.
 */
package com.rennedex.storytelling.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment_ViewBinding;
import com.rennedex.storytelling.widget.BottomNavigationViewEx;
import com.rennedex.storytelling.widget.CircularProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MainFragment target;

    /**
     * Kept so unbind can still remove the click listener after target.frameLayout has been
     * cleared.
     */
    private View frameLayoutView;

    public MainFragment_ViewBinding(final MainFragment target, View source) {
        super(target, source);

        this.target = target;

        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'bottomNavigationView'", BottomNavigationViewEx.class);
        target.cv_img = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cv_img'", CircleImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pro_play, "field 'progressBar'", CircularProgressView.class);
        View view;
        // fl_play backs both a field and a click method, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.fl_play, "field 'frameLayout' and method 'clickPlayImg'");
        target.frameLayout = Utils.castView(view, R.id.fl_play, "field 'frameLayout'", FrameLayout.class);
        frameLayoutView = view;
        // DebouncingOnClickListener filters rapid repeat taps, so one burst of taps calls
        // clickPlayImg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlayImg();
            }
        });
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavigationView = null;
        target.cv_img = null;
        target.progressBar = null;
        target.frameLayout = null;
        target.iv_play = null;

        frameLayoutView.setOnClickListener(null);
        frameLayoutView = null;

        // The base class clears its bindings last, after this class's own fields.
        super.unbind();
    }
}
