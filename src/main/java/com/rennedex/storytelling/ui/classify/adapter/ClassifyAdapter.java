/*
 * Renders the classify page as one mixed list of BaseBean items. The item type picks both the
 * layout and the cast in convert: type 12 rows show a title's text, and type 13 rows show a label
 * whose card colour follows its selected flag. A full bind sets both the text and the colour.
 */
package com.rennedex.storytelling.ui.classify.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.ui.classify.bean.ClassifyLabel;
import com.rennedex.storytelling.ui.classify.bean.TextBean;

import java.util.List;

/**
 * 分类标签页 - Adapter
 */
public class ClassifyAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    /**
     * Payload for a partial rebind that only recolours a label card.
     */
    public static final int TITLE_PAYLOAD = 900;

    /**
     * The context argument is not stored; the colours are read through the application held by
     * Utils.getApp.
     */
    public ClassifyAdapter(Context context, List list) {
        super(list);
        // Every item must report type 12 or 13 so that a layout is found. Type 12 items must be
        // TextBean and type 13 items must be ClassifyLabel, or the casts in convert fail.
        addItemType(12, R.layout.item_classify_title);
        addItemType(13, R.layout.item_classify_label);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean item) {
        switch (holder.getItemViewType()) {
            case 12:
                TextBean bean = (TextBean) item;
                holder.setText(R.id.tv_text, bean.getText());
                break;

            case 13:
                ClassifyLabel label = (ClassifyLabel) item;
                CardView cd_label = holder.getView(R.id.cd_label);
                TextView tv_label = holder.getView(R.id.tv_label);
                tv_label.setText(label.getName());

                // The colour is set in both branches, because a recycled card would otherwise keep
                // the previous label's colour.
                if (label.isSelect()) {
                    cd_label.setCardBackgroundColor(Utils.getApp().getResources().getColor(R.color.video_label_select));
                } else {
                    cd_label.setCardBackgroundColor(Utils.getApp().getResources().getColor(R.color.video_label_unselect));
                }
                break;

            default:
                break;
        }
    }

    /**
     * The payload path touches only type 13 and only TITLE_PAYLOAD. The label text is not set again
     * here, only the card colour.
     */
    @Override
    protected void convert(BaseViewHolder holder, BaseBean item, List<?> payloads) {
        if (holder.getItemViewType() == 13) {
            ClassifyLabel label = (ClassifyLabel) item;
            for (Object payload : payloads) {
                // Each payload sent to this adapter must be an Integer, since it is cast before
                // the check; unboxing makes the comparison with TITLE_PAYLOAD by value.
                Integer p = (Integer) payload;
                if (p == TITLE_PAYLOAD) {
                    CardView cd_label = holder.getView(R.id.cd_label);
                    if (label.isSelect()) {
                        cd_label.setCardBackgroundColor(Utils.getApp().getResources().getColor(R.color.video_label_select));
                    } else {
                        cd_label.setCardBackgroundColor(Utils.getApp().getResources().getColor(R.color.video_label_unselect));
                    }
                }
            }
        }
    }
}
