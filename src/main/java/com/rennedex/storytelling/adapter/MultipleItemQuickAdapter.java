/*
 * Binds HSubBean rows for a RecyclerView. Only view type 3 is registered, with item_base_1_child;
 * other types bind nothing. The textColor given to the constructor picks a light or dark style for
 * every row. Each bean's isAlbum value decides whether the row shows a play icon or a story count.
 */
package com.rennedex.storytelling.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.ui.home.bean.HSubBean;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.UrlUtils;

import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private String textColor;

    public MultipleItemQuickAdapter(List data, String textColor) {
        super(data);
        this.textColor = textColor;
        // Items must report type 3 to get this layout.
        addItemType(3, R.layout.item_base_1_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 3:
                // Items of type 3 must be HSubBean, or this cast throws.
                HSubBean bean = (HSubBean) item;
                helper.setText(R.id.tv_name, bean.getName());
                helper.setText(R.id.tv_listen_count, bean.getLisenCount());

                // Only "1" gives white text and the light listen icon; any other value, including
                // null, gives the dark colors.
                if ("1".equals(textColor)) {
                    helper.setTextColorRes(R.id.tv_name, R.color.white);
                    helper.setTextColorRes(R.id.tv_listen_count, R.color.white);
                    helper.setImageResource(R.id.iv_listen_count, R.drawable.home_ic_listen);
                } else {
                    helper.setTextColorRes(R.id.tv_name, R.color.c_base_222222);
                    helper.setTextColorRes(R.id.tv_listen_count, R.color.c_base_bbbbbb);
                    helper.setImageResource(R.id.iv_listen_count, R.drawable.home_ic_dlisten);
                }

                // Only "0" counts as a single story. Any other value is shown as an album, for
                // example "12个故事" when getAudioCount returns 12.
                if ("0".equals(bean.getIsAlbum())) {
                    helper.setVisible(R.id.iv_play, true);
                    helper.setVisible(R.id.tv_album_count, false);
                } else {
                    helper.setVisible(R.id.iv_play, false);
                    helper.setVisible(R.id.tv_album_count, true);
                    helper.setText(R.id.tv_album_count, bean.getAudioCount() + "个故事");
                }
                // The bean's image path is appended to the UrlUtils.IMG_URL prefix.
                GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + bean.getImgUrl(), -1, helper.getView(R.id.iv_img));
                break;
            default:
                break;
        }
    }
}
