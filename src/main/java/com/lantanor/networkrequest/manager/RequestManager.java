/*
 * Builds and sends every request the app makes to one fixed HTTP backend, one public method per
 * endpoint. Most methods follow the same path: create a RequestParam, set the full URL, chain
 * addParam calls, attach files if any, and hand the result to the shared HttpManager. Results
 * reach the caller only through the RequestCallBack it passes in, because every request method
 * returns void. Plain requests go through getJsonObjectResponse with a JSONObject callback, and
 * uploads go through getMultipartResponse with a String callback. The session id and the other
 * stored values are read from shared preferences on every call, so a newly saved login takes
 * effect without rebuilding the singleton. Callers must obtain the instance with getInstance
 * first, and clear drops it so the next getInstance builds a fresh one.
 */
package com.lantanor.networkrequest.manager;

import android.content.Context;

import com.lantanor.networkrequest.http.HttpManager;
import com.lantanor.networkrequest.model.BaseMedia;
import com.lantanor.networkrequest.model.GoodsToIssue;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.request.RequestMode;
import com.lantanor.networkrequest.request.RequestParam;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

    /**
     * Context kept from the first getInstance call. It is used only for shared-preference reads:
     * the session id, the channel id, the user id and the token. Later getInstance calls do not
     * replace it, so it stays the first context passed until clear runs.
     */
    private Context mContext;
    /**
     * The single shared instance. getInstance is synchronized, so the null check and the
     * construction run under the class lock. Two threads calling it at the same time therefore
     * cannot create two managers.
     */
    private static volatile RequestManager mManager;
    /**
     * HTTP layer fetched once in the constructor. Every request method passes its finished
     * RequestParam and the caller's callback here instead of doing any I/O itself.
     */
    private HttpManager mHttpManager;

    /**
     * Only getInstance calls this constructor. It obtains the HttpManager singleton with the same
     * context and switches on that manager's debug flag. That flag is set again each time a new
     * RequestManager is built, for example after clear.
     */
    private RequestManager(Context context) {
        this.mContext = context;
        mHttpManager = HttpManager.getInstance(context);
        mHttpManager.setDebug(true);
    }

    /**
     * Lazily creates the manager on the first call and returns the same object afterwards. The
     * context argument only matters on the first call, or on the first call after clear. Any other
     * call ignores it and returns the existing manager.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (mManager == null) {
            mManager = new RequestManager(context);
        }
        return mManager;
    }

    /**
     * Only reads the value stored under sp_token and makes no network call. The request methods
     * below authenticate with the value stored under sp_user_sessionId instead.
     */
    public String getToken() {
        String token = SharedPreferenceUtil.getSharedStringData(mContext, "sp_token");
        return token;
    }

    /**
     * 版本更新检测
     *
     * @param type
     * @param curVersion ：当前版本号
     * @param callBack
     */
    public void getVersion(int type, String curVersion, RequestCallBack<JSONObject> callBack) {
        // Sends no session id, so this can run before the user logs in. No request mode is set, so
        // RequestParam's default mode applies, as it does for every method below that does not
        // call setRequestMode.
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("http://203.0.113.10:8080/FuHuoBao/user/getVersion").addParam("type", type)
                .addParam("curVersion", curVersion);
        mHttpManager.getJsonObjectResponse(requestParam, callBack);
    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param type
     * @param back
     */
    public void getCode(String phone, int type, RequestCallBack<JSONObject> back) {
        // Needs only the phone and the numeric type and no session. The type value is passed
        // through unchanged, and its meaning is decided by the server.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/code").addParam("phone", phone).addParam("type", type);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 注册
     *
     * @param phone
     * @param password
     * @param code
     * @param userName
     * @param sex
     * @param city
     * @param back
     */
    public void register(String phone, String password, String code, String userName, int sex,
                         String city, RequestCallBack<JSONObject> back) {
        // Full registration sends six fields and no session id. The sex value travels as an int
        // and city as a string, both exactly as the caller gives them.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/register").addParam("phone", phone)
                .addParam("password", password).addParam("code", code)
                .addParam("userName", userName).addParam("sex", sex).addParam("city", city);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 注册
     *
     * @param phone
     * @param password
     * @param code
     * @param city
     * @param back
     */
    public void register(String phone, String password, String code, String city,
                         RequestCallBack<JSONObject> back) {
        // Shorter overload for the same register endpoint. It leaves out userName and sex, so the
        // server receives only phone, password, code and city. Java picks this overload by
        // argument count: four values plus the callback.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/register").addParam("phone", phone)
                .addParam("password", password).addParam("code", code)
                .addParam("city", city);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 登录
     *
     * @param phone
     * @param password
     * @param back
     */
    public void login(String phone, String password, RequestCallBack<JSONObject> back) {
        // Besides the credentials, it always sends the fixed device tag and the channel id read
        // from preferences under sp_user_channelId. That id is only sent if something has already
        // stored it under that key before login is called.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/login").addParam("phone", phone)
                .addParam("password", password)
                .addParam("device", "android")
                .addParam("channelId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_channelId"));
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 第三方登录
     *
     * @param type
     * @param face
     * @param userName
     * @param sex
     * @param city
     * @param tokenId
     * @param back
     */
    public void threeLogin(int type, String face, String userName, int sex, String city, String tokenId,
                           RequestCallBack<JSONObject> back) {
        // The third-party login carries the same fixed device tag and the stored channel id as the
        // password login. The provider's token goes out under tokenId, and type tells the server
        // which provider issued it.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/threelogin").addParam("type", type)
                .addParam("face", face).addParam("userName", userName)
                .addParam("sex", sex).addParam("city", city)
                .addParam("tokenId", tokenId)
                .addParam("device", "android")
                .addParam("channelId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_channelId"));
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param password
     * @param code
     * @param back
     */
    public void forgetPassword(String phone, String password, String code,
                               RequestCallBack<JSONObject> back) {
        // The new password is sent under the key newPassword, not password. No session id is sent,
        // because the SMS code from getCode stands in for the login here.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/forgetPassword").addParam("phone", phone)
                .addParam("newPassword", password).addParam("code", code);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 修改或者设置支付密码
     *
     * @param phone
     * @param password
     * @param code
     * @param back
     */
    public void payPassword(String phone, String password, String code,
                            RequestCallBack<JSONObject> back) {
        // Needs both a logged-in session and an SMS code. The password argument goes out under
        // newPassword, the same key forgetPassword uses, but to a different endpoint.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/setPayPassword")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("phone", phone).addParam("newPassword", password)
                .addParam("code", code);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 验证支付密码
     *
     * @param password
     * @param back
     */
    public void checkPayPassword(String password, RequestCallBack<JSONObject> back) {
        // Sends only the session id and the entered pay password. Whether it matches is judged by
        // the server and reported through the callback.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/checkPayPassword")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("payPassword", password);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     * @param back
     */
    public void resetPassword(String oldPassword, String newPassword, RequestCallBack<JSONObject> back) {
        // Changes the login password for the current session. Both the old and the new password
        // are sent, so the server can check the old one before replacing it.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/repassword")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("oldPassword", oldPassword).addParam("newPassword", newPassword);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 获取最新动态
     *
     * @param page
     * @param size
     * @param back
     */
    public void getNewDynamic(int page, int size, RequestCallBack<JSONObject> back) {
        // page and size are forwarded unchanged. The caller is responsible for advancing page as
        // the user scrolls.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/dynamicList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 发现搜索
     *
     * @param search
     * @param back
     */
    public void getSearchDynamic(String search, RequestCallBack<JSONObject> back) {
        // Uses the same dynamicList endpoint as getNewDynamic but sends search instead of page and
        // size. Whatever paging defaults the server applies decide how many results come back.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/dynamicList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("search", search);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 请求热点
     *
     * @param lat
     * @param lng
     * @param back
     */
    public void NearMe(String lat, String lng, RequestCallBack<JSONObject> back) {
        // Latitude and longitude are strings here and are passed on without parsing or range
        // checks. A malformed coordinate only shows up as a server response.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/nearMe")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("lat", lat).addParam("lng", lng);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 请求附近的人
     *
     * @param lat
     * @param lng
     * @param page
     * @param size
     * @param back
     */
    public void nearPop(String lat, String lng, int page, int size, RequestCallBack<JSONObject> back) {
        // Same coordinates as NearMe plus paging, so a list of nearby users can be loaded page by
        // page.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/nearPop")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("lat", lat).addParam("lng", lng).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 请求金牌用户
     * @param page
     * @param size
     * @param back
     */
    public void goldUsers(int page, int size, RequestCallBack<JSONObject> back) {
        // Paged list that needs a session. The caller supplies page and size directly.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goldUsers").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 获取附近动态
     *
     * @param page
     * @param size
     * @param lat
     * @param lng
     * @param back
     */
    public void getNearDynamic(int page, int size, String lat, String lng, RequestCallBack<JSONObject> back) {
        // The builder chain here puts each dot at the end of a line instead of the start. The
        // parameters are the same as the other paged list calls plus the two coordinate strings.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/dynamicNearList").
                addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).
                addParam("page", page).addParam("size", size).addParam("lat", lat).addParam("lng", lng);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 获取推荐动态
     *
     * @param page
     * @param size
     * @param back
     */
    public void getRecommendDynamic(int page, int size, RequestCallBack<JSONObject> back) {
        // Recommended feed. The parameter shape matches getNewDynamic, only the path differs.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/dynamicRecommendList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 获取个人主页列表
     *
     * @param aim  目标接口路径
     * @param userId
     * @param back
     */
    public void personList(String aim, int userId, RequestCallBack<JSONObject> back) {
        // The URL is the fixed base prefix (ending in a slash) joined with aim, so aim must be a
        // relative path with no leading slash. For example, aim "user/goods/userGoods" produces
        // the same URL that getUserGoodsList uses. A null aim would produce the literal text null
        // in the URL.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/" + aim).addParam("userId", userId)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 获取个人动态
     *
     * @param userId
     * @param page
     * @param size
     * @param back
     */
    public void getPersonDynamic(int userId, int page, int size, RequestCallBack<JSONObject> back) {
        // This int overload targets oneDynamicList and sends userId. The String overload below
        // targets a different endpoint, and Java chooses between them by the static type of the
        // first argument.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/oneDynamicList").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("userId", userId).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 通过accid获取个人动态
     *
     * @param userId accid
     * @param page
     * @param size
     * @param back
     */
    public void getPersonDynamic(String userId, int page, int size, RequestCallBack<JSONObject> back) {
        // The string argument is sent under the key accid, not userId, to the oneDynamicAccidList
        // endpoint. Passing an int value instead silently selects the other overload and the other
        // endpoint.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/oneDynamicAccidList").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("accid", userId).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 好友的商品
     *
     * @param page
     * @param size
     * @param back
     */
    public void getFriendGoods(int page, int size, RequestCallBack<JSONObject> back) {
        // Paged goods from the current user's friends. The session id identifies whose friends are
        // meant.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/myFriendGoods")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 获取动态详情
     *
     * @param dId
     * @param back
     */
    public void getDynamicInfo(int dId, RequestCallBack<JSONObject> back) {
        // The dynamic is identified by dId. The session is sent so the response can reflect the
        // current user.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/dynamicInfo").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("dId", dId);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 发布对动态的评论
     *
     * @param dId
     * @param isReply
     * @param comment
     * @param back
     */
    public void dynamicComment(int dId, int isReply, String comment, RequestCallBack<JSONObject> back) {
        // Top-level comment on a dynamic. The flag goes out under the lower-case key isreply, and
        // no cId or rId is sent, unlike the reply overload.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/userComment").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("dId", dId).addParam("isreply", isReply).addParam("comment", comment);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 发布回复信息
     *
     * @param dId
     * @param cId
     * @param rId
     * @param isReply
     * @param comment
     * @param back
     */
    public void dynamicComment(int dId, int cId, int rId, int isReply, String comment,
                               RequestCallBack<JSONObject> back) {
        // Same userComment endpoint as the three-argument overload, but it also sends the comment
        // id cId and the reply target rId. The server can tell a reply from a top-level comment by
        // those fields together with isreply.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/userComment").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("dId", dId).addParam("cId", cId).addParam("rId", rId)
                .addParam("isreply", isReply).addParam("comment", comment);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 获取评论列表
     *
     * @param dId
     * @param page
     * @param size
     * @param callBack
     */
    public void getComment(int dId, int page, int size, RequestCallBack<JSONObject> callBack) {
        // Comments on one dynamic, paged. The dynamic is picked by dId.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/commentList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("dId", dId).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 获取回复列表
     *
     * @param cId
     * @param page
     * @param size
     * @param callBack
     */
    public void getReply(int cId, int page, int size, RequestCallBack<JSONObject> callBack) {
        // Replies are keyed by the parent comment id cId, not by the dynamic id.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/replyList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("cId", cId).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 获取赞和关注列表
     *
     * @param dId
     * @param page
     * @param size
     * @param callBack
     */
    public void getFollowList(int dId, int page, int size, RequestCallBack<JSONObject> callBack) {
        // Likes and follows for one dynamic, paged by page and size.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/followList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("dId", dId).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 动态点赞
     *
     * @param id
     * @param callBack
     */
    public void zan(int id, RequestCallBack<JSONObject> callBack) {
        // The dynamic id goes out under the plain key id, not dId as in the other dynamic calls.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/dynamicFollow")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("id", id);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 关注好友
     *
     * @param friendId
     * @param back
     */
    public void follow(int friendId, RequestCallBack<JSONObject> back) {
        // Only the friend's numeric id and the session are sent. The server decides whether this
        // follows or unfollows.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/friendYou")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("friendId", friendId);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 获取翻译
     *
     * @param content
     * @param code
     * @param back
     */
    public void translate(String content, String code, RequestCallBack<JSONObject> back) {
        // Sends no session. The text goes out under query and the language code under type.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/trans")
                .addParam("query", content).addParam("type", code);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 发布文字动态
     *
     * @param content
     * @param lat
     * @param lng
     * @param back
     */
    public void releaseText(String content, String lat, String lng, RequestCallBack<JSONObject> back) {
        // Explicitly uses POST but still expects a JSON object reply. The image and video variants
        // below use a multipart upload and a String callback instead.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/uploadContent").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("content", content).addParam("lat", lat).addParam("lng", lng);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 发布图文动态
     *
     * @param content
     * @param lat
     * @param lng
     * @param images
     * @param back
     */
    public void releaseImageText(String content, String lat, String lng, List<String> images,
                                 RequestCallBack<String> back) {

        // Text fields are added first. Then one file part per image is attached before the
        // multipart request is sent.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/uploadImage").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("content", content).addParam("lat", lat).addParam("lng", lng);
        // Each path is wrapped in a File and attached under img1, img2 and so on in list order.
        // For example, three paths become img1, img2 and img3. An empty list attaches nothing but
        // still sends the text fields, and a null list throws NullPointerException here before
        // anything is sent.
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            param.addFile(file, "img" + (i + 1));
        }
        // The multipart reply arrives as a raw String, so the caller's callback must parse it
        // itself.
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 发布视频动态
     *
     * @param content
     * @param lat
     * @param lng
     * @param cover
     * @param video
     * @param back
     */
    public void releaseVideoText(String content, String lat, String lng, File cover, File video,
                                 RequestCallBack<String> back) {
        // The cover image goes out under the field img and the video under file. Other video
        // uploads in this class use the same two field names.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/uploadVideo").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("content", content).addParam("lat", lat).addParam("lng", lng)
                .addFile(cover, "img").addFile(video, "file");
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 发布活动
     *
     * @param img       ：封面图片
     * @param people    ：活动人数上限
     * @param title     ：标题
     * @param price     ：价格
     * @param beginDate ：开始时间
     * @param endDate   ：结束时间
     * @param address   ：详细地址
     * @param content   ：活动内容描述
     * @param city      ：市
     * @param lat       ：纬度
     * @param lng       ：经度
     * @param back
     */
    public void releaseEvents(File img, String people, String title, String price, String beginDate,
                              String endDate, String address, String content, String city, String lat,
                              String lng, RequestCallBack<String> back) {
        // The cover file is attached in the middle of the parameter chain. people and price are
        // strings and are sent exactly as typed. The multipart request carries all of the event's
        // text fields alongside the image.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/saveActivityAndroid").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addFile(img, "img").addParam("people", people)
                .addParam("title", title).addParam("price", price)
                .addParam("beginDate", beginDate).addParam("endDate", endDate)
                .addParam("address", address).addParam("content", content)
                .addParam("city", city).addParam("lat", lat).addParam("lng", lng);
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 获取发布商品的默认图片
     *
     * @param back
     */
    public void getGoodsPhoto(RequestCallBack<JSONObject> back) {
        // Needs only the session and returns the default pictures offered when publishing goods.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsPhoto").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 获得商品类型
     *
     * @param back
     */
    public void getGoodsType(RequestCallBack<JSONObject> back) {
        // Fetches the goods categories. Their ids can then be used as the typeId in
        // getTypeGoodsList.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsType").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 商品列表
     *
     * @param page
     * @param size
     * @param type
     * @param back
     */
    public void getGoodList(int page, int size, int type, RequestCallBack<JSONObject> back) {
        // The int type overload. Because the third argument is an int, Java picks this one rather
        // than the search overload with a String.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsList").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("page", page).addParam("type", type).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 获得附近商品
     *
     * @param lat
     * @param lng
     * @param page
     * @param size
     * @param callBack
     */
    public void getNearGoodList(String lat, String lng, int page, int size, RequestCallBack<JSONObject> callBack) {
        // Nearby goods, paged, using the same string coordinates as the other location calls.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsNearList").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("lat", lat).addParam("lng", lng).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 获取商品详情
     *
     * @param goodsId
     * @param callBack
     */
    public void getGoodInfo(int goodsId, RequestCallBack<JSONObject> callBack) {
        // Detail for one goods item, identified by goodsId.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsInfo").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("goodsId", goodsId);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 获得商品的赞和关注列表
     *
     * @param goodsId
     * @param page
     * @param size
     * @param callBack
     */
    public void getGoodFollowList(int goodsId, int page, int size, RequestCallBack<JSONObject> callBack) {
        // Same shape as the dynamic follow list, but keyed by goodsId under the goods path.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/followList").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("goodsId", goodsId).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 商品留言列表
     *
     * @param goodsId
     * @param page
     * @param size
     * @param callBack
     */
    public void getGoodCommentList(int goodsId, int page, int size, RequestCallBack<JSONObject> callBack) {
        // Paged messages left on one goods item.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/commentList").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("goodsId", goodsId).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 商品回复列表
     *
     * @param cId
     * @param page
     * @param size
     * @param callBack
     */
    public void getGoodsReply(int cId, int page, int size, RequestCallBack<JSONObject> callBack) {
        // Replies under one goods comment, keyed by cId.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/replyList").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("cId", cId).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 对商品留言
     *
     * @param goodsId
     * @param isReply
     * @param comment
     * @param callBack
     */
    public void goodsComment(int goodsId, int isReply, String comment, RequestCallBack<JSONObject> callBack) {
        // Top-level message on a goods item, using the same lower-case isreply key as the dynamic
        // comment.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsComment").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("goodsId", goodsId).addParam("isreply", isReply).addParam("comment", comment);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 回复商品
     *
     * @param goodsId
     * @param cId
     * @param rId
     * @param isReply
     * @param comment
     * @param callBack
     */
    public void goodsComment(int goodsId, int cId, int rId, int isReply, String comment, RequestCallBack<JSONObject> callBack) {
        // Reply overload for the same goodsComment endpoint. It adds cId and rId to point at the
        // comment being answered.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsComment").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("goodsId", goodsId).addParam("cId", cId).addParam("rId", rId)
                .addParam("isreply", isReply).addParam("comment", comment);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 商品点赞
     *
     * @param goodsId
     * @param callBack
     */
    public void goodFollow(int goodsId, RequestCallBack<JSONObject> callBack) {
        // Single-id like on a goods item, sent to the goodsFollow endpoint.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsFollow").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("goodsId", goodsId);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 获取个人商品
     *
     * @param page
     * @param size
     * @param userId
     * @param callBack
     */
    public void goodFollow(int page, int size, int userId, RequestCallBack<JSONObject> callBack) {
        // This three-int overload shares its name with the like call above but sends userId, page
        // and size to userGoods. Java picks it by argument count. Unlike getUserGoodsList, it
        // sends no sortId.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/userGoods").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("userId", userId).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 获取指定接口路径下的商品
     *
     * @param aim  目标接口路径
     * @param page
     * @param size
     * @param callBack
     */
    public void getGoodsList(String aim, int page, int size, RequestCallBack<JSONObject> callBack) {
        RequestParam param = new RequestParam();
        // The URL is the base prefix plus aim, as in personList. Only session, page and size are
        // added at first.
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/" + aim).addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("page", page).addParam("size", size);
        // The comparison is exact and case-sensitive. Only aim equal to user/goods/userGoods adds
        // a user id, and a trailing slash or different casing skips it. A null aim throws
        // NullPointerException here, after the URL has already been built.
        if(aim.equals("user/goods/userGoods")){
            // The user id comes from preferences under sp_user_id, so this variant always lists
            // the logged-in user's own goods.
            param.addParam("userId",SharedPreferenceUtil.getSharedIntData(mContext, "sp_user_id"));
        }
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 用户商品列表
     *
     * @param userId
     * @param sortId
     * @param page
     * @param size
     * @param callBack
     */
    public void getUserGoodsList(int userId, int sortId, int page, int size, RequestCallBack<JSONObject> callBack) {
        RequestParam param = new RequestParam();
        // The sorted listing of one user's goods. sortId is passed through as given.
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/userGoods").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("userId", userId)
                .addParam("sortId", sortId).addParam("page", page)
                .addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 用户商品搜索
     *
     * @param userId
     * @param search
     * @param page
     * @param size
     * @param callBack
     */
    public void getUserGoodsList(int userId, String search, int page, int size, RequestCallBack<JSONObject> callBack) {
        RequestParam param = new RequestParam();
        // Search within one user's goods. sortId is fixed at 1, so every search uses that sort
        // whatever the caller wants. The rest matches the sorted overload.
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/userGoods").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("userId", userId)
                .addParam("search", search).addParam("sortId", 1)
                .addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 商品搜索
     *
     * @param page
     * @param size
     * @param search
     * @param callBack
     */
    public void getGoodList(int page, int size, String search, RequestCallBack<JSONObject> callBack) {
        RequestParam param = new RequestParam();
        // The search overload of getGoodList. Because the third argument is a String, it sends
        // search where the int overload sends type.
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsList").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("page", page).addParam("size", size).addParam("search", search);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 通过商品分类获取商品
     *
     * @param page
     * @param size
     * @param typeId
     * @param callBack
     */
    public void getTypeGoodsList(int page, int size, int typeId, RequestCallBack<JSONObject> callBack) {
        RequestParam param = new RequestParam();
        // The category comes from getGoodsType and is sent as typeId.
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/typeList").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("page", page).addParam("size", size).addParam("typeId", typeId);

        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 发布商品
     *
     * @param introduction ：商品描述
     * @param label        ：标题
     * @param lat          ：纬度
     * @param lng          ：经度
     * @param type         ：发布类型
     * @param city
     * @param label1       ：价格
     * @param label2       ：数量
     * @param images       ：图片
     * @param back
     */
    public void UPLOADGOODS(String introduction, String label, String lat, String lng, int type,
                            String city, String label1, String label2,
                            List<BaseMedia> images, RequestCallBack<String> back) {
        // The parameter names differ from the keys sent. introduction goes out as content, label
        // as title, label1 as price and label2 as amount. type is the publish type, and the call
        // uses POST multipart.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/uploadGood").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("content", introduction).addParam("title", label)
                .addParam("lat", lat).addParam("lng", lng).addParam("type", type)
                .addParam("city", city).addParam("price", label1)
                .addParam("amount", label2);

        for (int i = 0; i < images.size(); i++) {
            // Each BaseMedia supplies its path through getPath. The images become img1, img2 and
            // so on in list order, the same as in releaseImageText.
            File file = new File(images.get(i).getPath());
            param.addFile(file, "img" + (i + 1));
        }
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 获得个人信息
     *
     * @param back
     */
    public void myInfo(RequestCallBack<JSONObject> back) {
        RequestParam param = new RequestParam();
        // Returns the current user's profile for the stored session id.
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/myInfo").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 实名认证
     *
     * @param userName
     * @param userCard
     * @param weixin
     * @param qq
     * @param weibo
     * @param email
     * @param lat
     * @param lng
     * @param city
     * @param images
     * @param back
     */
    public void userAuth(String userName, String userCard, String weixin, String qq, String weibo, String email,
                         String lat, String lng, String city, List<String> images, RequestCallBack<String> back) {
        // Several keys differ from the parameter names; for example, userName is sent as renZheng.
        // Any change here has to keep the keys the server expects. Contact fields are all sent
        // even when they are empty strings.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/renZheng").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("renZheng", userName).addParam("phone", userCard)
                .addParam("weixin", weixin).addParam("qq", qq).addParam("weibo", weibo)
                .addParam("email", email).addParam("lat", lat).addParam("lng", lng)
                .addParam("city", city);

        // Identity images are attached as img1, img2 and so on in list order. A null list throws
        // here before the request is sent.
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            param.addFile(file, "img" + (i + 1));
        }
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 反馈问题
     *
     * @param content
     * @param hasImg 为1时上传图片
     * @param paths
     * @param back
     */
    public void userFeedBack(String content, int hasImg, List<String> paths, RequestCallBack<String> back) {
        // hasImg is always sent as a field, whether or not any files follow it.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/feedBackAndroid")
                .setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("content", content)
                .addParam("hasImg", hasImg);
        // Files are attached only when hasImg is exactly 1. With 0, or any other value, nothing is
        // attached even if paths holds entries, and paths is never read, so it may be null.
        if (hasImg == 1) {
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                param.addFile(file, "img" + (i + 1));
            }
        }
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 修改头像
     *
     * @param face
     * @param back
     */
    public void updateUserFace(File face, RequestCallBack<String> back) {
        // Sends one image file under img together with the session. The reply comes back as a
        // String.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/updateUserFace").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addFile(face, "img");
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 修改个人资料
     *
     * @param userName
     * @param sex
     * @param city
     * @param back
     */
    public void updateUser(String userName, int sex, String city,
                           RequestCallBack<JSONObject> back) {
        // Profile edit for the current session. All three fields are sent every time, even if the
        // user changed only one of them.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/updateUser").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("userName", userName).addParam("sex", sex)
                .addParam("city", city);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 需要支付的币量
     *
     * @param id
     * @param callBack
     */
    public void nowGetCoinInfo(int id, RequestCallBack<JSONObject> callBack) {
        // The id is sent under yid. The whole request is built in one chained expression and
        // stored directly.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/yiyuanInfo").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("yid",id);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 获取一元币列表
     *
     * @param page
     * @param size
     * @param order
     * @param callBack
     */
    public void getCoinList(int page, int size, int order, RequestCallBack<JSONObject> callBack) {
        // Sends no session id. The order argument goes out under the key creator.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/localYiyuan").addParam("page",page).addParam("size",size).addParam("creator",order);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * Paged list tied to the current session, sent to the yiyuanUser endpoint.
     */
    public void getCoinListUser(int page, int size, RequestCallBack<JSONObject> callBack) {
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/yiyuanUser").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * Sends the item id, the buy count and a numeric type, with the session, to the yiyuan
     * endpoint.
     */
    public void getCoin(int id,int buyNum,int type,RequestCallBack<JSONObject> callBack){
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("http://203.0.113.10:8080/FuHuoBao/user/yiyuan").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).
                addParam("id",id).addParam("buyNum",buyNum).addParam("type",type);
        mHttpManager.getJsonObjectResponse(requestParam,callBack);
    }
    /**
     * 获取活动详情
     *
     * @param aid      活动id
     * @param callBack
     */
    public void getActivityInfo(int aid, RequestCallBack<JSONObject> callBack) {
        // Detail of one activity, identified by aid.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/activityInfo").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("aid", aid);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 提交团队ID
     *
     * @param aid      活动id
     * @param teamid   团队id
     * @param callBack
     */
    public void submitTeamId(int aid, String teamid, RequestCallBack<JSONObject> callBack) {
        // The team id is a string and goes out under the lower-case key teamid.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/activityTeam").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("aid", aid).addParam("teamid", teamid);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 第三方账号绑定
     *
     * @param type
     * @param tokenId
     * @param callBack
     */
    public void thirdBind(int type, String tokenId, RequestCallBack<JSONObject> callBack) {
        // Links a third-party account to the logged-in session. The provider type and token are
        // sent as in threeLogin.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/threeSave").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("type", type).addParam("tokenId", tokenId);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 修改绑定手机号
     *
     * @param phone
     * @param code
     * @param oldPassword
     * @param callBack
     */
    public void updateUserPhone(String phone, String code, String oldPassword, RequestCallBack<JSONObject> callBack) {
        // The current password goes out under passWord with a capital W. The order of addParam
        // calls does not follow the parameter order, which matters nothing because the values are
        // named.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/updateUserPhone").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("phone", phone).addParam("passWord", oldPassword).addParam("code", code);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 查找好友
     *
     * @param userName
     * @param callBack
     */
    public void findFriend(String userName, RequestCallBack<JSONObject> callBack) {
        // Looks up users by name for the current session.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/findFriend").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("userName", userName);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 删除动态信息
     *
     * @param dId 要删除的动态ID
     * @param callBack
     */
    public void deleteDynamic(int dId, RequestCallBack<JSONObject> callBack) {
        // Deletes the dynamic identified by dId.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/deleteDynamic").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("dId", dId);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 删除商品
     *
     * @param goodsId
     * @param callBack
     */
    public void deleteGoods(int goodsId, RequestCallBack<JSONObject> callBack) {
        // Sends goodsId to the deleteGoods endpoint. goodsDelete further down sends the same key
        // to a different endpoint, goodsDropOff.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/deleteGoods").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("goodsId", goodsId);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 获取指定接口路径下的金豆列表
     *
     * @param aim  目标接口路径
     * @param callBack
     */
    public void getUserGoldList(String aim, RequestCallBack<JSONObject> callBack) {
        // The URL is built from the base prefix plus aim, as in personList, with only the session
        // id added.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/" + aim).addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 获取提醒
     *
     * @param type
     * @param page
     * @param size
     * @param callBack
     */
    public void getNotify(int type, int page, int size, RequestCallBack<JSONObject> callBack) {
        // Paged notifications. type selects the category, the same value readAll later sends to
        // mark a category as read.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/interactList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("type", type).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 验证金豆
     *
     * @param key
     * @param callBack
     */
    public void checkGoldBean(String key, RequestCallBack<JSONObject> callBack) {
        // Checks a key string with the server for the current session.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/checkGoldBean").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("key", key);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 转金豆
     *
     * @param num
     * @param id
     * @param callBack
     */
    public void userPay(String num, int id, RequestCallBack<JSONObject> callBack) {
        // The target user's id goes out under userId and the amount as the string num, unchanged.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/pay").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("userId", id).addParam("num", num);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 转账后确认
     *
     * @param key
     * @param callBack
     */
    public void changeGoldBean(String key, RequestCallBack<JSONObject> callBack) {
        // Sends a key string to confirm a transfer. It mirrors checkGoldBean but uses a different
        // endpoint.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/changeGoldBean").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("key", key);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 提现
     *
     * @param temp
     * @param callBack
     */
    public void getCash(double temp, RequestCallBack<JSONObject> callBack) {
        // The amount is a double sent under goldbean. How it is written into the request depends
        // on RequestParam.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/getCash").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("goldbean", temp);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 充值列表
     *
     * @param callBack
     */
    public void getRechargeList(RequestCallBack<JSONObject> callBack) {
        // Fetches the recharge options for the current session.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/charge/getChargeList").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, callBack);
    }


    /**
     * 提交用户关于信息，空字符串的项不提交
     *
     * @param zhengzi
     * @param zhijiao
     * @param poxuan
     * @param re
     * @param kuan
     * @param ban
     * @param feng
     * @param nv
     * @param others
     * @param callBack
     */
    public void userAbout(String zhengzi, String zhijiao, String poxuan, String re, String kuan, String ban, String feng, String nv, String others, RequestCallBack<JSONObject> callBack) {
        // The session id is always sent. The nine optional fields are added below only when they
        // are not empty.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/userAbout").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        // Each argument maps by position to about1 through about9, and an empty string is left out
        // of the request. For example, if only re is non-empty, the request carries sessionId and
        // about4. A null argument throws NullPointerException at its equals check, before any
        // request is sent.
        if (!zhengzi.equals("")) {
            param.addParam("about1", zhengzi);
        }
        if (!zhijiao.equals("")) {
            param.addParam("about2", zhijiao);
        }
        if (!poxuan.equals("")) {
            param.addParam("about3", poxuan);
        }
        if (!re.equals("")) {
            param.addParam("about4", re);
        }
        if (!kuan.equals("")) {
            param.addParam("about5", kuan);
        }
        if (!ban.equals("")) {
            param.addParam("about6", ban);
        }
        if (!feng.equals("")) {
            param.addParam("about7", feng);
        }
        if (!nv.equals("")) {
            param.addParam("about8", nv);
        }
        if (!others.equals("")) {
            param.addParam("about9", others);
        }
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 获取用户关于信息
     *
     * @param callBack
     */
    public void aboutInfo(RequestCallBack<JSONObject> callBack) {
        // Reads back the values that userAbout submits.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/aboutInfo").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 签到验证
     *
     * @param callBack
     */
    public void checkSign(RequestCallBack<JSONObject> callBack) {
        // Asks the server about today's sign-in state for the session. userSign performs the
        // actual sign-in.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/checkSign").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 签到
     *
     * @param callBack
     */
    public void userSign(RequestCallBack<JSONObject> callBack) {
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/userSign").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 设置推荐人
     *
     * @param phone
     * @param callBack
     */
    public void userCommend(String phone, RequestCallBack<JSONObject> callBack) {
        // The referrer is identified by phone number, sent together with the current session.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/userRecommend").addParam("phone", phone).addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 設置提醒為已讀
     *
     * @param lId
     * @param callBack
     */
    public void readNotify(int lId, RequestCallBack<JSONObject> callBack) {
        // Marks one notification as read by its id, sent under lId.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/readInteract").addParam("lId", lId).addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, callBack);
    }
    /**
     * 退出登录
     * @param callBack
     */
    public void logout(RequestCallBack<JSONObject> callBack){
        // Only sends the logout request. It does not change any stored preference value or
        // mManager.
        RequestParam requestParam = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/logout").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(requestParam,callBack);
    }
    public void getGiftList(RequestCallBack<JSONObject> callBack){

    }

    /**
     * Session-only request to the yiyuanRing endpoint.
     */
    public void getCoinAlert(RequestCallBack<JSONObject> callBack){
        RequestParam requestParam = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/yiyuanRing").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(requestParam,callBack);
    }

    /**
     * 获得广告页
     * @param callBack
     */
    public void getAd(RequestCallBack<JSONObject> callBack){
        // Sends no parameters at all, not even a session, so it can run before login.
        RequestParam requestParam = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/indexAdver");
        mHttpManager.getJsonObjectResponse(requestParam,callBack);
    }

    /**
     * 夺宝码
     * @param yiyuanId 订单号
     * @param callBack
     */
    public void yiYuanBao(String yiyuanId,RequestCallBack<JSONObject> callBack){
        // The argument goes out under orderNum.
        RequestParam requestParam = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/yiyuanBao").addParam("orderNum",yiyuanId).addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(requestParam,callBack);
    }

    /**
     * 上传中介视频
     * @param cover 封面
     * @param video 视频文件
     * @param back
     */
    public void IntermediaryVideo(File cover,File video,RequestCallBack<String> back){
        // Same cover and video field names as releaseVideoText, posted to the agency path instead.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/agency/uploadVideo").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addFile(cover, "img").addFile(video, "file");
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 中介发布
     * @param title 标题
     * @param describe 描述
     * @param password 密码
     * @param partyBuy 买方信息是否需要匿名
     * @param partySell 卖方信息是否需要匿名
     * @param buyName 买方姓名
     * @param buyPhone 买方电话
     * @param buyCity 买方城市
     * @param sellName 卖方姓名
     * @param sellPhone 卖方电话
     * @param sellCity 卖方城市
     * @param contract 协议电子合同
     * @param video 视频
     * @param videoImg 图片地址
     * @param images 图片
     * @param back
     */
    public void IntermediaryRelease(String title, String describe, String password, int partyBuy, int partySell, String buyName, String buyPhone,
                                    String buyCity, String sellName, String sellPhone, String sellCity, String contract, String video, String videoImg,
                                    List<String> images,RequestCallBack<String> back){
        // video and videoImg are plain string fields, videoStr and imgStr, not files. Only the
        // images list is attached as files, named img1, img2 and so on.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/agency/uploadAgency").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("title", title).addParam("describe", describe)
                .addParam("password", password).addParam("partyBuy", partyBuy).addParam("partySell", partySell)
                .addParam("buyName",buyName).addParam("buyPhone",buyPhone).addParam("buyCity",buyCity)
                .addParam("sellName",sellName).addParam("sellPhone",sellPhone).addParam("sellCity",sellCity)
                .addParam("contract", contract).addParam("videoStr",video).addParam("imgStr",videoImg);
        // An empty images list still sends the multipart request with only the text fields.
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            param.addFile(file, "img" + (i + 1));
        }
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 修改中介发布
     * @param aId 中介id
     * @param title 标题
     * @param describe 描述
     * @param password 密码
     * @param partyBuy 买方信息是否需要匿名
     * @param partySell 卖方信息是否需要匿名
     * @param buyName 买方姓名
     * @param buyPhone 买方电话
     * @param buyCity 买方城市
     * @param sellName 卖方姓名
     * @param sellPhone 卖方电话
     * @param sellCity 卖方城市
     * @param contract 协议电子合同
     * @param back
     */
    public void IntermediaryRelease(int aId,String title, String describe, String password, int partyBuy, int partySell, String buyName, String buyPhone,
                                    String buyCity, String sellName, String sellPhone, String sellCity, String contract,RequestCallBack<String> back){
        // The edit overload sends aId to the same uploadAgency endpoint and leaves out the video
        // strings and the images. It still goes through getMultipartResponse even though no files
        // are attached.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/agency/uploadAgency").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("aId",aId).addParam("title", title).addParam("describe", describe)
                .addParam("password", password).addParam("partyBuy", partyBuy).addParam("partySell", partySell)
                .addParam("buyName",buyName).addParam("buyPhone",buyPhone).addParam("buyCity",buyCity)
                .addParam("sellName",sellName).addParam("sellPhone",sellPhone).addParam("sellCity",sellCity)
                .addParam("contract", contract);
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 中介详情
     * @param aId
     * @param back
     */
    public void IntermediaryInfo(int aId,RequestCallBack<JSONObject> back){
        // Detail of one agency entry, identified by aId.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/agency/agencyInfo").addParam("aId",aId)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, back);
    }
    /**
     * 充值成功通知接口
     * @param cId
     * @param type
     * @param back
     */
    public void userCharge(int cId,int type,RequestCallBack<JSONObject> back){
        // Sends the recharge id cId and the payment type for the current session.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/charge/userCharge")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("cId",cId).addParam("type",type);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 拉黑名单
     * @param blackId 用户id
     * @param back
     */
    public void putBlack(int blackId,RequestCallBack<JSONObject> back){
        // Adds the given user to the current user's blacklist.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/putBlack")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("blackId",blackId);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 黑名单列表
     * @param back
     */
    public void blackList(RequestCallBack<JSONObject> back){
        // page is fixed at 1 and size at 999, so one request returns at most 999 entries and there
        // is no way to fetch more.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/blackList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("page",1).addParam("size",999);
        mHttpManager.getJsonObjectResponse(param, back);
    }


    /**
     * 上传拍卖视频
     * @param cover 封面
     * @param video 视频文件
     * @param back
     */
    public void auctionVideo(File cover,File video,RequestCallBack<String> back){
        // Same cover and video field names as the other video uploads, posted to the auction path.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/aution/uploadVideo").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addFile(cover, "img").addFile(video, "file");
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 上传拍卖封面
     * @param cover 封面路径
     * @param back
     */
    public void auctionCover(String cover,RequestCallBack<String> back){
        // Takes a path string and wraps it in a File itself, unlike auctionVideo, which takes File
        // objects.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/aution/uploadCover").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        param.addFile(new File(cover), "img");
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 拍卖发布
     * @param title 标题
     * @param content 内容
     * @param price 起拍价
     * @param bidding 加价幅度
     * @param endTime 拍卖结束时间，会补上":00"秒数
     * @param cover 封面
     * @param video 视频
     * @param videoImg 视频封面
     * @param images 图片
     * @param freeReturn
     * @param freePost
     * @param back
     */
    public void auctionRelease(String title,String content,int price,int bidding,String endTime,
                               String cover,String video,String videoImg,List<String> images, int freeReturn, int freePost,RequestCallBack<String> back){
        // cover, video and videoImg are sent as strings under cover, videoStr and videoImgStr.
        // Only the images list becomes file parts.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/aution/uploadAution").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("title",title).addParam("content",content).addParam("price",price)
                .addParam("bidding",bidding).addParam("endTime",endTime+":00").addParam("cover", cover)
                .addParam("videoStr", video).addParam("videoImgStr", videoImg)
                .addParam("freeReturn", freeReturn).addParam("freePost", freePost);
        // Extra images are attached as img1, img2 and so on in list order.
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            param.addFile(file, "img" + (i + 1));
        }
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 拍卖支付保证金
     * @param aId 拍卖id
     * @param type
     * @param back
     */
    public void auctionBail(int aId,int type,RequestCallBack<JSONObject> back){
        // Sends aId and the payment type to the bail endpoint. depositAuction sends the same two
        // values to a different endpoint, earnest.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/aution/bail").addParam("aId",aId).addParam("type",type)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 拍卖列表
     * @param page 页码
     * @param size 页长度
     * @param back
     */
    public void auctionList(int page, int size, RequestCallBack<JSONObject> back){
        // Paged auction list for the current session.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/aution/autionList").addParam("page",page).addParam("size",size)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, back);

    }

    /**
     * 拍卖详情
     * @param aId 拍卖id
     * @param back
     */
    public void auctionInfo(int aId,RequestCallBack<JSONObject> back){
        // Detail of one auction, identified by aId.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/aution/autionInfo").addParam("aId",aId)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 浏览次数
     * @param dId 动态id
     * @param back
     */
    public void readDynamic(int dId,RequestCallBack<JSONObject> back){
        // Sends the dynamic id to the readDynamic endpoint.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/readDynamic")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("dId",dId);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 删除动态评论
     * @param cId 评论id
     * @param back
     */
    public void delDynamicComment(int cId,RequestCallBack<JSONObject> back){
        // Deletes a comment on a dynamic by its comment id cId.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/dynamic/deleteUserComment")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("cId",cId);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 删除商品评论
     * @param cId 评论id
     * @param back
     */
    public void delGoodsComment(int cId,RequestCallBack<JSONObject> back){
        // The goods counterpart of delDynamicComment. The comment id is sent under the same key,
        // cId.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/deleteGoodsComment")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("cId",cId);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 夺宝开始的列表
     * @param page 分页id
     * @param size 分页长度
     * @param creator
     * @param back
     */
    public void getCoinRunningList(int page, int size, int creator, RequestCallBack<JSONObject> back){
        // isActive is fixed at 2 for every call. creator and the paging values come from the
        // caller.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/yiyuanBeginList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("page",page).addParam("size",size)
                .addParam("creator",creator).addParam("isActive",2);
        mHttpManager.getJsonObjectResponse(param, back);
    }
    /**
     * 购买
     * @param goodsId 购买货品id
     * @param type    支付种类
     * @param number  购买数量
     * @param back
     */
    public void buyGoods(int goodsId,int type,int number, RequestCallBack<JSONObject> back){
        // Sends the goods id, the payment type and the quantity, under the key number.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/buyGoods").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("goodsId",goodsId).addParam("type",type).addParam("number",number);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 提交中介团队id
     * @param aid
     * @param teamId
     * @param back
     */
    public void submitAgencyTeamId(int aid,String teamId,RequestCallBack<JSONObject> back){
        // aid and teamid are lower-case keys here, unlike the aId used by the other agency calls.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/agency/agencyTeam")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("aid",aid).addParam("teamid",teamId);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 分享成功接口
     * @param type
     * @param id  对应动态或者商品id
     * @param back
     */
    public void userShare(int type,int id,RequestCallBack<JSONObject> back){
        // id refers to a dynamic or a goods item, and type tells the server which of the two it
        // is.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/userShare")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("type",type).addParam("id",id);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 夺宝号码列表
     * @param yid 夺宝id
     * @param userId 用户id
     * @param back
     */
    public void myCode(int yid,int userId,RequestCallBack<JSONObject> back){
        // Sends no session id, only yid and userId.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/myYiyuanCode").addParam("yid",yid).addParam("userId",userId);
        mHttpManager.getJsonObjectResponse(param, back);
    }

    /**
     * 取消支付
     * @param orderNum
     * @param callback
     */
    public void cancelRMBPay(String orderNum, RequestCallBack<JSONObject> callback){
        // Cancels a pending payment identified by its order number.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/cancelPay")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("orderNum", orderNum);
        mHttpManager.getJsonObjectResponse(params,callback);
    }

    /**
     * 获取个人地址
     * @param callBack
     */
    public void userAddress(RequestCallBack<JSONObject> callBack){
        // Fetches the stored address for the current session.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/userAddress")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 修改或设置地址
     * @param name 姓名
     * @param contact 联系方式
     * @param address 地址
     * @param callBack
     */
    public void updateAddress(String name,String contact,String address,RequestCallBack<JSONObject> callBack){
        // The same endpoint both sets and changes the address. All three fields are sent every
        // time.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/updateAddress")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("name",name).addParam("contact",contact).addParam("address",address);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 拍卖关注
     * @param aId
     * @param callBack
     */
    public void followAuction(int aId,RequestCallBack<JSONObject> callBack){
        // Follows an auction, identified by aId, for the current session.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/aution/autionFollow")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("aId",aId);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 保证金
     * @param aId
     * @param type
     * @param callBack
     */
    public void depositAuction(int aId,int type,RequestCallBack<JSONObject> callBack){
        // Sends the same aId and type as auctionBail, but to the earnest endpoint.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/aution/earnest")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("aId",aId).addParam("type",type);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 竞拍
     * @param aId
     * @param price
     * @param callBack
     */
    public void bidAuction(int aId,int price,RequestCallBack<JSONObject> callBack){
        // The bid is an int price sent with the auction id. Whether the bid is accepted is decided
        // by the server.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/aution/bid")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("aId",aId).addParam("price",price);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 拍卖参加列表
     * @param aId
     * @param page
     * @param size
     * @param callBack
     */
    public void auctionJoinList(int aId,int page,int size,RequestCallBack<JSONObject> callBack){
        // Paged list of the users taking part in one auction.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/aution/userList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("aId",aId)
                .addParam("page",page)
                .addParam("size",size);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 确认商品订单
     * @param orderId
     * @param callBack
     */
    public void confirmGoodsOrder(int orderId,RequestCallBack<JSONObject> callBack){
        // Confirms receipt of an order by orderId. sendGoodsOrder and cancelGoodsOrder send the
        // same key to their own endpoints.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/confirmOrder")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("orderId",orderId);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }
    /**
     * 确认发货
     * @param orderId
     * @param callBack
     */
    public void sendGoodsOrder(int orderId,RequestCallBack<JSONObject> callBack){
        // Sends only orderId to sendGoods. goodsShip also sends express details to its own
        // endpoint.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/sendGoods")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("orderId",orderId);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 取消订单
     * @param orderId
     * @param callBack
     */
    public void cancelGoodsOrder(int orderId,RequestCallBack<JSONObject> callBack){
        // Cancels an order by orderId.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/cancelGoods")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("orderId",orderId);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }
    /**
     * 隐身
     * @param hide
     * @param callBack
     */
    public void hideMe(int hide,RequestCallBack<JSONObject> callBack){
        // hide is passed through as an int. The server decides what each value means.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/hideMe")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("hide",hide);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 一键已读
     * @param level 提醒类型
     * @param callBack
     */
    public void readAll(int level,RequestCallBack<JSONObject> callBack){
        // The level argument goes out under the key type, the same key getNotify uses for the
        // category.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/readType")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("type",level);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 开始直播
     * @param id
     * @param callBack
     */
    public void startLive(int id,RequestCallBack<JSONObject> callBack){
        // Sends the live id to startLive for the current session.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/startLive")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("id",id);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * Fetches one live session by id.
     */
    public void getLive(int id,RequestCallBack<JSONObject> callBack){
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/getLive")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("id",id);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * page is fixed at 1 and size at 10, so only the first ten live sessions are requested.
     */
    public void liveList(RequestCallBack<JSONObject> callBack){
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/liveList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("page",1).addParam("size",10);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * Sends the id to endLive. stopLive below sends the same id to its own stopLive endpoint.
     */
    public void endLive(int id,RequestCallBack<JSONObject> callBack){
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/endLive")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("id",id);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * The entered secret goes out under the key password.
     */
    public void checkLiveSecret(int id,String secret,RequestCallBack<JSONObject> callBack){
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/checkPassword")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("password",secret).addParam("id",id);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }


    /**
     * Follows a live session identified by id.
     */
    public void liveFollow(int id,RequestCallBack<JSONObject> callBack){
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/liveFollow")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("id",id);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 发送虚拟礼物
     * @param accid
     * @param userId
     * @param giftId
     * @param callBack
     */
    public void giveGift(String accid,int userId,int giftId,RequestCallBack<JSONObject> callBack){
        // The recipient's accid goes out as taccid and the user id as fuserId. giftCount is fixed
        // at 1, so each call sends a single gift.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/gift/giveGift")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("taccid",accid).addParam("fuserId",userId)
                .addParam("giftId",giftId).addParam("giftCount",1);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * 打赏列表
     * @param accid
     * @param type
     * @param callBack
     */
    public void fansTopList(String accid, int type,RequestCallBack<JSONObject> callBack){
        // Uses the same taccid key as giveGift, plus a type that selects the list.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/gift/fansTopList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("taccid",accid).addParam("type",type);
        mHttpManager.getJsonObjectResponse(params,callBack);
    }

    /**
     * The live id goes out under liveId here, not id as in the other live calls.
     */
    public void liveUserList(int id,RequestCallBack<JSONObject> callback){
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/getUserList")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("liveId",id);
        mHttpManager.getJsonObjectResponse(params,callback);
    }

    /**
     * The user id goes out under the key id.
     */
    public void anchorInfo(int userId,RequestCallBack<JSONObject> callback){
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/anchorInfo")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("id",userId);
        mHttpManager.getJsonObjectResponse(params,callback);
    }

    /**
     * Changes the title of the live session with the given id.
     */
    public void liveTitle(int id,String title,RequestCallBack<JSONObject> callback){
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/changeTitle")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("title",title).addParam("id",id);
        mHttpManager.getJsonObjectResponse(params,callback);
    }

    /**
     * Separate endpoint from endLive, called with the same id.
     */
    public void stopLive(int id,RequestCallBack<JSONObject> callback){
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/stopLive")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("id",id);
        mHttpManager.getJsonObjectResponse(params,callback);
    }

    /**
     * Session-only request to checkLive.
     */
    public void checkLive(RequestCallBack<JSONObject> callback){
        RequestParam params = new RequestParam()
                .setUrl("http://203.0.113.10:8080/FuHuoBao/user/live/checkLive").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(params,callback);
    }

    /**
     * 提现接口
     * @param temp 金额
     * @param priceType
     * @param callBack
     */
    public void getCoinCash(double temp,int priceType,RequestCallBack<JSONObject> callBack){
        // The amount is a double sent under coin, and priceType is sent under type.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/gift/withdrawCoin").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("coin", temp)
        .addParam("type",priceType);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 是否支持夺宝
     * @param callBack
     */
    public void isLotteryBegin(RequestCallBack<JSONObject> callBack){
        // Session-only request to lottery/isBegin. The reply comes back through the callback.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/lottery/isBegin").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param,callBack);
    }

    /**
     * Paged lottery list for the current session.
     */
    public void localLottery(int page,int size,RequestCallBack<JSONObject> callBack){
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/lottery/localLottery").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("page", page).addParam("size", size);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * Detail of one lottery item, identified by yid.
     */
    public void lotteryInfo(int yid,RequestCallBack<JSONObject> callBack){
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/lottery/lotteryInfo").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("yid", yid);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * Same three parameters as getCoin, sent to the lottery path.
     */
    public void buyLottery(int id,int buyNum,int type,RequestCallBack<JSONObject> callBack){
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl("http://203.0.113.10:8080/FuHuoBao/user/lottery/buyLottery").addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).
                addParam("id",id).addParam("buyNum",buyNum).addParam("type",type);
        mHttpManager.getJsonObjectResponse(requestParam, callBack);
    }

    /**
     * Same values as myCode, but this one also sends the session id.
     */
    public void lotteryCode(int userId,int yid,RequestCallBack<JSONObject> callBack){
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/lottery/myLotteryCode")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId")).addParam("userId", userId).addParam("yid", yid);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 夺宝发布视频
     * @param cover
     * @param video
     * @param callBack
     */
    public void getcoinVideo(File cover, File video, RequestCallBack<String> callBack) {
        // The cover goes out under img and the video under file, as in the other video uploads.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/uploadVideo").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addFile(cover, "img").addFile(video, "file");
        mHttpManager.getMultipartResponse(param, callBack);

    }

    /**
     * 夺宝发布封面
     * @param cover
     * @param back
     */
    public void getcoinCover(String cover, RequestCallBack<String> back) {
        // Wraps the path in a File and attaches it under img, as auctionCover does.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/uploadCover").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        param.addFile(new File(cover), "img");
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 夺宝发布
     * @param title
     * @param content
     * @param price
     * @param bidding
     * @param cover
     * @param video
     * @param videoImg
     * @param images
     * @param back
     */
    public void getcoinRelease(String title, String content, int price, int bidding,
                               String cover, String video, String videoImg, List<String> images, RequestCallBack<String> back) {
        // bidding goes out under maxNum. video and videoImg go out as videoUrl and videoImg, which
        // differ from auctionRelease's keys, and only the images list becomes file parts.
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/uploadYiyuan").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("title", title).addParam("content", content).addParam("price", price)
                .addParam("maxNum", bidding).addParam("cover", cover)
                .addParam("videoUrl", video).addParam("videoImg", videoImg);
        // Images are attached as img1, img2 and so on in list order. A null list throws here.
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            param.addFile(file, "img" + (i + 1));
        }
        mHttpManager.getMultipartResponse(param, back);
    }

    /**
     * 缴纳保证金
     * @param aId
     * @param type
     * @param callBack
     */
    public void getcoinBail(int aId, int type, RequestCallBack<JSONObject> callBack) {
        // The id goes out under yiyuanId.
        RequestParam params = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/yiyuanBail").addParam("yiyuanId", aId).addParam("type", type)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(params, callBack);
    }

    /**
     * The single file goes out under the field name file, not img as in the other image uploads.
     */
    public void encertUploadImg(File path,RequestCallBack<String> callBack){
        RequestParam param = new RequestParam();
        param.setUrl("http://203.0.113.10:8080/FuHuoBao/user/uploadImage").setRequestMode(RequestMode.POST)
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addFile(path, "file");
        mHttpManager.getMultipartResponse(param, callBack);
    }
    /**
     * A plain JSON request with no files. The image fields are strings sent exactly as the caller
     * gives them.
     */
    public void enterCert(String enterpriseUrl,String idCardPositive,String idCardnegative
    ,String enterpriseName,String enterprisePhone,String enterpriseEmail,String enterpriseAddress
    ,String lat,String lng,RequestCallBack<JSONObject> callBack){
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/enterpriseApprove")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("enterpriseUrl", enterpriseUrl).addParam("idCardPositive", idCardPositive)
                .addParam("idCardnegative", idCardnegative)
                .addParam("enterpriseName", enterpriseName).addParam("enterprisePhone", enterprisePhone)
                .addParam("enterpriseEmail", enterpriseEmail)
                .addParam("enterpriseAddress",enterpriseAddress).addParam("lat", lat).addParam("lng", lng);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 商品评价
     * @param goodsId
     * @param priceCompare
     * @param describeCompare
     * @param qualityCompare
     * @param serveCompare
     * @param evaluateText
     * @param callBack
     */
    public void goodsEvaluate(int goodsId,int priceCompare,int describeCompare,int qualityCompare,
                              int serveCompare,String evaluateText,RequestCallBack<JSONObject> callBack){
        // The four ratings are ints and are sent unchanged along with the free text.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goodsEvaluate")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("goodsId",goodsId).addParam("priceCompare",priceCompare)
                .addParam("describeCompare",describeCompare).addParam("qualityCompare",qualityCompare)
                .addParam("serveCompare",serveCompare)
                .addParam("evaluateText",evaluateText);
        mHttpManager.getJsonObjectResponse(param, callBack);
    }

    /**
     * 平台发布商品
     * @param page
     * @param size
     * @param callBack
     */
    public void ptIssueGoods(int page,int size,RequestCallBack<JSONObject> callBack){
        // Besides the session, it sends the user id stored under sp_user_id, so the list is always
        // the logged-in user's.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/myRollGoods")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("userId",SharedPreferenceUtil.getSharedIntData(mContext,"sp_user_id"))
                .addParam("page",page).addParam("size",size);
        mHttpManager.getJsonObjectResponse(param,callBack);
    }

    /**
     * 获取平台上货规则
     * @param callBack
     */
    public void getIssueRule(RequestCallBack<JSONObject> callBack){
        // Session-only request to UPQuota.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/UPQuota")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"));
        mHttpManager.getJsonObjectResponse(param,callBack);
    }

    /**
     * 商家发货，回写快递单号和快递公司
     * @param orderId 订单ID
     * @param expressCompany 快递公司
     * @param expressNumber 快递单号
     * @param callBack
     */
    public void goodsShip(int orderId,String expressCompany,String expressNumber,RequestCallBack<JSONObject> callBack){
        // Writes the courier company and tracking number back to the order.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsShip")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("orderId",orderId).addParam("expressCompany",expressCompany)
                .addParam("expressNumber",expressNumber);
        mHttpManager.getJsonObjectResponse(param,callBack);
    }

    /**
     * 平台发布商品提交申请
     * @param allApplyRoll 申请总数量
     * @param goodsList 要提交的商品
     * @param callBack
     */
    public void PTIssueGoodsSubmit(int allApplyRoll,List<GoodsToIssue> goodsList,RequestCallBack<JSONObject> callBack){
        // A JSON array is built first from the goods list. Then it is sent with allApplyRoll as a
        // POST.
        RequestParam param = new RequestParam();
        JSONArray array = new JSONArray();
        // One JSON object is built per GoodsToIssue, with the keys goodsId, applyRoll and
        // goodsPrice. A null goodsList throws here before anything is sent.
        for (int i =0;i<goodsList.size();i++){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("goodsId",goodsList.get(i).getGoodsId());
                jsonObject.put("applyRoll",goodsList.get(i).getApplyRoll());
                jsonObject.put("goodsPrice",goodsList.get(i).getGoodsPrice());
                // The object is added only after all three puts succeed, so a half-filled entry
                // never reaches the array.
                array.put(jsonObject);
            } catch (JSONException e) {
                // A JSONException is only printed. That item is dropped and the loop continues, so
                // with two goods where the second fails, the array holds one entry and the request
                // is still sent.
                e.printStackTrace();
            }
        }
        // allApplyRoll is sent as given and is not computed from the list. The array is passed
        // whole under goodslist.
        param.setRequestMode(RequestMode.POST).setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/uploadRollGoods")
                .addParam("sessionId", SharedPreferenceUtil.getSharedStringData(mContext, "sp_user_sessionId"))
                .addParam("allApplyRoll",allApplyRoll).addParam("goodslist",array);
        mHttpManager.getJsonObjectResponse(param,callBack);
    }

    /**
     * Sends goodsId to goodsLike for the current session.
     */
    public void goodsLike(int goodsId,RequestCallBack<JSONObject> callBack){
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsLike")
                .addParam("sessionId",SharedPreferenceUtil.getSharedStringData(mContext,"sp_user_sessionId"))
                .addParam("goodsId",goodsId);
        mHttpManager.getJsonObjectResponse(param,callBack);

    }

    /**
     * The number of goods to add goes out under goodsNumber.
     */
    public void goodsAdd(int goodsId,int goodsNumber,RequestCallBack<JSONObject> callBack){
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/replenishment")
                .addParam("sessionId",SharedPreferenceUtil.getSharedStringData(mContext,"sp_user_sessionId"))
                .addParam("goodsId",goodsId).addParam("goodsNumber",goodsNumber);
        mHttpManager.getJsonObjectResponse(param,callBack);
    }

    /**
     * Sends goodsId to goodsDropOff, a different endpoint from deleteGoods.
     */
    public void goodsDelete(int goodsId,RequestCallBack<JSONObject> callBack){
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/goods/goodsDropOff")
                .addParam("sessionId",SharedPreferenceUtil.getSharedStringData(mContext,"sp_user_sessionId"))
                .addParam("goodsId",goodsId);
        mHttpManager.getJsonObjectResponse(param,callBack);
    }

    /**
     * 平台发布商品详情
     * @param goodsRollId
     * @param callBack
     */
    public void userRollDetail(int goodsRollId,RequestCallBack<JSONObject> callBack){
        // Detail of one goods request, identified by goodsRollId.
        RequestParam param = new RequestParam().setUrl("http://203.0.113.10:8080/FuHuoBao/user/userGoodsRoll")
                .addParam("sessionId",SharedPreferenceUtil.getSharedStringData(mContext,"sp_user_sessionId"))
                .addParam("goodsRollId",goodsRollId);
        mHttpManager.getJsonObjectResponse(param,callBack);
    }

    /**
     * Drops the shared instance so the next getInstance builds a new manager with that call's
     * context. References that callers already hold keep pointing at the old object.
     */
    public void clear() {
        mManager = null;
    }
}
