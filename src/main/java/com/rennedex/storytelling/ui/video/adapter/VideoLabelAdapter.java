/*
 * Binds selectable video labels into cards, showing each label's name and colouring the card by
 * its select flag. A full bind sets both the text and the colour. A partial bind that carries
 * TITLE_PAYLOAD only recolours the card, so a selection change can refresh rows without rebinding
 * their text.
 */
package com.rennedex.storytelling.ui.video.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.ui.video.bean.VideoLabel;

import java.util.List;

public class VideoLabelAdapter extends BaseMultiItemQuickAdapter<VideoLabel, BaseViewHolder> {
    /**
     * Payload that requests a colour-only refresh; the partial convert compares each payload
     * against it after casting to int.
     */
    public static final int TITLE_PAYLOAD = 899;

    public VideoLabelAdapter(Context context, List<VideoLabel> data) {
        super(data);
        // Rows whose item type is 13 inflate item_label.
        addItemType(13, R.layout.item_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoLabel item) {
        CardView cardView = helper.getView(R.id.cd_label);
        TextView tv_label = helper.getView(R.id.tv_label);
        tv_label.setText(item.getName());
        if (item.isSelect()) {
            cardView.setCardBackgroundColor(Utils.getApp().getResources().getColor(R.color.video_label_select));
        } else {
            cardView.setCardBackgroundColor(Utils.getApp().getResources().getColor(R.color.video_label_unselect));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoLabel item, List<?> payloads) {

        super.convert(helper, item, payloads);
        for (Object p : payloads) {
            // The cast unboxes each payload, so every payload sent to this adapter must be an
            // Integer or the cast throws.
            switch ((int) p) {
                case TITLE_PAYLOAD: {
                    CardView cardView = helper.getView(R.id.cd_label);
                    if (item.isSelect()) {
                        cardView.setCardBackgroundColor(Utils.getApp().getResources().getColor(R.color.video_label_select));
                    } else {
                        cardView.setCardBackgroundColor(Utils.getApp().getResources().getColor(R.color.video_label_unselect));
                    }
                    break;
                }
            }
        }

    }

}
