/*
 * Bottom sheet for picking sex. Tapping the boy row stores "0" and the girl row "1". Either tap
 * dismisses the sheet, and the caller then reads the choice with getSex.
 */
package com.rennedex.storytelling.popwindow;

import android.content.Context;
import android.view.View;

import com.rennedex.storytelling.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class SexCheckPop extends BottomPopupView {

    /**
     * Set only by a row tap, so closing the sheet any other way leaves getSex returning null or
     * the earlier choice.
     */
    private String sex;

    public SexCheckPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ll_boy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "0";
                dismiss();
            }
        });
        findViewById(R.id.ll_girl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "1";
                dismiss();
            }
        });

    }

    public String getSex() {
        return sex;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    // 返回弹窗的最大高度
    @Override
    protected int getMaxHeight() {
        // At most 80% of window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sex_check_popup;
    }

    @Override
    protected void onDismiss() {

    }
}
