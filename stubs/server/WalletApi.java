// Stand-in for the app's backend server: the wallet: ledger lists, transfers, recharge and withdrawal.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class WalletApi extends Api {

    WalletApi(Store store) {
        super(store);
        on("user/userGoldList", request -> list(request, "goldbean"));
        on("user/userCreditList", request -> list(request, "credit"));
        on("user/getCash", this::getCash);
        on("user/pay", this::pay);
        on("user/charge/getChargeList", this::chargeList);
        on("user/charge/userCharge", this::userCharge);
    }

    /** The 元宝 (goldbean) or credit ledger, newest first, as list. */
    private JsonObject list(Request request, String field) {
        JsonObject answer = ok();
        answer.add("list", store.ledger(user(request), field).deepCopy());
        return answer;
    }

    /** Withdraws goldbean (a whole number of 元宝, sent as "100.0") from the 元宝 balance. */
    private JsonObject getCash(Request request) {
        Store.User user = user(request);
        double amount;
        try {
            amount = Double.parseDouble(request.text("goldbean"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < 1 || amount != Math.floor(amount)) {
            return fail("请输入正确的提现金额");
        }
        if (!store.changeBalance(user, "goldbean", -(int) amount, "提现")) {
            return fail("提现金额超出可提资金");
        }
        return ok();
    }

    /**
     * Pays num 元宝 to the user userId (a transfer). The app sends no password here: the payer's
     * pay password must have passed user/checkPayPassword since the last payment.
     */
    private JsonObject pay(Request request) {
        Store.User user = user(request);
        if (!store.takePayCheck(user)) {
            return fail("请先验证支付密码");
        }
        Store.User to = store.user(request.intParam("userId", 0));
        int num = request.intParam("num", 0);
        if (to == null) {
            return fail("收款用户不存在");
        }
        if (num < 1) {
            return fail("请输入正确的转账数量");
        }
        if (!store.changeBalance(user, "goldbean", -num, "转账给" + to.info.get("userName").getAsString())) {
            return fail("元宝不足");
        }
        store.changeBalance(to, "goldbean", num, "收到" + user.info.get("userName").getAsString() + "的转账");
        store.notice(to, 24, user, 0, 0, "向您付款" + num + "元宝");
        return ok();
    }

    /** The recharge packages of the catalogue (id, cash, goldbean) and the user's 元宝 as goldbean. */
    private JsonObject chargeList(Request request) {
        JsonObject answer = ok();
        answer.addProperty("goldbean", user(request).number("goldbean"));
        answer.add("list", store.catalogue("charge").deepCopy());
        return answer;
    }

    /** An unpaid order for the package cId, paid by type (2 WeChat, 3 Alipay); answers its orderNum. */
    private JsonObject userCharge(Request request) {
        Store.User user = user(request);
        for (JsonElement element : store.catalogue("charge")) {
            JsonObject order = element.getAsJsonObject().deepCopy();
            if (order.get("id").getAsInt() == request.intParam("cId", 0)) {
                String orderNum = String.format("CZ%06d", store.charges.size() + 1);
                order.addProperty("userId", user.id);
                order.addProperty("type", request.intParam("type", 0));
                order.addProperty("paid", 0);
                store.charges.put(orderNum, order);
                JsonObject answer = ok();
                answer.addProperty("orderNum", orderNum);
                return answer;
            }
        }
        return fail("充值套餐不存在");
    }

    /**
     * The billing service's word that the charge order is paid, for a test's own call only (the
     * WeChat Pay and Alipay stand-ins answer unpaid): credits the package's 元宝 once. False for an
     * unknown or already paid order.
     */
    public static boolean chargePaid(Store store, String orderNum) {
        synchronized (store) {
            JsonObject order = store.charges.get(orderNum);
            if (order == null || order.get("paid").getAsInt() == 1) {
                return false;
            }
            order.addProperty("paid", 1);
            Store.User user = store.user(order.get("userId").getAsInt());
            return store.changeBalance(user, "goldbean", order.get("goldbean").getAsInt(), "充值");
        }
    }
}
