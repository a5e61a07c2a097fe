// Stand-in for XPopup (com.lxj.xpopup.impl): a list of text rows shown below PopupInfo.atView (or
// above it when there is no room below), moved by PopupInfo.offsetY. A tap on a row reports it to
// the OnSelectListener and dismisses the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Rows are plain TextViews in a LinearLayout, not XPopup's RecyclerView list, so a long list here
 * does not scroll.
 */
public class AttachListPopupView extends BasePopupView {
    private String[] data;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context) {
        super(context);
        popupContentView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public AttachListPopupView setStringData(String[] data) {
        this.data = data;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(data[i]);
            row.setTextColor(0xFF333333);
            row.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                    // Dismisses after every tap; XPopup skips this when its autoDismiss option is
                    // off.
                    dismiss();
                }
            });
            list.addView(row);
        }
        popupContentView.addView(list);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View atView = popupInfo.atView;
        if (atView == null) {
            return;
        }
        int[] at = new int[2];
        int[] self = new int[2];
        atView.getLocationInWindow(at);
        getLocationInWindow(self);
        int width = popupContentView.getMeasuredWidth();
        int height = popupContentView.getMeasuredHeight();
        int x = Math.max(0, Math.min(at[0] - self[0], getWidth() - width));
        int y = at[1] - self[1] + atView.getHeight() + popupInfo.offsetY;
        if (y + height > getHeight()) {
            y = at[1] - self[1] - height - popupInfo.offsetY;
        }
        popupContentView.layout(x, y, x + width, y + height);
    }
}
