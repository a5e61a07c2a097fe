/*
 * Binds ranking rows in a multi-type list, drawing each BaseBean with the layout registered for
 * its item type: 20 for a story row and 21 for an album row. The constructor maps the types to
 * layouts. convert fills one recycled row: it loads the cover through GlideLoader with
 * UrlUtils.IMG_URL in front of the bean's path, then sets the row's texts from the bean. Album
 * rows also get up to three comma-separated labels. Any other view type falls to the default
 * branch, and nothing is bound.
 */
package com.rennedex.storytelling.ui.Ranking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.ui.album.bean.AlbumBean;
import com.rennedex.storytelling.utils.FormatUtil;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.UrlUtils;

import java.util.List;

public class RankAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    /**
     * The type codes must match what the beans report. RankPresenter.loadRankAlbum sets 21 on each
     * album before the album reaches this list.
     */
    public RankAdapter(Context context, List<BaseBean> data) {
        super(data);
        addItemType(20, R.layout.item_rank_story);
        addItemType(21, R.layout.item_rank_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        // The switch uses the holder's view type, so each cast below relies on the item's type
        // code matching its class. A StoryItemBean tagged 21 would fail the AlbumBean cast.
        switch (helper.getItemViewType()) {
            case 20:
                StoryItemBean storyItemBean = (StoryItemBean) item;
                GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + storyItemBean.getImgUrl(), -1, helper.getView(R.id.iv_img));
                // A null or empty duration counts as 0. The text must be a whole number, because
                // Long.parseLong throws otherwise. The value is scaled by 1000 before formatting,
                // so "95" reaches formatTime as 95000.
                String durationStr = TextUtils.isEmpty(storyItemBean.getDuration()) ? "0" : storyItemBean.getDuration();
                long duration = Long.parseLong(durationStr)*1000;
                helper.setText(R.id.tv_time, FormatUtil.INSTANCE.formatTime(duration));
                helper.setText(R.id.tv_name, storyItemBean.getName());
                helper.setText(R.id.tv_describe, storyItemBean.getDescribe());
                helper.setText(R.id.tv_listen, storyItemBean.getListenNum());
                break;
            case 21:
                AlbumBean albumBean = (AlbumBean) item;
                GlideLoader.loadImgUrlWithHolder(getContext(), UrlUtils.IMG_URL + albumBean.getImgUrl(), -1, helper.getView(R.id.iv_img));

                helper.setText(R.id.tv_name, albumBean.getName());
                helper.setText(R.id.tv_listen, albumBean.getListenNum());

                TextView tv_label_1 = helper.getView(R.id.tv_label_1);
                TextView tv_label_2 = helper.getView(R.id.tv_label_2);
                TextView tv_label_3 = helper.getView(R.id.tv_label_3);
                TextView tv_label_4 = helper.getView(R.id.tv_label_4);

                String attribute = albumBean.getAttribute();
                // When attribute is null or empty, all labels are hidden as in a new row, since a
                // recycled row may still show another album's.
                if (!TextUtils.isEmpty(attribute)) {
                    // Splitting drops trailing empty parts, so an attribute of just "," yields
                    // zero parts and takes the branch that makes all four labels INVISIBLE.
                    String[] labelList = attribute.split(",");
                    // Unused label slots become INVISIBLE rather than GONE, so they keep their
                    // space in the row. For example, "a,b" shows a and b and leaves the third and
                    // fourth slots blank. Parts after the third are not shown.
                    if (labelList.length > 0) {
                        tv_label_1.setVisibility(View.VISIBLE);
                        tv_label_1.setText(labelList[0]);
                        if (labelList.length > 1) {
                            tv_label_2.setVisibility(View.VISIBLE);
                            tv_label_2.setText(labelList[1]);
                            if (labelList.length > 2) {
                                // The fourth label is set INVISIBLE on every path that reaches it
                                // and never receives text.
                                tv_label_4.setVisibility(View.INVISIBLE);
                                tv_label_3.setVisibility(View.VISIBLE);
                                tv_label_3.setText(labelList[2]);
                            } else {
                                tv_label_3.setVisibility(View.INVISIBLE);
                                tv_label_4.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tv_label_2.setVisibility(View.INVISIBLE);
                            tv_label_3.setVisibility(View.INVISIBLE);
                            tv_label_4.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tv_label_1.setVisibility(View.INVISIBLE);
                        tv_label_2.setVisibility(View.INVISIBLE);
                        tv_label_3.setVisibility(View.INVISIBLE);
                        tv_label_4.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // GONE takes the label slots out of the layout, unlike the INVISIBLE used when
                    // at least one part exists.
                    tv_label_1.setVisibility(View.GONE);
                    tv_label_2.setVisibility(View.GONE);
                    tv_label_3.setVisibility(View.GONE);
                    tv_label_4.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }
}
