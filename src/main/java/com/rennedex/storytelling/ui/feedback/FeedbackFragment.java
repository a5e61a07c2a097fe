/*
 * Shows the feedback screen. A tap on the cd_tx view opens a FeedbackEditTextPop in an XPopup with
 * the soft keyboard raised, and the back button pops this fragment. It injects nothing and needs
 * no view setup beyond the layout.
 */
package com.rennedex.storytelling.ui.feedback;

import butterknife.OnClick;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.popwindow.FeedbackEditTextPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class FeedbackFragment extends BaseFragment {
    @Override
    protected void initInjector() {
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.cd_tx)
    void clickWriteFeedback() {
        // A new popup object is built on every tap, tied to this fragment's context.
        FeedbackEditTextPop feedbackEditTextPop = new FeedbackEditTextPop(getContext());
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow() {
            }
            @Override
            public void onDismiss() {

            }

        }).asCustom(feedbackEditTextPop).show();
    }
    @OnClick(R.id.iv_back)
    void clickBack() {
        pop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }
}
