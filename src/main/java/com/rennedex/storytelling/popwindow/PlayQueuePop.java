/*
 * Bottom sheet listing a story queue supplied by the caller, and the adapter is backed by that
 * same list object until reFreshData swaps it. Tapping the play button or a row has one of two
 * effects. If the playing playlist id matches the tapped story's pid, playback jumps within the
 * current PlayManager queue. Otherwise that queue is replaced by a copy of this list, which starts
 * at the chosen index.
 */
package com.rennedex.storytelling.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.player.playback.PlayProgressListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PlayQueuePop extends BottomPopupView implements PlayProgressListener {

    private Context mContext;
    /**
     * Shared with playQueueAdapter; it may be null, and the click handlers then show a no-queue
     * message.
     */
    private List<Story> data;
    VerticalRecyclerView recyclerView;
    private PlayQueueAdapter playQueueAdapter;

    public PlayQueuePop(Context context, List data) {
        super(context);
        mContext = context;
        this.data = data;
    }

    /**
     * Rebinds every row so the title highlight follows a track change; it works only after
     * onCreate has built the adapter.
     */
    public void onPlayChange() {
        playQueueAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.text_play).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    ToastUtils.showLong("暂无播放列表");
                } else {
                    // Only the first story's pid is compared; a match plays index 0 of the queue
                    // PlayManager already holds.
                    if (data.size() > 0 && PlayManager.getPlayingPId().equals(data.get(0).getPid())) {
                        PlayManager.play(0);
                    } else {
                        // A copy, since clearing the queue may refill data with the empty queue.
                        List<Story> list = new ArrayList<>(data);
                        PlayManager.clearQueue();
                        PlayManager.play(0, list, "queue");
                    }
                }

            }
        });
        //实例化数据适配器
        playQueueAdapter = new PlayQueueAdapter(data);
        playQueueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (data == null) {
                    ToastUtils.showLong("暂无播放列表");
                } else {
                    // The bounds check guards the get; a position past the end of the list falls
                    // through to rebuilding the queue.
                    if (position < data.size() && PlayManager.getPlayingPId().equals(data.get(position).getPid())) {
                        PlayManager.play(position);
                    } else {
                        List<Story> list = new ArrayList<>(data);
                        PlayManager.clearQueue();
                        PlayManager.play(position, list, "queue");
                    }
                    // Rebinding here moves the highlight to the tapped row.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        // The empty message is attached only if the list is null or empty when the sheet is
        // created.
        if (data==null || data.size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("暂无播放列表");
            playQueueAdapter.setEmptyView(emptyView);
        }
        recyclerView.setAdapter(playQueueAdapter);

    }

    // 返回弹窗的最大高度
    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 80% of window height; for example, a 1600 px window gives 1280 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    /**
     * Replaces both the field and the adapter contents, so later taps act on the new list;
     * onCreate must already have run.
     */
    public void reFreshData(List<Story> data) {
        this.data = data;
        playQueueAdapter.setList(data);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.play_queue_popup;
    }

    /**
     * Progress updates are received but ignored.
     */
    @Override
    public void onProgressUpdate(long position, long duration) {

    }
}
