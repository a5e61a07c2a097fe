/*
 * Binds a mixed list of album rows, choosing one of four layouts by each item's view type: a
 * play-all header, a text title, a full-width image and a story entry. Each BaseBean in the list
 * must report through getItemType the type whose layout and cast convert expects. playName is the
 * one piece of state, and it only affects the header row.
 */
package com.rennedex.storytelling.ui.album.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.GlideApp;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.ui.album.bean.AlbumImg;
import com.rennedex.storytelling.ui.album.bean.AlbumText;
import com.rennedex.storytelling.utils.FormatUtil;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.ScreenUtil;
import com.rennedex.storytelling.utils.UrlUtils;

import java.util.List;

public class AlbumAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    /**
     * Name shown after the resume label in the type 12 header; a null or empty value falls back to
     * the plain play-all label.
     */
    private String playName;


    public AlbumAdapter(Context context, List dataBeans, String name) {
        super(dataBeans);
        this.playName = name;

        // Each view type maps to one layout, and convert switches on the same four numbers, so a
        // new type needs both an entry here and a case there. Types 14 and 15 are the values
        // AlbumText and AlbumImg return from getItemType.
        addItemType(14, R.layout.item_text);
        addItemType(15, R.layout.item_img);
        addItemType(12, R.layout.item_album_0);
        addItemType(20, R.layout.item_album_1);

    }

    /**
     * Only stores the name; the header text is set in convert, so the screen changes only when the
     * header row is bound again.
     */
    public void refreshData(String name) {
        this.playName = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        // Each case casts the item to the class matching its type, so an item must really be that
        // class or the cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case 12:
                if (TextUtils.isEmpty(playName)) {
                    helper.setText(R.id.tv_play_all, "播放全部");
                } else {
                    helper.setText(R.id.tv_play_all, "继续播放 " + playName);
                }
                break;
            case 15:
                AlbumImg albumImg = (AlbumImg) item;
                ImageView iv_img = helper.getView(R.id.iv_img);

                // The bitmap is delivered asynchronously to a custom target rather than straight
                // into the view, so the view's size can be set from the decoded bitmap's
                // dimensions.
                GlideApp.with(iv_img.getContext())
                        .asBitmap()
                        .load(UrlUtils.IMG_URL + albumImg.getImgUrl())
                        .apply(new RequestOptions().error(R.drawable.img_default))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                                    transition) {

                                iv_img.setImageBitmap(resource);
                                // scale the image to fill the screen width
                                float s = ((float) ScreenUtil.getScreenWidth(iv_img.getContext()))
                                        / resource.getWidth();

                                // Example: on a 1080 px wide screen a 540 x 300 bitmap gives s =
                                // 2.0, so w = 1080 and h = 600; the int casts drop any fraction.
                                int w = (int) (s * resource.getWidth());

                                int h = (int) (s * resource.getHeight());

                                ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                                layoutParams.width = w;
                                layoutParams.height = h;
                                iv_img.setLayoutParams(layoutParams);


                            }
                        });

                break;
            case 14:
                AlbumText text = (AlbumText) item;
                helper.setText(R.id.tv_text, text.getName());
                break;
            case 20:
                StoryItemBean storyItemBean = (StoryItemBean) item;
                String duration = storyItemBean.getDuration();
                // Duration is a string of whole seconds: null or empty counts as 0, and any other
                // value must be a decimal number for Long.parseLong. Example: "90" becomes 90000
                // ms for formatTime.
                long seconds = Long.parseLong(TextUtils.isEmpty(duration) ? "0" : duration);
                String time = FormatUtil.INSTANCE.formatTime(seconds * 1000);
                helper.setText(R.id.tv_time, time);
                helper.setText(R.id.tv_name, storyItemBean.getName());
                helper.setText(R.id.tv_describe, storyItemBean.getDescribe());

                ImageView iv = helper.getView(R.id.iv_img);
                // The image path is appended to the same base URL prefix used for type 15 rows.
                GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL +
                        storyItemBean.getImgUrl(), -1, iv);

                break;
        }
    }


}
