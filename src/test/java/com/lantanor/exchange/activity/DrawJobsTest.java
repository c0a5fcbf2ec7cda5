package com.lantanor.exchange.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import butterknife.internal.DebouncingOnClickListener;
import server.DrawApi;
import server.Store;

/** The get-coin draws (J55-J58) as a user runs them from the 发现 tab's 夺宝 entry. */
@RunWith(RobolectricTestRunner.class)
public class DrawJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** ButterKnife's bound clicks share a static flag that a posted runnable turns back on. */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleSeconds(0);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<?> rows(Activity activity, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData();
    }

    /** The view childId of the row at position of the list, laid out. */
    private static View rowChild(Activity activity, int listId, int position, int childId) {
        idleSeconds(0);
        RecyclerView list = activity.findViewById(listId);
        int headers = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        return list.findViewHolderForAdapterPosition(position + headers).itemView.findViewById(childId);
    }

    private static String rowText(Activity activity, int listId, int position, int childId) {
        return ((TextView) rowChild(activity, listId, position, childId)).getText().toString();
    }

    /** A finger's tap on the child childId of the row at position of the list. */
    private static void tapRow(Activity activity, int listId, int position, int childId) {
        View child = rowChild(activity, listId, position, childId);
        RecyclerView list = activity.findViewById(listId);
        int[] at = new int[2];
        int[] origin = new int[2];
        child.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + child.getWidth() / 2f;
        float y = at[1] - origin[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void dialogOk(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleSeconds(0);
    }

    private ActivityController<GetCoinRunningListActivity> listShown;

    /** Through 发现 → 夺宝 to the running list, its first page loaded. */
    private GetCoinRunningListActivity runningList() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home, R.id.home_tab_find);
        tap(home, R.id.find_getcoin);
        listShown = Robolectric.buildActivity(GetCoinRunningListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        GetCoinRunningListActivity list = listShown.get();
        idleSeconds(2);
        server.idleUntil(() -> !rows(list, R.id.getcoinrunning_recy).isEmpty());
        return list;
    }

    /** J55, J56 with 元宝: the operator's draws, then one joined once the address is set and 元宝 suffice. */
    @Test
    public void joinsARunningDrawWithGoldBeans() throws Exception {
        Store.User user = server.login("13800001401");
        Store store = server.server().store();
        store.changeBalance(user, "goldbean", 5, "充值");
        GetCoinRunningListActivity list = runningList();
        assertEquals(2, rows(list, R.id.getcoinrunning_recy).size());
        tapRow(list, R.id.getcoinrunning_recy, 1, R.id.item_getcoinrunninglist_ll);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<GetCoinActivity> controller = Robolectric.buildActivity(GetCoinActivity.class, intent).setup();
        GetCoinActivity draw = controller.get();
        server.idleUntil(() -> text(draw, R.id.getcoin_goodsname).equals("宠物自动喂食器"));
        assertEquals("剩余20", text(draw, R.id.getcoin_numget));

        // no delivery address: MyContactActivity first
        tap(draw, R.id.getcoin_join);
        dialogOk("参与萌宠夺宝需完善地址信息");
        assertEquals(MyContactActivity.class.getName(), shadowOf(draw).getNextStartedActivity().getComponent().getClassName());
        store.delivery(user).addProperty("isAddress", 1);
        List<?> before = rows(draw, R.id.getcoin_joinlist);
        controller.pause().resume();
        server.idleUntil(() -> rows(draw, R.id.getcoin_joinlist) != before);

        // more shares than are left become the shares left; 8 元宝 are more than the 5 held
        tap(draw, R.id.getcoin_join);
        EditText number = popup().findViewById(R.id.buynum_num);
        number.setText("25");
        assertEquals("20", number.getText().toString());
        number.setText("8");
        assertEquals("8", ((TextView) popup().findViewById(R.id.buynum_goldnum)).getText().toString());
        popup().findViewById(R.id.buynum_goldbuy).performClick();
        server.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        dialogOk("可用元宝不足，是否前往充值");
        assertEquals(RechargeActivity.class.getName(), shadowOf(draw).getNextStartedActivity().getComponent().getClassName());

        store.changeBalance(user, "goldbean", 10, "充值");
        tap(draw, R.id.getcoin_join);
        ((EditText) popup().findViewById(R.id.buynum_num)).setText("8");
        popup().findViewById(R.id.buynum_goldbuy).performClick();
        server.idleUntil(() -> text(draw, R.id.getcoin_numget).equals("剩余12"));
        assertEquals("参与成功", ShadowToast.getTextOfLatestToast());
        // 15 - 8, and 10 for the first time in this draw
        assertEquals(17, user.number("goldbean"));
        assertEquals(1, rows(draw, R.id.getcoin_joinlist).size());

        tap(draw, R.id.getcoin_mycode);
        MyCodeActivity codes = next(draw, MyCodeActivity.class);
        server.idleUntil(() -> rows(codes, R.id.mycode_recy).size() == 8);
        assertEquals("10000001", rowText(codes, R.id.mycode_recy, 0, R.id.item_mycode_code));
    }

    /** Buys shares of draw id for another user, as their own app would. */
    private void buy(Store.User other, int id, int shares) throws Exception {
        String session = server.server().store().newSession(other);
        JSONObject order = call("user/yiyuan?type=3&sessionId=" + session + "&id=" + id + "&buyNum=" + shares);
        assertEquals("0", call("user/yiyuanBao?sessionId=" + session + "&orderNum=" + order.getString("orderNum")).getString("msg"));
    }

    private JSONObject call(String path) throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.server().port() + "/FuHuoBao/" + path);
        try (InputStream in = url.openConnection(Proxy.NO_PROXY).getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** J57: the last share draws the lucky code; the draw is then in the past list and in mine. */
    @Test
    public void lastShareDrawsTheLuckyUserIntoThePastLists() throws Exception {
        Store store = server.server().store();
        Store.User other = store.addUser("13800001402", "123456");
        store.changeBalance(other, "goldbean", 15, "充值");
        buy(other, 1, 15);
        Store.User user = server.login("13800001403");
        store.changeBalance(user, "goldbean", 5, "充值");
        store.delivery(user).addProperty("isAddress", 1);
        GetCoinRunningListActivity list = runningList();
        tapRow(list, R.id.getcoinrunning_recy, 1, R.id.item_getcoinrunninglist_ll);
        GetCoinActivity draw = next(list, GetCoinActivity.class);
        server.idleUntil(() -> text(draw, R.id.getcoin_numget).equals("剩余5"));
        tap(draw, R.id.getcoin_join);
        ((EditText) popup().findViewById(R.id.buynum_num)).setText("5");
        popup().findViewById(R.id.buynum_goldbuy).performClick();
        server.idleUntil(() -> draw.findViewById(R.id.getcoin_luckyuser).getVisibility() == View.VISIBLE);
        String luckNum = text(draw, R.id.getcoin_coinnum);
        Store.User lucky = Integer.parseInt(luckNum) > 10000015 ? user : other;
        assertEquals(lucky.info.get("userName").getAsString(), text(draw, R.id.getcoin_luckyuser_username));
        for (Store.User joiner : new Store.User[]{user, other}) {
            JsonObject notice = store.notices(joiner).get(0);
            assertEquals(11, notice.get("type").getAsInt());
            assertEquals(1, notice.get("iId").getAsInt());
        }

        draw.finish();
        listShown.pause().resume();
        idleSeconds(2);
        server.idleUntil(() -> rows(list, R.id.getcoinrunning_recy).size() == 1);
        tap(list, R.id.getcoin_oldlist);
        GetCoinListActivity past = next(list, GetCoinListActivity.class);
        server.idleUntil(() -> rows(past, R.id.getcoinlist_recy).size() == 1);
        assertEquals(luckNum, rowText(past, R.id.getcoinlist_recy, 0, R.id.allgetcoinlist_coinnum));
        assertEquals(lucky.info.get("userName").getAsString(), rowText(past, R.id.getcoinlist_recy, 0, R.id.allgetcoinlist_coinusername));
        assertEquals(lucky == user ? "5" : "15", rowText(past, R.id.getcoinlist_recy, 0, R.id.allgetcoinlist_usernum));

        tap(past, R.id.getcoinlist_mygetcoin);
        GetCoinUserListActivity mine = next(past, GetCoinUserListActivity.class);
        server.idleUntil(() -> rows(mine, R.id.getcoinuserlist_recy).size() == 1);
        assertEquals("5", rowText(mine, R.id.getcoinuserlist_recy, 0, R.id.allgetcoinlist_usernum));
        tapRow(mine, R.id.getcoinuserlist_recy, 0, R.id.allgetcoinlist_mycode_ll);
        MyCodeActivity codes = next(mine, MyCodeActivity.class);
        server.idleUntil(() -> rows(codes, R.id.mycode_recy).size() == 5);
        assertEquals(lucky == user ? "幸运号码" : "已购号码",
                rowText(codes, R.id.mycode_recy, Math.max(0, Integer.parseInt(luckNum) - 10000016), R.id.item_mycode_lucky));
    }

    /** The order last handed to Alipay, whose stand-in answers unpaid. */
    private static String alipayOrder() throws Exception {
        return URLDecoder.decode(OrderInfoUtil2_0.getOrderInfo(), "UTF-8");
    }

    private static String orderNum(String alipayOrder) {
        return alipayOrder.replaceAll(".*\"out_trade_no\":\"([^\"]*)\".*", "$1");
    }

    /** J56 with money: the billing stand-in answers unpaid, so the order is cancelled and no share is sold. */
    @Test
    public void unpaidMoneyOrderIsCancelled() throws Exception {
        Store.User user = server.login("13800001404");
        server.server().store().delivery(user).addProperty("isAddress", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCoinActivity.class)
                .putExtra("isRunning", 1).putExtra("id", 2);
        GetCoinActivity draw = Robolectric.buildActivity(GetCoinActivity.class, intent).setup().get();
        server.idleUntil(() -> text(draw, R.id.getcoin_numget).equals("剩余20"));
        tap(draw, R.id.getcoin_join);
        assertEquals("￥10", ((TextView) popup().findViewById(R.id.buynum_perprice)).getText().toString());
        ((EditText) popup().findViewById(R.id.buynum_num)).setText("3");
        assertEquals("30", ((TextView) popup().findViewById(R.id.buynum_rmbnum)).getText().toString());
        popup().findViewById(R.id.buynum_buy).performClick();
        popup().findViewById(R.id.paytype_alipay).performClick();
        server.idleUntil(() -> "未支付，已取消订单".equals(ShadowToast.getTextOfLatestToast()));
        String order = alipayOrder();
        assertTrue(order.contains("\"total_amount\":\"30.00\""));
        // cancelled: there is no order left to pay
        assertFalse(DrawApi.markPaid(server.server().store(), orderNum(order)));
        assertEquals("剩余20", text(draw, R.id.getcoin_numget));
    }

    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** J58: a released draw waits for its deposit (billing answers unpaid), then runs in the users' list. */
    @Test
    public void releasedDrawRunsOnceItsDepositIsPaid() throws Exception {
        Store.User user = server.login("13800001405");
        GetCoinRunningListActivity list = runningList();
        tap(list, R.id.getcoinrunning_releasegetcoin);
        assertEquals(GetCoinReleasePreActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // as GetCoinReleasePreActivity hands over (GetCoinReleasePreActivityTest)
        String video = picture("clip.mp4");
        ShadowMediaMetadataRetriever.addFrame(video, 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new BaseMedia(picture("1.png")));
        medias.add(new BaseMedia(picture("2.png")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCoinReleaseActivity.class)
                .putExtra("title", "手机一台").putExtra("content", "全新未拆封").putExtra("coverimgpath", picture("cover.png"))
                .putExtra("videopath", video).putParcelableArrayListExtra("medias", medias);
        GetCoinReleaseActivity release = Robolectric.buildActivity(GetCoinReleaseActivity.class, intent).setup().get();
        ((EditText) release.findViewById(R.id.getcoinrelease_price)).setText("100");
        ((EditText) release.findViewById(R.id.getcoinrelease_num)).setText("10");
        assertEquals("10", text(release, R.id.getcoinrelease_pprice));
        tap(release, R.id.getcoinrelease_release);
        server.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        dialogOk("请支付保证金");
        popup().findViewById(R.id.paytype_alipay).performClick();
        server.idleUntil(() -> "支付出现问题".equals(ShadowToast.getTextOfLatestToast()));
        String order = alipayOrder();
        assertTrue(order.contains("\"total_amount\":\"50.00\""));

        tap(list, R.id.getcoinrunninglist_userll);
        RecyclerView users = list.findViewById(R.id.getcoinurlist_recy);
        server.idleUntil(() -> ((BaseQuickAdapter<?, ?>) users.getAdapter()).getHeaderLayoutCount() == 1);
        assertTrue(rows(list, R.id.getcoinurlist_recy).isEmpty());
        assertTrue(DrawApi.markPaid(server.server().store(), orderNum(order)));
        tap(list, R.id.getcoinrunninglist_userll);
        server.idleUntil(() -> rows(list, R.id.getcoinurlist_recy).size() == 1);
        assertEquals("手机一台", rowText(list, R.id.getcoinurlist_recy, 0, R.id.item_getcoinurlist_title));
        assertEquals("10", rowText(list, R.id.getcoinurlist_recy, 0, R.id.item_getcoinurlist_renci1));
        tapRow(list, R.id.getcoinurlist_recy, 0, R.id.item_getcoinurlist_ll);
        GetCoinActivity draw = next(list, GetCoinActivity.class);
        server.idleUntil(() -> text(draw, R.id.getcoin_usernickname).equals(user.info.get("userName").getAsString()));
        assertEquals(2, ((GridView) draw.findViewById(R.id.getcoin_urimage)).getAdapter().getCount());
        assertEquals(View.VISIBLE, draw.findViewById(R.id.getcoin_goodsvideoll).getVisibility());
    }
}
