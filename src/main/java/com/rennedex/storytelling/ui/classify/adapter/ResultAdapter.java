/*
 * Binds result rows of type 20 to a card showing the name, description, listen count and cover
 * image. Story rows, whose isAlbum is "0", show a play icon, and every other row shows its story
 * count instead. The cover URL is the media host prefix joined with the item's relative image
 * path.
 */
package com.rennedex.storytelling.ui.classify.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.UrlUtils;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 搜索结果 - Adapter
 */
public class ResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private SupportActivity mActivity;

    public ResultAdapter(SupportActivity activity, List list) {
        super(list);
        this.mActivity = activity;
        // Only type 20 has a layout, and convert casts those items to StoryItemBean.
        addItemType(20, R.layout.item_base_5);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 20:
                initItem5(holder, item);
                break;

            default:
                break;
        }
    }

    private void initItem5(BaseViewHolder holder, MultiItemEntity item) {
        StoryItemBean itemBean = (StoryItemBean) item;

        holder.setText(R.id.tv_name, itemBean.getName());
        holder.setText(R.id.tv_describe, itemBean.getDescribe());
        holder.setText(R.id.tv_listen_count, itemBean.getListenNum());

        // Both views get their visibility in each branch, because a recycled holder would
        // otherwise keep the previous row's visibility.
        if ("0".equals(itemBean.getIsAlbum())) {
            holder.setVisible(R.id.iv_play, true);
            holder.setVisible(R.id.tv_album_count, false);
        } else {
            holder.setVisible(R.id.iv_play, false);
            holder.setVisible(R.id.tv_album_count, true);
            // An audio count of 12 shows as "12个故事".
            holder.setText(R.id.tv_album_count, itemBean.getAudioCount() + "个故事");
        }

        ImageView imageView = holder.getView(R.id.iv_img);
        String logoUrl = UrlUtils.IMG_URL + itemBean.getImgUrl();
        GlideLoader.loadImgUrlWithHolder(getContext(), logoUrl, -1, imageView);
    }

}
