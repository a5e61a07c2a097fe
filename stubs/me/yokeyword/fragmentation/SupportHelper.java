// Stand-in for Fragmentation (me.yokeyword.fragmentation): the fragment stack on a FragmentManager.
// Root fragments are added without a back stack entry; start() adds over the top one and records
// the step on the back stack, so a pop is the fragment manager's own pop of that step.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

final class SupportHelper {

    private SupportHelper() {
    }

    /** The most recently added fragment of exactly this class in fm, or null. */
    static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.getClass() == fragmentClass) {
                return fragmentClass.cast(f);
            }
        }
        return null;
    }

    /** The last added fragment of fm that is resumed and not hidden, or null. */
    static Fragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Offers a back press to the top fragment of fm, its own top child first. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        Fragment top = getTopFragment(fm);
        if (top == null) {
            return false;
        }
        return dispatchBackPressed(top.getChildFragmentManager()) || ((ISupportFragment) top).onBackPressedSupport();
    }

    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        commit(fm, fm.beginTransaction().add(containerId, to, to.getClass().getName()));
    }

    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = (Fragment) toFragments[i];
            ft.add(containerId, to, to.getClass().getName());
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        commit(fm, ft);
    }

    static void showHideFragment(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null) {
            ft.hide((Fragment) hideFragment);
        }
        commit(fm, ft);
    }

    /** Adds toFragment to the container of from, hiding the container's top fragment. */
    static void start(Fragment from, ISupportFragment toFragment) {
        FragmentManager fm = from.getParentFragmentManager();
        Fragment to = (Fragment) toFragment;
        int containerId = from.getId();
        FragmentTransaction ft = fm.beginTransaction();
        SupportActivity activity = (SupportActivity) from.requireActivity();
        if (activity.getFragmentAnimator().createAnimator(activity, true, false) != null) {
            // SupportFragment.onCreateAnimator reads the transit: OPEN on a start, CLOSE on its pop.
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.getId() == containerId && !f.isHidden()) {
                ft.hide(f);
                break;
            }
        }
        ft.add(containerId, to, to.getClass().getName());
        ft.addToBackStack(to.getClass().getName());
        commit(fm, ft);
    }

    static void pop(FragmentManager fm) {
        if (fm.isStateSaved()) {
            Fragmentation.getDefault().handle(new IllegalStateException("pop() after onSaveInstanceState"));
            return;
        }
        fm.popBackStack();
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        if (fm.isStateSaved()) {
            Fragmentation.getDefault().handle(new IllegalStateException("Fragment transaction after onSaveInstanceState"));
        }
        ft.commitAllowingStateLoss();
    }
}
