// Stand-in for the app's backend server: dynamics (posts with text, images or video), their reads,
// likes, comments, replies and shares; follows, blacklists and user lists; the daily sign-in, live
// cards (only those the data holds) and the 元宝 charges for paid features (user/checkGoldBean).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SocialApi extends Api {

    /** 元宝 prices of the paid features, by the key the app sends: a video download, a goods release. */
    private static final Map<String, Integer> PRICES = new HashMap<>();
    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        PRICES.put("download", 10);
        TITLES.put("download", "下载视频");
        PRICES.put("goods", 300);
        TITLES.put("goods", "商城寄售");
    }

    /** Comments (cId 0) and replies by id; a reply has cId (its thread's comment) and replyName. */
    private final Map<Integer, JsonObject> comments = new LinkedHashMap<>();
    private int nextCommentId = 1;
    private final Map<Integer, Set<Integer>> blacks = new HashMap<>();
    private final List<JsonObject> shares = new ArrayList<>();
    /** The day (yyyy-MM-dd) of each user's last sign-in. */
    private final Map<Integer, String> signs = new HashMap<>();

    SocialApi(Store store) {
        super(store);
        on("user/friendYou", this::friendYou);
        on("user/myFriendList", request -> personList(request, "myFriend"));
        on("user/friendMeList", request -> personList(request, "friendMe"));
        on("user/friendList", request -> personList(request, "friend"));
        on("user/findFriend", this::findFriend);
        on("user/putBlack", this::putBlack);
        on("user/blackList", this::blackList);
        on("user/dynamic/uploadContent", request -> release(request, 1));
        on("user/dynamic/uploadImage", request -> release(request, 2));
        on("user/dynamic/uploadVideo", request -> release(request, 3));
        on("user/dynamic/dynamicList", request -> feed(request, false));
        on("user/dynamic/dynamicRecommendList", request -> feed(request, true));
        on("user/dynamic/oneDynamicList", request -> oneDynamicList(request, store.user(request.intParam("userId", 0))));
        // accid: the account, which is the phone here
        on("user/dynamic/oneDynamicAccidList", request -> oneDynamicList(request, store.userByPhone(request.text("accid"))));
        on("user/dynamic/dynamicInfo", this::dynamicInfo);
        on("user/dynamic/readDynamic", this::readDynamic);
        on("user/dynamic/deleteDynamic", this::deleteDynamic);
        on("user/dynamic/dynamicFollow", request -> like(request, false));
        on("user/live/liveFollow", request -> like(request, true));
        on("user/live/endLive", this::endLive);
        on("user/dynamic/followList", this::followList);
        on("user/dynamic/userComment", this::userComment);
        on("user/dynamic/commentList", this::commentList);
        on("user/dynamic/replyList", this::replyList);
        on("user/dynamic/deleteUserComment", this::deleteUserComment);
        on("user/userShare", this::userShare);
        on("user/checkSign", request -> sign(request, false));
        on("user/userSign", request -> sign(request, true));
        on("user/checkGoldBean", request -> goldBean(request, false));
        on("user/changeGoldBean", request -> goldBean(request, true));
    }

    private boolean follows(Store.User user, Store.User other) {
        return store.follows(user).contains(other.id);
    }

    /** The users in one of a user's lists: myFriend (followed), friendMe (followers), friend (both). */
    private List<Store.User> people(Store.User owner, String list) {
        List<Store.User> people = new ArrayList<>();
        Set<Integer> ids = new LinkedHashSet<>();
        if (list.equals("friendMe")) {
            for (Store.User user : store.users()) {
                if (follows(user, owner)) {
                    ids.add(user.id);
                }
            }
        } else {
            ids.addAll(store.follows(owner));
        }
        for (int id : ids) {
            if (!list.equals("friend") || follows(store.user(id), owner)) {
                people.add(store.user(id));
            }
        }
        return people;
    }

    /** Follows friendId, or stops following when the user already follows them. */
    private JsonObject friendYou(Request request) {
        Store.User me = user(request);
        Store.User friend = store.user(request.intParam("friendId", 0));
        if (friend == null) {
            return fail("用户不存在");
        }
        Set<Integer> mine = store.follows(me);
        if (!mine.remove(friend.id)) {
            mine.add(friend.id);
            store.notice(friend, 5, me, 0, 0, "关注了你");
        }
        for (Store.User user : new Store.User[]{me, friend}) {
            for (String list : new String[]{"myFriend", "friendMe", "friend"}) {
                user.info.addProperty(list, people(user, list).size());
            }
        }
        return ok();
    }

    /** A Person row: isFriend when me follows the person; isCommon "1" when common. */
    private JsonObject person(Store.User me, Store.User person, boolean common) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"userId", "userName", "face", "sex", "city", "renZheng"}) {
            row.add(field, person.info.get(field));
        }
        row.addProperty("isFriend", follows(me, person) ? 1 : 0);
        row.addProperty("isCommon", common ? "1" : "0");
        return row;
    }

    private static JsonObject list(String name, JsonArray rows) {
        JsonObject answer = ok();
        answer.addProperty("totalPage", 1);
        answer.add(name, rows);
        return answer;
    }

    /** The list of the user userId (the session's user when absent); isCommon: they follow each other. */
    private JsonObject personList(Request request, String list) {
        Store.User me = user(request);
        Store.User owner = store.user(request.intParam("userId", me.id));
        if (owner == null) {
            return fail("用户不存在");
        }
        JsonArray rows = new JsonArray();
        for (Store.User person : people(owner, list)) {
            rows.add(person(me, person, follows(owner, person) && follows(person, owner)));
        }
        return list("list", rows);
    }

    /** Users whose name holds userName, other than the one searching. */
    private JsonObject findFriend(Request request) {
        Store.User me = user(request);
        JsonArray rows = new JsonArray();
        for (Store.User person : store.users()) {
            if (person != me && person.info.get("userName").getAsString().contains(request.text("userName"))) {
                rows.add(person(me, person, false));
            }
        }
        return list("userList", rows);
    }

    /** Puts blackId on the user's blacklist, or takes them off; black is 1 when on it now. */
    private JsonObject putBlack(Request request) {
        Store.User me = user(request);
        Store.User black = store.user(request.intParam("blackId", 0));
        if (black == null) {
            return fail("用户不存在");
        }
        Set<Integer> mine = blacks.computeIfAbsent(me.id, id -> new LinkedHashSet<>());
        boolean added = mine.add(black.id) || !mine.remove(black.id);
        me.info.addProperty("black", mine.size());
        JsonObject answer = ok();
        answer.addProperty("black", added ? 1 : 0);
        return answer;
    }

    private JsonObject blackList(Request request) {
        Store.User me = user(request);
        JsonArray rows = new JsonArray();
        for (int id : blacks.getOrDefault(me.id, new LinkedHashSet<>())) {
            rows.add(person(me, store.user(id), false));
        }
        return list("list", rows);
    }

    /** Posts a dynamic: type 1 text (content), 2 images img1..img9, 3 a video (file) with its cover (img). */
    private JsonObject release(Request request, int type) {
        Store.User me = user(request);
        String content = request.text("content");
        JsonArray imgList = new JsonArray();
        String videoimg = "";
        String videourl = "";
        for (int i = 1; type == 2 && request.file("img" + i) != null; i++) {
            JsonObject img = new JsonObject();
            img.addProperty("imgurl", store.keepFile("dynamic", request.file("img" + i)));
            imgList.add(img);
        }
        if (type == 1 && content.trim().isEmpty()) {
            return fail("请输入要发布的文字");
        } else if (type == 2 && imgList.size() == 0) {
            return fail("请至少选择一张图片");
        } else if (type == 3) {
            if (request.file("img") == null || request.file("file") == null) {
                return fail("请添加视频文件");
            }
            videoimg = store.keepFile("dynamic", request.file("img"));
            videourl = store.keepFile("dynamic", request.file("file"));
        }
        JsonObject dynamic = store.addDynamic(me, type, content, imgList, videoimg, videourl);
        dynamic.addProperty("lat", request.text("lat"));
        dynamic.addProperty("lng", request.text("lng"));
        JsonObject answer = ok();
        JsonObject shown = new JsonObject();
        shown.add("id", dynamic.get("id"));
        shown.addProperty("content", content);
        shown.addProperty("img", type == 2 ? imgList.get(0).getAsJsonObject().get("imgurl").getAsString() : videoimg);
        answer.add("dynamic", shown);
        return answer;
    }

    /** Top-level comments of a dynamic, oldest first. */
    private List<JsonObject> comments(int dId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : comments.values()) {
            if (comment.get("dId").getAsInt() == dId && comment.get("cId").getAsInt() == 0) {
                list.add(comment);
            }
        }
        return list;
    }

    /** Replies in the thread of comment cId, oldest first. */
    private List<JsonObject> replies(int cId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : comments.values()) {
            if (comment.get("cId").getAsInt() == cId) {
                list.add(comment);
            }
        }
        return list;
    }

    /** A comment or reply as the app reads it, with its author's name, face and type. */
    private JsonObject comment(JsonObject stored) {
        JsonObject row = stored.deepCopy();
        Store.User author = store.user(stored.get("userId").getAsInt());
        for (String field : new String[]{"userName", "face", "renZheng", "userTypeId"}) {
            row.add(field, author.info.get(field));
        }
        row.addProperty("goodsId", 0);
        return row;
    }

    /** A comment with its first ten replies (replyName: the author answered). */
    private JsonObject thread(JsonObject stored) {
        JsonObject row = comment(stored);
        JsonArray replyList = new JsonArray();
        for (JsonObject reply : page(replies(stored.get("id").getAsInt()), 1, 10)) {
            replyList.add(comment(reply));
        }
        row.add("replyList", replyList);
        return row;
    }

    /** A dynamic as the viewer me sees it: the author, likes, comment count and first three comments. */
    private JsonObject dynamic(Store.User me, JsonObject stored) {
        JsonObject row = stored.deepCopy();
        int id = stored.get("id").getAsInt();
        Store.User author = store.user(stored.get("userId").getAsInt());
        for (String field : new String[]{"userName", "face", "renZheng", "city"}) {
            row.add(field, author.info.get(field));
        }
        JsonArray likers = row.remove("likers").getAsJsonArray();
        row.addProperty("follow", likers.size());
        row.addProperty("isfollow", likers.contains(new JsonPrimitive(me.id)) ? 1 : 0);
        row.addProperty("isfriend", follows(me, author) ? 1 : 0);
        List<JsonObject> top = comments(id);
        row.addProperty("count", top.size());
        row.addProperty("isMore", top.size() > 3 ? 1 : 0);
        JsonArray commentList = new JsonArray();
        for (JsonObject comment : page(top, 1, 3)) {
            commentList.add(comment(comment));
        }
        row.add("commentList", commentList);
        return row;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /** One page of dynamics as me sees them, under totalPage and the list's name. */
    private JsonObject dynamics(Request request, Store.User me, List<JsonObject> all, String name) {
        return page(request, all, name, stored -> dynamic(me, stored));
    }

    /** The newest dynamics, or the recommended ones: the most liked first. */
    private JsonObject feed(Request request, boolean recommended) {
        Store.User me = user(request);
        List<JsonObject> all = store.allDynamics();
        if (recommended) {
            all.sort(Comparator.comparingInt(d -> -d.getAsJsonArray("likers").size()));
        }
        return dynamics(request, me, all, "dynamicList");
    }

    /** A user's dynamics with the user and the follow counts (NewPersonalActivity). */
    private JsonObject oneDynamicList(Request request, Store.User owner) {
        Store.User me = user(request);
        if (owner == null) {
            return fail("用户不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject stored : store.allDynamics()) {
            if (stored.get("userId").getAsInt() == owner.id) {
                all.add(stored);
            }
        }
        JsonObject answer = dynamics(request, me, all, "list");
        answer.addProperty("myFriend", people(owner, "myFriend").size());
        answer.addProperty("friendMe", people(owner, "friendMe").size());
        answer.addProperty("isfriend", follows(me, owner) ? 1 : 0);
        answer.add("user", person(me, owner, false));
        return answer;
    }

    private JsonObject dynamicInfo(Request request) {
        Store.User me = user(request);
        JsonObject stored = store.dynamic(request.intParam("dId", 0));
        if (stored == null) {
            return fail("动态不存在或已删除");
        }
        JsonObject answer = ok();
        answer.add("dynamic", dynamic(me, stored));
        return answer;
    }

    /** Counts one more read (an image or the video opened). */
    private JsonObject readDynamic(Request request) {
        user(request);
        JsonObject stored = store.dynamic(request.intParam("dId", 0));
        if (stored == null) {
            return fail("动态不存在或已删除");
        }
        stored.addProperty("look", stored.get("look").getAsInt() + 1);
        return ok();
    }

    private JsonObject deleteDynamic(Request request) {
        Store.User me = user(request);
        JsonObject stored = store.dynamic(request.intParam("dId", 0));
        if (stored == null) {
            return fail("动态不存在或已删除");
        }
        if (stored.get("userId").getAsInt() != me.id) {
            return fail("只能删除自己的动态");
        }
        store.removeDynamic(stored.get("id").getAsInt());
        comments.values().removeIf(comment -> comment.get("dId").equals(stored.get("id")));
        return ok();
    }

    /** Likes a dynamic (or a live card), or takes the like back; a new like notifies the author (type 1). */
    private JsonObject like(Request request, boolean live) {
        Store.User me = user(request);
        JsonObject stored = store.dynamic(request.intParam("id", 0));
        if (stored == null || live != (stored.get("type").getAsInt() == 4)) {
            return fail(live ? "直播已结束" : "动态不存在或已删除");
        }
        JsonArray likers = stored.getAsJsonArray("likers");
        Store.User author = store.user(stored.get("userId").getAsInt());
        if (!likers.remove(new JsonPrimitive(me.id))) {
            likers.add(me.id);
            if (!live && author != me) {
                store.notice(author, 1, me, 0, stored.get("id").getAsInt(), "赞了你的动态");
            }
        }
        return ok();
    }

    /** Ends the user's own live room: its card leaves the feeds. */
    private JsonObject endLive(Request request) {
        Store.User me = user(request);
        JsonObject stored = store.dynamic(request.intParam("id", 0));
        if (stored == null || stored.get("type").getAsInt() != 4 || stored.get("liveUserId").getAsInt() != me.id) {
            return fail("直播不存在");
        }
        store.removeDynamic(stored.get("id").getAsInt());
        return ok();
    }

    /** The users who liked a dynamic, latest first. */
    private JsonObject followList(Request request) {
        Store.User me = user(request);
        JsonObject stored = store.dynamic(request.intParam("dId", 0));
        List<Integer> likers = new ArrayList<>();
        for (JsonElement id : stored == null ? new JsonArray() : stored.getAsJsonArray("likers")) {
            likers.add(0, id.getAsInt());
        }
        return page(request, likers, "followList", id -> person(me, store.user(id), false));
    }

    /**
     * Comments on dynamic dId (isreply 0), or replies (isreply 1) in the thread of comment cId to
     * comment rId. The author of the dynamic, or of the comment answered, gets a notice (type 2).
     */
    private JsonObject userComment(Request request) {
        Store.User me = user(request);
        JsonObject dynamic = store.dynamic(request.intParam("dId", 0));
        String text = request.text("comment");
        if (dynamic == null) {
            return fail("动态不存在或已删除");
        }
        if (text.trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        boolean reply = request.intParam("isreply", 0) == 1;
        JsonObject answered = reply ? comments.get(request.intParam("rId", 0)) : dynamic;
        JsonObject thread = reply ? comments.get(request.intParam("cId", 0)) : null;
        if (answered == null || reply && thread == null) {
            return fail("评论不存在或已删除");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextCommentId++);
        comment.add("dId", dynamic.get("id"));
        comment.addProperty("cId", reply ? thread.get("id").getAsInt() : 0);
        comment.addProperty("userId", me.id);
        comment.addProperty("comment", text);
        comment.addProperty("createTime", Store.now());
        Store.User to = store.user(answered.get("userId").getAsInt());
        if (reply) {
            comment.add("replyName", to.info.get("userName"));
        }
        comments.put(comment.get("id").getAsInt(), comment);
        if (to != me) {
            store.notice(to, 2, me, reply ? thread.get("id").getAsInt() : 0, dynamic.get("id").getAsInt(), text);
        }
        JsonObject answer = ok();
        answer.addProperty("goldbean", 0);
        return answer;
    }

    private JsonObject commentList(Request request) {
        user(request);
        List<JsonObject> all = comments(request.intParam("dId", 0));
        JsonObject answer = page(request, all, "commentList", this::thread);
        answer.addProperty("count", all.size());
        return answer;
    }

    /** A comment (as "comment") with one page of the replies in its thread. */
    private JsonObject replyList(Request request) {
        user(request);
        JsonObject comment = comments.get(request.intParam("cId", 0));
        if (comment == null) {
            return fail("评论不存在或已删除");
        }
        List<JsonObject> all = replies(comment.get("id").getAsInt());
        JsonObject answer = page(request, all, "replyList", this::comment);
        answer.add("comment", comment(comment));
        return answer;
    }

    /** Deletes the user's own comment (with the replies in its thread) or reply. */
    private JsonObject deleteUserComment(Request request) {
        Store.User me = user(request);
        JsonObject comment = comments.get(request.intParam("cId", 0));
        if (comment == null) {
            return fail("评论不存在或已删除");
        }
        if (comment.get("userId").getAsInt() != me.id) {
            return fail("只能删除自己的评论");
        }
        JsonElement id = comment.get("id");
        comments.values().removeIf(c -> c.get("id").equals(id) || c.get("cId").equals(id));
        return ok();
    }

    /** Keeps a completed share (type 1 dynamic, 2 draw, 5 goods); goldbean: the reward, none here. */
    private JsonObject userShare(Request request) {
        Store.User me = user(request);
        JsonObject share = new JsonObject();
        share.addProperty("userId", me.id);
        share.addProperty("type", request.intParam("type", 0));
        share.addProperty("id", request.intParam("id", 0));
        share.addProperty("createTime", Store.now());
        shares.add(share);
        JsonObject answer = ok();
        answer.addProperty("goldbean", 0);
        return answer;
    }

    /** isSign 1 when the user signed in today; user/userSign signs in once a day for 10 元宝. */
    private JsonObject sign(Request request, boolean sign) {
        Store.User me = user(request);
        String today = Store.now().substring(0, 10);
        boolean signed = today.equals(signs.get(me.id));
        if (sign) {
            if (signed) {
                return fail("今天已经签到过了");
            }
            signs.put(me.id, today);
            store.changeBalance(me, "goldbean", 10, "每日签到");
        }
        JsonObject answer = ok();
        answer.addProperty("isSign", signed || sign ? 1 : 0);
        return answer;
    }

    /** Whether the user's 元宝 cover the feature of key (checkGoldBean), or pays for it (changeGoldBean). */
    private JsonObject goldBean(Request request, boolean pay) {
        Store.User me = user(request);
        Integer price = PRICES.get(request.text("key"));
        if (price == null) {
            return fail("未知的收费项目");
        }
        if (pay ? !store.changeBalance(me, "goldbean", -price, TITLES.get(request.text("key")))
                : me.number("goldbean") < price) {
            return fail("元宝不足");
        }
        return ok();
    }
}
