/*
 * Shows the story that is playing, or the last queued one, with its cover, title, collect count
 * and state, its first album card and a paged comment list. loadData picks the story id and asks
 * the presenter for details, and the presenter answers through showStoryDetail, showNowPlaying and
 * showStoryComments. These callbacks fill the views and the shared currentId, currentIndex,
 * collectCount and album fields. Posting a comment and toggling collect call the server directly
 * with OkGo and reload or adjust the views on success. EventBus keeps the screen in step with
 * playback between initViews and onDestroyView: MetaChangedEvent reloads everything for the new
 * story, and TimerEvent drives the countdown label and pauses playback when the timer finishes.
 */
package com.rennedex.storytelling.ui.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.data.PlayQueueLoader;
import com.rennedex.storytelling.event.MetaChangedEvent;
import com.rennedex.storytelling.event.TimerEvent;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.popwindow.CommonAdapter;
import com.rennedex.storytelling.popwindow.CustomEditTextBottomPopup;
import com.rennedex.storytelling.popwindow.TimmingPop;
import com.rennedex.storytelling.ui.album.AlbumDetailFragment;
import com.rennedex.storytelling.ui.album.bean.AlbumBean;
import com.rennedex.storytelling.ui.player.bean.StoryDetail;
import com.rennedex.storytelling.ui.player.contract.PlayContract;
import com.rennedex.storytelling.ui.player.presenter.PlayPresenter;
import com.rennedex.storytelling.ui.video.bean.CommonBean;
import com.rennedex.storytelling.utils.FormatUtil;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.utils.UrlUtils;
import com.rennedex.storytelling.widget.likeButton.ShineButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerFragment extends BaseFragment<PlayPresenter> implements PlayContract.View {

    /**
     * Id of the story on screen, used by the comment and collect requests. It is null until
     * loadData, showStoryDetail or showNowPlaying runs.
     */
    private String currentId;

    @BindView(R.id.tv_ti_name)
    TextView tvTitle;

    /**
     * Tapping the title scrolls the comment list back to its top. rv_list is null once the
     * bindings are cleared, hence the check.
     */
    @OnClick(R.id.tv_ti_name)
    void clickTitle() {
        if (rv_list != null) {
            rv_list.smoothScrollToPosition(0);
        }
    }

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_album)
    ImageView iv_album;
    @BindView(R.id.po_image)
    ShineButton po_image;
    @BindView(R.id.tv_good)
    TextView tv_good;
    @BindView(R.id.tv_common)
    TextView tv_common;
    @BindView(R.id.cd_album)
    CardView cd_album;
    @BindView(R.id.tv_album_name)
    TextView tv_album_name;
    @BindView(R.id.tv_album_count)
    TextView tv_album_count;
    @BindView(R.id.tv_timing)
    TextView tv_Timer;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Opens a bottom input popup with the keyboard up and reads the text only in onDismiss, so
     * whatever closes the popup decides whether a comment is posted.
     */
    @OnClick(R.id.et_comment)
    void clickComment() {
        CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(getContext());
        new XPopup.Builder(getContext()).autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        String text = textBottomPopup.getComment();
                        // Null, empty and whitespace-only text is dropped. A text such as "  hi "
                        // passes and is sent untrimmed.
                        if (!TextUtils.isEmpty(text) && text.trim().length() > 0) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("content", text);
                            jsonObject.put("fileId", currentId);
                            jsonObject.put("type", "0");
                            PostRequest<String> request = OkGo.<String>post(UrlUtils.URL_ADD_COMMENT).upJson(jsonObject.toJSONString());
                            request.execute(new JsonCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    if (response.body() != null) {
                                        JSONObject result = JSON.parseObject(response.body());
                                        // A status of 0 is success: the list goes back to page 1
                                        // and no-more-data is cleared, so the reload replaces the
                                        // list and paging works again.
                                        if (result.getIntValue("status") == 0) {
                                            ToastUtils.showLong("评论成功！");
                                            currentIndex = 1;
                                            mRefreshLayout.resetNoMoreData();
                                            mPresenter.loadStoryComments(currentId, currentIndex);
                                        } else {
                                            ToastUtils.showLong("评论失败！");
                                        }
                                    } else {
                                        ToastUtils.showLong("评论失败！");
                                    }
                                }
                            });
                        }
                    }
                })
                .asCustom(textBottomPopup)
                .show();
    }

    @OnClick(R.id.tv_timing)
    void clickTiming() {
        // The minutes are read on dismiss. For example "15" becomes 900, which is passed to
        // disposeTime, while zero, negative or non-numeric input starts nothing, because the
        // NumberFormatException is caught and ignored.
        TimmingPop timmingPop = new TimmingPop(_mActivity);
        new XPopup.Builder(_mActivity).moveUpToKeyboard(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        String text = timmingPop.getMinutes();
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                long time = Long.parseLong(text);
                                if (time > 0) {
                                    PlayManager.disposeTime(time * 60);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                })
                .asCustom(timmingPop).show();
    }

    @OnClick(R.id.tv_share)
    void clickShare() {
    }

    @OnClick(R.id.cd_album)
    void clickAlbum() {
        // album is the first album of the last loaded detail. It stays null when the story has no
        // album, so the card click does nothing.
        if (album != null) {
            Bundle bundle = new Bundle();
            bundle.putString("albumId", album.getId());
            start(AlbumDetailFragment.newInstance(bundle));
        }
    }

    /**
     * If an AlbumDetailFragment is already added, back shows it and hides this fragment. Otherwise
     * the activity handles back, the same rule as onBackPressedSupport.
     */
    @OnClick(R.id.iv_back)
    void clickBack() {
        AlbumDetailFragment fragment = _mActivity.findFragment(AlbumDetailFragment.class);
        if (fragment != null && fragment.isAdded()) {
            _mActivity.showHideFragment(fragment, this);
        } else {
            _mActivity.onBackPressedSupport();
        }
    }

    /**
     * 1-based comment page. showStoryComments reads it to choose between replacing the list and
     * appending to it.
     */
    private int currentIndex = 1;
    /**
     * Adapter for the comment rows. showStoryComments replaces or appends its data.
     */
    private CommonAdapter commonAdapter;
    /**
     * Count shown in tv_good. It is set from the detail, moves by one on each successful collect
     * toggle and is never lowered below 0.
     */
    private int collectCount;
    /**
     * showStoryDetail overwrites this only when the new detail has an album, so a story without
     * one keeps the earlier value while its card is hidden.
     */
    private AlbumBean album;

    @Override
    protected void initInjector() {
        // Fills mPresenter, which loadData, the refresh listener and the event handlers call.
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroyView, so a re-created view subscribes again.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)//默认状态栏字体颜色为黑色
                .statusBarDarkFont(true)
                .init();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        rv_list.setLayoutManager(linearLayoutManager);
        commonAdapter = new CommonAdapter(new ArrayList<>());
        rv_list.setAdapter(commonAdapter);
        // Both handlers set currentIndex before requesting, so showStoryComments knows whether to
        // append or replace. The spinners close after 200 ms whatever the response is.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentIndex++;
                if (mPresenter != null) {
                    mPresenter.loadStoryComments(currentId, currentIndex);
                }
                mRefreshLayout.finishLoadMore(200);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentIndex = 1;
                if (mPresenter != null) {
                    mPresenter.loadStoryComments(currentId, currentIndex);
                }
                // Clears an earlier last-page state so load-more works again after a refresh.
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.finishRefresh(200);
            }
        });
        po_image.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                // Both checking and unchecking send the same GET with the story id. The local
                // count changes only in onSuccess; for example, a count of 0 that is unchecked
                // gives -1, which is clamped back to 0.
                OkGo.get(UrlUtils.URL_ADD_DEL_COLLECT + "/" + currentId + "/0").execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (checked) {
                            ToastUtils.showLong("收藏成功！");
                            collectCount++;
                            tv_good.setText("" + collectCount);
                        } else {
                            ToastUtils.showLong("取消收藏成功！");
                            collectCount--;
                            if (collectCount <= 0) {
                                collectCount = 0;
                            }
                            tv_good.setText("" + collectCount);
                        }
                    }

                });
            }
        });
    }

    @Override
    public void loadData() {
        // Its comments come with the first refresh, once the page shows.
        // The story loaded in PlayManager comes first. Otherwise the saved queue position is used,
        // and it is skipped when out of range, for example position 3 with 3 queued stories.
        Story story = PlayManager.getPlayingStory();
        if (story != null) {
            // Page 1 makes the first comment response replace the list instead of appending to it.
            currentIndex = 1;
            currentId = story.getMid();
            mPresenter.loadStoryInfo(story.getMid());
        } else {
            List<Story> list = PlayQueueLoader.INSTANCE.getPlayQueue();
            int position = SPUtils.getPlayPosition();
            if (list.size() > position && position >= 0) {
                Story playStory = list.get(position);
                currentIndex = 1;
                currentId = playStory.getMid();
                mPresenter.loadStoryInfo(playStory.getMid());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player;
    }

    @Override
    public void showStoryDetail(StoryDetail storyDetail) {
        currentId = storyDetail.getId();
        // collectNum must be an integer string, because Integer.parseInt throws
        // NumberFormatException otherwise. tv_good shows the raw string.
        collectCount = Integer.parseInt(storyDetail.getCollectNum());
        tv_good.setText(storyDetail.getCollectNum());
        tv_common.setText("评论(" + storyDetail.getCommentNum() + ")");
        List<AlbumBean> list = storyDetail.getAlbum();
        // A null or empty album list makes the card INVISIBLE, which keeps its space in the
        // layout. Otherwise the card shows the list size and the first album's name and cover.
        if (list != null && list.size() != 0) {
            cd_album.setVisibility(View.VISIBLE);
            tv_album_count.setText(list.size() + "个故事");
            album = list.get(0);
            tv_album_name.setText(album.getName());
            // Server image paths are relative and get the IMG_URL prefix. showNowPlaying uses the
            // cover URI as it is.
            GlideLoader.loadImgUrl(_mActivity, UrlUtils.IMG_URL + album.getImgUrl(), iv_album);
        } else {
            cd_album.setVisibility(View.INVISIBLE);
        }
        GlideLoader.loadImgUrl(_mActivity, UrlUtils.IMG_URL + storyDetail.getImgUrl(), iv_bg);
        tvTitle.setText(storyDetail.getName());
        // Only the exact string "1" marks the story as collected. Anything else, null included,
        // unchecks the button.
        if ("1".equals(storyDetail.getIsCollect())) {
            po_image.setChecked(true);
        } else {
            po_image.setChecked(false);
        }
    }

    @Override
    public void showNowPlaying(Story story) {
        this.currentId = story.getMid();
        GlideLoader.loadImgUrl(_mActivity, story.getCoverUri(), iv_bg);
        tvTitle.setText(story.getTitle());
    }

    @Override
    public void showStoryComments(List<CommonBean> list, int total) {
        // Page 1 replaces the adapter list and later pages append to it. A page shorter than
        // UrlUtils.ROWS marks the end; for example, 4 rows against a ROWS of 10 stop further
        // loading. If mRefreshLayout is null the list is left alone, but the total is still shown.
        if (mRefreshLayout != null) {
            if (currentIndex == 1) {
                if (list.size() < UrlUtils.ROWS) {
                    mRefreshLayout.finishRefreshWithNoMoreData();
                }
                commonAdapter.setList(list);
            } else {
                if (list.size() < UrlUtils.ROWS) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                commonAdapter.addData(list);
            }
        }
        tv_common.setText("评论(" + total + ")");
    }

    @Override
    public void showErrorInfo(String info) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerChanged(TimerEvent event) {
        if (event.isStart()) {
            // The label shows the difference between the two counters times 1000L, worked out as a
            // long. For example, 600 and 120 give 480000 for formatTime.
            String timer = FormatUtil.INSTANCE.formatTime((event.getAllTimer() - event.getTimer()) * 1000L);
            post(new Runnable() {
                @Override
                public void run() {
                    tv_Timer.setText(timer);
                    // When the timer finishes, playback is paused only if it is running, so a
                    // paused player is not toggled back on.
                    if (event.isFinish()) {
                        if (PlayManager.isPlaying()) {
                            PlayManager.playPause();
                        }
                    }
                }
            });
        } else {
            // A stopped timer puts back the default label.
            post(new Runnable() {
                @Override
                public void run() {
                    tv_Timer.setText("定时播放");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent event) {
        // A null story is ignored. Otherwise the page is reset before the three requests, so the
        // first comment response replaces the old story's list.
        if (event.getStory() != null) {
            currentIndex = 1;
            mPresenter.updateNowPlaying(event.getStory());
            mPresenter.loadStoryInfo(event.getStory().getMid());
            mPresenter.loadStoryComments(event.getStory().getMid(), currentIndex);
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        AlbumDetailFragment fragment = _mActivity.findFragment(AlbumDetailFragment.class);
        if (fragment != null && fragment.isAdded()) {
            _mActivity.showHideFragment(fragment, this);
        } else {
            _mActivity.onBackPressedSupport();
        }
        // Returning true marks the press as handled, in both branches.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
