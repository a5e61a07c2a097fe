package com.rennedex.storytelling.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.rennedex.storytelling.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 定时关闭
 * Sleep-timer input in minutes. "确定" closes it; the caller reads the number when it closes.
 */
public class TimmingPop extends CenterPopupView {

    public TimmingPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.timming_popup;
    }

    /**
     * The entered text without surrounding spaces.
     */
    public String getMinutes() {
        EditText et = findViewById(R.id.et_comment);
        return et.getText().toString().trim();
    }
}
