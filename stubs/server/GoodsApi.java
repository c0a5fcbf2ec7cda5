// Stand-in for the app's backend server: goods, types, likes, collections, comments and shops (user/goods/...),
// the gold and nearby shops, and the outside translation service behind user/trans, which can't translate.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class GoodsApi extends Api {

    /** The message GoodsDetailActivity tests for to show its empty page. */
    private static final String GONE = "商品不存在或者已下架";
    private static final String NO_COMMENT = "留言不存在或已删除";

    /** A user's id to the ids of the goods they like (collect), in the order tapped. */
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    private final Map<Integer, Set<Integer>> collects = new HashMap<>();
    /** Comments on goods and their replies by id: a comment has cId 0, a reply the id of its comment. */
    private final Map<Integer, JsonObject> comments = new LinkedHashMap<>();
    private int nextCommentId = 1;

    GoodsApi(Store store) {
        super(store);
        on("user/goods/goodsType", request -> answer("typeList", store.catalogue("goodsType")));
        on("user/goods/goodsPhoto", request -> answer("photo", store.catalogue("goodsPhoto")));
        on("user/goods/goodsList", this::goodsList);
        on("user/goods/typeList", this::typeList);
        on("user/goods/myFriendGoods", this::myFriendGoods);
        on("user/goods/myFollow", this::myFollow);
        on("user/goods/userGoods", this::userGoods);
        on("user/goods/goodsInfo", this::goodsInfo);
        on("user/goods/goodsFollow", request -> toggle(request, collects));
        on("user/goods/goodsLike", request -> toggle(request, likes));
        on("user/goods/commentList", this::commentList);
        on("user/goods/replyList", this::replyList);
        on("user/goods/goodsComment", this::goodsComment);
        on("user/goods/deleteGoodsComment", this::deleteGoodsComment);
        on("user/goldUsers", this::goldUsers);
        on("user/nearPop", this::nearPop);
        on("user/trans", request -> fail("暂时无法翻译"));
    }

    private static JsonObject answer(String key, JsonElement value) {
        JsonObject answer = ok();
        answer.add(key, value.deepCopy());
        return answer;
    }

    /** The session's user, or null for a guest (no sessionId): goods can be browsed logged out. */
    private Store.User viewer(Request request) {
        return request.text("sessionId").isEmpty() ? null : user(request);
    }

    private static int number(JsonObject item, String field) {
        return item.has(field) ? item.get(field).getAsInt() : 0;
    }

    private Store.User owner(JsonObject item) {
        return store.user(number(item, "userId"));
    }

    /** Goods on sale that pass the filter, newest first. */
    private List<JsonObject> onSale(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : store.allGoods()) {
            if (number(item, "state") == 1 && filter.test(item)) {
                found.add(item);
            }
        }
        return found;
    }

    /** True when the title or description holds the search text (or nothing is searched). */
    private static boolean matches(JsonObject item, String search) {
        return search == null || item.get("title").getAsString().contains(search.trim())
                || item.get("content").getAsString().contains(search.trim());
    }


    private static boolean marked(Map<Integer, Set<Integer>> marks, Store.User user, int goodsId) {
        return user != null && marks.containsKey(user.id) && marks.get(user.id).contains(goodsId);
    }

    /**
     * A goods row as the lists read it: the goods with its owner's name, face, badges and position,
     * its number of collections (follow) and whether the viewer likes (goodsLike) and collected it.
     */
    private JsonObject row(JsonObject item, Store.User viewer) {
        JsonObject row = item.deepCopy();
        Store.User owner = owner(item);
        for (String field : new String[]{"userName", "face", "renZheng", "isGold"}) {
            row.add(field, owner.info.get(field));
        }
        row.addProperty("lat", position(owner, "lat"));
        row.addProperty("lng", position(owner, "lng"));
        int id = number(item, "id");
        int follow = 0;
        for (Set<Integer> ids : collects.values()) {
            follow += ids.contains(id) ? 1 : 0;
        }
        row.addProperty("follow", follow);
        row.addProperty("look", number(item, "look"));
        row.addProperty("goodsLike", marked(likes, viewer, id) ? 1 : 0);
        row.addProperty("isfollow", marked(collects, viewer, id) ? 1 : 0);
        return row;
    }

    /** The user's lat or lng; "0" while unknown, which the screens show as 位置未知 (over 5000 km away). */
    private static String position(Store.User user, String field) {
        String value = user.info.get(field).getAsString();
        return value.isEmpty() ? "0" : value;
    }

    /**
     * What the app reads about a shop: goods detail's userList, a gold shop, the user of userGoods
     * (ShopHomepageActivity's shop, PersonalActivity's person).
     */
    private static JsonObject shop(Store.User owner) {
        JsonObject shop = new JsonObject();
        for (String field : new String[]{"userId", "userName", "face", "userTypeId", "isGold", "isFrozen", "address",
                "sex", "city", "renZheng"}) {
            shop.add(field, owner.info.get(field));
        }
        shop.addProperty("lat", position(owner, "lat"));
        shop.addProperty("lng", position(owner, "lng"));
        return shop;
    }

    /** A row of PersonListFragment: the shop with its goods on sale, newest first. */
    private JsonObject goldShop(Store.User owner) {
        JsonObject shop = shop(owner);
        JsonArray goods = new JsonArray();
        for (JsonObject item : onSale(item -> number(item, "userId") == owner.id)) {
            goods.add(item.deepCopy());
        }
        shop.add("goodsList", goods);
        return shop;
    }

    /** goodsList (type 0 all or a typeId) or, with search, the goods whose text holds it. */
    private synchronized JsonObject goodsList(Request request) {
        Store.User viewer = viewer(request);
        int type = request.intParam("type", 0);
        String search = request.param("search");
        List<JsonObject> found = onSale(item -> (type == 0 || number(item, "typeId") == type) && matches(item, search));
        return page(request, found, "goodsList", item -> row(item, viewer));
    }

    private synchronized JsonObject typeList(Request request) {
        Store.User viewer = viewer(request);
        int typeId = request.intParam("typeId", 0);
        return page(request, onSale(item -> number(item, "typeId") == typeId), "list", item -> row(item, viewer));
    }

    /** Goods of the users the session's user follows. */
    private synchronized JsonObject myFriendGoods(Request request) {
        Store.User me = user(request);
        Set<Integer> followed = store.follows(me);
        return page(request, onSale(item -> followed.contains(number(item, "userId"))), "list", item -> row(item, me));
    }

    /** The session's user's collection, last collected first. */
    private synchronized JsonObject myFollow(Request request) {
        Store.User me = user(request);
        List<JsonObject> found = new ArrayList<>();
        for (int id : collects.getOrDefault(me.id, new LinkedHashSet<>())) {
            JsonObject item = store.goods(id);
            if (item != null && number(item, "state") == 1) {
                found.add(0, item);
            }
        }
        return page(request, found, "list", item -> row(item, me));
    }

    /**
     * A shop's goods on sale (userId), with search or by sortId: 1 (and 0) newest, 2 most sold,
     * 3 dearest first, 4 cheapest first; with the shop, its follower counts and isfriend.
     */
    private synchronized JsonObject userGoods(Request request) {
        Store.User viewer = viewer(request);
        Store.User owner = store.user(request.intParam("userId", 0));
        if (owner == null) {
            return fail("用户不存在");
        }
        String search = request.param("search");
        List<JsonObject> found = onSale(item -> number(item, "userId") == owner.id && matches(item, search));
        int sortId = request.intParam("sortId", 1);
        if (sortId == 2) {
            found.sort(Comparator.comparingInt(item -> number(item, "kucunNumber") - number(item, "goodsNumber")));
        } else if (sortId == 3 || sortId == 4) {
            found.sort(Comparator.comparingInt(item -> (sortId == 3 ? -1 : 1) * number(item, "price")));
        }
        JsonObject answer = page(request, found, "list", item -> row(item, viewer));
        answer.addProperty("isfriend", viewer != null && store.follows(viewer).contains(owner.id) ? 1 : 0);
        answer.addProperty("myFriend", owner.number("myFriend"));
        answer.addProperty("friendMe", owner.number("friendMe"));
        answer.add("user", shop(owner));
        return answer;
    }

    private synchronized JsonObject goodsInfo(Request request) {
        Store.User viewer = viewer(request);
        JsonObject item = store.goods(request.intParam("goodsId", 0));
        if (item == null || number(item, "state") != 1) {
            return fail(GONE);
        }
        item.addProperty("look", number(item, "look") + 1);
        JsonObject goods = row(item, viewer);
        // the detail reads goodsNumber as the stock left (库存, 已售完)
        goods.addProperty("goodsNumber", number(item, "kucunNumber"));
        if (!goods.has("goodReputation")) {
            // no evaluation yet
            goods.addProperty("goodReputation", -1);
        }
        String type = "其他";
        for (JsonElement entry : store.catalogue("goodsType")) {
            if (number(entry.getAsJsonObject(), "id") == number(item, "typeId")) {
                type = entry.getAsJsonObject().get("type").getAsString();
            }
        }
        JsonArray dictionary = new JsonArray();
        dictionary.add(attribute("分类", type));
        dictionary.add(attribute("库存", item.get("kucunNumber").getAsString()));
        goods.add("dictionary", dictionary);
        Store.User owner = owner(item);
        JsonObject seller = shop(owner);
        seller.addProperty("allGoods", onSale(other -> number(other, "userId") == owner.id).size());
        seller.addProperty("fensi", owner.number("friendMe"));
        seller.addProperty("guanzhu", owner.number("myFriend"));
        goods.add("userList", seller);
        JsonObject answer = ok();
        answer.addProperty("isAddress", viewer == null ? 0 : store.delivery(viewer).get("isAddress").getAsInt());
        answer.add("goods", goods);
        return answer;
    }

    private static JsonObject attribute(String key, String value) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("attrKey", key);
        attribute.addProperty("attrValue", value);
        return attribute;
    }

    /** goodsLike / goodsFollow: the session's user likes (collects) the goods, or takes it back. */
    private synchronized JsonObject toggle(Request request, Map<Integer, Set<Integer>> marks) {
        Store.User me = user(request);
        JsonObject item = store.goods(request.intParam("goodsId", 0));
        if (item == null) {
            return fail(GONE);
        }
        int id = number(item, "id");
        Set<Integer> mine = marks.computeIfAbsent(me.id, key -> new LinkedHashSet<>());
        if (!mine.remove(id)) {
            mine.add(id);
            if (marks == collects && owner(item).id != me.id) {
                store.notice(owner(item), 3, me, 0, id, item.get("title").getAsString());
            }
        }
        if (marks == collects) {
            me.info.addProperty("myFollow", mine.size());
        }
        return ok();
    }

    /** myInfo's goodsComment of the owner: the comments (not replies) on their goods. */
    private void countComments(Store.User owner) {
        int count = 0;
        for (JsonObject comment : comments.values()) {
            JsonObject item = store.goods(number(comment, "goodsId"));
            count += number(comment, "cId") == 0 && number(item, "userId") == owner.id ? 1 : 0;
        }
        owner.info.addProperty("goodsComment", count);
    }

    /** A comment or reply with its author's name, face and type; a reply also names whom it answers. */
    private JsonObject commentRow(JsonObject comment) {
        JsonObject row = comment.deepCopy();
        for (String field : new String[]{"userName", "face", "userTypeId"}) {
            row.add(field, store.user(number(comment, "userId")).info.get(field));
        }
        row.addProperty("dId", 0);
        if (number(comment, "cId") == 0) {
            JsonArray replies = new JsonArray();
            for (JsonObject reply : replies(number(comment, "id"))) {
                replies.add(commentRow(reply));
            }
            row.add("replyList", replies);
        } else {
            row.add("replyName", store.user(number(comment, "replyUserId")).info.get("userName"));
        }
        return row;
    }

    /** The replies to a comment, oldest first. */
    private List<JsonObject> replies(int cId) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject comment : comments.values()) {
            if (number(comment, "cId") == cId && cId != 0) {
                replies.add(comment);
            }
        }
        return replies;
    }

    /** The comments on a goods, newest first, with count. */
    private synchronized JsonObject commentList(Request request) {
        viewer(request);
        int goodsId = request.intParam("goodsId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments.values()) {
            if (number(comment, "goodsId") == goodsId && number(comment, "cId") == 0) {
                found.add(0, comment);
            }
        }
        JsonObject answer = page(request, found, "commentList", this::commentRow);
        answer.addProperty("count", found.size());
        return answer;
    }

    /** The replies to comment cId, oldest first, with the comment. */
    private synchronized JsonObject replyList(Request request) {
        viewer(request);
        JsonObject comment = comments.get(request.intParam("cId", 0));
        if (comment == null || number(comment, "cId") != 0) {
            return fail(NO_COMMENT);
        }
        JsonObject answer = page(request, replies(number(comment, "id")), "replyList", this::commentRow);
        answer.add("comment", commentRow(comment));
        return answer;
    }

    /**
     * A comment on goodsId (isreply 0), or a reply (isreply 1) within comment cId to rId, the comment
     * or one of its replies. Its owner, or the author answered, gets a notice (type 4).
     */
    private synchronized JsonObject goodsComment(Request request) {
        Store.User me = user(request);
        JsonObject item = store.goods(request.intParam("goodsId", 0));
        if (item == null || number(item, "state") != 1) {
            return fail(GONE);
        }
        String text = request.text("comment").trim();
        if (text.isEmpty()) {
            return fail("请输入留言内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextCommentId);
        comment.addProperty("goodsId", number(item, "id"));
        comment.addProperty("userId", me.id);
        comment.addProperty("comment", text);
        comment.addProperty("createTime", Store.now());
        Store.User to = owner(item);
        int cId = 0;
        if (request.intParam("isreply", 0) == 1) {
            JsonObject parent = comments.get(request.intParam("cId", 0));
            JsonObject answered = comments.get(request.intParam("rId", 0));
            if (parent == null || number(parent, "cId") != 0 || number(parent, "goodsId") != number(item, "id")
                    || answered == null || answered != parent && number(answered, "cId") != number(parent, "id")) {
                return fail(NO_COMMENT);
            }
            cId = number(parent, "id");
            to = store.user(number(answered, "userId"));
            comment.addProperty("rId", number(answered, "id"));
            comment.addProperty("replyUserId", to.id);
        }
        comment.addProperty("cId", cId);
        comments.put(nextCommentId++, comment);
        countComments(owner(item));
        if (to.id != me.id) {
            store.notice(to, 4, me, cId, number(item, "id"), text);
        }
        return ok();
    }

    /** Deletes the session's user's own comment (with its replies) or reply. */
    private synchronized JsonObject deleteGoodsComment(Request request) {
        Store.User me = user(request);
        JsonObject comment = comments.get(request.intParam("cId", 0));
        if (comment == null) {
            return fail(NO_COMMENT);
        }
        if (number(comment, "userId") != me.id) {
            return fail("只能删除自己的留言");
        }
        int id = number(comment, "id");
        comments.remove(id);
        comments.values().removeIf(reply -> number(reply, "cId") == id);
        countComments(owner(store.goods(number(comment, "goodsId"))));
        return ok();
    }

    /** The gold shops (isGold 1, set by the operator) with their goods, a page at a time. */
    private synchronized JsonObject goldUsers(Request request) {
        viewer(request);
        List<Store.User> gold = new ArrayList<>();
        for (Store.User user : store.users()) {
            if (user.number("isGold") == 1) {
                gold.add(user);
            }
        }
        return page(request, gold, "list", this::goldShop);
    }

    /** The other users with a known position, nearest to lat, lng first. */
    private synchronized JsonObject nearPop(Request request) {
        Store.User viewer = viewer(request);
        double lat = Double.parseDouble(request.text("lat"));
        double lng = Double.parseDouble(request.text("lng"));
        List<Store.User> near = new ArrayList<>();
        for (Store.User user : store.users()) {
            if (user != viewer && !user.info.get("lat").getAsString().isEmpty()) {
                near.add(user);
            }
        }
        near.sort(Comparator.comparingDouble(user -> Math.hypot(Double.parseDouble(position(user, "lat")) - lat,
                (Double.parseDouble(position(user, "lng")) - lng) * Math.cos(Math.toRadians(lat)))));
        return page(request, near, "list", this::goldShop);
    }
}
