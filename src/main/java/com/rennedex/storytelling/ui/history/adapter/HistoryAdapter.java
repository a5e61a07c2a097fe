/*
 * Binds play-history rows in a list: the only registered view type, 20, maps to the item_base_5
 * layout, and convert hands each row of that type to initItem5, which fills it from a
 * StoryItemBean with name, description, listen count, either a play icon or an album count, and a
 * cover image loaded from the image base URL.
 */
package com.rennedex.storytelling.ui.history.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.UrlUtils;

import java.util.List;

public class HistoryAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    public HistoryAdapter(Context context, List data) {
        super(data);
        // Type 20 is the only type given a layout here, and convert fills rows of that type only.
        addItemType(20, R.layout.item_base_5);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        switch (helper.getItemViewType()) {
            case 20:
                initItem5(helper, item);
                break;
        }
    }

    private void initItem5(BaseViewHolder helper,MultiItemEntity item){
        // The cast requires every item in the list to be a StoryItemBean; any other BaseBean
        // subtype throws ClassCastException here.
        StoryItemBean data= (StoryItemBean) item;
        helper.setText(R.id.tv_name,data.getName());
        helper.setText(R.id.tv_describe,data.getDescribe());
        helper.setText(R.id.tv_listen_count,data.getListenNum());
        // An empty audio count marks a single story, so the play icon shows and the count hides;
        // otherwise a count of "5" shows as "5个故事" in place of the icon.
        if (TextUtils.isEmpty(data.getAudioCount())){//单个
            helper.setVisible(R.id.iv_play,true);
            helper.setVisible(R.id.tv_album_count,false);
        }else {
            helper.setVisible(R.id.iv_play,false);
            helper.setVisible(R.id.tv_album_count,true);
            helper.setText(R.id.tv_album_count,data.getAudioCount()+"个故事");
        }
        String url=UrlUtils.IMG_URL+data.getImgUrl();
        GlideLoader.loadImgUrlWithHolder(getContext(), url, -1, helper.getView(R.id.iv_img));
    }
}
