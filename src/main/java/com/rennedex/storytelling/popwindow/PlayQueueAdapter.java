/*
 * Binds play-queue rows with cover, title and year, and colors the title with app_org when the
 * story's mid matches the id PlayManager reports as playing.
 */
package com.rennedex.storytelling.popwindow;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.utils.GlideLoader;

import java.util.List;

public class PlayQueueAdapter extends BaseMultiItemQuickAdapter<Story, BaseViewHolder> {
    public PlayQueueAdapter(List data) {
        super(data);
        // Only items reporting type 24 use this row layout.
        addItemType(24, R.layout.item_play_queue);
    }

    @Override
    protected void convert(BaseViewHolder helper, Story item) {
        GlideLoader.loadImgUrlWithHolder(getContext(), item.getCoverUri(), -1, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, item.getYear());

        // The playing id is read on each bind, so the highlight only moves when rows are rebound,
        // for example through notifyDataSetChanged.
        String mid = PlayManager.getPlayingId();
        TextView tvName = helper.getView(R.id.tv_name);
        if (item.getMid().equals(mid)) {
            tvName.setTextColor(tvName.getResources().getColor(R.color.app_org));
        } else {
            tvName.setTextColor(tvName.getResources().getColor(R.color.c_base_222222));
        }
    }
}
