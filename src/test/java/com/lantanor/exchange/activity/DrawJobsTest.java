/*
 * Drives the get-coin draw screens end to end against the local server. It covers joining with 元宝,
 * the last share drawing a lucky code, an unpaid money order being cancelled, and a released draw
 * waiting for its deposit. runningList opens the running list from the home screen and keeps its
 * controller in listShown, so a test can pause and resume it to reload. Balances, addresses and
 * payments are set directly in the Store, through DrawApi or through HTTP calls to the server's
 * port. The screens are driven with the Screens helpers and checked through their texts, rows,
 * toasts and dialogs.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.idleSeconds;
import static com.lantanor.exchange.Screens.next;
import static com.lantanor.exchange.Screens.ok;
import static com.lantanor.exchange.Screens.png;
import static com.lantanor.exchange.Screens.popup;
import static com.lantanor.exchange.Screens.row;
import static com.lantanor.exchange.Screens.rows;
import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.tap;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.touch;
import static com.lantanor.exchange.Screens.type;
import static com.lantanor.exchange.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;

import com.alipay.sdk.pay.demo.util.OrderInfoUtil2_0;
import com.google.gson.JsonObject;
import com.lantanor.networkrequest.model.BaseMedia;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import butterknife.internal.DebouncingOnClickListener;
import server.DrawApi;
import server.Store;

/** The get-coin draws as a user runs them from the 发现 tab's 夺宝 entry. */
@RunWith(RobolectricTestRunner.class)
public class DrawJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** ButterKnife's bound clicks share a static flag that a posted runnable turns back on. */
    @Before
    public void clicksEnabled() throws Exception {
        // The field is private and static, so it is opened by reflection and set with a null
        // target. Without this, a click in an earlier test whose re-enable runnable never ran
        // would leave every bound click ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The text of the view childId of the item at position of the list listId. */
    private static String rowText(Activity activity, int listId, int position, int childId) {
        return text(row(activity.findViewById(listId), position, childId));
    }

    private static void dialogOk(String message) {
        // Checks the latest alert dialog's message before confirming it with ok.
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ok();
    }

    /**
     * Set by runningList; lastShareDrawsTheLuckyUserIntoThePastLists pauses and resumes it so that
     * the list loads again.
     */
    private ActivityController<GetCoinRunningListActivity> listShown;

    /** Through 发现 → 夺宝 to the running list, its first page loaded. */
    private GetCoinRunningListActivity runningList() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home.findViewById(R.id.home_tab_find));
        tap(home.findViewById(R.id.find_getcoin));
        listShown = Robolectric.buildActivity(GetCoinRunningListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        GetCoinRunningListActivity list = listShown.get();
        // Advances the clock two seconds, then polls until the first page has rows.
        idleSeconds(2);
        server.idleUntil(() -> !rows(list.findViewById(R.id.getcoinrunning_recy)).isEmpty());
        return list;
    }

    /** With 元宝: the operator's draws, then one joined once the address is set and 元宝 suffice. */
    @Test
    public void joinsARunningDrawWithGoldBeans() throws Exception {
        Store.User user = server.login("13800001401");
        Store store = server.server().store();
        store.changeBalance(user, "goldbean", 5, "充值");
        GetCoinRunningListActivity list = runningList();
        // The list opens with two running draws; position 1 is the one used below.
        assertEquals(2, rows(list.findViewById(R.id.getcoinrunning_recy)).size());
        touch(list.findViewById(R.id.getcoinrunning_recy), 1, R.id.item_getcoinrunninglist_ll);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<GetCoinActivity> controller = Robolectric.buildActivity(GetCoinActivity.class, intent).setup();
        GetCoinActivity draw = controller.get();
        server.idleUntil(() -> text(draw, R.id.getcoin_goodsname).equals("宠物自动喂食器"));
        assertEquals("剩余20", text(draw, R.id.getcoin_numget));

        // no delivery address: MyContactActivity first
        tap(draw.findViewById(R.id.getcoin_join));
        dialogOk("参与萌宠夺宝需完善地址信息");
        // The dialog leads to the contact screen; the test then sets the address directly in the
        // Store.
        started(draw, MyContactActivity.class);
        store.delivery(user).addProperty("isAddress", 1);
        List<?> before = rows(draw.findViewById(R.id.getcoin_joinlist));
        // Pausing and resuming makes the draw screen reload. The check compares references, so it
        // waits until rows returns a list other than the one captured before.
        controller.pause().resume();
        server.idleUntil(() -> rows(draw.findViewById(R.id.getcoin_joinlist)) != before);

        // more shares than are left become the shares left; 8 元宝 are more than the 5 held
        tap(draw.findViewById(R.id.getcoin_join));
        EditText number = popup().findViewById(R.id.buynum_num);
        number.setText("25");
        // 25 is more than the 20 shares left, so the field is rewritten to 20.
        assertEquals("20", number.getText().toString());
        number.setText("8");
        // With 8 shares the 元宝 total shown is 8, which is more than the 5 held.
        assertEquals("8", text(popup().findViewById(R.id.buynum_goldnum)));
        popup().findViewById(R.id.buynum_goldbuy).performClick();
        server.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        dialogOk("可用元宝不足，是否前往充值");
        started(draw, RechargeActivity.class);

        // 5 plus 10 makes 15, enough for 8 shares.
        store.changeBalance(user, "goldbean", 10, "充值");
        tap(draw.findViewById(R.id.getcoin_join));
        ((EditText) popup().findViewById(R.id.buynum_num)).setText("8");
        popup().findViewById(R.id.buynum_goldbuy).performClick();
        // 20 minus 8 leaves 12.
        server.idleUntil(() -> text(draw, R.id.getcoin_numget).equals("剩余12"));
        assertEquals("参与成功", toast());
        // 15 - 8, and 10 for the first time in this draw
        assertEquals(17, user.number("goldbean"));
        assertEquals(1, rows(draw.findViewById(R.id.getcoin_joinlist)).size());

        tap(draw.findViewById(R.id.getcoin_mycode));
        MyCodeActivity codes = next(draw, MyCodeActivity.class);
        // There is one code per share, so 8 rows; this draw's first code is 10000001.
        server.idleUntil(() -> rows(codes.findViewById(R.id.mycode_recy)).size() == 8);
        assertEquals("10000001", rowText(codes, R.id.mycode_recy, 0, R.id.item_mycode_code));
    }

    /** Buys shares of draw id for another user, as their own app would. */
    private void buy(Store.User other, int id, int shares) throws Exception {
        // A new session for the other account lets the HTTP calls act as that user without
        // touching the app's own login.
        String session = server.server().store().newSession(other);
        // The first call creates the order for the shares; the second pays it and must answer msg
        // "0".
        JSONObject order = call("user/yiyuan?type=3&sessionId=" + session + "&id=" + id + "&buyNum=" + shares);
        assertEquals("0", call("user/yiyuanBao?sessionId=" + session + "&orderNum=" + order.getString("orderNum")).getString("msg"));
    }

    private JSONObject call(String path) throws Exception {
        // Calls go straight to the local server's port under the FuHuoBao path. NO_PROXY keeps any
        // system proxy out of the way.
        URL url = new URL("http://127.0.0.1:" + server.server().port() + "/FuHuoBao/" + path);
        try (InputStream in = url.openConnection(Proxy.NO_PROXY).getInputStream()) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // would throw NoSuchElementException.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** The last share draws the lucky code; the draw is then in the past list and in mine. */
    @Test
    public void lastShareDrawsTheLuckyUserIntoThePastLists() throws Exception {
        Store store = server.server().store();
        Store.User other = store.addUser("13800001402", "123456");
        store.changeBalance(other, "goldbean", 15, "充值");
        // The other account takes 15 of draw 1's 20 shares, leaving 5 for the logged-in user.
        buy(other, 1, 15);
        Store.User user = server.login("13800001403");
        store.changeBalance(user, "goldbean", 5, "充值");
        store.delivery(user).addProperty("isAddress", 1);
        GetCoinRunningListActivity list = runningList();
        touch(list.findViewById(R.id.getcoinrunning_recy), 1, R.id.item_getcoinrunninglist_ll);
        GetCoinActivity draw = next(list, GetCoinActivity.class);
        server.idleUntil(() -> text(draw, R.id.getcoin_numget).equals("剩余5"));
        tap(draw.findViewById(R.id.getcoin_join));
        ((EditText) popup().findViewById(R.id.buynum_num)).setText("5");
        popup().findViewById(R.id.buynum_goldbuy).performClick();
        server.idleUntil(() -> draw.findViewById(R.id.getcoin_luckyuser).getVisibility() == View.VISIBLE);
        String luckNum = text(draw, R.id.getcoin_coinnum);
        // The test takes the other's 15 shares to hold codes up to 10000015 and the user's 5 to
        // follow from 10000016. So a lucky code of 10000018 means the user won, while 10000007
        // means the other did.
        Store.User lucky = Integer.parseInt(luckNum) > 10000015 ? user : other;
        assertEquals(lucky.info.get("userName").getAsString(), text(draw, R.id.getcoin_luckyuser_username));
        for (Store.User joiner : new Store.User[]{user, other}) {
            JsonObject notice = store.notices(joiner).get(0);
            // Both joiners get a notice of type 11 whose iId is draw 1.
            assertEquals(11, notice.get("type").getAsInt());
            assertEquals(1, notice.get("iId").getAsInt());
        }

        draw.finish();
        // Finishing the draw and resuming the list makes it reload; the finished draw has left, so
        // one running row remains.
        listShown.pause().resume();
        idleSeconds(2);
        server.idleUntil(() -> rows(list.findViewById(R.id.getcoinrunning_recy)).size() == 1);
        tap(list.findViewById(R.id.getcoin_oldlist));
        GetCoinListActivity past = next(list, GetCoinListActivity.class);
        server.idleUntil(() -> rows(past.findViewById(R.id.getcoinlist_recy)).size() == 1);
        assertEquals(luckNum, rowText(past, R.id.getcoinlist_recy, 0, R.id.allgetcoinlist_coinnum));
        assertEquals(lucky.info.get("userName").getAsString(), rowText(past, R.id.getcoinlist_recy, 0, R.id.allgetcoinlist_coinusername));
        // The winner's share count is 5 for the user and 15 for the other.
        assertEquals(lucky == user ? "5" : "15", rowText(past, R.id.getcoinlist_recy, 0, R.id.allgetcoinlist_usernum));

        tap(past.findViewById(R.id.getcoinlist_mygetcoin));
        GetCoinUserListActivity mine = next(past, GetCoinUserListActivity.class);
        server.idleUntil(() -> rows(mine.findViewById(R.id.getcoinuserlist_recy)).size() == 1);
        // This list holds only the logged-in user's own entry with its 5 shares.
        assertEquals("5", rowText(mine, R.id.getcoinuserlist_recy, 0, R.id.allgetcoinlist_usernum));
        touch(mine.findViewById(R.id.getcoinuserlist_recy), 0, R.id.allgetcoinlist_mycode_ll);
        MyCodeActivity codes = next(mine, MyCodeActivity.class);
        server.idleUntil(() -> rows(codes.findViewById(R.id.mycode_recy)).size() == 5);
        assertEquals(lucky == user ? "幸运号码" : "已购号码",
                rowText(codes, R.id.mycode_recy, Math.max(0, Integer.parseInt(luckNum) - 10000016), R.id.item_mycode_lucky));
    }

    /** The order last handed to Alipay, whose stand-in answers unpaid. */
    private static String alipayOrder() throws Exception {
        // The order info is URL-encoded; decoding it exposes the JSON fields the tests search for.
        return URLDecoder.decode(OrderInfoUtil2_0.getOrderInfo(), "UTF-8");
    }

    private static String orderNum(String alipayOrder) {
        // Extracts the value of out_trade_no from the decoded order. If nothing matches,
        // replaceAll leaves the whole string unchanged.
        return alipayOrder.replaceAll(".*\"out_trade_no\":\"([^\"]*)\".*", "$1");
    }

    /** With money: the billing stand-in answers unpaid, so the order is cancelled and no share is sold. */
    @Test
    public void unpaidMoneyOrderIsCancelled() throws Exception {
        Store.User user = server.login("13800001404");
        server.server().store().delivery(user).addProperty("isAddress", 1);
        // Opens draw 2 directly as a running draw, without going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCoinActivity.class)
                .putExtra("isRunning", 1).putExtra("id", 2);
        GetCoinActivity draw = Robolectric.buildActivity(GetCoinActivity.class, intent).setup().get();
        server.idleUntil(() -> text(draw, R.id.getcoin_numget).equals("剩余20"));
        tap(draw.findViewById(R.id.getcoin_join));
        assertEquals("￥10", text(popup().findViewById(R.id.buynum_perprice)));
        ((EditText) popup().findViewById(R.id.buynum_num)).setText("3");
        // 3 shares at ￥10 each make 30.
        assertEquals("30", text(popup().findViewById(R.id.buynum_rmbnum)));
        popup().findViewById(R.id.buynum_buy).performClick();
        popup().findViewById(R.id.paytype_alipay).performClick();
        // Paying with Alipay ends unpaid, and the order is cancelled.
        waitToast(server, "未支付，已取消订单");
        String order = alipayOrder();
        // The amount is written with two decimals, as 30.00.
        assertTrue(order.contains("\"total_amount\":\"30.00\""));
        // cancelled: there is no order left to pay
        assertFalse(DrawApi.markPaid(server.server().store(), orderNum(order)));
        // Still 20 left, so no share was sold.
        assertEquals("剩余20", text(draw, R.id.getcoin_numget));
    }

    /** A released draw waits for its deposit (billing answers unpaid), then runs in the users' list. */
    @Test
    public void releasedDrawRunsOnceItsDepositIsPaid() throws Exception {
        Store.User user = server.login("13800001405");
        GetCoinRunningListActivity list = runningList();
        tap(list.findViewById(R.id.getcoinrunning_releasegetcoin));
        started(list, GetCoinReleasePreActivity.class);
        // as GetCoinReleasePreActivity hands over (GetCoinReleasePreActivityTest)
        String video = png("clip.mp4");
        // Registers a 16x9 frame at time 1 for the video path, so reading a frame from that file
        // succeeds under Robolectric.
        ShadowMediaMetadataRetriever.addFrame(video, 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new BaseMedia(png("1.png")));
        medias.add(new BaseMedia(png("2.png")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCoinReleaseActivity.class)
                .putExtra("title", "手机一台").putExtra("content", "全新未拆封").putExtra("coverimgpath", png("cover.png"))
                .putExtra("videopath", video).putParcelableArrayListExtra("medias", medias);
        GetCoinReleaseActivity release = Robolectric.buildActivity(GetCoinReleaseActivity.class, intent).setup().get();
        type(release, R.id.getcoinrelease_price, "100");
        type(release, R.id.getcoinrelease_num, "10");
        // A price of 100 over 10 shares gives 10 per share.
        assertEquals("10", text(release, R.id.getcoinrelease_pprice));
        tap(release.findViewById(R.id.getcoinrelease_release));
        server.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        dialogOk("请支付保证金");
        popup().findViewById(R.id.paytype_alipay).performClick();
        // The deposit payment ends with the payment-problem toast, which leaves the draw unpaid.
        waitToast(server, "支付出现问题");
        String order = alipayOrder();
        // For a price of 100 the deposit order asks for 50.00.
        assertTrue(order.contains("\"total_amount\":\"50.00\""));

        tap(list.findViewById(R.id.getcoinrunninglist_userll));
        RecyclerView users = list.findViewById(R.id.getcoinurlist_recy);
        // The header count reaching 1 marks the users' list as loaded, even while it has no rows.
        server.idleUntil(() -> ((BaseQuickAdapter<?, ?>) users.getAdapter()).getHeaderLayoutCount() == 1);
        assertTrue(rows(list.findViewById(R.id.getcoinurlist_recy)).isEmpty());
        // markPaid returns true here because the deposit order still exists, unlike the cancelled
        // money order.
        assertTrue(DrawApi.markPaid(server.server().store(), orderNum(order)));
        // Tapping the tab again reloads the list, which now holds the paid draw.
        tap(list.findViewById(R.id.getcoinrunninglist_userll));
        server.idleUntil(() -> rows(list.findViewById(R.id.getcoinurlist_recy)).size() == 1);
        assertEquals("手机一台", rowText(list, R.id.getcoinurlist_recy, 0, R.id.item_getcoinurlist_title));
        assertEquals("10", rowText(list, R.id.getcoinurlist_recy, 0, R.id.item_getcoinurlist_renci1));
        touch(list.findViewById(R.id.getcoinurlist_recy), 0, R.id.item_getcoinurlist_ll);
        GetCoinActivity draw = next(list, GetCoinActivity.class);
        server.idleUntil(() -> text(draw, R.id.getcoin_usernickname).equals(user.info.get("userName").getAsString()));
        // The two medias become two grid images, and the video path makes the video row visible.
        assertEquals(2, ((GridView) draw.findViewById(R.id.getcoin_urimage)).getAdapter().getCount());
        assertEquals(View.VISIBLE, draw.findViewById(R.id.getcoin_goodsvideoll).getVisibility());
    }
}
