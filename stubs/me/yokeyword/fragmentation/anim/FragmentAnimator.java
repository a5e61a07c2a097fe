// Stand-in for Fragmentation (me.yokeyword.fragmentation.anim): the animation of the fragments
// that start() and pop() move. This base class animates nothing.
package me.yokeyword.fragmentation.anim;

import android.animation.Animator;
import android.content.Context;

public class FragmentAnimator {

    /**
     * The animator for a fragment view that enters (enter) or leaves; pop tells a pop from a
     * start. The fragment manager sets the target view. Null means no animation.
     */
    public Animator createAnimator(Context context, boolean enter, boolean pop) {
        return null;
    }
}
