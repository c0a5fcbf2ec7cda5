// Stand-in for the app's backend server: the wallet: ledger lists, transfers, recharge and withdrawal.
package server;

import com.google.gson.JsonObject;

final class WalletApi extends Api {

    WalletApi(Store store) {
        super(store);
        on("user/userGoldList", request -> list(request, "goldbean"));
        on("user/userCreditList", request -> list(request, "credit"));
        on("user/getCash", this::getCash);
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
}
