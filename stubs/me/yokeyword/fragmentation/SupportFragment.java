// Stand-in for Fragmentation (me.yokeyword.fragmentation): an androidx Fragment in a
// SupportActivity's fragment stack. start() adds a fragment over this one in the same container and
// pop() takes the top started one off again; loadMultipleRootFragment, showHideFragment and
// findChildFragment work on this fragment's children.
package me.yokeyword.fragmentation;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected SupportActivity _mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) requireActivity();
    }

    /** Not consumed by default, so the activity pops the top started fragment or finishes. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (transit != FragmentTransaction.TRANSIT_FRAGMENT_OPEN && transit != FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return null;
        }
        return ((SupportActivity) requireActivity()).getFragmentAnimator()
                .createAnimator(requireContext(), enter, transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
    }

    public void start(ISupportFragment toFragment) {
        SupportHelper.start(this, toFragment);
    }

    public void pop() {
        SupportHelper.pop(getParentFragmentManager());
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHideFragment(getChildFragmentManager(), showFragment, hideFragment);
    }

    /** The last added child fragment of exactly this class, or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /** Runs r on the main thread through this fragment's view; dropped once the view is gone. */
    public void post(Runnable r) {
        View view = getView();
        if (view != null) {
            view.post(r);
        }
    }

    public void showSoftInput(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public void hideSoftInput() {
        View focus = _mActivity.getCurrentFocus();
        View view = focus != null ? focus : getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
