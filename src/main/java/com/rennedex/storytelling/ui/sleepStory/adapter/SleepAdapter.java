/*
 * Renders sleep labels in the horizontal row. View type 19 is the only registered type and maps to
 * item_sleep_label. convert writes the label's name into label_text; items of any other type get
 * no text.
 */
package com.rennedex.storytelling.ui.sleepStory.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.ui.sleepStory.bean.SleepBean;

import java.util.List;

public class SleepAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    public SleepAdapter(Context context, List list) {
        super(list);
        addItemType(19, R.layout.item_sleep_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaseBean item) {
        switch (helper.getItemViewType()) {
            case 19:
                // The cast requires every type-19 item to be a SleepBean.
                helper.setText(R.id.label_text, ((SleepBean) item).getName());
                break;
        }

    }
}
