/*
 * Renders the course list as a multi-type list. The constructor maps view types 0, 1, 8, 9 and 12
 * to layouts, and convert dispatches each bound row by its view type to a helper that casts the
 * BaseBean to its concrete bean and fills the views. Banner rows get a carousel whose clicks,
 * depending on the banner's jump type, open a web page, fetch an audio detail and start playback
 * in PlayerActivity, or open an album detail. Menu buttons and the title's "more" link only log.
 * Fragment navigation goes through the MainFragment found in the held SupportActivity.
 */
package com.rennedex.storytelling.ui.classes.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.album.AlbumDetailFragment;
import com.rennedex.storytelling.ui.classes.bean.CClassesBean;
import com.rennedex.storytelling.ui.home.bean.BannerBean;
import com.rennedex.storytelling.ui.home.bean.HBannerBean;
import com.rennedex.storytelling.ui.home.bean.HTitleBean;
import com.rennedex.storytelling.ui.main.MainFragment;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.ui.webview.WebViewFragment;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.UrlUtils;
import com.rennedex.storytelling.widget.NetWorkImageHolderView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 课程adapter
 */
public class ClassesAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    /**
     * Used to find MainFragment for starting fragments and to launch PlayerActivity.
     */
    private SupportActivity mActivity;

    /**
     * These view type numbers must equal the item types the beans in data report, since
     * BaseMultiItemQuickAdapter picks each row's layout by that type.
     */
    public ClassesAdapter(SupportActivity mActivity, List<BaseBean> data) {
        super(data);
        this.mActivity = mActivity;
        //banner
        addItemType(0, R.layout.item_banner);
        //menu
        addItemType(1, R.layout.item_menu);
        //item_base_6
        addItemType(8, R.layout.item_base_6);
        //item_base_7
        addItemType(9, R.layout.item_base_7);
        //title
        addItemType(12, R.layout.item_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        // View types not listed here get no content set.
        switch (helper.getItemViewType()) {
            //banner
            case 0:
                initBannerData(helper, item);
                break;
            //menu
            case 1:
                initMenu(helper);
                break;
            //item_base_6
            case 8:
                initItem6(helper, item);
                break;
            //item_base_7
            case 9:
                initItem7(helper, item);
                break;
            //title
            case 12:
                initTitle(helper, item);
                break;
        }
    }

    private void initItem7(BaseViewHolder helper, BaseBean item) {
        // Assumes every type 9 item is a CClassesBean; any other bean class throws
        // ClassCastException here.
        CClassesBean bean = (CClassesBean) item;
        helper.setText(R.id.tv_name, bean.getName());
        // The bean holds a relative image path, which is joined onto IMG_URL to form the full
        // address.
        GlideLoader.loadImgUrlWithHolder(getContext(),UrlUtils.IMG_URL+bean.getImgUrl(),-1,helper.getView(R.id.iv_img));
    }

    private void initItem6(BaseViewHolder helper, BaseBean item) {
        CClassesBean bean = (CClassesBean) item;
        helper.setText(R.id.tv_name, bean.getName());
        // The count is followed by "人参加" (people joined), so a count of 120 shows as "120人参加".
        helper.setText(R.id.tv_number,bean.getLisenCount()+"人参加");

        GlideLoader.loadImgUrlWithHolder(getContext(),UrlUtils.IMG_URL+bean.getImgUrl(),-1,helper.getView(R.id.iv_img));
    }

    private void initTitle(BaseViewHolder helper, BaseBean item) {
        HTitleBean hTitleBean = (HTitleBean) item;
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_enter = helper.getView(R.id.tv_enter);
        tv_title.setText(hTitleBean.getTitle());
        // INVISIBLE rather than GONE keeps the link's space, so the title row keeps the same
        // layout with or without the link.
        if (hTitleBean.isHasMore()) {
            tv_enter.setVisibility(View.VISIBLE);
            tv_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d("点击了更多" + hTitleBean.getTitleId());
                }
            });
        } else {
            tv_enter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The item is not used: each of the four icon and label pairs logs the same button number when
     * clicked, and nothing else happens.
     */
    private void initMenu(BaseViewHolder helper) {
        ImageView iv1 = helper.getView(R.id.iv1);
        TextView tv1 = helper.getView(R.id.tv1);
        ImageView iv2 = helper.getView(R.id.iv2);
        TextView tv2 = helper.getView(R.id.tv2);
        ImageView iv3 = helper.getView(R.id.iv3);
        TextView tv3 = helper.getView(R.id.tv3);
        ImageView iv4 = helper.getView(R.id.iv4);
        TextView tv4 = helper.getView(R.id.tv4);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了按钮1");
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了按钮1");
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了按钮2");
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了按钮2");
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了按钮3");
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了按钮3");
            }
        });
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了按钮4");
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了按钮4");
            }
        });
    }

    /**
     * 轮播图点击事件，根据跳转类型做不同处理
     * 0: 跳转链接(url)
     * 1: 音频播放
     * 2: 专辑列表页
     */
    private void initBannerData(BaseViewHolder helper, MultiItemEntity item) {
        // Runs on every bind of the banner row and sets a fresh adapter built from the current
        // banner list.
        Banner banner = helper.getView(R.id.banner);
        List<BannerBean> list = ((HBannerBean) item).getBannerBeans();
        NetWorkImageHolderView holderView = new NetWorkImageHolderView(list);

        //设置适配器 banner
        banner.setAdapter(holderView);
        banner.setBannerRound(BannerUtils.dp2px(12));
        banner.setIndicator(new RoundLinesIndicator(getContext()));
        //设置指示器选中的宽度
        banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
        //设置监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Looks the banner up again by position in the same list given to
                // NetWorkImageHolderView, and reads the jump type from that bean rather than from
                // data.
                BannerBean bean = ((HBannerBean)item).getBannerBeans().get(position);
                String jumpType = bean.getJumpType();
                //根据jumType做不同处理
                if("0".equals(jumpType)){
                    // Type "0" opens the banner's URL with its title in a web view on top of
                    // MainFragment.
                    mActivity.findFragment(MainFragment.class).start(WebViewFragment.newInstance(bean.getJumpUrl(), bean.getTitle()));
                }else if("1".equals(jumpType)){
                    //创建对话框
                    LoadingPopupView loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                            .hasShadowBg(false)
                            .asLoading("正在加载中...")
                            .show();
                    //创建OkGo请求。
                    GetRequest<String> audioRequest = OkGo.<String>get(UrlUtils.URL_GET_AUDIO_DTL + "/" + bean.getId());
                    //发起异步网络请求
                    audioRequest.tag(this)
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The body must be a JSON object whose "data" object carries
                                    // id, name, imgUrl, audioUrl and duration; a missing "data"
                                    // only closes the popup.
                                    JSONObject object = JSON.parseObject(response.body());
                                    JSONObject data = object.getJSONObject("data");
                                    if(data!=null){
                                        String id = data.getString("id");
                                        String name = data.getString("name");
                                        String imgUrl = data.getString("imgUrl");
                                        String audioUrl = data.getString("audioUrl");
                                        String duration = data.getString("duration");

                                        List<Story> list = new ArrayList<>();
                                        Story story = new Story();
                                        // Builds one playable story: the audio and cover paths are
                                        // relative and get the IMG_URL prefix, the duration is
                                        // stored in the year field with "0" when it is empty, and
                                        // the item type is set to 24.
                                        story.setId(0L);
                                        story.setMid(id);
                                        story.setPid("");
                                        story.setUri(UrlUtils.IMG_URL + audioUrl);
                                        story.setCoverUri(UrlUtils.IMG_URL + imgUrl);
                                        story.setTitle(name);
                                        story.setYear(TextUtils.isEmpty(duration)?"0":duration);
                                        story.setItemType(24);
                                        story.setAlbumId(null);
                                        list.add(story);
                                        //将story数据放入到播放队列中
                                        PlayManager.clearQueue();
                                        PlayManager.playOnline(story);
                                        //跳转音乐播放界面
                                        mActivity.startActivity(new Intent(mActivity, PlayerActivity.class));
                                        // The popup closes 200 ms after the player screen has been
                                        // started.
                                        loadingPopup.delayDismiss(200);
                                    } else {
                                        loadingPopup.dismiss();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    loadingPopup.dismiss();
                                }
                            });
                }else if("2".equals(jumpType)){
                    // Type "2" passes the banner id under "albumId" to the album detail fragment
                    // started on MainFragment.
                    Bundle bundle = new Bundle();
                    bundle.putString("albumId", bean.getId());
                    mActivity.findFragment(MainFragment.class).start(AlbumDetailFragment.newInstance(bundle));
                }



            }
        });
    }

}
