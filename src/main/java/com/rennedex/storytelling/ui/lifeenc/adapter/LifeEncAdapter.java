/*
 * Binds the fragment's mixed list, where rows of type 20 are shown as story cards and rows of type
 * 22 as a single time label. The type registered in the constructor picks each row's layout.
 * convert then casts the item to the matching bean class and fills that layout from it.
 */
package com.rennedex.storytelling.ui.lifeenc.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.ui.lifeenc.bean.LifeTimeBean;
import com.rennedex.storytelling.utils.FormatUtil;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.UrlUtils;

import java.util.List;

public class LifeEncAdapter extends BaseMultiItemQuickAdapter<BaseBean,BaseViewHolder>
{
    public LifeEncAdapter(Context context, List<BaseBean> data)
    {
        super(data);

        addItemType(20, R.layout.item_rank_story);
        addItemType(22, R.layout.item_life_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean item)
    {
        switch (holder.getItemViewType())
        {
            case 20:
                // Type 20 rows are expected to be StoryItemBean; image, duration, name,
                // description and listen count all come from it.
                StoryItemBean data = (StoryItemBean) item;
                GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + data.getImgUrl(), -1, holder.getView(R.id.iv_img));

                String duration = data.getDuration();
                // Duration is read as whole seconds and scaled to milliseconds for formatTime;
                // "90" becomes 90000 and a blank value becomes 0.
                long time = Long.parseLong(TextUtils.isEmpty(duration)?"0":duration) * 1000;
                holder.setText(R.id.tv_time,FormatUtil.INSTANCE.formatTime(time));
                holder.setText(R.id.tv_name, data.getName());
                holder.setText(R.id.tv_describe, data.getDescribe());
                holder.setText(R.id.tv_listen, data.getListenNum());
                break;
            case 22:
                // Type 22 rows are expected to be LifeTimeBean; only their time text is shown.
                LifeTimeBean timeBean = (LifeTimeBean) item;
                holder.setText(R.id.tv_text, timeBean.getTime());
                break;
        }
    }

}
