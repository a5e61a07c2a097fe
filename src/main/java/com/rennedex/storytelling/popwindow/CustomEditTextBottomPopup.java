/*
 * Shows a bottom popup with the comment layout and wires only the confirm view. The popup neither
 * checks nor sends the text; that is left to whoever opened it.
 */
package com.rennedex.storytelling.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.rennedex.storytelling.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Comment input at the bottom. "发送" closes it; the caller reads the text when it closes.
 */
public class CustomEditTextBottomPopup extends BottomPopupView {

    public CustomEditTextBottomPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing leaves the EditText's contents in place, which is why getComment still
                // returns the text after dismissal.
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }

    public String getComment() {
        // The view is looked up on each call, so the popup's layout must already be created. The
        // text comes back untrimmed, unlike TimmingPop.getMinutes.
        EditText et = findViewById(R.id.et_comment);
        return et.getText().toString();
    }
}
