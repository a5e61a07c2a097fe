/*
 * Supplies the video screen with fixed, locally built data. loadVideoItemList creates fourteen
 * VVideoBean entries with ids 0 to 13 and passes them to the view's showVideoItemList.
 * loadVideoLabel creates eleven VideoLabel entries and passes them to showVideoLabel. Nothing is
 * fetched or cached, so each call builds new lists from scratch.
 */
package com.rennedex.storytelling.ui.video.presenter;

import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.ui.video.bean.VVideoBean;
import com.rennedex.storytelling.ui.video.bean.VideoLabel;
import com.rennedex.storytelling.ui.video.contract.VideoItemContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the contract's presenter side; mView, inherited from BasePresenter, is the view that
 * both loaders report to.
 */
public class VideoItemPresenter extends BasePresenter<VideoItemContract.View> implements VideoItemContract.Presenter {


    @Inject
    public VideoItemPresenter() {
    }

    @Override
    public void loadVideoItemList() {
        // With no attached view, the method returns before building anything, so no beans are
        // created and nothing is delivered.
        if (mView == null) {
            return;
        }

        // Typed as BaseBean to match showVideoItemList and the adapter's list; every element added
        // is a VVideoBean, which the adapter's bind cast requires.
        List<BaseBean> list = new ArrayList<>();

        // Id 0 starts liked, so its like button binds checked; setLisenCount, setCommonCount and
        // setGoodCount get 1200, 321 and 1210, with duration 01:12:00.
        VVideoBean vVideoBean = new VVideoBean();
        vVideoBean.setLike(true);
        // Every bean in this list gets span size 2 and type 10.
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(1200);
        vVideoBean.setCommonCount(321);
        vVideoBean.setGoodCount(1210);
        // Every name is empty, so the title TextView that the adapter fills from getName stays
        // blank in every row.
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:12:00");
        // Thumbnails come from two images reused across the list, loaded by the adapter through
        // GlideLoader from getImgUrl.
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4");
        // Ids run 0 to 13 in list order, so each id equals the bean's position in the delivered
        // list.
        vVideoBean.setId(0);
        list.add(vVideoBean);

        // The variable gets a fresh bean before any setter runs, so beans already added are never
        // changed by the next block.
        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(1005);
        vVideoBean.setCommonCount(542);
        vVideoBean.setGoodCount(652);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:15:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/cb37178af1584c1588f4a01e5ecf323120180418133127.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/21/mp4/190321153853126488.mp4");
        vVideoBean.setId(1);
        list.add(vVideoBean);

        // Id 2 is not liked, has counts 567, 12 and 16, and shares the 01:15:00 duration with id
        // 1.
        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(567);
        vVideoBean.setCommonCount(12);
        vVideoBean.setGoodCount(16);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:15:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/19/mp4/190319222227698228.mp4");
        vVideoBean.setId(2);
        list.add(vVideoBean);

        // Id 3 is the second liked bean; its common and good counts, 1252 and 1456, are higher
        // than its lisen count of 456.
        vVideoBean = new VVideoBean();
        vVideoBean.setLike(true);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(456);
        vVideoBean.setCommonCount(1252);
        vVideoBean.setGoodCount(1456);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:32:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/cb37178af1584c1588f4a01e5ecf323120180418133127.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/19/mp4/190319212559089721.mp4");
        vVideoBean.setId(3);
        list.add(vVideoBean);


        // Id 4 has the largest setLisenCount value in the list, 7545.
        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(7545);
        vVideoBean.setCommonCount(452);
        vVideoBean.setGoodCount(745);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:32:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/18/mp4/190318231014076505.mp4");
        vVideoBean.setId(4);
        list.add(vVideoBean);

        // From id 5 through id 13, every bean shares counts 546, 15 and 32 and duration 01:01:00,
        // differing only in id, like flag, thumbnail and video URL.
        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(546);
        vVideoBean.setCommonCount(15);
        vVideoBean.setGoodCount(32);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:01:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/cb37178af1584c1588f4a01e5ecf323120180418133127.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/18/mp4/190318214226685784.mp4");
        vVideoBean.setId(5);
        list.add(vVideoBean);

        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(546);
        vVideoBean.setCommonCount(15);
        vVideoBean.setGoodCount(32);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:01:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/19/mp4/190319104618910544.mp4");
        vVideoBean.setId(6);
        list.add(vVideoBean);

        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(546);
        vVideoBean.setCommonCount(15);
        vVideoBean.setGoodCount(32);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:01:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/cb37178af1584c1588f4a01e5ecf323120180418133127.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/19/mp4/190319125415785691.mp4");
        vVideoBean.setId(7);
        list.add(vVideoBean);

        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(546);
        vVideoBean.setCommonCount(15);
        vVideoBean.setGoodCount(32);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:01:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/17/mp4/190317150237409904.mp4");
        vVideoBean.setId(8);
        list.add(vVideoBean);

        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(546);
        vVideoBean.setCommonCount(15);
        vVideoBean.setGoodCount(32);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:01:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/cb37178af1584c1588f4a01e5ecf323120180418133127.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/14/mp4/190314223540373995.mp4");
        vVideoBean.setId(9);
        list.add(vVideoBean);

        // Id 10 matches id 9 in every field except id and like flag, so two rows show the same
        // thumbnail and video; it is the third liked bean.
        vVideoBean = new VVideoBean();
        vVideoBean.setLike(true);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(546);
        vVideoBean.setCommonCount(15);
        vVideoBean.setGoodCount(32);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:01:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/cb37178af1584c1588f4a01e5ecf323120180418133127.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/14/mp4/190314223540373995.mp4");
        vVideoBean.setId(10);
        list.add(vVideoBean);

        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(546);
        vVideoBean.setCommonCount(15);
        vVideoBean.setGoodCount(32);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:01:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/14/mp4/190314102306987969.mp4");
        vVideoBean.setId(11);
        list.add(vVideoBean);

        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(546);
        vVideoBean.setCommonCount(15);
        vVideoBean.setGoodCount(32);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:01:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/cb37178af1584c1588f4a01e5ecf323120180418133127.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/13/mp4/190313094901111138.mp4");
        vVideoBean.setId(12);
        list.add(vVideoBean);

        vVideoBean = new VVideoBean();
        vVideoBean.setLike(false);
        vVideoBean.setSpanSize(2);
        vVideoBean.setType(10);
        vVideoBean.setLisenCount(546);
        vVideoBean.setCommonCount(15);
        vVideoBean.setGoodCount(32);
        vVideoBean.setName("");
        vVideoBean.setVideoDur("01:01:00");
        vVideoBean.setImgUrl("https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg");
        vVideoBean.setVideoUrl("http://vfx.mtime.cn/Video/2019/03/12/mp4/190312083533415853.mp4");
        vVideoBean.setId(13);
        list.add(vVideoBean);
        // All fourteen beans reach the view in one call, in a list built fresh by this call.
        mView.showVideoItemList(list);
    }

    /**
     * Builds eleven labels whose second arguments run 0 to 10 in list order, then passes them to
     * showVideoLabel in one call.
     */
    @Override
    public void loadVideoLabel() {
        List<VideoLabel> list = new ArrayList<>();
        // Every label is created with false as its third argument.
        list.add(new VideoLabel("推荐", 0, false));
        list.add(new VideoLabel("文学", 1, false));
        list.add(new VideoLabel("搞笑", 2, false));
        list.add(new VideoLabel("童话", 3, false));
        list.add(new VideoLabel("哈哈", 4, false));

        // Labels 5 to 10 reuse two names, so label text is not unique and only the second argument
        // tells these labels apart.
        list.add(new VideoLabel("站位站位", 5, false));
        list.add(new VideoLabel("站位", 6, false));
        list.add(new VideoLabel("站位", 7, false));
        list.add(new VideoLabel("站位站位", 8, false));
        list.add(new VideoLabel("站位", 9, false));
        list.add(new VideoLabel("站位", 10, false));

        mView.showVideoLabel(list);
    }
}
