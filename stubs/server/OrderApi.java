// Stand-in for the app's backend server: orders, delivery addresses, evaluations, published goods and payment tickets.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class OrderApi extends Api {

    /** Order status: 0 paid and not shipped, 1 shipped, 2 received, 3 cancelled. */
    private static final int UNSHIPPED = 0, SHIPPED = 1, RECEIVED = 2, CANCELLED = 3;
    /** Full mark of the credit score (信用) that IssueStatusActivity draws against. */
    private static final int MAX_CREDIT = 100;

    OrderApi(Store store) {
        super(store);
        on("user/userAddress", this::userAddress);
        on("user/updateAddress", this::updateAddress);
        on("user/goods/uploadGood", this::uploadGood);
        on("user/goods/replenishment", this::replenishment);
        on("user/goods/goodsDropOff", this::goodsDropOff);
        on("user/goods/buyGoods", this::buyGoods);
        on("user/goods/myBuyGoods", request -> orders(request, "buyerId"));
        on("user/goods/mySellGoods", request -> orders(request, "sellerId"));
        on("user/goods/cancelGoods", this::cancelGoods);
        on("user/goods/goodsShip", this::goodsShip);
        on("user/goods/sendGoods", this::sendGoods);
        on("user/goods/confirmOrder", this::confirmOrder);
        on("user/goodsEvaluate", this::goodsEvaluate);
        on("user/goods/myRollGoods", this::myRollGoods);
        on("user/goods/uploadRollGoods", this::uploadRollGoods);
        on("user/userGoodsRoll", this::userGoodsRoll);
        on("user/UPQuota", this::quota);
    }

    /** msg with the delivery address: name, contact, address and isAddress (1 when all are set). */
    private JsonObject userAddress(Request request) {
        JsonObject answer = store.delivery(user(request)).deepCopy();
        answer.addProperty("msg", "0");
        return answer;
    }

    private JsonObject updateAddress(Request request) {
        JsonObject delivery = store.delivery(user(request));
        String name = request.text("name").trim();
        String contact = request.text("contact").trim();
        String address = request.text("address").trim();
        if (name.isEmpty() || contact.isEmpty() || address.isEmpty()) {
            return fail("请填写完整的收货信息");
        }
        delivery.addProperty("name", name);
        delivery.addProperty("contact", contact);
        delivery.addProperty("address", address);
        delivery.addProperty("isAddress", 1);
        return ok();
    }

    /** An enterprise publishes goods with 1 to 9 images (img1..img9); they go on sale at once. */
    private JsonObject uploadGood(Request request) {
        Store.User user = user(request);
        if (user.number("userTypeId") == 1) {
            return fail("发布商品需要完成企业认证");
        }
        JsonArray imgList = new JsonArray();
        for (int i = 1; i <= 9; i++) {
            Request.Upload img = request.file("img" + i);
            if (img != null) {
                JsonObject item = new JsonObject();
                item.addProperty("imgurl", store.keepFile("goods", img));
                imgList.add(item);
            }
        }
        int price = request.intParam("price", 0);
        int amount = request.intParam("amount", 0);
        if (imgList.size() == 0) {
            return fail("请至少选择一张图片");
        }
        if (request.text("title").trim().isEmpty()) {
            return fail("请输入商品标题");
        }
        if (price < 1 || amount < 1) {
            return fail("商品单价和数量应大于0");
        }
        JsonObject goods = store.addGoods(user, request.intParam("type", 0), request.text("title").trim(),
                request.text("content"), price, amount, imgList);
        goods.addProperty("city", request.text("city"));
        goods.addProperty("lat", request.text("lat"));
        goods.addProperty("lng", request.text("lng"));
        JsonObject answer = ok();
        answer.addProperty("goodsId", goods.get("id").getAsInt());
        return answer;
    }

    /** The user's own goods of the request's goodsId, or null. */
    private JsonObject ownGoods(Request request, Store.User user) {
        JsonObject goods = store.goods(request.intParam("goodsId", 0));
        return goods == null || goods.get("userId").getAsInt() != user.id ? null : goods;
    }

    /** Restocks: goodsNumber more are published and in stock. */
    private JsonObject replenishment(Request request) {
        JsonObject goods = ownGoods(request, user(request));
        int number = request.intParam("goodsNumber", 0);
        if (goods == null) {
            return fail("只能管理自己发布的商品");
        }
        if (number < 1) {
            return fail("商品库存数量应大于0");
        }
        add(goods, "goodsNumber", number);
        add(goods, "kucunNumber", number);
        return ok();
    }

    /** Takes the goods off sale (state 0); its orders go on. */
    private JsonObject goodsDropOff(Request request) {
        JsonObject goods = ownGoods(request, user(request));
        if (goods == null) {
            return fail("只能管理自己发布的商品");
        }
        goods.addProperty("state", 0);
        return ok();
    }

    /**
     * Buys number of the goods, paid in type 1 "供应券", the 元宝 (goldbean) balance: the stock and
     * the buyer's balance go down at once; the seller is paid when the buyer confirms receipt. The
     * app sends no password here: it must have passed user/checkPayPassword since the last payment.
     */
    private JsonObject buyGoods(Request request) {
        Store.User buyer = user(request);
        JsonObject goods = store.goods(request.intParam("goodsId", 0));
        int number = request.intParam("number", 0);
        if (goods == null || goods.get("state").getAsInt() != 1) {
            return fail("商品已下架");
        }
        if (goods.get("userId").getAsInt() == buyer.id) {
            return fail("用户不可以购买自己发布的商品");
        }
        if (request.intParam("type", 0) != 1) {
            return fail("请选择支付方式");
        }
        if (!store.takePayCheck(buyer)) {
            return fail("请先验证支付密码");
        }
        JsonObject delivery = store.delivery(buyer);
        if (delivery.get("isAddress").getAsInt() != 1) {
            return fail("购买商品需完善地址信息");
        }
        if (number < 1) {
            return fail("购买数量应大于0");
        }
        if (number > goods.get("kucunNumber").getAsInt()) {
            return fail("库存不足");
        }
        int price = goods.get("price").getAsInt();
        if (!store.changeBalance(buyer, "goldbean", -number * price, "购买商品")) {
            return fail("元宝不足");
        }
        add(goods, "kucunNumber", -number);
        List<JsonObject> orders = store.records("order");
        JsonObject order = new JsonObject();
        int orderId = orders.size() + 1;
        order.addProperty("orderId", orderId);
        order.addProperty("orderNum", String.format("G%d%06d", System.currentTimeMillis() / 1000, orderId));
        order.addProperty("goodsId", goods.get("id").getAsInt());
        order.addProperty("buyerId", buyer.id);
        order.addProperty("sellerId", goods.get("userId").getAsInt());
        order.addProperty("title", goods.get("title").getAsString());
        order.addProperty("price", price);
        order.addProperty("number", number);
        order.addProperty("status", UNSHIPPED);
        order.addProperty("contactName", delivery.get("name").getAsString());
        order.addProperty("contactPhone", delivery.get("contact").getAsString());
        order.addProperty("contactAddress", delivery.get("address").getAsString());
        order.addProperty("expressCompany", "");
        order.addProperty("expressNumber", "");
        order.addProperty("evaluated", 0);
        order.addProperty("createTime", Store.now());
        orders.add(order);
        store.notice(store.user(goods.get("userId").getAsInt()), 22, buyer, orderId, goods.get("id").getAsInt(),
                "您发布的商品有新的订单");
        JsonObject answer = ok();
        answer.addProperty("orderId", orderId);
        return answer;
    }

    /** The user's orders as buyer or seller (party), newest first, as goods rows: id is the goods, userId its seller. */
    private JsonObject orders(Request request, String party) {
        Store.User user = user(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store.records("order")) {
            if (order.get(party).getAsInt() == user.id) {
                JsonObject row = order.deepCopy();
                Store.User seller = store.user(order.get("sellerId").getAsInt());
                row.addProperty("id", order.get("goodsId").getAsInt());
                row.addProperty("userId", seller.id);
                row.addProperty("userName", seller.info.get("userName").getAsString());
                row.add("imgList", store.goods(order.get("goodsId").getAsInt()).get("imgList").deepCopy());
                rows.add(0, row);
            }
        }
        return page(request, rows, "list", row -> row);
    }

    /** The order of the request's orderId if the user is its buyer (or seller), else null. */
    private JsonObject order(Request request, Store.User user, boolean seller) {
        int orderId = request.intParam("orderId", 0);
        List<JsonObject> orders = store.records("order");
        JsonObject order = orderId < 1 || orderId > orders.size() ? null : orders.get(orderId - 1);
        return order == null || order.get(seller ? "sellerId" : "buyerId").getAsInt() != user.id ? null : order;
    }

    /** Either party cancels an order not shipped yet: the buyer gets the money back, the stock returns. */
    private JsonObject cancelGoods(Request request) {
        Store.User user = user(request);
        JsonObject order = order(request, user, false);
        order = order == null ? order(request, user, true) : order;
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.get("status").getAsInt() != UNSHIPPED) {
            return fail("订单已发货或已结束，不能取消");
        }
        order.addProperty("status", CANCELLED);
        int number = order.get("number").getAsInt();
        store.changeBalance(store.user(order.get("buyerId").getAsInt()), "goldbean",
                number * order.get("price").getAsInt(), "取消订单退款");
        add(store.goods(order.get("goodsId").getAsInt()), "kucunNumber", number);
        return ok();
    }

    /** The seller records the carrier and the waybill number of an unshipped order. */
    private JsonObject goodsShip(Request request) {
        JsonObject order = order(request, user(request), true);
        if (order == null || order.get("status").getAsInt() != UNSHIPPED) {
            return fail("订单不存在或已发货");
        }
        String company = request.text("expressCompany").trim();
        String number = request.text("expressNumber").trim();
        if (company.isEmpty() || number.isEmpty()) {
            return fail("请填写物流公司和物流单号");
        }
        order.addProperty("expressCompany", company);
        order.addProperty("expressNumber", number);
        return ok();
    }

    /** The seller ships an order whose waybill is recorded; the buyer gets notice 23. */
    private JsonObject sendGoods(Request request) {
        Store.User seller = user(request);
        JsonObject order = order(request, seller, true);
        if (order == null || order.get("status").getAsInt() != UNSHIPPED) {
            return fail("订单不存在或已发货");
        }
        if (order.get("expressNumber").getAsString().isEmpty()) {
            return fail("请填写物流单号");
        }
        order.addProperty("status", SHIPPED);
        store.notice(store.user(order.get("buyerId").getAsInt()), 23, seller, order.get("orderId").getAsInt(),
                order.get("goodsId").getAsInt(), "您购买的商品商家已发货");
        return ok();
    }

    /** The buyer confirms receipt of a shipped order; the seller is paid then. */
    private JsonObject confirmOrder(Request request) {
        JsonObject order = order(request, user(request), false);
        if (order == null || order.get("status").getAsInt() != SHIPPED) {
            return fail("订单不存在或商家尚未发货");
        }
        order.addProperty("status", RECEIVED);
        store.changeBalance(store.user(order.get("sellerId").getAsInt()), "goldbean",
                order.get("number").getAsInt() * order.get("price").getAsInt(), "出售商品");
        return ok();
    }

    /** The buyer evaluates goods of a received order once: four scores 1..5 and a text. */
    private JsonObject goodsEvaluate(Request request) {
        Store.User user = user(request);
        int goodsId = request.intParam("goodsId", 0);
        JsonObject received = null;
        for (JsonObject order : store.records("order")) {
            if (order.get("buyerId").getAsInt() == user.id && order.get("goodsId").getAsInt() == goodsId
                    && order.get("status").getAsInt() == RECEIVED && order.get("evaluated").getAsInt() == 0) {
                received = order;
            }
        }
        if (received == null) {
            return fail("确认收货后才能评价");
        }
        JsonObject evaluation = new JsonObject();
        for (String score : new String[]{"priceCompare", "describeCompare", "qualityCompare", "serveCompare"}) {
            int value = request.intParam(score, 0);
            if (value < 1 || value > 5) {
                return fail("请完成评分");
            }
            evaluation.addProperty(score, value);
        }
        if (request.text("evaluateText").trim().isEmpty()) {
            return fail("请填写评价详情");
        }
        evaluation.addProperty("goodsId", goodsId);
        evaluation.addProperty("orderId", received.get("orderId").getAsInt());
        evaluation.addProperty("userId", user.id);
        evaluation.addProperty("userName", user.info.get("userName").getAsString());
        evaluation.addProperty("face", user.info.get("face").getAsString());
        evaluation.addProperty("evaluateText", request.text("evaluateText").trim());
        evaluation.addProperty("createTime", Store.now());
        store.records("evaluation").add(evaluation);
        received.addProperty("evaluated", 1);
        // goodReputation of the goods detail: the share of evaluations whose three stars average 4 or more
        int all = 0, good = 0;
        for (JsonObject other : store.records("evaluation")) {
            if (other.get("goodsId").getAsInt() == goodsId) {
                all++;
                good += other.get("describeCompare").getAsInt() + other.get("qualityCompare").getAsInt()
                        + other.get("serveCompare").getAsInt() >= 12 ? 1 : 0;
            }
        }
        store.goods(goodsId).addProperty("goodReputation", good * 100 / all);
        return ok();
    }

    /** The user's goods on sale with stock not yet covered by payment tickets (alreadyAmt). */
    private JsonObject myRollGoods(Request request) {
        Store.User user = user(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : store.allGoods()) {
            int free = goods.get("kucunNumber").getAsInt() - number(goods, "rollNumber");
            if (goods.get("userId").getAsInt() == user.id && goods.get("state").getAsInt() == 1 && free > 0) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "title", "content", "price", "imgList"}) {
                    row.add(field, goods.get(field).deepCopy());
                }
                row.addProperty("alreadyAmt", free);
                row.addProperty("goodsNum", 0);
                row.addProperty("isSelect", 0);
                rows.add(row);
            }
        }
        return page(request, rows, "list", row -> row);
    }

    /**
     * An enterprise applies for allApplyRoll payment tickets (付货券) against goodslist
     * [{goodsId, applyRoll, goodsPrice}]: at most the value (stock × price) of the goods named. The
     * application is granted in full and becomes the user's rollAmt {id, actualRoll, status} of myInfo.
     */
    private JsonObject uploadRollGoods(Request request) {
        Store.User user = user(request);
        if (user.number("userTypeId") == 1) {
            return fail("付货券签发需要完成企业认证");
        }
        JsonArray goodslist;
        try {
            goodslist = new JsonParser().parse(request.text("goodslist")).getAsJsonArray();
        } catch (RuntimeException e) {
            goodslist = new JsonArray();
        }
        int value = 0;
        for (JsonElement element : goodslist) {
            JsonObject item = element.getAsJsonObject();
            JsonObject goods = store.goods(item.get("goodsId").getAsInt());
            int applyRoll = item.get("applyRoll").getAsInt();
            if (goods == null || goods.get("userId").getAsInt() != user.id || applyRoll < 1
                    || applyRoll > goods.get("kucunNumber").getAsInt() - number(goods, "rollNumber")) {
                return fail("签发数量高于库存数量");
            }
            value += applyRoll * goods.get("price").getAsInt();
        }
        int allApplyRoll = request.intParam("allApplyRoll", 0);
        if (value == 0) {
            return fail("请选择进行付货券签发的商品及其数量");
        }
        if (allApplyRoll < 1 || allApplyRoll > value) {
            return fail("申请的付货券数量应在1到所选商品总价" + value + "之间");
        }
        for (JsonElement element : goodslist) {
            JsonObject item = element.getAsJsonObject();
            add(store.goods(item.get("goodsId").getAsInt()), "rollNumber", item.get("applyRoll").getAsInt());
        }
        List<JsonObject> rolls = store.records("roll");
        JsonObject roll = new JsonObject();
        roll.addProperty("id", rolls.size() + 1);
        roll.addProperty("userId", user.id);
        roll.addProperty("applyRoll", allApplyRoll);
        roll.addProperty("actualRoll", allApplyRoll);
        roll.addProperty("status", 1);
        roll.add("goodslist", goodslist);
        roll.addProperty("createTime", Store.now());
        rolls.add(roll);
        JsonObject rollAmt = new JsonObject();
        rollAmt.addProperty("id", roll.get("id").getAsInt());
        rollAmt.addProperty("actualRoll", allApplyRoll);
        rollAmt.addProperty("status", 1);
        user.info.add("rollAmt", rollAmt);
        return ok();
    }

    /** One of the user's ticket applications with the credit score it was judged on. */
    private JsonObject userGoodsRoll(Request request) {
        Store.User user = user(request);
        int id = request.intParam("goodsRollId", 0);
        List<JsonObject> rolls = store.records("roll");
        JsonObject roll = id < 1 || id > rolls.size() ? null : rolls.get(id - 1);
        if (roll == null || roll.get("userId").getAsInt() != user.id) {
            return fail("申请记录不存在");
        }
        JsonObject answer = ok();
        answer.addProperty("applyRoll", roll.get("applyRoll").getAsInt());
        answer.addProperty("actualRoll", roll.get("actualRoll").getAsInt());
        answer.addProperty("userCredit", user.number("credit"));
        answer.addProperty("userMaxRoll", MAX_CREDIT);
        return answer;
    }

    /** userLs: the catalogue's rules for a higher ticket quota, state 1 where the user meets one. */
    private JsonObject quota(Request request) {
        Store.User user = user(request);
        JsonArray userLs = new JsonArray();
        for (JsonElement element : store.catalogue("rollRule")) {
            JsonObject rule = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", userLs.size() + 1);
            row.add("text", rule.get("text"));
            row.addProperty("state", user.number(rule.get("field").getAsString()) >= rule.get("min").getAsInt() ? 1 : 0);
            userLs.add(row);
        }
        JsonObject answer = ok();
        answer.add("userLs", userLs);
        return answer;
    }

    private static int number(JsonObject object, String field) {
        return object.has(field) ? object.get(field).getAsInt() : 0;
    }

    private static void add(JsonObject object, String field, int amount) {
        object.addProperty(field, number(object, field) + amount);
    }

}
