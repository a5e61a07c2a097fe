/*
 * Shows a horizontal row of sleep-story labels, and when one is tapped it fetches that label's
 * stories and opens them in a play-queue popup. initViews builds the row and its click handler,
 * loadData asks the injected presenter for the labels, and showSleepLabel hands them to the
 * adapter. The click handler reads the same items field that showSleepLabel fills. EventBus events
 * from the player keep the title text and an open popup in step with the current story, and switch
 * the loading indicator. The subscription is made in initViews and dropped in onDestroyView.
 */
package com.rennedex.storytelling.ui.sleepStory;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.decoration.SleepDecoration;
import com.rennedex.storytelling.event.MetaChangedEvent;
import com.rennedex.storytelling.event.StatusChangedEvent;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.popwindow.PlayQueuePop;
import com.rennedex.storytelling.ui.sleepStory.adapter.SleepAdapter;
import com.rennedex.storytelling.ui.sleepStory.bean.SleepBean;
import com.rennedex.storytelling.ui.sleepStory.contract.SleepContract;
import com.rennedex.storytelling.ui.sleepStory.presenter.SleepPresenter;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepFragment extends BaseFragment<SleepPresenter> implements SleepContract.View {
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.iv_star)
    ImageView iv_star;
    @BindView(R.id.tv_ti_name)
    TextView tv_ti_name;

    @OnClick(R.id.iv_back)
    void clickBack() {
        this.pop();
    }

    @Override
    protected void initInjector() {
        // Dagger sets mPresenter here, and loadData depends on it being set.
        mFragmentComponent.inject(this);
    }


    /**
     * Stays null until the first tap returns stories, which is why onMetaChangedEvent checks it.
     * After that one instance is reused and only its data is refreshed.
     */
    private PlayQueuePop playQueuePop;

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroyView, so a re-created view subscribes again.
        EventBus.getDefault().register(this);
        if (!isAdded()) {
            return;
        }
        // Light status-bar text for this screen; onDestroyView switches it back to dark.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(layoutManager);
        rvLabel.addItemDecoration(new SleepDecoration());
        // Starts empty so the adapter has a list before the labels arrive. showSleepLabel replaces
        // it later.
        items = new ArrayList<>();
        adapter = new SleepAdapter(_mActivity, items);
        rvLabel.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The loading popup stays up until the response is handled, then closes after a
                // 100 ms delay in every branch below.
                LoadingPopupView loadingPopupView = (LoadingPopupView) new XPopup.Builder(getContext()).hasShadowBg(false)
                        .asLoading("正在加载中...").show();

                // The path is the list URL, a slash, the tapped label's id, then "/1/20"; for
                // example, label id "7" gives URL_SLEEP_LIST + "/7/1/20". Inside the anonymous
                // listener, this refers to the listener, so the request is tagged with the
                // listener and not with the fragment.
                OkGo.<String>get(UrlUtils.URL_SLEEP_LIST + "/" + items.get(position).getId() + "/1/20")
                        .tag(this)
                        .execute(new JsonCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                final JSONObject jsonObject = JSON.parseObject(response.body());
                                // If the body does not parse or has no data object, the popup only
                                // closes and no message is shown.
                                if (jsonObject != null && jsonObject.getJSONObject("data") != null) {
                                    final JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");

                                    if (jsonArray != null && jsonArray.size() > 0) {
                                        List<Story> stories = new ArrayList<>();
                                        int size = jsonArray.size();
                                        for (int i = 0; i < size; i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            Story story = new Story();
                                            // The id is the story's position in this response (0,
                                            // 1, 2…), while mid holds the server id.
                                            story.setId(i);
                                            story.setMid(object.getString("id"));
                                            // Every story from one label shares this pid; label id
                                            // "7" gives "sleep7".
                                            story.setPid("sleep" + items.get(position).getId());
                                            // Audio and cover paths from the response are relative
                                            // and are appended to the IMG_URL base.
                                            story.setUri(UrlUtils.IMG_URL + object.getString("audioUrl"));
                                            story.setCoverUri(UrlUtils.IMG_URL + object.getString("imgUrl"));
                                            story.setTitle(object.getString("name"));
                                            // The duration text is stored in the year field.
                                            story.setYear(object.getString("duration"));
                                            story.setItemType(24);
                                            story.setAlbumId(null);
                                            stories.add(story);
                                        }

                                        // A single popup serves every label: the first success
                                        // creates it, and later ones swap in the new stories.
                                        if (playQueuePop == null) {
                                            playQueuePop = new PlayQueuePop(_mActivity, stories);
                                        } else {
                                            playQueuePop.reFreshData(stories);
                                        }
                                        // The queue popup opens only in the callback after the
                                        // loading popup closes, so the two never show together.
                                        loadingPopupView.delayDismissWith(100, new Runnable() {
                                            @Override
                                            public void run() {
                                                new XPopup.Builder(_mActivity)
                                                        .moveUpToKeyboard(false)
                                                        .asCustom(playQueuePop).show();
                                            }
                                        });

                                    } else {
                                        // An empty or missing list closes the loader and shows a
                                        // long toast instead of a popup.
                                        loadingPopupView.delayDismiss(100);
                                        ToastUtils.showLong("暂无播放列表");
                                    }
                                } else {
                                    loadingPopupView.delayDismiss(100);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // A failed request also closes the loading popup.
                                super.onError(response);
                                loadingPopupView.delayDismiss(100);
                            }
                        });

            }
        });
        // The title starts as the story the player already holds, or as the fixed default text
        // when nothing is playing.
        Story story = PlayManager.getPlayingStory();
        if (story != null) {
            tv_ti_name.setText(story.getTitle());
        }else {
            tv_ti_name.setText("睡前故事");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep;
    }

    /**
     * Click positions from the adapter index this list, so it must hold the same labels the
     * adapter shows.
     */
    private List<SleepBean> items;
    private SleepAdapter adapter;

    /**
     * 歌曲切换时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent metaChangedEvent) {
        // Only a visible popup is told about the track change. A hidden one waits until it is next
        // shown.
        if (playQueuePop != null && playQueuePop.isShow()) {
            playQueuePop.onPlayChange();
        }

        // An event without a story leaves the previous title in place.
        if (metaChangedEvent.getStory() != null) {
            tv_ti_name.setText(metaChangedEvent.getStory().getTitle());
        }
    }


    /**
     * 播放状态改变时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusChange(StatusChangedEvent statusChangedEvent) {
        // Shows the base fragment's loading indicator while the player is not prepared, and hides
        // it once it is.
        if (!statusChangedEvent.isPrepared()) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void loadData() {
        if (!isAdded()) {
            return;
        }
        // The labels arrive asynchronously through showSleepLabel.
        mPresenter.loadSleepLabel(0);
        Glide.with(_mActivity).load(R.drawable.star).into(iv_star);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void showSleepLabel(List<SleepBean> sleepBeanList) {
        // The field is replaced before the list goes to the adapter, so later taps index the new
        // labels.
        this.items = sleepBeanList;
        adapter.setList(items);
    }

    @Override
    public void showErrorInfo(String message) {

    }

    private boolean refreshData;

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, matching the register call in initViews.
        EventBus.getDefault().unregister(this);
        // Reverses initViews' light status-bar text: it sets dark text and a transparent bar, with
        // colour transform applied to the toolbar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColorInt(Color.TRANSPARENT)
                .addViewSupportTransformColor(mToolbar)
                .init();
        super.onDestroyView();
    }
}
