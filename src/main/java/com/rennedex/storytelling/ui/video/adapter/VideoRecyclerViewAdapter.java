/*
 * Shows video beans as rows with a thumbnail, title, play icon and like button, and sends clicks
 * to two optional listeners. onBindViewHolder casts each element to VVideoBean, writes like
 * toggles back into that bean and stores the row's position in the holder. The holder's onClick
 * then reports that stored position. Click handlers are attached when a holder is built, so
 * listeners must be set before the first holder is created.
 */
package com.rennedex.storytelling.ui.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videocontroller.component.PrepareView;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.ui.video.bean.VVideoBean;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.widget.likeButton.ShineButton;

import java.util.List;

public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<VideoRecyclerViewAdapter.VideoHolder> {
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Held by reference and appended to by addData; every element must be a VVideoBean, or the
     * bind cast throws ClassCastException.
     */
    private List<BaseBean> videos;

    public VideoRecyclerViewAdapter(List<BaseBean> videos) {
        this.videos = videos;
    }


    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_base_8, whatever viewType is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_8, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VVideoBean videoBean = (VVideoBean) videos.get(position);
        GlideLoader.loadImgUrlWithHolder(holder.mThumb.getContext(), videoBean.getImgUrl(), -1, holder.mThumb);
        holder.mTitle.setText(videoBean.getName());
        // Stored because onClick reports this value instead of asking the holder for its adapter
        // position.
        holder.mPosition = position;

        // Background, padding and icon are reset on every bind, so a recycled holder shows the
        // plain play icon.
        holder.mIvPlay.setBackground(null);
        holder.mIvPlay.setPadding(0, 0, 0, 0);
        holder.mIvPlay.setImageResource(R.drawable.home_ic_play);

        holder.button.setChecked(videoBean.isLike());
        // A new listener replaces the old one on each bind, so a toggle writes to the bean now
        // bound to this holder.
        holder.button.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                videoBean.setLike(checked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Appends and announces only the new range; with 14 items and 5 added, positions 14 to 18 are
     * inserted.
     */
    public void addData(List<VVideoBean> list){
        int lastIndex = videos.size();
        this.videos.addAll(list);
        notifyItemRangeInserted(lastIndex,list.size());
    }


    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FrameLayout mPlayerContainer;
        public TextView mTitle;
        public TextView tvCommon;
        public PrepareView mPrepareView;
        public ImageView mThumb;
        public ImageView mIvPlay;
        public ShineButton button;
        //当前绑定的条目位置
        public int mPosition;

        VideoHolder(View itemView) {
            super(itemView);
            mPlayerContainer = itemView.findViewById(R.id.player_container);
            mTitle = itemView.findViewById(R.id.tv_name);
            tvCommon = itemView.findViewById(R.id.tv_common);
            mPrepareView = itemView.findViewById(R.id.prepare_view);
            button = itemView.findViewById(R.id.po_image);

            // The thumbnail and play icon are looked up inside the PrepareView, not the row root.
            mThumb = mPrepareView.findViewById(R.id.thumb);
            mIvPlay = mPrepareView.findViewById(R.id.start_play);

            // The listener fields are read only here, so a listener set after this holder exists
            // attaches no click handler to it.
            if (mOnItemChildClickListener != null) {
                mPlayerContainer.setOnClickListener(this);
                tvCommon.setOnClickListener(this);
            }
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            // Tags the row with its holder, so code holding only the view can reach it.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // The player container and tv_common count as child clicks; any other view using this
            // handler is the row itself.
            if (v.getId() == R.id.player_container||v.getId() == R.id.tv_common) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(v, mPosition);
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mPosition);
                }
            }
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
