/*
 * Shows a horizontal row of video labels and a vertical list of videos supplied by the presenter,
 * and plays one video at a time in a single shared VideoView that is moved into whichever list
 * item is playing. startPlay detaches that view from its current parent, attaches it to the item's
 * player container and records the position in PIPManager. The child attach/detach listener on the
 * video list and onHiddenChanged hand playback to a float window when the playing item scrolls
 * away or the page is hidden, and move it back into the list when the item or page returns. Pause,
 * resume, back and view teardown are forwarded to PIPManager.
 */
package com.rennedex.storytelling.ui.video;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.decoration.LabelDecoration;
import com.rennedex.storytelling.decoration.VideoDecoration;
import com.rennedex.storytelling.popwindow.VideoCommonPop;
import com.rennedex.storytelling.ui.video.adapter.OnItemChildClickListener;
import com.rennedex.storytelling.ui.video.adapter.VideoLabelAdapter;
import com.rennedex.storytelling.ui.video.adapter.VideoRecyclerViewAdapter;
import com.rennedex.storytelling.ui.video.bean.CommonBean;
import com.rennedex.storytelling.ui.video.bean.VVideoBean;
import com.rennedex.storytelling.ui.video.bean.VideoLabel;
import com.rennedex.storytelling.ui.video.contract.VideoItemContract;
import com.rennedex.storytelling.ui.video.presenter.VideoItemPresenter;
import com.rennedex.storytelling.utils.PIPManager;
import com.rennedex.storytelling.utils.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment<VideoItemPresenter> implements VideoItemContract.View {
    @BindView(R.id.rv_label)
    RecyclerView rv_label;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    /**
     * The one player instance, looked up under the "pip" key rather than created per item; it is
     * reparented between list items.
     */
    private VideoView mVideoView;
    private TitleView mTitleView;
    private List<BaseBean> mVideos;
    /**
     * Last position passed to startPlay, used to put playback back into the list when the page is
     * shown again.
     */
    private int currentPos;
    private VideoRecyclerViewAdapter mAdapter;
    private PIPManager mPIPManager;
    private StandardVideoController mController;
    /**
     * Layout manager of rv_video, kept so startPlay can find the item view at a position; the
     * label list uses its own local manager.
     */
    private LinearLayoutManager manager;

    /**
     * Set only when hiding the page opens a float window, and cleared when the page is shown again
     * and playback returns to the list, so a window opened by scrolling is left alone on show.
     */
    private boolean hidPip = false;  //页面隐藏时开启了小窗口

    /**
     * newInstance构造方法传递数据用
     */
    public static VideoFragment newInstance(Bundle bundle) {
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }


    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void showErrorInfo(String errorInfo) {

    }

    @Override
    protected void initViews() {
        // Returns early when the fragment is not attached, since every view and controller below
        // is built from _mActivity.
        if (!isAdded()) return;

        mPIPManager = PIPManager.getInstance();
        // The player is obtained from the manager rather than constructed, so the same instance
        // survives moves between items and the float window.
        mVideoView = VideoViewManager.instance().get("pip");
        mController = new StandardVideoController(_mActivity);
        mPIPManager.setActClass(VideoFragment.class);
        // Must run after mController is created above, because the components are added to it.
        addControlComponent();

        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_label.setLayoutManager(manager);
        rv_label.addItemDecoration(new LabelDecoration());


        this.manager = new LinearLayoutManager(_mActivity);
        rv_video.setLayoutManager(this.manager);
        rv_video.addItemDecoration(new VideoDecoration());


        //刷新加载适配
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more marks the list as having no more data and finishes after 200 ms; no
                // further page is requested.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.finishLoadMore(200);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data flag so load more can run again, then finishes after 200
                // ms without calling the presenter.
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.finishRefresh(200);
            }
        });

    }

    @Override
    protected void loadData() {
        if (!isAdded()) return;
        // Labels are requested before videos; results come back through showVideoLabel and
        // showVideoItemList.
        if (mPresenter != null) {
            mPresenter.loadVideoLabel();
            mPresenter.loadVideoItemList();
        }
    }

    /**
     * Adds the controller's shared overlays once; the per-item PrepareView is added later in
     * startPlay, and mTitleView is kept so startPlay can set each video's title.
     */
    private void addControlComponent() {
        CompleteView completeView = new CompleteView(_mActivity);
        ErrorView errorView = new ErrorView(_mActivity);
        mTitleView = new TitleView(_mActivity);

        mController.addControlComponent(completeView, errorView, mTitleView);
        mController.addControlComponent(new VodControlView(_mActivity));
        mController.addControlComponent(new GestureView(_mActivity));
    }


    @Override
    protected void retryLoading() {
        // Shows the loading state, then after 2000 ms switches to the error state with the "text"
        // argument; no data is requested here.
        showLoading();
        final Bundle bundle = getArguments();
        ToastUtils.showLong("重试" + bundle.getString("text"));
        // A Handler created without a looper argument posts to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showError(bundle.getString("text"), true);
            }
        }, 2000);

    }


    /**
     * Plays mVideos[position] inside the list item at that position. With start true any video
     * already playing is released first; with false the player is not released, so the item view
     * is simply re-hosting the same player, as when an item scrolls back or the page is shown.
     */
    protected void startPlay(int position, boolean start) {
        currentPos = position;
        // Any open float window is closed before the player is put back into a list item.
        if (mPIPManager.isStartFloatWindow()) {
            mPIPManager.stopFloatWindow();
        }

        // A playing position of -1 means nothing is playing, as set by releaseVideoView.
        if (mPIPManager.getPlayingPosition() != -1 && start) {
            //如果之前有正在播放的视频，则先停止掉
            releaseVideoView();
        }

        //获取当前播放视频的资源
        VVideoBean videoBean = (VVideoBean) mVideos.get(position);
        //设置视频地址
        mVideoView.setUrl(videoBean.getVideoUrl());
        mTitleView.setTitle(videoBean.getName());

        //找到指定的item
        View itemView = manager.findViewByPosition(position);
        // If the item is not laid out, the method returns after setting URL and title but before
        // playback starts and before the playing position is recorded.
        if (itemView == null) {
            return;
        }

        // From here the item view's tag must be a VideoHolder: its PrepareView joins the
        // controller, the player is moved into its container at index 0, started, and its position
        // stored in PIPManager. Syncing the play state keeps the controls right for a player that
        // is already playing.
        mVideoView.setVideoController(mController);
        //同步控制器的播放状态
        mController.setPlayState(mVideoView.getCurrentPlayState());


        // 获取item的ViewHolder
        VideoRecyclerViewAdapter.VideoHolder viewHolder = (VideoRecyclerViewAdapter.VideoHolder) itemView.getTag();
        // 把列表中预置的PrepareView添加到控制器中
        mController.addControlComponent(viewHolder.mPrepareView, true);

        // 从原父布局中移除videoView
        Utils.removeViewFormParent(mVideoView);
        //把videoView添加到itemView的播放容器中
        viewHolder.mPlayerContainer.addView(mVideoView, 0);


        //开始播放
        mVideoView.start();
        //记录正在播放的位置
        mPIPManager.setPlayingPosition(position);
    }

    /**
     * 释放VideoView
     */
    private void releaseVideoView() {
        //释放停止
        mVideoView.release();
        // Fullscreen is left after release so the page returns to the list layout.
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        // Forces portrait only when another orientation is currently requested.
        if (_mActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Marks nothing as playing, which startPlay and the attach listener compare against.
        mPIPManager.setPlayingPosition(-1);
    }

    /**
     * Requests overlay permission; the float window starts only when it is granted, and on denial
     * nothing is started.
     */
    private void startFloatWindow() {
        AndPermission.with(this)
                .overlay()
                .onGranted(v -> {
                    mPIPManager.startFloatWindow();
                })
                .onDenied(v -> {

                })
                .start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused through PIPManager while the fragment is paused, and resumed in
        // onResume.
        mPIPManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPIPManager.resume();
    }

    @Override
    public boolean onBackPressedSupport() {
        // When PIPManager reports it handled back, true is returned instead of deferring to the
        // base class, so the page stays.
        if (mPIPManager.onBackPress()) return true;
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // PIPManager was given rv_video in showVideoItemList; reset runs once that view hierarchy
        // is gone.
        mPIPManager.reset();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // On show, acts only if the video is still playing, the float window is open and it
            // was opened by hiding the page.
            if (mPIPManager != null && mVideoView.isPlaying()) {
                // 已经进入小窗口，且回到当前页
                if (mPIPManager.isStartFloatWindow() && hidPip) {
                    hidPip = false;
                    // Moves the player back into the item at currentPos without releasing it;
                    // startPlay also closes the float window.
                    startPlay(currentPos, false);
                }
            }
        } else {
            if (mPIPManager != null && mVideoView.isPlaying()) {
                // Opens a float window only if none is open yet, and records through hidPip that
                // hiding caused it.
                if (!mPIPManager.isStartFloatWindow()) {
                    hidPip = true;
                    startFloatWindow();
                    // The list's controller shows idle while the video plays in the window.
                    mController.setPlayState(VideoView.STATE_IDLE);
                }
            }
        }
    }

    @Override
    public void showVideoItemList(List<BaseBean> mVideos) {
        // The list is kept so startPlay can look up the bean by position; each call replaces the
        // adapter.
        this.mVideos = mVideos;
        //设置适配器
        mAdapter = new VideoRecyclerViewAdapter(mVideos);
        rv_video.setAdapter(mAdapter);
        mPIPManager.setRecycleView(rv_video);

        // Tapping the player container starts that item, releasing any other playing video;
        // tapping tv_common shows a loading popup and then a comments popup.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                switch (view.getId()){
                    case R.id.player_container:
                        startPlay(position, true);
                        break;
                    case R.id.tv_common: {
                        LoadingPopupView loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                                .asLoading("正在加载中...").show();

                        final List<CommonBean> beans = new ArrayList<>();
                        // Builds ten CommonBean entries locally; no presenter call is made.
                        for (int i = 0; i < 10; i++) {
                            CommonBean bean = new CommonBean();
                            bean.setContent("就会发科技时代和开发商的");
                            bean.setImgUrl("");
                            bean.setName("小兔兔");
                            // The loop index is appended to the time text, so for i = 3 the time
                            // ends in "3" and each entry differs in its last digit.
                            bean.setTime("2012-01-00  " + i);
                            beans.add(bean);
                        }

                        // The comments popup is shown only after the loading popup is dismissed,
                        // 1000 ms later.
                        loadingPopup.delayDismissWith(1000, new Runnable() {
                            @Override
                            public void run() {
                                new XPopup.Builder(_mActivity).
                                        moveUpToKeyboard(false)
                                        .asCustom(new VideoCommonPop(_mActivity, beans, "0", 1)).show();
                            }
                        });

                    }
                    break;
                    default:
                        break;
                }
            }
        });



       /*
       recyclerView 滚动，列表划过的item进行判断，展示播放组件
        */
        rv_video.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                VideoRecyclerViewAdapter.VideoHolder holder = (VideoRecyclerViewAdapter.VideoHolder) view.getTag();
                //当前滚动到的item的position
                int position = holder.mPosition;
                //正在播放的position
                int playPosition = mPIPManager.getPlayingPosition();
                // When the playing item is laid out again after scrolling back, playback moves
                // back into it and the float window is closed.
                if (position == playPosition) {
                    startPlay(position, false);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoRecyclerViewAdapter.VideoHolder holder = (VideoRecyclerViewAdapter.VideoHolder) view.getTag();
                // When the playing item scrolls off while still playing, playback goes to a float
                // window; the playing position is kept, so the item matches again when it
                // reattaches.
                if (holder.mPosition == mPIPManager.getPlayingPosition() && mVideoView.isPlaying()) {
                    startFloatWindow();
                    mController.setPlayState(VideoView.STATE_IDLE);
                }
            }
        });

    }

    @Override
    public void showVideoLabel(List<VideoLabel> mVideoTypes) {
        // A click toggles only the clicked label's selection, so several labels can be selected at
        // once, and rebinds that row with TITLE_PAYLOAD instead of a full rebind.
        VideoLabelAdapter adapter = new VideoLabelAdapter(_mActivity, mVideoTypes);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoLabel item = (VideoLabel) adapter.getData().get(position);
                boolean isSelect = item.isSelect();
                item.setSelect(!isSelect);
                adapter.notifyItemChanged(position, VideoLabelAdapter.TITLE_PAYLOAD);
            }
        });
        rv_label.setAdapter(adapter);
    }


}
