/*
 * Binds comment rows: each CommonBean fills the name, time and content text, and Glide loads its
 * avatar from the image base URL plus the bean's image path. Two view tags on the avatar
 * coordinate loads across recycled rows. The plain tag records which image path the row last
 * showed. The tag keyed by R.id.avatar holds the pending Glide target so it can be cleared on
 * rebind.
 */
package com.rennedex.storytelling.popwindow;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.ui.video.bean.CommonBean;
import com.rennedex.storytelling.utils.UrlUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommonAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    public CommonAdapter(List data) {
        super(data);
        // Only items reporting type 18 get the comment layout.
        addItemType(18, R.layout.adapter_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean item) {
        // Every item must be a CommonBean; any other BaseBean fails this cast.
        CommonBean bean = (CommonBean) item;
        CircleImageView cvAvatar = holder.getView(R.id.avatar);
        String tag = (String) cvAvatar.getTag();
        // The placeholder is shown only when the row last showed a different avatar, so rebinding
        // the same comment does not flash it.
        if (!TextUtils.equals(bean.getImgUrl(), tag)) {
            cvAvatar.setImageResource(R.drawable.img_girl);
        }
        // A reused row first cancels the avatar load of the comment it showed before.
        Glide.with(cvAvatar.getContext()).clear((SimpleTarget<?>) cvAvatar.getTag(R.id.avatar));
        cvAvatar.setTag(R.id.avatar, Glide.with(cvAvatar.getContext())
                .load(UrlUtils.IMG_URL + bean.getImgUrl())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        cvAvatar.setTag(bean.getImgUrl());
                        cvAvatar.setImageDrawable(resource);
                    }
                }));
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_time, bean.getTime());
        holder.setText(R.id.tv_content, bean.getContent());
    }
}
