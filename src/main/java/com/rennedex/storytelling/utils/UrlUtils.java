/*
 * Builds the request URLs the app sends to its backend, each made by appending an endpoint path to
 * one base host, plus a few standalone web page links and an image host. All values are resolved
 * once, when the class is first loaded, so the values are fixed from then on.
 */
package com.rennedex.storytelling.utils;

public class UrlUtils {
    /**
     * The base host comes from the "story.host" system property, falling back to the default
     * shown; it must end with a slash because every endpoint below is appended with no separator,
     * and setting the property after this class loads has no effect.
     */
    public static final String HOST = System.getProperty("story.host", "https://api.tales.example/");
    public static final String URL_LOGIN_QUECK = HOST + "aKeyLogin";//一键登录
    public static final String URL_SEND_DX = HOST + "sendSms";//发送短信
    public static final String URL_REFRESH_TOKEN = HOST + "judgeToken";//校验token值
    public static final String URL_LOGIN = HOST + "smsLogin";//手机验证码登录
    public static final String URL_QUERY_LABEL = HOST + "queryModuleLabel";//查询标签内容
    public static final String URL_CONTENT_BY_LABEL_ID = HOST + "queryContentByLabelId";//根据标签查询专辑
    public static final String URL_GET_ALBUM_DTL = HOST + "getAlbumById";//获取专辑详情
    public static final String URL_GET_AUDIO_DTL = HOST + "getAudioById";//获取音频详情
    public static final String URL_SLEEP_LIST = HOST + "sqStoryAudio";//获取随缘睡不着列表
    public static final String URL_SEARCH_LIST = HOST + "search";//根据关键字模糊查询
    public static final String URL_ADD_DEL_COLLECT = HOST + "AddOrDelCollerct";//收藏/取消收藏
    public static final String URL_GET_USER_COLLECT = HOST + "getUserCollect";//获取用户收藏列表
    public static final String URL_GET_USER_HISTORY = HOST + "queryHistory";//获取用户历史列表
    public static final String URL_ADD_COMMENT = HOST + "addComment";//评论
    public static final String URL_SUBMIT_RECORD = HOST + "submitHistory";//提交用户播放记录
    public static final String URL_ADD_VIDEO_NUM = HOST + "addPlayNum_video";//播放视频播放次数+1
    public static final String URL_LIFE_BK = HOST + "queryBaiKe";//生命百科
    public static final String URL_USERINFO_CHANGE = HOST + "editingUser";//修改用户信息
    public static final String URL_SORT_LIST = HOST + "sortList";//头像列表
    public static final String URL_SORT_RESULT = HOST + "sortInfo";//头像分析结果
    /**
     * This link and the two other web page links are absolute addresses that do not depend on
     * HOST, so overriding "story.host" leaves them unchanged.
     */
    public static final String URL_USER_XIEYI = "http://h5.tales.example/#/protocol";//用户协议
    public static final String URL_USER_ABOUT = "http://h5.tales.example/#/aboutUs";//关于我们
    public static final String URL_SUBMIT_OPTION = HOST + "submitOpinion";//提交意见反馈
    public static final String URL_GET_USER_COMMENT = HOST + "getUserComment";//获取用户评论内容
    public static final String URL_RANKING_LIST = HOST + "ranking";//获取专辑排行
    public static final String URL_USER_YINSI = "https://m.livesite.example/#/xcjgs";//用户隐私
    public static final String URL_QUITE_LOGIN = HOST + "quitLogin";//退出登录
    /**
     * Read from the "story.img" system property the same way as HOST, but no endpoint here is
     * built from it.
     */
    public static final String IMG_URL = System.getProperty("story.img", "https://media.tales.example/");
    public static final int ROWS = 10;
}
