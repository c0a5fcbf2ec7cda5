/*
 * Walks the wallet flows against the test server: listing the 元宝 and credit ledgers, transferring
 * from a shop page, paying from a user's page, recharging through Alipay and withdrawing. Balances
 * are seeded with changeBalance on the server's store and checked there after each step. Screens
 * are followed through the started-activity record and the latest popup or dialog. The paying
 * flows need a pay password, which payer sets on both the server user and the cached app user; the
 * keypad helper type then enters it digit by digit on the transfer popup.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.layout;
import static com.lantanor.exchange.Screens.next;
import static com.lantanor.exchange.Screens.ok;
import static com.lantanor.exchange.Screens.popup;
import static com.lantanor.exchange.Screens.store;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.util.OrderInfoUtil2_0;
import com.google.gson.Gson;
import com.lantanor.exchange.R;
import com.lantanor.exchange.Screens;
import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Store;
import server.WalletApi;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The text of a view of the list's first row, once the list has rows. */
    private String firstRow(View list, int view) throws Exception {
        // Waits until the adapter has rows and lays the list out so that row views exist, then
        // reads the text of the given view in row 0.
        RecyclerView recycler = (RecyclerView) list;
        server.idleUntil(() -> recycler.getAdapter().getItemCount() > 0);
        layout(recycler);
        return text(recycler, 0, view);
    }

    /** A logged-in user whose pay password is 123456. */
    private Store.User payer(String phone) throws Exception {
        Store.User user = server.login(phone);
        // The server user gets the real password, and the cached app user is flagged with 1 and
        // saved back as JSON under sp_user_info, so the app treats a pay password as set.
        user.payPassword = "123456";
        User cached = DataManager.getInstance().getUser(RuntimeEnvironment.getApplication());
        cached.setPayPassword(1);
        SharedPreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "sp_user_info", new Gson().toJson(cached));
        return user;
    }

    /** 我的 → 我的钱包 shows both balances and the 元宝 and credit ledgers. */
    @Test
    public void walletFromThePersonalTabListsBothLedgers() throws Exception {
        Store.User user = server.login("13800001301");
        store(server).changeBalance(user, "goldbean", 50, "签到奖励");
        store(server).changeBalance(user, "credit", 5, "信用奖励");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.home_tab_personal).performClick();
        home.findViewById(R.id.personalfragment_personalwallet).performClick();
        MyWalletActivity wallet = next(home, MyWalletActivity.class);

        TextView gold = wallet.findViewById(R.id.mywallet_goldbean);
        // The 元宝 text is awaited because the balances arrive from the server; the credit text is
        // then read directly.
        server.idleUntil(() -> gold.getText().toString().equals("元宝\n50"));
        assertEquals("信用\n5", text(wallet, R.id.mywallet_credit));
        assertEquals("签到奖励", firstRow(wallet.findViewById(R.id.mywalletlist_recy), R.id.item_mywallet_title));

        // Tapping the credit balance switches to the fragment tagged credit, whose own list shows
        // the credit ledger.
        wallet.findViewById(R.id.mywallet_credit).performClick();
        View credit = wallet.getSupportFragmentManager().findFragmentByTag("credit").getView();
        assertEquals("信用奖励", firstRow(credit.findViewById(R.id.mywalletlist_recy), R.id.item_mywallet_title));
    }

    /** Types the pay password on the transfer popup's keypad (keys 1-9, blank, 0, delete). */
    private static void type(String password) {
        ViewGroup keyboard = popup().findViewById(R.id.pop_transfer_paykeyboard);
        for (char c : password.toCharArray()) {
            // Maps a digit to its key index: 1-9 give 0-8 and 0 gives 10, the slot after the blank
            // key. The index divided by 3 picks the row and the remainder picks the column, so 5
            // gives 4, which is row 1 column 1, and 0 gives 10, which is row 3 column 1.
            int key = c == '0' ? 10 : c - '1';
            ((ViewGroup) keyboard.getChildAt(key / 3)).getChildAt(key % 3).performClick();
        }
    }

    private String started(Activity screen) throws Exception {
        // Waits until an activity start is recorded, then pops it, so each call returns the next
        // start in order.
        server.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A shop page's 转账. A wrong pay password asks again; then the 元宝 move and the receiver
     * gets a notice; more than the balance fails; user/pay without a passed check is refused.
     */
    @Test
    public void transferFromAShopPageChecksThePayPasswordAndMovesTheBalance() throws Exception {
        Store.User shop = store(server).addUser("13800001303", "123456");
        Store.User user = payer("13800001302");
        store(server).changeBalance(user, "goldbean", 100, "充值");
        ShopHomepageActivity page = Robolectric.buildActivity(ShopHomepageActivity.class,
                new Intent().putExtra("userId", shop.id)).setup().get();
        page.findViewById(R.id.shophomepage_transfer).performClick();
        TransferActivity transfer = next(page, TransferActivity.class);

        EditText number = transfer.findViewById(R.id.transfer_number);
        number.setText("30");
        transfer.findViewById(R.id.transfer_submit).performClick();
        type("654321");
        // Once the password has been checked, a wrong one shows an alert; its negative button
        // closes it so the password can be typed again.
        server.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog wrong = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付密码错误，请重试", shadowOf(wrong).getMessage().toString());
        wrong.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        server.idleUntil(() -> !wrong.isShowing());
        type("123456");
        assertEquals(PaySucceedActivity.class.getName(), started(transfer));
        // 100 - 30 leaves 70 for the payer and gives 30 to the shop, with a ledger line naming the
        // shop's userName and a notice of type 24 for the shop.
        assertEquals(70, user.number("goldbean"));
        assertEquals(30, shop.number("goldbean"));
        assertEquals("转账给" + shop.info.get("userName").getAsString(),
                store(server).ledger(user, "goldbean").get(0).getAsJsonObject().get("log").getAsString());
        assertEquals(24, store(server).notices(shop).get(0).get("type").getAsInt());

        // 80 is more than the 70 left, so the transfer is refused: PayFailedActivity starts and
        // the balance stays 70.
        number.setText("80");
        transfer.findViewById(R.id.transfer_submit).performClick();
        type("123456");
        assertEquals(PayFailedActivity.class.getName(), started(transfer));
        assertEquals("元宝不足", toast());
        assertEquals(70, user.number("goldbean"));

        // Called directly, without a passed password check, userPay is refused by the server.
        assertEquals("请先验证支付密码", server.call(back -> RequestManager.getInstance(transfer)
                .userPay("10", shop.id, back)).optString("msg"));
    }

    /** From a user's page: 支付 wants an amount, a confirmation and the pay password. */
    @Test
    public void payFromAUsersPage() throws Exception {
        Store.User other = store(server).addUser("13800001305", "123456");
        Store.User user = payer("13800001304");
        store(server).changeBalance(user, "goldbean", 20, "充值");
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class,
                new Intent().putExtra("userId", other.id)).setup().get();
        page.findViewById(R.id.personal_pay).performClick();
        View amount = popup();
        // With no amount entered, the pay button is refused on the device with a toast.
        amount.findViewById(R.id.user_pay_btn).performClick();
        assertEquals("请填写支付金额", toast());

        ((EditText) amount.findViewById(R.id.userpay_num)).setText("20");
        amount.findViewById(R.id.user_pay_btn).performClick();
        ok();
        // After the amount is confirmed, the test waits until a different popup, the password one,
        // has replaced the amount popup.
        server.idleUntil(() -> popup() != amount);
        View password = popup();
        ((EditText) password.findViewById(R.id.userpay_password)).setText("123456");
        password.findViewById(R.id.user_paypassword_btn).performClick();
        waitToast(server, "支付成功");
        // The whole balance of 20 moves to the other user.
        assertEquals(0, user.number("goldbean"));
        assertEquals(20, other.number("goldbean"));
    }

    /**
     * 我的钱包 → 充值 lists the packages; Alipay answers unpaid, so the order stays unpaid and
     * the balance unchanged until billing reports it paid (the test's own call).
     */
    @Test
    public void rechargeStaysUnpaidUntilBillingPaysIt() throws Exception {
        Store.User user = server.login("13800001306");
        store(server).changeBalance(user, "goldbean", 10, "签到奖励");
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        wallet.findViewById(R.id.mywallet_recharge).performClick();
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        // The first package reads ￥6, and the current 元宝 balance reads 10.
        assertEquals("￥6", firstRow(recharge.findViewById(R.id.recharge_recy), R.id.item_recharge_money));
        assertEquals("10", text(recharge, R.id.recharge_havenum));

        ((RecyclerView) recharge.findViewById(R.id.recharge_recy)).getChildAt(0).findViewById(R.id.item_recharge_money).performClick();
        popup().findViewById(R.id.paytype_alipay).performClick();
        // Alipay answers cancel, so no 元宝 are added.
        waitToast(server, "取消支付");
        assertEquals(10, user.number("goldbean"));
        // Reads the order number from the URL-decoded order info that the Alipay step built, using
        // its out_trade_no field.
        Matcher order = Pattern.compile("\"out_trade_no\":\"(\\w+)\"")
                .matcher(URLDecoder.decode(OrderInfoUtil2_0.getOrderInfo(), "UTF-8"));
        assertTrue(order.find());

        // Reports that order as paid, as billing would; the balance goes from 10 to 70, with a
        // ledger line marked 充值.
        assertTrue(WalletApi.chargePaid(store(server), order.group(1)));
        assertEquals(70, user.number("goldbean"));
        assertEquals("充值", store(server).ledger(user, "goldbean").get(0).getAsJsonObject().get("log").getAsString());
    }

    /**
     * 我的 → 我的钱包 → 申请提现 offers the 元宝 balance; an empty amount or one above it is
     * refused, a withdrawal within it leaves the screen and the wallet shows the new balance.
     */
    @Test
    public void withdrawsFromTheWallet() throws Exception {
        Store.User user = server.login("13800001307");
        store(server).changeBalance(user, "goldbean", 50, "签到奖励");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.home_tab_personal).performClick();
        home.findViewById(R.id.personalfragment_personalwallet).performClick();
        // The wallet is built from the intent that Home started, and it is kept as a controller so
        // that it can be stopped and later restarted.
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class,
                Screens.started(home, MyWalletActivity.class)).setup();
        TextView gold = wallet.get().findViewById(R.id.mywallet_goldbean);
        server.idleUntil(() -> gold.getText().toString().equals("元宝\n50"));
        wallet.get().findViewById(R.id.mywallet_getcash).performClick();
        GetCashActivity cash = next(wallet.get(), GetCashActivity.class);
        // Stops the wallet while the withdrawal screen is in front, as leaving it would.
        wallet.pause().stop();
        // The 元宝 balance of 50 is offered as ￥50.0.
        assertEquals("￥50.0", text(cash, R.id.getcash_allcashnum));
        cash.findViewById(R.id.getcash_getcash).performClick();
        assertEquals("请输入提现金额", toast());
        EditText num = cash.findViewById(R.id.getcash_getcashnum);
        // 60 is above the 50 available.
        num.setText("60");
        // lets ButterKnife's click debouncer take the next click
        server.idleUntil(() -> true);
        cash.findViewById(R.id.getcash_getcash).performClick();
        assertEquals("提现金额超出可提资金", toast());
        // A lone dot is not an amount, so it is refused like an empty field.
        num.setText(".");
        server.idleUntil(() -> true);
        cash.findViewById(R.id.getcash_getcash).performClick();
        assertEquals("请输入提现金额", toast());

        num.setText("40");
        server.idleUntil(() -> true);
        cash.findViewById(R.id.getcash_getcash).performClick();
        // 40 is within the 50 available, so the withdrawal succeeds and the screen finishes.
        server.idleUntil(cash::isFinishing);
        assertEquals("提现成功", toast());
        // Restarting and resuming the wallet lets it show 50 - 40 = 10, the server's new balance.
        wallet.restart().start().resume();
        server.idleUntil(() -> gold.getText().toString().equals("元宝\n10"));
        assertEquals(10, user.number("goldbean"));
    }
}
