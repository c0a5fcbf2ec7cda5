package com.lantanor.exchange.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.fragment.PersonalFragment;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.http.HttpManager;
import com.lantanor.networkrequest.model.BaseMedia;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import server.Store;

/** The order and enterprise jobs (J26-J31) as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** A 1×1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Rule
    public ServerRule server = new ServerRule();

    private Store store() {
        return server.server().store();
    }

    /** A user of the stand-in, personal (userTypeId 1) or enterprise (2), with goldbean 元宝. */
    private Store.User user(String phone, int userTypeId, int goldbean) {
        Store.User user = store().addUser(phone, "123456");
        user.info.addProperty("userTypeId", userTypeId);
        store().changeBalance(user, "goldbean", goldbean, "充值");
        return user;
    }

    /** The user with a delivery address and the pay password 123456. */
    private Store.User ready(Store.User user) {
        user.payPassword = "123456";
        user.info.addProperty("payPassword", 1);
        JsonObject delivery = store().delivery(user);
        delivery.addProperty("name", "张三");
        delivery.addProperty("contact", "13900000000");
        delivery.addProperty("address", "上海市黄浦区人民大道1号");
        delivery.addProperty("isAddress", 1);
        return user;
    }

    /** The app logged in as the user, as LoginRegActivity leaves it. */
    private void signIn(Store.User user) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.setSharedIntData(context, "sp_user_logined", 1);
        SharedPreferenceUtil.setSharedIntData(context, "sp_user_id", user.id);
        SharedPreferenceUtil.setSharedStringData(context, "sp_user_sessionId", store().newSession(user));
        User stored = new User();
        stored.parse(new JSONObject(user.info.toString()));
        SharedPreferenceUtil.setSharedStringData(context, "sp_user_info", new Gson().toJson(stored));
    }

    private JsonObject goods(Store.User owner, String title, int price, int stock) {
        JsonObject img = new JsonObject();
        img.addProperty("imgurl", "upload/goods/1.jpg");
        JsonArray imgList = new JsonArray();
        imgList.add(img);
        return store().addGoods(owner, 1, title, "九成新", price, stock, imgList);
    }

    private static int number(JsonObject object, String field) {
        return object.get(field).getAsInt();
    }

    /** A tap; the shown toast is forgotten first, and ButterKnife takes clicks again once the looper has run. */
    private static void tap(View view) {
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void waitToast(String text) throws InterruptedException {
        server.idleUntil(() -> text.equals(toast()));
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types text into the popup that is showing and taps its button. */
    private static void popup(int editId, String text, int buttonId) {
        ((EditText) popup().findViewById(editId)).setText(text);
        tap(popup().findViewById(buttonId));
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests in flight answer. */
    private void settle() throws InterruptedException {
        ThreadPoolExecutor http = ReflectionHelpers.getField(HttpManager.getInstance(RuntimeEnvironment.getApplication()), "mExecutor");
        server.idleUntil(() -> http.getTaskCount() == http.getCompletedTaskCount());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen, String extra, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The child childId of the row at position, laid out. */
    private static View row(RecyclerView list, int position, int childId) {
        int headers = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position + headers);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position + headers).itemView.findViewById(childId);
    }

    /** A finger's tap on the child childId of a row, for lists that take taps by touch; not taken for a double tap. */
    private static void touch(RecyclerView list, int position, int childId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        View child = row(list, position, childId);
        int[] at = new int[2];
        int[] origin = new int[2];
        child.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + child.getWidth() / 2f;
        float y = at[1] - origin[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        ShadowToast.reset();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** GoodsOrderActivity as GoodsDetailActivity opens it, the buyer's address shown. */
    private GoodsOrderActivity orderScreen(Intent intent) throws InterruptedException {
        GoodsOrderActivity order = Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
        server.idleUntil(() -> text(order.findViewById(R.id.goodsorder_buyername)).equals("张三"));
        return order;
    }

    /** Submits the order and pays with the pay password in the popup. */
    private static void pay(GoodsOrderActivity order, String password) {
        tap(order.goodsorderOrdersubmit);
        popup(R.id.userpay_password, password, R.id.user_paypassword_btn);
    }

    /** J26: from the goods detail, a quantity within the stock, an address, a pay password, then the right one. */
    @Test
    public void buysGoodsFromTheDetailWithAddressAndPayPassword() throws Exception {
        Store.User seller = user("13800100001", 2, 0);
        JsonObject chair = goods(seller, "办公椅", 20, 5);
        Store.User buyer = user("13800100002", 1, 100);
        signIn(buyer);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, "goodsId", number(chair, "id"));
        server.idleUntil(() -> detail.findViewById(R.id.goodsdetail_title) != null
                && text(detail.findViewById(R.id.goodsdetail_title)).equals("办公椅"));
        tap(detail.findViewById(R.id.goodsdetail_buy));
        popup(R.id.goodsbuynum_num, "6", R.id.goodsbuynum_order);
        assertEquals("购买数量应小于库存数量", toast());
        popup(R.id.goodsbuynum_num, "3", R.id.goodsbuynum_order);
        Intent ordering = started(detail, GoodsOrderActivity.class);
        ActivityController<GoodsOrderActivity> controller = Robolectric.buildActivity(GoodsOrderActivity.class, ordering).setup();
        GoodsOrderActivity order = controller.get();
        assertEquals("60", text(order.goodsorderGoodsallprice));

        // no address yet: the prompt leads to MyContactActivity
        server.idleUntil(() -> order.goodsorderBuyernoaddLl.isShown());
        tap(order.goodsorderOrdersubmit);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("购买商品需完善地址信息", shadowOf(prompt).getMessage().toString());
        confirm();
        MyContactActivity contact = next(order, MyContactActivity.class);
        ((EditText) contact.findViewById(R.id.mycontact_name)).setText("张三");
        ((EditText) contact.findViewById(R.id.mycontact_contact)).setText("13900000000");
        ((EditText) contact.findViewById(R.id.mycontact_address)).setText("上海市黄浦区人民大道1号");
        tap(contact.findViewById(R.id.mycontact_save));
        server.idleUntil(contact::isFinishing);
        controller.pause().resume();
        server.idleUntil(() -> text(order.goodsorderBuyername).equals("张三"));

        // no pay password yet: PayPwdActivity sets one with the SMS code
        tap(order.goodsorderOrdersubmit);
        assertEquals("未设置支付密码，请前往设置", toast());
        PayPwdActivity payPwd = next(order, PayPwdActivity.class);
        tap(payPwd.findViewById(R.id.paypwd_getcode));
        waitToast("请查看短信");
        ((EditText) payPwd.findViewById(R.id.paypwd_code)).setText(store().lastCode("13800100002"));
        ((EditText) payPwd.findViewById(R.id.paypwd_password)).setText("123456");
        ((EditText) payPwd.findViewById(R.id.paypwd_repassword)).setText("123456");
        tap(payPwd.findViewById(R.id.paypwd_submit));
        server.idleUntil(payPwd::isFinishing);

        pay(order, "111111");
        waitToast("支付密码错误");
        assertEquals(5, number(chair, "kucunNumber"));
        pay(order, "123456");
        waitToast("购买成功");
        assertTrue(order.isFinishing());
        assertEquals(2, number(chair, "kucunNumber"));
        assertEquals(40, buyer.number("goldbean"));
        assertEquals(22, number(store().notices(seller).get(0), "type"));

        // the detail's stock is the published 5, the stand-in's the 2 left
        pay(orderScreen(ordering), "123456");
        waitToast("库存不足");
        assertEquals(40, buyer.number("goldbean"));
    }

    /** J27, J28: the buyer cancels one order, the seller ships the other, the buyer receives, is offered a share and evaluates. */
    @Test
    public void ordersAreCancelledShippedReceivedAndEvaluated() throws Exception {
        Store.User seller = user("13800100011", 2, 0);
        JsonObject chair = goods(seller, "办公椅", 20, 5);
        Store.User buyer = ready(user("13800100012", 2, 100));
        signIn(buyer);
        Intent ordering = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity.class)
                .putExtra("goodsId", number(chair, "id")).putExtra("goodsprice", 20).putExtra("isgold", 1);
        pay(orderScreen(ordering.putExtra("goodsbuynum", 1)), "123456");
        waitToast("购买成功");
        pay(orderScreen(ordering.putExtra("goodsbuynum", 2)), "123456");
        waitToast("购买成功");
        assertEquals(40, buyer.number("goldbean"));

        // an enterprise's 订单管理 (type 1), tab 买入订单: newest first; the unshipped order of 2 is cancelled
        MyGoodsActivity bought = open(MyGoodsActivity.class, "type", 1);
        settle();
        tap(bought.mygoodsBuyorder);
        server.idleUntil(() -> rows(bought.mygoodsRecy).size() == 2);
        assertEquals("未发货", text(row(bought.mygoodsRecy, 0, R.id.item_mygoods_status)));
        touch(bought.mygoodsRecy, 0, R.id.item_mygoods_cancel);
        waitToast("您已取消订单");
        assertEquals("已取消", text(row(bought.mygoodsRecy, 0, R.id.item_mygoods_status)));
        assertEquals(80, buyer.number("goldbean"));
        assertEquals(4, number(chair, "kucunNumber"));

        // the seller ships the order of 1 with its waybill; the buyer is told
        signIn(seller);
        MyGoodsActivity sold = open(MyGoodsActivity.class, "type", 1);
        server.idleUntil(() -> rows(sold.mygoodsRecy).size() == 2);
        touch(sold.mygoodsRecy, 1, R.id.item_mygoods_status);
        ((EditText) popup().findViewById(R.id.goodsship_expresscompany)).setText("顺丰速运");
        tap(popup().findViewById(R.id.goodsship_ship));
        assertEquals("请填写物流单号", toast());
        popup(R.id.goodsship_expressnumber, "SF1001", R.id.goodsship_ship);
        waitToast("您已发货");
        server.idleUntil(() -> text(row(sold.mygoodsRecy, 1, R.id.item_mygoods_status)).equals("已发货"));
        assertEquals("SF1001", text(row(sold.mygoodsRecy, 1, R.id.item_mygoods_expressnum)));
        assertEquals(23, number(store().notices(buyer).get(0), "type"));

        // the buyer confirms receipt: the seller is paid, a share is offered (the service cancels), then the evaluation
        signIn(buyer);
        MyGoodsActivity received = open(MyGoodsActivity.class, "type", 0);
        server.idleUntil(() -> rows(received.mygoodsRecy).size() == 2);
        assertEquals("确认收货", text(row(received.mygoodsRecy, 1, R.id.item_mygoods_status)));
        touch(received.mygoodsRecy, 1, R.id.item_mygoods_status);
        waitToast("您已确认收货");
        assertEquals(20, seller.number("goldbean"));
        EvaluationActivity evaluation = next(received, EvaluationActivity.class);
        tap(popup().findViewById(R.id.share_wechatmoment));
        waitToast("取消分享");

        assertEquals("用户0011", text(evaluation.evaluationName));
        tap(evaluation.evaluationSubmit);
        assertEquals("请选择与人民币价格相比较情况", toast());
        ((RadioButton) evaluation.findViewById(R.id.evaluation_rb4)).setChecked(true);
        evaluation.evaluationRatb1.getChildAt(4).performClick();
        evaluation.evaluationRatb2.getChildAt(3).performClick();
        evaluation.evaluationRatb3.getChildAt(4).performClick();
        tap(evaluation.evaluationSubmit);
        assertEquals("请填写评价详情", toast());
        evaluation.evaluationContent.setText("质量很好，发货快");
        tap(evaluation.evaluationSubmit);
        waitToast("评论提交成功");
        assertTrue(evaluation.isFinishing());
        JsonObject kept = store().records("evaluation").get(0);
        assertEquals(Arrays.asList(4, 5, 4, 5), Arrays.asList(number(kept, "priceCompare"), number(kept, "describeCompare"),
                number(kept, "qualityCompare"), number(kept, "serveCompare")));
        assertEquals(100, number(chair, "goodReputation"));
    }

    private static BaseMedia image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), PNG);
        return new BaseMedia(file.getPath());
    }

    /** J29: a personal account is sent to certification; an enterprise publishes goods and pays the fee. */
    @Test
    public void enterprisePublishesGoodsPersonalIsSentToCertification() throws Exception {
        JsonObject type = new JsonObject();
        type.addProperty("id", 7);
        type.addProperty("type", "办公用品");
        store().catalogue("goodsType").add(type);
        Store.User user = user("13800100021", 1, 300);
        signIn(user);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home.findViewById(R.id.home_tab_release));
        tap(home.findViewById(R.id.release_fragment_goods));
        assertEquals("发布商品需要完成企业认证", toast());
        started(home, EnterpriseCertificationActivity.class);

        user.info.addProperty("userTypeId", 2);
        signIn(user);
        tap(home.findViewById(R.id.release_fragment_goods));
        GoodsReleaseActivity release = next(home, GoodsReleaseActivity.class);
        server.idleUntil(() -> text(release.releasegoodsLocation).equals("上海")
                && ReflectionHelpers.getField(release, "typeArray") != null);
        tap(release.releasegoodsRelease);
        assertEquals("请至少选择一张图片", toast());

        tap(release.releasegoodsType);
        int types = store().catalogue("goodsType").size();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(types - 1);
        assertEquals("办公用品", text(release.releasegoodsType));
        release.releasegoodsImage.performItemClick(null, 0, 0);
        Intent picker = started(release, BoxingActivity.class);
        ArrayList<BaseMedia> picked = new ArrayList<>(Arrays.asList(image("a.png"), image("b.png")));
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        release.releasegoodsTitle.setText("人体工学椅");
        release.releasegoodsContent.setText("可调节扶手");
        release.releasegoodsPrice.setText("150");
        release.releasegoodsNum.setText("10");
        tap(release.releasegoodsRelease);
        server.idleUntil(release::isFinishing);
        assertEquals("商品发布成功，等待后台审核", toast());

        JsonObject kept = store().allGoods().get(0);
        assertEquals("人体工学椅", kept.get("title").getAsString());
        assertEquals(Arrays.asList(7, 150, 10), Arrays.asList(number(kept, "typeId"), number(kept, "price"), number(kept, "kucunNumber")));
        assertEquals("上海", kept.get("city").getAsString());
        JsonArray imgList = kept.getAsJsonArray("imgList");
        assertEquals(2, imgList.size());
        assertArrayEquals(PNG, store().file(imgList.get(1).getAsJsonObject().get("imgurl").getAsString()).data);
        // the fee of changeGoldBean("goods")
        assertEquals(0, user.number("goldbean"));
    }

    /** J30: an enterprise restocks and takes down goods in 商品管理 (PersonalFragment) and 我的发布 (ReleaseFragment). */
    @Test
    public void enterpriseRestocksAndTakesDownGoods() throws Exception {
        Store.User user = user("13800100031", 2, 0);
        JsonObject chair = goods(user, "办公椅", 20, 5);
        JsonObject desk = goods(user, "办公桌", 50, 2);
        signIn(user);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home.findViewById(R.id.home_tab_personal));
        View manage = home.findViewById(R.id.personalfragment_enterprisegoodsmanager);
        server.idleUntil(manage::isShown);
        tap(manage);
        GoodsManageActivity manager = next(home, GoodsManageActivity.class);
        server.idleUntil(() -> rows(manager.goodsmanageRecy).size() == 2);
        assertEquals("5", text(row(manager.goodsmanageRecy, 1, R.id.item_goodsmanage_goodsnumber)));
        touch(manager.goodsmanageRecy, 1, R.id.item_goodsmanage_goodsresetnum);
        popup(R.id.goodsadd_number, "0", R.id.goodsadd_add);
        assertEquals("商品库存数量应大于0", toast());
        popup(R.id.goodsadd_number, "3", R.id.goodsadd_add);
        waitToast("商品库存修改提交成功，请等待审核");
        assertEquals(8, number(chair, "kucunNumber"));
        touch(manager.goodsmanageRecy, 0, R.id.item_goodsmanage_goodsdel);
        confirm();
        waitToast("商品删除成功");
        server.idleUntil(() -> rows(manager.goodsmanageRecy).size() == 1);
        assertEquals(0, number(desk, "state"));

        tap(home.findViewById(R.id.home_tab_release));
        tap(home.findViewById(R.id.releasei_fragment_myrelease));
        GoodsListActivity mine = next(home, GoodsListActivity.class);
        server.idleUntil(() -> rows(mine.goodlistRecy).size() == 1);
        touch(mine.goodlistRecy, 0, R.id.item_newgoods_add);
        popup(R.id.goodsadd_number, "2", R.id.goodsadd_add);
        waitToast("商品补充库存信息提交成功，请等待审核");
        assertEquals(10, number(chair, "kucunNumber"));
        touch(mine.goodlistRecy, 0, R.id.item_newgoods_delete);
        waitToast("商品删除成功");
        server.idleUntil(() -> rows(mine.goodlistRecy).isEmpty());
        assertEquals(0, number(chair, "state"));
    }

    /** J31: an enterprise applies for payment tickets on its goods, then reads the result and the quota rules. */
    @Test
    public void enterpriseAppliesForPaymentTickets() throws Exception {
        Store.User user = user("13800100041", 2, 0);
        user.info.addProperty("isPass", 1);
        store().changeBalance(user, "credit", 60, "信用评定");
        goods(user, "办公椅", 20, 5);
        signIn(user);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home.findViewById(R.id.home_tab_personal));
        View issue = home.findViewById(R.id.personalfragment_enterpriseticketissue);
        server.idleUntil(issue::isShown);
        TextView result = home.findViewById(R.id.personalfragment_enterpriseissueresult);
        assertFalse(result.isShown());
        tap(issue);
        PaymentTicketIssuanceActivity tickets = next(home, PaymentTicketIssuanceActivity.class);
        server.idleUntil(() -> rows(tickets.ptissueGoodslist).size() == 1);
        tap(row(tickets.ptissueGoodslist, 0, R.id.ptissuegoods_select));
        tap(row(tickets.ptissueGoodslist, 0, R.id.ptissue_goodsnumplus));
        tap(row(tickets.ptissueGoodslist, 0, R.id.ptissue_goodsnumplus));
        assertEquals("40", text(tickets.ptissueTicketall));
        tickets.ptissueTicketnumber.setText("50");
        tap(tickets.ptissueSubmit);
        assertEquals("请阅读并确认付货券签发条款规则", toast());
        tickets.ptissueCheckbox1.setChecked(true);
        tickets.ptissueCheckbox2.setChecked(true);
        tap(tickets.ptissueSubmit);
        waitToast("申请的付货券数量应在1到所选商品总价40之间");
        tickets.ptissueTicketnumber.setText("30");
        tap(tickets.ptissueSubmit);
        server.idleUntil(tickets::isFinishing);
        assertEquals("付货券签发申请提交成功", toast());

        ((PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("personal")).onRefresh();
        server.idleUntil(result::isShown);
        assertEquals("您已成功申请30付货券！点击详情", text(result));
        tap(result);
        IssueStatusActivity status = next(home, IssueStatusActivity.class);
        server.idleUntil(() -> text(status.issuestatusPassnumber).equals("30") && rows(status.issuestatusRule).size() == 3);
        assertEquals("60", text(status.issuestatusCredit));
        List<Boolean> met = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            met.add(row(status.issuestatusRule, i, R.id.item_issueruletext).isSelected());
        }
        assertEquals(Arrays.asList(true, false, true), met);
    }
}
