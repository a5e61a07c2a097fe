/*
 * Shows search history rows in a multi-type list: the constructor maps view type 23 to a single
 * text layout, and convert fills that layout from each entry's title.
 */
package com.rennedex.storytelling.ui.search.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.bean.SearchHistoryBean;

import java.util.List;

public class SearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SearchAdapter(Context context, List<MultiItemEntity> list) {
        super(list);
        // 23: search history item type
        addItemType(23, R.layout.item_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 23:
                // Type 23 rows must hold SearchHistoryBean entries, or this cast throws
                // ClassCastException; any other view type is left unbound by the default branch.
                SearchHistoryBean entity = (SearchHistoryBean) item;
                helper.setText(R.id.tv_text, entity.getTitle());

                break;
            default:
                break;
        }
    }

}
