// Stand-in for the app's backend server: the account calls (SMS code, register, login, passwords,
// profile, avatar, phone and third-party binding, referrer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AccountApi extends Api {

    /** Counters other groups keep in User.info; myInfo answers 0 for those not set yet. */
    private static final String[] COUNTERS = {"goldbean", "credit", "friendMe", "friend", "myFriend",
            "myFollow", "goodsComment", "black", "read", "readOne", "readTwo", "readThree"};

    AccountApi(Store store) {
        super(store);
        on("user/code", this::code);
        on("user/register", this::register);
        on("user/login", this::login);
        on("user/logout", this::logout);
        on("user/forgetPassword", this::forgetPassword);
        on("user/repassword", this::repassword);
        on("user/myInfo", this::myInfo);
        on("user/updateUser", this::updateUser);
        on("user/aboutInfo", this::aboutInfo);
        on("user/userAbout", this::userAbout);
        on("user/updateUserFace", this::updateUserFace);
        on("user/setPayPassword", this::setPayPassword);
        on("user/checkPayPassword", this::checkPayPassword);
        on("user/updateUserPhone", this::updateUserPhone);
        on("user/threeSave", this::threeSave);
        on("user/userRecommend", this::userRecommend);
        on("user/uploadImage", this::uploadImage);
        on("user/enterpriseApprove", this::enterpriseApprove);
        on("user/renZheng", this::renZheng);
        on("user/feedBackAndroid", this::feedBackAndroid);
    }

    /** type 1 register, 2 forgotten password, 3 bind a phone, 4 set the pay password. */
    private JsonObject code(Request request) {
        String phone = request.text("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号码");
        }
        Store.User owner = store.userByPhone(phone);
        int type = request.intParam("type", 0);
        if (type == 1 && owner != null) {
            return fail("该手机号已注册");
        }
        if ((type == 2 || type == 4) && owner == null) {
            return fail("该手机号未注册");
        }
        if (type == 3 && owner != null) {
            return fail("该手机号已绑定其他账号");
        }
        store.newCode(phone);
        return ok();
    }

    /** With userName and sex (older form) or without them. */
    private JsonObject register(Request request) {
        String phone = request.text("phone");
        if (store.userByPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (!store.takeCode(phone, request.param("code"))) {
            return fail("验证码错误");
        }
        Store.User user = store.addUser(phone, request.text("password"));
        user.info.addProperty("city", request.text("city"));
        if (request.param("userName") != null) {
            user.info.addProperty("userName", request.param("userName"));
            user.info.addProperty("sex", request.intParam("sex", 0));
        }
        return ok();
    }

    private JsonObject login(Request request) {
        Store.User user = store.userByPhone(request.text("phone"));
        if (user == null || !user.password.equals(request.text("password"))) {
            return fail("手机号或密码错误");
        }
        user.device = request.param("device");
        user.channelId = request.param("channelId");
        JsonObject answer = ok();
        answer.addProperty("sessionId", store.newSession(user));
        answer.add("user", user.info.deepCopy());
        return answer;
    }

    private JsonObject logout(Request request) {
        user(request);
        store.endSession(request.param("sessionId"));
        return ok();
    }

    private JsonObject forgetPassword(Request request) {
        String phone = request.text("phone");
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!store.takeCode(phone, request.param("code"))) {
            return fail("验证码错误");
        }
        user.password = request.text("newPassword");
        store.endSessions(user);
        return ok();
    }

    private JsonObject repassword(Request request) {
        Store.User user = user(request);
        if (!user.password.equals(request.text("oldPassword"))) {
            return fail("原密码错误");
        }
        user.password = request.text("newPassword");
        store.endSessions(user);
        return ok();
    }

    /** The user's fields at top level, with the spellings PersonalFragment reads. */
    private JsonObject myInfo(Request request) {
        Store.User user = user(request);
        JsonObject answer = ok();
        for (Map.Entry<String, JsonElement> field : user.info.entrySet()) {
            answer.add(field.getKey(), field.getValue().deepCopy());
        }
        answer.addProperty("usertypeId", user.number("userTypeId"));
        answer.addProperty("isgold", user.number("isGold"));
        answer.addProperty("hasPayPassword", user.payPassword == null ? 0 : 1);
        // read: the count of the user's unread notices
        answer.addProperty("read", store.notices(user).stream().filter(n -> n.get("isRead").getAsInt() == 0).count());
        // readOne, readTwo, readThree: the unread counts of NotifyActivity's tabs (likes, comments, system)
        answer.addProperty("readOne", NotifyApi.unread(store, user, 1));
        answer.addProperty("readTwo", NotifyApi.unread(store, user, 2));
        answer.addProperty("readThree", NotifyApi.unread(store, user, 3));
        for (String counter : COUNTERS) {
            if (!answer.has(counter)) {
                answer.addProperty(counter, 0);
            }
        }
        return answer;
    }

    private JsonObject updateUser(Request request) {
        Store.User user = user(request);
        user.info.addProperty("userName", request.text("userName"));
        user.info.addProperty("sex", request.intParam("sex", 0));
        user.info.addProperty("city", request.text("city"));
        return ok();
    }

    private JsonObject aboutInfo(Request request) {
        Store.User user = user(request);
        JsonObject answer = ok();
        answer.add("about", user.about.deepCopy());
        return answer;
    }

    /**
     * Only the answers sent are changed. The first time all nine are filled the user gets 10 元宝
     * and perfect "1" (the app then shows the reward), otherwise perfect "0".
     */
    private JsonObject userAbout(Request request) {
        Store.User user = user(request);
        for (int i = 1; i <= 9; i++) {
            String value = request.param("about" + i);
            if (value != null) {
                user.about.addProperty("about" + i, value);
            }
        }
        JsonObject answer = ok();
        if (user.about.size() == 9 && !user.aboutRewarded) {
            user.aboutRewarded = true;
            store.changeBalance(user, "goldbean", 10, "完善资料奖励");
            answer.addProperty("perfect", "1");
        } else {
            answer.addProperty("perfect", "0");
        }
        return answer;
    }

    /** Multipart file "img"; answers the full URL of the kept image as face. */
    private JsonObject updateUserFace(Request request) {
        Store.User user = user(request);
        Request.Upload image = request.file("img");
        if (image == null) {
            return fail("请选择头像图片");
        }
        String face = request.url(store.keepFile("face", image));
        user.info.addProperty("face", face);
        JsonObject answer = ok();
        answer.addProperty("face", face);
        return answer;
    }

    private JsonObject setPayPassword(Request request) {
        Store.User user = user(request);
        String phone = request.text("phone");
        if (!phone.equals(user.phone())) {
            return fail("手机号与账号绑定的手机号不一致");
        }
        if (!store.takeCode(phone, request.param("code"))) {
            return fail("验证码错误");
        }
        user.payPassword = request.text("newPassword");
        user.info.addProperty("payPassword", 1);
        return ok();
    }

    private JsonObject checkPayPassword(Request request) {
        Store.User user = user(request);
        if (user.payPassword == null) {
            return fail("请先设置支付密码");
        }
        if (!user.payPassword.equals(request.text("payPassword"))) {
            return fail("支付密码错误");
        }
        store.passPayCheck(user);
        return ok();
    }

    /** An account without a phone also sets its login password (passWord); the user logs in again. */
    private JsonObject updateUserPhone(Request request) {
        Store.User user = user(request);
        String phone = request.text("phone");
        Store.User owner = store.userByPhone(phone);
        if (owner != null && owner != user) {
            return fail("该手机号已绑定其他账号");
        }
        if (!store.takeCode(phone, request.param("code"))) {
            return fail("验证码错误");
        }
        if (user.phone().isEmpty()) {
            user.password = request.text("passWord");
        }
        user.info.addProperty("phone", phone);
        store.endSessions(user);
        return ok();
    }

    /** type 2 WeChat, 3 Weibo; tokenId is the platform's user id. */
    private JsonObject threeSave(Request request) {
        Store.User user = user(request);
        int type = request.intParam("type", 0);
        String field = type == 2 ? "wxid" : type == 3 ? "weiboid" : null;
        String tokenId = request.text("tokenId");
        if (field == null || tokenId.isEmpty()) {
            return fail("绑定失败");
        }
        Store.User owner = store.userBy(field, tokenId);
        if (owner != null && owner != user) {
            return fail("该账号已绑定其他用户");
        }
        user.info.addProperty(field, tokenId);
        return ok();
    }

    /** The referrer is given by phone and can be set once. */
    private JsonObject userRecommend(Request request) {
        Store.User user = user(request);
        String phone = request.text("phone");
        if (!user.info.get("recommend").getAsString().isEmpty()) {
            return fail("您已填写过推荐人");
        }
        if (phone.equals(user.phone())) {
            return fail("不能填写自己的手机号");
        }
        if (store.userByPhone(phone) == null) {
            return fail("推荐人不存在");
        }
        user.info.addProperty("recommend", phone);
        return ok();
    }

    /** A certification photo, multipart file "file"; answers its path (the app shows it under /app/). */
    private JsonObject uploadImage(Request request) {
        user(request);
        Request.Upload image = request.file("file");
        if (image == null) {
            return fail("请选择图片");
        }
        JsonObject answer = ok();
        answer.addProperty("pictureUrl", store.keepFile("cert", image));
        return answer;
    }

    /**
     * Keeps the enterprise's data (photos as uploadImage's paths, the shop's address and position);
     * the account becomes an enterprise account (userTypeId 2) waiting for review (isPass 0).
     */
    private JsonObject enterpriseApprove(Request request) {
        Store.User user = user(request);
        if (user.number("isPass") != 2) {
            return fail(user.number("isPass") == 1 ? "已认证用户" : "认证信息已提交，请等待审核");
        }
        for (String field : new String[]{"enterpriseUrl", "idCardPositive", "idCardnegative", "enterpriseName",
                "enterprisePhone", "enterpriseEmail", "lat", "lng"}) {
            user.info.addProperty(field, request.text(field));
        }
        user.info.addProperty("address", request.text("enterpriseAddress"));
        user.info.addProperty("userTypeId", 2);
        user.info.addProperty("isPass", 0);
        return ok();
    }

    /**
     * The older real-name certification, files img1..img3: kept as renZhengApply for review; the
     * name shown (renZheng) stays the one certified before until then.
     */
    private JsonObject renZheng(Request request) {
        Store.User user = user(request);
        JsonObject apply = new JsonObject();
        for (String field : new String[]{"renZheng", "phone", "weixin", "qq", "weibo", "email", "lat", "lng", "city"}) {
            apply.addProperty(field, request.text(field));
        }
        apply.add("imgList", keepImages(request, "auth"));
        user.info.add("renZhengApply", apply);
        return ok();
    }

    /** Open to guests as well (userId 0); hasImg 1 with files img1..img9. */
    private JsonObject feedBackAndroid(Request request) {
        Store.User user = store.session(request.param("sessionId"));
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", user == null ? 0 : user.id);
        feedback.addProperty("content", request.text("content"));
        feedback.add("imgList", request.intParam("hasImg", 0) == 1 ? keepImages(request, "feedback") : new JsonArray());
        feedback.addProperty("createTime", Store.now());
        store.feedbacks().add(feedback);
        return ok();
    }

    /** Keeps the files img1, img2... of the request; answers their paths. */
    private JsonArray keepImages(Request request, String folder) {
        JsonArray paths = new JsonArray();
        for (int i = 1; request.file("img" + i) != null; i++) {
            paths.add(store.keepFile(folder, request.file("img" + i)));
        }
        return paths;
    }
}
