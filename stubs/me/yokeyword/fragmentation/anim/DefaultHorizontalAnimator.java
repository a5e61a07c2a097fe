// Stand-in for Fragmentation (me.yokeyword.fragmentation.anim): started fragments slide in from
// the right over the page they cover, which moves a third of the way left; a pop runs it back.
package me.yokeyword.fragmentation.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    private static final long DURATION = 300;

    @Override
    public Animator createAnimator(Context context, boolean enter, boolean pop) {
        float width = context.getResources().getDisplayMetrics().widthPixels;
        float from;
        float to;
        if (enter) {
            from = pop ? -width / 3 : width;
            to = 0;
        } else {
            from = 0;
            to = pop ? width : -width / 3;
        }
        final ObjectAnimator animator = ObjectAnimator.ofFloat(null, View.TRANSLATION_X, from, to);
        animator.setDuration(DURATION);
        if (!enter) {
            // A page that left is hidden or removed; put it back in place for when it shows again.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((View) animator.getTarget()).setTranslationX(0);
                }
            });
        }
        return animator;
    }
}
