/*
 * Loads the content of one home tab and turns it into a flat list of row beans for the view.
 * loadHomeItemList requests the tab's content, and the callback walks the server's data array. It
 * maps each entry's type code to one or more beans: a banner group, a menu row, an advertising
 * row, a title followed by a grouped set of children, a title followed by individual children, or
 * a promotion row. Along the way, non-album children of types 4 to 7 are gathered into Story lists
 * kept in playLists, which getPlayList exposes. The finished list goes to showHomeItemList in
 * server order.
 */
package com.rennedex.storytelling.ui.home.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.ui.home.bean.BannerBean;
import com.rennedex.storytelling.ui.home.bean.HAdviseBean;
import com.rennedex.storytelling.ui.home.bean.HBannerBean;
import com.rennedex.storytelling.ui.home.bean.HMenuBean;
import com.rennedex.storytelling.ui.home.bean.HSubBean;
import com.rennedex.storytelling.ui.home.bean.HSubOneBean;
import com.rennedex.storytelling.ui.home.bean.HTitleBean;
import com.rennedex.storytelling.ui.home.bean.TuiguangBean;
import com.rennedex.storytelling.ui.home.contract.HomeItemContract;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class HomeItemPresenter extends BasePresenter<HomeItemContract.View> implements HomeItemContract.Presenter {

    /**
     * Maps itemId plus title id to the stories of that section, in display order. The map lives as
     * long as the presenter, so loading another tab adds entries beside earlier ones, and
     * reloading a section replaces its list. A section whose contentData comes back empty keeps
     * any previous list, because that case skips the put.
     */
    private LinkedHashMap<String,List<Story>> playLists = new LinkedHashMap<>();

    /**
     * Takes no dependencies. The annotated constructor lets the injector build the presenter.
     */
    @Inject
    public HomeItemPresenter() {
    }

    /**
     * Returns the live map rather than a copy, so a map a caller already holds also shows entries
     * from later loads.
     */
    public LinkedHashMap<String,List<Story>> getPlayList(){
        return playLists;
    }

    /**
     * Builds the request path from the tab id; for example, itemId "5" gives
     * URL_CONTENT_BY_LABEL_ID + "/5/0". The request is tagged with this presenter, which lets OkGo
     * cancel it by tag. The same itemId also prefixes every playLists key written by this call.
     */
    @Override
    public void loadHomeItemList(final String itemId) {
        OkGo.<String>get(UrlUtils.URL_CONTENT_BY_LABEL_ID + "/"+itemId+"/0")
                .tag(this)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Returns without parsing when mView is null, so a response that arrives
                        // late never reaches a missing view.
                        if (mView == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // A null parse result and a missing or empty data array both end in the
                        // same "暂无数据" (no data) message rather than an empty list.
                        if (jsonObject != null) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data != null && data.size() > 0) {
                                // Beans are appended in server order. One entry may add several
                                // rows, such as a title followed by its children.
                                List<BaseBean> list = new ArrayList<>();
                                int size = data.size();
                                for (int i = 0; i < size; i++) {
                                    JSONObject object = data.getJSONObject(i);
                                    String type = object.getString("type");
                                    // A type with no matching case, such as "8", adds nothing, so
                                    // unknown kinds are dropped silently.
                                    switch (type) {
                                        case "0": //轮播图
                                            // All slides of one entry go into a single
                                            // HBannerBean, so the banner is one row whatever the
                                            // slide count.
                                            JSONArray data1 = object.getJSONArray("contentData");
                                            int size1 = data1.size();
                                            HBannerBean bean = new HBannerBean();
                                            List<BannerBean> beans = new ArrayList<>();
                                            for (int j = 0; j < size1; j++) {
                                                JSONObject object1 = data1.getJSONObject(j);
                                                BannerBean bannerBean = new BannerBean(object1.getString("describe"),
                                                        object1.getString("imgUrl"),
                                                        object1.getString("jumpUrl"),
                                                        object1.getString("jumpType"),
                                                        object1.getString("id"));
                                                beans.add(bannerBean);
                                            }
                                            bean.setBannerBeans(beans);
                                            list.add(bean);
                                            break;
                                        case "1": //菜单
                                            // The menu row takes no data from the entry; only its
                                            // position in the list comes from the server.
                                            list.add(new HMenuBean());
                                            break;
                                        case "2": //广告语
                                            // Here contentData is a single object, not an array.
                                            // Its own type field is copied onto the bean and is
                                            // separate from the entry's type code.
                                            JSONObject object1 = object.getJSONObject("contentData");
                                            HAdviseBean hAdviseBean = new HAdviseBean();
                                            hAdviseBean.setUrl(object1.getString("imgUrl"));
                                            hAdviseBean.setJumpUrl(object1.getString("jumpUrl"));
                                            hAdviseBean.setDescribe(object1.getString("describe"));
                                            hAdviseBean.setType(object1.getString("type"));
                                            list.add(hAdviseBean);
                                            break;
                                        case "3": //标题 + 子项集合
                                            // hasMore is true only for the exact string "1"; null,
                                            // "0" or any other value gives false.
                                            String isMore = object.getString("isMore");
                                            boolean hasMore = "1".equals(isMore);
                                            HTitleBean titleBean = new HTitleBean(object.getString("name"),object.getString("id"),hasMore);
                                            // The title is added before its children are checked,
                                            // so a section with no contentData still shows its
                                            // title row.
                                            list.add(titleBean);

                                            JSONArray data2 = object.getJSONArray("contentData");
                                            List<HSubBean> beans2;
                                            // continue moves on to the next entry of data, not
                                            // just out of the switch, so no HSubOneBean is added
                                            // for an empty section.
                                            if (data2 == null || data2.size() <= 0) {
                                                continue;
                                            }
                                            int size2 = data2.size();
                                            beans2 = new ArrayList<>();
                                            for (int j = 0; j < size2; j++) {
                                                JSONObject object2 = data2.getJSONObject(j);
                                                String duration = object2.getString("duration");
                                                HSubBean bean2 = new HSubBean();
                                                // Children get span 2 and type 3. They are not added
                                                // to the list themselves; they travel inside the
                                                // group bean, and parentId links each one back to
                                                // its title id.
                                                bean2.setSpanSize(2);
                                                bean2.setType(3);
                                                bean2.setLisenCount(object2.getString("listenNum"));
                                                bean2.setName(object2.getString("name"));
                                                bean2.setDescribe(object2.getString("describe"));
                                                bean2.setImgUrl(object2.getString("imgUrl"));
                                                bean2.setId(object2.getString("id"));
                                                bean2.setIsAlbum(object2.getString("isAlbum"));
                                                bean2.setAudioUrl(object2.getString("audioUrl"));
                                                // An empty or null duration is stored as "0", so the
                                                // bean never holds an empty duration.
                                                bean2.setDuration(TextUtils.isEmpty(duration) ? "0" : duration);
                                                bean2.setAudioCount(object2.getString("audioCount"));
                                                bean2.setParentId(titleBean.getTitleId());
                                                beans2.add(bean2);
                                            }
                                            // The group takes the entry id, which is the same
                                            // value given to the title above, and shares span 2
                                            // and type 3 with its children.
                                            HSubOneBean groupBean = new HSubOneBean();
                                            groupBean.setSpanSize(2);
                                            groupBean.setType(3);
                                            groupBean.setDatas(beans2);
                                            groupBean.setId(object.getString("id"));
                                            list.add(groupBean);
                                            break;
                                        case "4": //标题 + 单个子项列表，单曲存入播放列表
                                        case "5":
                                        case "6":
                                        case "7":
                                            // Unlike type 3, each child becomes its own row
                                            // directly after the title, and each row's type is the
                                            // entry's type code itself.
                                            String isMore2 = object.getString("isMore");
                                            boolean hasMore2 = "1".equals(isMore2);
                                            HTitleBean titleBean2 = new HTitleBean(object.getString("name"), object.getString("id"),hasMore2);
                                            list.add(titleBean2);

                                            JSONArray data3 = object.getJSONArray("contentData");
                                            // As with type 3, an empty section skips the rest of
                                            // the loop body, so neither children nor a playLists
                                            // entry are written for it.
                                            if(data3 == null || data3.size()<=0){
                                                continue;
                                            }
                                            List<Story> stories = new ArrayList<>();
                                            int size3 = data3.size();
                                            // Counts only non-album children, so each story's id
                                            // is its position within stories.
                                            int index = 0;

                                            for (int j = 0; j < size3; j++) {

                                                JSONObject object3 = data3.getJSONObject(j);
                                                // Types 5 and 6 give span 2, and types 4 and 7 give
                                                // span 1. For example, type "7" yields span 1 and
                                                // bean type 7.
                                                int spanSize = "6".equals(type) || "5".equals(type) ? 2 : 1;
                                                String duration = object3.getString("duration");
                                                HSubBean bean3 = new HSubBean();
                                                bean3.setSpanSize(spanSize);
                                                bean3.setType(Integer.parseInt(type));
                                                bean3.setLisenCount(object3.getString("listenNum"));
                                                bean3.setName(object3.getString("name"));
                                                bean3.setDescribe(object3.getString("describe"));
                                                bean3.setImgUrl(object3.getString("imgUrl"));
                                                bean3.setId(object3.getString("id"));
                                                bean3.setIsAlbum(object3.getString("isAlbum"));
                                                bean3.setDuration(TextUtils.isEmpty(duration) ? "0" : duration);
                                                bean3.setAudioUrl(object3.getString("audioUrl"));
                                                bean3.setAudioCount(object3.getString("audioCount"));
                                                bean3.setParentId(titleBean2.getTitleId());

                                                //存储到数据
                                                if("0".equals(object3.getString("isAlbum"))){
                                                    // Only children whose isAlbum is exactly "0" become
                                                    // stories; albums and children with no flag stay
                                                    // rows without a story or an index. Each story takes
                                                    // the next index, and its row bean stores the same
                                                    // value, so the row maps straight to its position in
                                                    // stories. For example, children [song, album, song]
                                                    // give stories 0 and 1, and the album between them
                                                    // carries no index.
                                                    Story story = new Story();
                                                    story.setId(index);
                                                    story.setMid(object3.getString("id"));
                                                    story.setPid(titleBean2.getTitleId());
                                                    // Both the audio path and the cover path are
                                                    // appended to IMG_URL to form full addresses. The
                                                    // duration goes into the year field and defaults to
                                                    // "0", as on the row bean.
                                                    story.setUri(UrlUtils.IMG_URL +object3.getString("audioUrl"));
                                                    story.setCoverUri(UrlUtils.IMG_URL +object3.getString("imgUrl"));
                                                    story.setTitle(object3.getString("name"));
                                                    story.setYear(TextUtils.isEmpty(duration) ? "0" : duration);
                                                    story.setItemType(24);
                                                    story.setAlbumId(null);
                                                    stories.add(story);
                                                    bean3.setIndex(index);
                                                    index ++;
                                                }
                                                list.add(bean3);


                                            }

                                            // Keys join itemId and title id with no separator; for
                                            // example, tab "5" and title "12" give "512". An
                                            // existing key is overwritten, and a section holding
                                            // only albums stores an empty list.
                                            playLists.put(itemId+titleBean2.getTitleId(),stories);
                                            break;
                                        case "11": //推广
                                            // contentData is a single object here. The bean's type
                                            // is parsed from the entry code, giving 11, and its
                                            // span is fixed at 2.
                                            JSONObject object2 = object.getJSONObject("contentData");
                                            TuiguangBean tuiguangBean = new TuiguangBean();
                                            tuiguangBean.setSpanSize(2);
                                            tuiguangBean.setType(Integer.parseInt(type));
                                            tuiguangBean.setSpreadJumpType(object2.getString("spreadJumpType"));
                                            tuiguangBean.setName(object2.getString("name"));
                                            tuiguangBean.setDescribe(object2.getString("describe"));
                                            tuiguangBean.setImgUrl(object2.getString("imgUrl"));
                                            tuiguangBean.setId(object2.getString("id"));
                                            tuiguangBean.setFileIdOrUrl(object2.getString("fileIdOrUrl"));
                                            tuiguangBean.setFileImgUrl(object2.getString("fileImgUrl"));
                                            list.add(tuiguangBean);
                                            break;

                                    }
                                }
                                // Runs once, after every entry has been handled. The list can be
                                // empty if every entry had an unknown type, and it is still sent
                                // rather than reported as an error.
                                mView.showHomeItemList(list);
                            } else {
                                mView.showErrorInfo("暂无数据");
                            }
                        } else {
                            mView.showErrorInfo("暂无数据");
                        }
                    }
                });
    }
}
