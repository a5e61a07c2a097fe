/*
 * Binds StoryItemBean entries into rows of the item_base_5 layout, registered as view type 20.
 * convert dispatches on the holder's view type to initItem5, which fills the name, description,
 * listen count, a play icon or album count, and the cover image. Rows of any other type get no
 * content bound.
 */
package com.rennedex.storytelling.ui.collect.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.UrlUtils;

import java.util.List;

public class CollectAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    /**
     * The context argument is not stored; image loading uses the adapter's getContext instead.
     */
    public CollectAdapter(Context context, List data) {
        super(data);
        // Type 20 is the only type registered here and the only one convert handles.
        addItemType(20, R.layout.item_base_5);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean item) {
        switch (holder.getItemViewType()) {
            case 20:
                initItem5(holder, item);
                break;
        }
    }

    private void initItem5(BaseViewHolder holder, MultiItemEntity entity) {
        // The cast assumes every type-20 item is a StoryItemBean; any other BaseBean would throw
        // ClassCastException.
        StoryItemBean itemBean = (StoryItemBean) entity;
        holder.setText(R.id.tv_name, itemBean.getName());
        holder.setText(R.id.tv_describe, itemBean.getDescribe());
        holder.setText(R.id.tv_listen_count, itemBean.getListenNum());
        // A null audio count shows the play icon and hides the album count; a count such as 12
        // hides the icon and shows "12个故事".
        if(itemBean.getAudioCount() == null) {
            holder.setVisible(R.id.iv_play,true);
            holder.setVisible(R.id.tv_album_count,false);
        }else {
            holder.setVisible(R.id.iv_play,false);
            holder.setVisible(R.id.tv_album_count,true);
            holder.setText(R.id.tv_album_count, itemBean.getAudioCount() + "个故事");
        }
        // The cover URL is the item's image path appended to UrlUtils.IMG_URL.
        GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + itemBean.getImgUrl(), -1, holder.getView(R.id.iv_img));
    }


}
