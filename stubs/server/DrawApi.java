// Stand-in for the app's backend server: the get-coin draws (user/yiyuan...).
//
// A draw is sold in shares (totalNum); each share bought gets a code from 10000001 on. When the last
// share is sold the stand-in draws the lucky code among the draw's codes at random and the draw moves
// to the past list. Draws come from the operator (catalogue section "yiyuan", creator 1) and from
// users (user/uploadYiyuan, creator 2), which start once their deposit (user/yiyuanBail) is paid.
// Shares are paid with 元宝 (user/yiyuanBao) or with money through WeChat Pay / Alipay, billing
// services whose stand-ins answer unpaid: such orders stay unpaid until markPaid (a test's own call).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public final class DrawApi extends Api {

    /** state of a draw: its deposit not paid yet, running, drawn. */
    private static final int UNPAID = 0, RUNNING = 1, DRAWN = 2;
    /** The DrawApi of each stand-in, for markPaid. */
    private static final Map<Store, DrawApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * The draw codes users hold, one object per code with the fields of the app's CodeList (id, yid,
     * userId, orderId, code, isLucky, hasUse, createOrderTime), in the order they were given out.
     */
    final List<JsonObject> codes = new ArrayList<>();
    /** The draws by id, with the fields of the app's GetCoinNow and their creator and state. */
    private final Map<Integer, JsonObject> draws = new LinkedHashMap<>();
    /** Orders by orderNum: kind "yiyuan" (shares) or "yiyuanBail" (deposit), yid, userId, buyNum, paid. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 1, nextOrder = 1;

    DrawApi(Store store) {
        super(store);
        APIS.put(store, this);
        for (JsonElement item : store.catalogue("yiyuan")) {
            JsonObject draw = newDraw(null, item.getAsJsonObject().deepCopy());
            draw.addProperty("state", RUNNING);
        }
        on("user/myYiyuanCode", this::myYiyuanCode);
        on("user/yiyuanBeginList", this::yiyuanBeginList);
        on("user/yiyuanInfo", this::yiyuanInfo);
        on("user/yiyuan", this::yiyuan);
        on("user/yiyuanBao", this::yiyuanBao);
        on("user/cancelPay", this::cancelPay);
        on("user/localYiyuan", this::localYiyuan);
        on("user/yiyuanUser", this::yiyuanUser);
        on("user/uploadCover", this::uploadCover);
        on("user/uploadVideo", this::uploadVideo);
        on("user/uploadYiyuan", this::uploadYiyuan);
        on("user/yiyuanBail", this::yiyuanBail);
    }

    /**
     * For a test's own call only (the billing stand-ins answer unpaid): marks the money order paid as
     * the payment service's notice would. False when there is no such unpaid order.
     */
    public static boolean markPaid(Store store, String orderNum) {
        synchronized (store) {
            JsonObject order = APIS.get(store).orders.get(orderNum);
            if (order == null || order.get("paid").getAsBoolean()) {
                return false;
            }
            APIS.get(store).paid(order);
            return true;
        }
    }

    /** A draw of owner (null: the operator) from its title, content, type, price, maxNum and pictures. */
    private JsonObject newDraw(Store.User owner, JsonObject draw) {
        int id = nextId++;
        int maxNum = draw.get("maxNum").getAsInt();
        draw.addProperty("id", id);
        draw.addProperty("creator", owner == null ? 1 : 2);
        draw.addProperty("userId", owner == null ? 0 : owner.id);
        // maxNum 0: one share per unit of the price; otherwise maxNum shares of price / maxNum
        draw.addProperty("totalNum", maxNum == 0 ? draw.get("price").getAsInt() : maxNum);
        draw.addProperty("hasNum", 0);
        draw.addProperty("actCode", String.valueOf(10000 + id));
        draw.addProperty("createTime", Store.now());
        draw.addProperty("beginTime", Store.now());
        for (String field : new String[]{"luckNum", "luckTime", "expect", "sscCode", "videoUrl", "videoImg"}) {
            if (!draw.has(field)) {
                draw.addProperty(field, "");
            }
        }
        draws.put(id, draw);
        return draw;
    }

    private JsonObject draw(int id, int state) {
        JsonObject draw = draws.get(id);
        return draw != null && draw.get("state").getAsInt() == state ? draw : null;
    }

    /** A share's price: 1 when maxNum is 0, otherwise price / totalNum. */
    private static int perPrice(JsonObject draw) {
        int maxNum = draw.get("maxNum").getAsInt();
        return maxNum == 0 ? 1 : draw.get("price").getAsInt() / draw.get("totalNum").getAsInt();
    }

    private static int left(JsonObject draw) {
        return draw.get("totalNum").getAsInt() - draw.get("hasNum").getAsInt();
    }

    /** The draw with the name, face and renzheng of its owner (empty for the operator's). */
    private JsonObject withOwner(JsonObject draw) {
        JsonObject row = draw.deepCopy();
        Store.User owner = store.user(draw.get("userId").getAsInt());
        row.addProperty("userName", owner == null ? "" : owner.info.get("userName").getAsString());
        row.addProperty("face", owner == null ? "" : owner.info.get("face").getAsString());
        row.addProperty("renzheng", owner == null ? "" : owner.info.get("renZheng").getAsString());
        return row;
    }

    private List<JsonObject> codesOf(int yid, int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject code : codes) {
            if (code.get("yid").getAsInt() == yid && (userId == 0 || code.get("userId").getAsInt() == userId)) {
                list.add(code);
            }
        }
        return list;
    }


    /** The codes the user userId holds in the draw yid. */
    private JsonObject myYiyuanCode(Request request) {
        int yid = request.intParam("yid", 0);
        int userId = request.intParam("userId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject code : codes) {
            if (code.get("yid").getAsInt() == yid && code.get("userId").getAsInt() == userId) {
                list.add(code);
            }
        }
        JsonObject answer = ok();
        answer.add("list", list);
        return answer;
    }

    /** The running draws of the operator (creator 1) or of users (creator 2), newest first. */
    private JsonObject yiyuanBeginList(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject draw : draws.values()) {
            if (draw.get("state").getAsInt() == RUNNING && draw.get("creator").getAsInt() == request.intParam("creator", 1)) {
                rows.add(0, withOwner(draw));
            }
        }
        return page(request, rows, "list", row -> row);
    }

    /** The draw (yiyuan, with its lucky user once drawn), its paid orders and isAddress of the viewer. */
    private JsonObject yiyuanInfo(Request request) {
        JsonObject draw = draws.get(request.intParam("yid", 0));
        if (draw == null || draw.get("state").getAsInt() == UNPAID) {
            return fail("夺宝不存在");
        }
        Store.User viewer = store.session(request.param("sessionId"));
        JsonObject yiyuan = withOwner(draw);
        if (draw.get("state").getAsInt() == DRAWN) {
            yiyuan.add("user", luckyUser(draw));
        }
        JsonArray joiners = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (order.get("kind").getAsString().equals("yiyuan") && order.get("yid").getAsInt() == draw.get("id").getAsInt()
                    && order.get("paid").getAsBoolean()) {
                JsonObject joiner = person(store.user(order.get("userId").getAsInt()));
                joiner.addProperty("buyNum", order.get("buyNum").getAsInt());
                joiner.addProperty("payTime", order.get("payTime").getAsString());
                joiners.add(joiner);
            }
        }
        JsonObject answer = ok();
        answer.addProperty("isAddress", viewer == null ? 0 : store.delivery(viewer).get("isAddress").getAsInt());
        answer.add("yiyuan", yiyuan);
        answer.add("yiyuanUserList", joiners);
        return answer;
    }

    private static JsonObject person(Store.User user) {
        JsonObject person = new JsonObject();
        for (String field : new String[]{"userId", "userName", "face", "renZheng"}) {
            person.add(field, user.info.get(field));
        }
        return person;
    }

    /** The lucky user of a drawn draw with the number of shares they hold in it. */
    private JsonObject luckyUser(JsonObject draw) {
        Store.User lucky = store.user(draw.get("luckyUserId").getAsInt());
        JsonObject user = person(lucky);
        user.addProperty("buyNum", codesOf(draw.get("id").getAsInt(), lucky.id).size());
        return user;
    }

    /** An order of buyNum shares, paid with type 1 Alipay, 2 WeChat Pay or 3 元宝 (user/yiyuanBao). */
    private JsonObject yiyuan(Request request) {
        Store.User user = user(request);
        JsonObject draw = draw(request.intParam("id", 0), RUNNING);
        if (draw == null) {
            return fail("本期夺宝已结束");
        }
        int buyNum = request.intParam("buyNum", 0);
        if (buyNum < 1 || buyNum > left(draw)) {
            return fail("剩余份数不足");
        }
        JsonObject order = newOrder("yiyuan", draw, user);
        order.addProperty("buyNum", buyNum);
        order.addProperty("type", request.intParam("type", 0));
        // the first order of the user in this draw earns 10 元宝 once paid
        order.addProperty("isFirst", codesOf(draw.get("id").getAsInt(), user.id).isEmpty() ? 1 : 0);
        JsonObject answer = ok();
        answer.addProperty("orderNum", order.get("orderNum").getAsString());
        answer.addProperty("isFirst", order.get("isFirst").getAsInt());
        return answer;
    }

    private JsonObject newOrder(String kind, JsonObject draw, Store.User user) {
        JsonObject order = new JsonObject();
        int id = nextOrder++;
        order.addProperty("id", id);
        order.addProperty("orderNum", kind + System.currentTimeMillis() + id);
        order.addProperty("kind", kind);
        order.addProperty("yid", draw.get("id").getAsInt());
        order.addProperty("userId", user.id);
        order.addProperty("paid", false);
        orders.put(order.get("orderNum").getAsString(), order);
        return order;
    }

    /** The user's unpaid order orderNum, or null. */
    private JsonObject unpaid(Request request, String kind) {
        JsonObject order = orders.get(request.text("orderNum"));
        return order != null && order.get("userId").getAsInt() == user(request).id
                && order.get("kind").getAsString().equals(kind) && !order.get("paid").getAsBoolean() ? order : null;
    }

    /** Pays a share order with 元宝. */
    private JsonObject yiyuanBao(Request request) {
        JsonObject order = unpaid(request, "yiyuan");
        JsonObject draw = order == null ? null : draw(order.get("yid").getAsInt(), RUNNING);
        if (draw == null) {
            return fail("订单不存在");
        }
        int buyNum = order.get("buyNum").getAsInt();
        if (buyNum > left(draw)) {
            return fail("剩余份数不足");
        }
        if (!store.changeBalance(user(request), "goldbean", -buyNum * perPrice(draw), "参与夺宝")) {
            return fail("元宝不足");
        }
        paid(order);
        return ok();
    }

    /** Drops an unpaid order whose payment did not go through. */
    private JsonObject cancelPay(Request request) {
        JsonObject order = unpaid(request, "yiyuan");
        if (order == null) {
            return fail("订单不存在");
        }
        orders.remove(order.get("orderNum").getAsString());
        return ok();
    }

    /** A paid deposit starts the draw; paid shares get their codes, and the last share draws the winner. */
    private void paid(JsonObject order) {
        order.addProperty("paid", true);
        order.addProperty("payTime", Store.now());
        JsonObject draw = draws.get(order.get("yid").getAsInt());
        if (order.get("kind").getAsString().equals("yiyuanBail")) {
            draw.addProperty("state", RUNNING);
            draw.addProperty("beginTime", Store.now());
            return;
        }
        Store.User user = store.user(order.get("userId").getAsInt());
        int yid = draw.get("id").getAsInt();
        for (int i = 0; i < order.get("buyNum").getAsInt(); i++) {
            JsonObject code = new JsonObject();
            code.addProperty("id", codes.size() + 1);
            code.addProperty("yid", yid);
            code.addProperty("userId", user.id);
            code.addProperty("orderId", order.get("id").getAsInt());
            code.addProperty("code", String.valueOf(10000001 + codesOf(yid, 0).size()));
            code.addProperty("isLucky", 0);
            code.addProperty("hasUse", 1);
            code.addProperty("createOrderTime", order.get("payTime").getAsString());
            codes.add(code);
        }
        draw.addProperty("hasNum", draw.get("hasNum").getAsInt() + order.get("buyNum").getAsInt());
        if (order.get("isFirst").getAsInt() == 1) {
            store.changeBalance(user, "goldbean", 10, "参与夺宝奖励");
        }
        if (left(draw) == 0) {
            List<JsonObject> all = codesOf(yid, 0);
            JsonObject lucky = all.get(random.nextInt(all.size()));
            lucky.addProperty("isLucky", 1);
            draw.addProperty("state", DRAWN);
            draw.addProperty("luckNum", lucky.get("code").getAsString());
            draw.addProperty("luckTime", Store.now());
            draw.addProperty("luckyUserId", lucky.get("userId").getAsInt());
            List<Integer> told = new ArrayList<>();
            for (JsonObject code : all) {
                int to = code.get("userId").getAsInt();
                if (!told.contains(to)) {
                    told.add(to);
                    store.notice(store.user(to), 11, null, 0, yid, (to == lucky.get("userId").getAsInt()
                            ? "恭喜您获得夺宝「" : "您参与的夺宝「") + draw.get("title").getAsString()
                            + "」已开奖，幸运号码：" + lucky.get("code").getAsString());
                }
            }
        }
    }

    /** A row of the past lists (loaclList): the draw, its lucky user and the shares userId holds in it. */
    private JsonObject pastRow(JsonObject draw, int userId) {
        JsonObject row = draw.deepCopy();
        boolean drawn = draw.get("state").getAsInt() == DRAWN;
        JsonObject lucky = drawn ? luckyUser(draw) : new JsonObject();
        for (String field : new String[]{"userId", "userName", "face", "renZheng"}) {
            row.add(field, drawn ? lucky.get(field) : new JsonPrimitive(""));
        }
        row.addProperty("buyNum", drawn ? lucky.get("buyNum").getAsInt() : 0);
        row.addProperty("code", draw.get("luckNum").getAsString());
        row.addProperty("renci", codesOf(draw.get("id").getAsInt(), userId).size());
        return row;
    }

    /** The drawn draws of the operator (creator 1) or of users (creator 2), last drawn first. */
    private JsonObject localYiyuan(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject draw : draws.values()) {
            if (draw.get("state").getAsInt() == DRAWN && draw.get("creator").getAsInt() == request.intParam("creator", 1)) {
                rows.add(pastRow(draw, -1));
            }
        }
        rows.sort((a, b) -> b.get("luckTime").getAsString().compareTo(a.get("luckTime").getAsString()));
        return page(request, rows, "loaclList", row -> row);
    }

    /** The draws the user holds shares in, newest first. */
    private JsonObject yiyuanUser(Request request) {
        Store.User user = user(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject draw : draws.values()) {
            if (!codesOf(draw.get("id").getAsInt(), user.id).isEmpty()) {
                rows.add(0, pastRow(draw, user.id));
            }
        }
        return page(request, rows, "loaclList", row -> row);
    }

    private JsonObject uploadCover(Request request) {
        user(request);
        JsonObject answer = ok();
        answer.addProperty("cover", store.keepFile("yiyuan", request.file("img")));
        return answer;
    }

    private JsonObject uploadVideo(Request request) {
        user(request);
        JsonObject answer = ok();
        answer.addProperty("videoStr", store.keepFile("yiyuan", request.file("file")));
        answer.addProperty("videoImgStr", store.keepFile("yiyuan", request.file("img")));
        return answer;
    }

    /** A user's draw of maxNum shares at price (money), held until its deposit is paid. */
    private JsonObject uploadYiyuan(Request request) {
        Store.User user = user(request);
        JsonObject draw = new JsonObject();
        for (String field : new String[]{"title", "content", "cover", "videoUrl", "videoImg"}) {
            draw.addProperty(field, request.text(field));
        }
        draw.addProperty("img", request.text("cover"));
        draw.addProperty("type", 1);
        draw.addProperty("price", request.intParam("price", 0));
        draw.addProperty("maxNum", request.intParam("maxNum", 0));
        JsonArray imgList = new JsonArray();
        for (int i = 1; request.file("img" + i) != null; i++) {
            JsonObject img = new JsonObject();
            img.addProperty("imgurl", store.keepFile("yiyuan", request.file("img" + i)));
            imgList.add(img);
        }
        draw.add("imgList", imgList);
        draw = newDraw(user, draw);
        draw.addProperty("state", UNPAID);
        JsonObject answer = ok();
        answer.addProperty("yiyuanId", draw.get("id").getAsInt());
        return answer;
    }

    /** The deposit order (half the price) of the user's draw, paid through type 2 WeChat Pay or 3 Alipay. */
    private JsonObject yiyuanBail(Request request) {
        Store.User user = user(request);
        JsonObject draw = draw(request.intParam("yiyuanId", 0), UNPAID);
        if (draw == null || draw.get("userId").getAsInt() != user.id) {
            return fail("夺宝不存在");
        }
        JsonObject order = newOrder("yiyuanBail", draw, user);
        order.addProperty("type", request.intParam("type", 0));
        JsonObject answer = ok();
        answer.addProperty("orderNum", order.get("orderNum").getAsString());
        return answer;
    }
}
