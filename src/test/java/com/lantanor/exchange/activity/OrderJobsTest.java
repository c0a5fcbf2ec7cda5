/*
 * Runs the buying, order and enterprise goods jobs end to end against the server that ServerRule
 * provides. Each test seeds users and goods straight into the store, signs one user in and drives
 * the screens through the Screens helpers. It then checks both screen text and store records such
 * as stock, goldbean balances, notices and evaluations. Steps the phone refuses on its own are
 * read with toast() right after a tap; steps that need a server reply wait with waitToast or
 * idleUntil. The local tap and touch wrap their Screens versions so that a leftover toast or an
 * accidental double tap can't disturb the next check, and orderScreen and pay open and complete
 * GoodsOrderActivity the way the detail screen does.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.next;
import static com.lantanor.exchange.Screens.ok;
import static com.lantanor.exchange.Screens.open;
import static com.lantanor.exchange.Screens.pick;
import static com.lantanor.exchange.Screens.png;
import static com.lantanor.exchange.Screens.popup;
import static com.lantanor.exchange.Screens.row;
import static com.lantanor.exchange.Screens.rows;
import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.store;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.type;
import static com.lantanor.exchange.Screens.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantanor.exchange.R;
import com.lantanor.exchange.Screens;
import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.fragment.PersonalFragment;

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

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/** The order and enterprise jobs as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** A user of the stand-in, personal (userTypeId 1) or enterprise (2), with goldbean 元宝. */
    private Store.User user(String phone, int userTypeId, int goldbean) {
        Store.User user = store(server).addUser(phone, "123456");
        user.info.addProperty("userTypeId", userTypeId);
        store(server).changeBalance(user, "goldbean", goldbean, "充值");
        return user;
    }

    /** The user with a delivery address and the pay password 123456. */
    private Store.User ready(Store.User user) {
        user.payPassword = "123456";
        user.info.addProperty("payPassword", 1);
        JsonObject delivery = store(server).delivery(user);
        delivery.addProperty("name", "张三");
        delivery.addProperty("contact", "13900000000");
        delivery.addProperty("address", "上海市黄浦区人民大道1号");
        delivery.addProperty("isAddress", 1);
        return user;
    }

    private JsonObject goods(Store.User owner, String title, int price, int stock) {
        // Each goods seeded here carries one picture and has type 1 and condition 九成新.
        JsonObject img = new JsonObject();
        img.addProperty("imgurl", "upload/goods/1.jpg");
        JsonArray imgList = new JsonArray();
        imgList.add(img);
        return store(server).addGoods(owner, 1, title, "九成新", price, stock, imgList);
    }

    private static int number(JsonObject object, String field) {
        return object.get(field).getAsInt();
    }

    /** A tap (Screens.tap); the shown toast is forgotten first. */
    private static void tap(View view) {
        // Clearing the shown toasts first means a later toast() can only return one raised by this
        // tap.
        ShadowToast.reset();
        Screens.tap(view);
    }

    /** A touch (Screens.touch) not taken for a double tap; the shown toast is forgotten first. */
    private static void touch(RecyclerView list, int position, int childId) {
        // Waiting out the double-tap timeout keeps two touches in a row from being read as a
        // single double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        View child = row(list, position, childId);
        ShadowToast.reset();
        Screens.touch(list, child);
        // Runs the work the touch posted before the test goes on.
        Screens.idle();
    }

    /** GoodsOrderActivity as GoodsDetailActivity opens it, the buyer's address shown. */
    private GoodsOrderActivity orderScreen(Intent intent) throws InterruptedException {
        GoodsOrderActivity order = Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
        // Waits for 张三, the name stored by ready() and by the address step, so this helper suits
        // only a buyer who has that address.
        server.idleUntil(() -> text(order.findViewById(R.id.goodsorder_buyername)).equals("张三"));
        return order;
    }

    /** Submits the order and pays with the pay password in the popup. */
    private static void pay(GoodsOrderActivity order, String password) {
        tap(order.goodsorderOrdersubmit);
        // The submit opens the pay popup; the password is typed there and confirmed.
        popup(R.id.userpay_password, password, R.id.user_paypassword_btn);
    }

    /** From the goods detail, a quantity within the stock, an address, a pay password, then the right one. */
    @Test
    public void buysGoodsFromTheDetailWithAddressAndPayPassword() throws Exception {
        // The seller is an enterprise with 0 goldbean, the chair costs 20 with a stock of 5, and
        // the buyer is personal with 100 goldbean.
        Store.User seller = user("13800100001", 2, 0);
        JsonObject chair = goods(seller, "办公椅", 20, 5);
        Store.User buyer = user("13800100002", 1, 100);
        server.signIn(buyer);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, "goodsId", number(chair, "id"));
        server.idleUntil(() -> detail.findViewById(R.id.goodsdetail_title) != null
                && text(detail.findViewById(R.id.goodsdetail_title)).equals("办公椅"));
        tap(detail.findViewById(R.id.goodsdetail_buy));
        // A quantity of 6 exceeds the stock of 5 and is refused before any request; 3 is then
        // accepted from the same popup.
        popup(R.id.goodsbuynum_num, "6", R.id.goodsbuynum_order);
        assertEquals("购买数量应小于库存数量", toast());
        popup(R.id.goodsbuynum_num, "3", R.id.goodsbuynum_order);
        Intent ordering = started(detail, GoodsOrderActivity.class);
        // The controller is kept so the screen can be paused and resumed after the address is
        // added.
        ActivityController<GoodsOrderActivity> controller = Robolectric.buildActivity(GoodsOrderActivity.class, ordering).setup();
        GoodsOrderActivity order = controller.get();
        // The total is price times quantity: 20 × 3 = 60.
        assertEquals("60", text(order.goodsorderGoodsallprice));

        // no address yet: the prompt leads to MyContactActivity
        server.idleUntil(() -> order.goodsorderBuyernoaddLl.isShown());
        tap(order.goodsorderOrdersubmit);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting without an address raises this prompt; ok() confirms it and opens
        // MyContactActivity.
        assertEquals("购买商品需完善地址信息", shadowOf(prompt).getMessage().toString());
        ok();
        MyContactActivity contact = next(order, MyContactActivity.class);
        type(contact, R.id.mycontact_name, "张三");
        type(contact, R.id.mycontact_contact, "13900000000");
        type(contact, R.id.mycontact_address, "上海市黄浦区人民大道1号");
        tap(contact.findViewById(R.id.mycontact_save));
        server.idleUntil(contact::isFinishing);
        // Pausing and resuming makes the order screen reload, so it picks up the address just
        // saved.
        controller.pause().resume();
        server.idleUntil(() -> text(order.goodsorderBuyername).equals("张三"));

        // no pay password yet: PayPwdActivity sets one with the SMS code
        tap(order.goodsorderOrdersubmit);
        // Without a pay password the submit is refused at once and PayPwdActivity is opened.
        assertEquals("未设置支付密码，请前往设置", toast());
        PayPwdActivity payPwd = next(order, PayPwdActivity.class);
        tap(payPwd.findViewById(R.id.paypwd_getcode));
        waitToast(server, "请查看短信");
        // The SMS code is read from the store for the buyer's phone.
        type(payPwd, R.id.paypwd_code, store(server).lastCode("13800100002"));
        type(payPwd, R.id.paypwd_password, "123456");
        type(payPwd, R.id.paypwd_repassword, "123456");
        tap(payPwd.findViewById(R.id.paypwd_submit));
        server.idleUntil(payPwd::isFinishing);

        pay(order, "111111");
        waitToast(server, "支付密码错误");
        // A wrong pay password leaves the stock at 5.
        assertEquals(5, number(chair, "kucunNumber"));
        pay(order, "123456");
        waitToast(server, "购买成功");
        assertTrue(order.isFinishing());
        // Paying 60 for 3 chairs leaves a stock of 5 − 3 = 2 and a balance of 100 − 60 = 40, and
        // the seller's newest notice is type 22.
        assertEquals(2, number(chair, "kucunNumber"));
        assertEquals(40, buyer.number("goldbean"));
        assertEquals(22, number(store(server).notices(seller).get(0), "type"));

        // the detail's stock is the published 5, the stand-in's the 2 left
        pay(orderScreen(ordering), "123456");
        waitToast(server, "库存不足");
        assertEquals(40, buyer.number("goldbean"));
    }

    /** Goods without pictures are ordered from the detail like any other. */
    @Test
    public void ordersGoodsWithoutPicturesFromTheDetail() throws Exception {
        // The goods are seeded with an empty picture list.
        JsonObject vase = store(server).addGoods(user("13800100021", 2, 0), 1, "花瓶", "九成新", 30, 2, new JsonArray());
        server.signIn(user("13800100022", 1, 100));
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, "goodsId", number(vase, "id"));
        server.idleUntil(() -> detail.findViewById(R.id.goodsdetail_title) != null
                && text(detail.findViewById(R.id.goodsdetail_title)).equals("花瓶"));
        tap(detail.findViewById(R.id.goodsdetail_buy));
        popup(R.id.goodsbuynum_num, "1", R.id.goodsbuynum_order);
        Intent ordering = started(detail, GoodsOrderActivity.class);
        // With no picture, goodsimg is the empty string, and the chosen quantity of 1 travels as
        // goodsbuynum.
        assertEquals("", ordering.getStringExtra("goodsimg"));
        assertEquals(1, ordering.getIntExtra("goodsbuynum", 0));
    }

    /** The buyer cancels one order, the seller ships the other, the buyer receives, is offered a share and evaluates. */
    @Test
    public void ordersAreCancelledShippedReceivedAndEvaluated() throws Exception {
        Store.User seller = user("13800100011", 2, 0);
        JsonObject chair = goods(seller, "办公椅", 20, 5);
        // The buyer here is an enterprise (type 2) with 100 goldbean and everything ready for
        // paying.
        Store.User buyer = ready(user("13800100012", 2, 100));
        server.signIn(buyer);
        Intent ordering = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity.class)
                .putExtra("goodsId", number(chair, "id")).putExtra("goodsprice", 20).putExtra("isgold", 1);
        // putExtra changes the shared intent, so the two orders are for 1 and then 2 chairs: 100 −
        // 20 − 40 = 40.
        pay(orderScreen(ordering.putExtra("goodsbuynum", 1)), "123456");
        waitToast(server, "购买成功");
        pay(orderScreen(ordering.putExtra("goodsbuynum", 2)), "123456");
        waitToast(server, "购买成功");
        assertEquals(40, buyer.number("goldbean"));

        // an enterprise's 订单管理 (type 1), tab 买入订单: newest first; the unshipped order of 2 is cancelled
        MyGoodsActivity bought = open(MyGoodsActivity.class, "type", 1);
        server.settle();
        tap(bought.mygoodsBuyorder);
        server.idleUntil(() -> rows(bought.mygoodsRecy).size() == 2);
        assertEquals("未发货", text(row(bought.mygoodsRecy, 0, R.id.item_mygoods_status)));
        // Row 0 is the newer order of 2 chairs. Cancelling it refunds 40 (40 + 40 = 80) and
        // returns its 2 chairs, so the stock goes from 5 − 3 = 2 back to 4.
        touch(bought.mygoodsRecy, 0, R.id.item_mygoods_cancel);
        waitToast(server, "您已取消订单");
        assertEquals("已取消", text(row(bought.mygoodsRecy, 0, R.id.item_mygoods_status)));
        assertEquals(80, buyer.number("goldbean"));
        assertEquals(4, number(chair, "kucunNumber"));

        // the seller ships the order of 1 with its waybill; the buyer is told
        server.signIn(seller);
        // The seller's own orders screen also lists both orders; row 1 is the older order of 1.
        MyGoodsActivity sold = open(MyGoodsActivity.class, "type", 1);
        server.idleUntil(() -> rows(sold.mygoodsRecy).size() == 2);
        touch(sold.mygoodsRecy, 1, R.id.item_mygoods_status);
        ((EditText) popup().findViewById(R.id.goodsship_expresscompany)).setText("顺丰速运");
        tap(popup().findViewById(R.id.goodsship_ship));
        assertEquals("请填写物流单号", toast());
        popup(R.id.goodsship_expressnumber, "SF1001", R.id.goodsship_ship);
        waitToast(server, "您已发货");
        server.idleUntil(() -> text(row(sold.mygoodsRecy, 1, R.id.item_mygoods_status)).equals("已发货"));
        assertEquals("SF1001", text(row(sold.mygoodsRecy, 1, R.id.item_mygoods_expressnum)));
        // The buyer's newest notice is type 23, the shipment.
        assertEquals(23, number(store(server).notices(buyer).get(0), "type"));

        // the buyer confirms receipt: the seller is paid, a share is offered (the service cancels), then the evaluation
        server.signIn(buyer);
        // Type 0 opens the buyer's list, where the shipped order in row 1 offers 确认收货.
        MyGoodsActivity received = open(MyGoodsActivity.class, "type", 0);
        server.idleUntil(() -> rows(received.mygoodsRecy).size() == 2);
        assertEquals("确认收货", text(row(received.mygoodsRecy, 1, R.id.item_mygoods_status)));
        touch(received.mygoodsRecy, 1, R.id.item_mygoods_status);
        waitToast(server, "您已确认收货");
        // Confirming receipt pays the seller the order's 20 goldbean, taking the balance from 0 to
        // 20.
        assertEquals(20, seller.number("goldbean"));
        EvaluationActivity evaluation = next(received, EvaluationActivity.class);
        // Receipt opens EvaluationActivity with a share popup on top; the share is cancelled and
        // answered with this toast.
        tap(popup().findViewById(R.id.share_wechatmoment));
        waitToast(server, "取消分享");

        assertEquals("用户0011", text(evaluation.evaluationName));
        tap(evaluation.evaluationSubmit);
        // Submit checks the price comparison first and the detail text after it.
        assertEquals("请选择与人民币价格相比较情况", toast());
        ((RadioButton) evaluation.findViewById(R.id.evaluation_rb4)).setChecked(true);
        evaluation.evaluationRatb1.getChildAt(4).performClick();
        evaluation.evaluationRatb2.getChildAt(3).performClick();
        evaluation.evaluationRatb3.getChildAt(4).performClick();
        tap(evaluation.evaluationSubmit);
        assertEquals("请填写评价详情", toast());
        evaluation.evaluationContent.setText("质量很好，发货快");
        tap(evaluation.evaluationSubmit);
        waitToast(server, "评论提交成功");
        assertTrue(evaluation.isFinishing());
        JsonObject kept = store(server).records("evaluation").get(0);
        assertEquals(Arrays.asList(4, 5, 4, 5), Arrays.asList(number(kept, "priceCompare"), number(kept, "describeCompare"),
                number(kept, "qualityCompare"), number(kept, "serveCompare")));
        // After this single evaluation, the goods' goodReputation is 100.
        assertEquals(100, number(chair, "goodReputation"));
    }

    /** A personal account is sent to certification; an enterprise publishes goods and pays the fee. */
    @Test
    public void enterprisePublishesGoodsPersonalIsSentToCertification() throws Exception {
        // Goods type 7 is appended to the catalogue, so it is the last entry in the type dialog,
        // picked at types − 1.
        JsonObject type = new JsonObject();
        type.addProperty("id", 7);
        type.addProperty("type", "办公用品");
        store(server).catalogue("goodsType").add(type);
        // A personal user with 300 goldbean; the publishing fee later takes the balance down to 0.
        Store.User user = user("13800100021", 1, 300);
        server.signIn(user);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home.findViewById(R.id.home_tab_release));
        tap(home.findViewById(R.id.release_fragment_goods));
        // Personal accounts are refused and sent to EnterpriseCertificationActivity.
        assertEquals("发布商品需要完成企业认证", toast());
        started(home, EnterpriseCertificationActivity.class);

        // Becoming an enterprise on the server needs a fresh sign-in before the phone sees the new
        // type.
        user.info.addProperty("userTypeId", 2);
        server.signIn(user);
        tap(home.findViewById(R.id.release_fragment_goods));
        GoodsReleaseActivity release = next(home, GoodsReleaseActivity.class);
        // Both the location and the type list come from the server; the test waits until 上海 is
        // shown and the type list field is set.
        server.idleUntil(() -> text(release.releasegoodsLocation).equals("上海")
                && ReflectionHelpers.getField(release, "typeArray") != null);
        tap(release.releasegoodsRelease);
        // With no picture chosen, the release is refused first.
        assertEquals("请至少选择一张图片", toast());

        tap(release.releasegoodsType);
        int types = store(server).catalogue("goodsType").size();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(types - 1);
        assertEquals("办公用品", text(release.releasegoodsType));
        // A click on item 0 of the image grid opens the picker that pick answers with two PNG
        // files.
        release.releasegoodsImage.performItemClick(null, 0, 0);
        String photo = png("b.png");
        pick(release, png("a.png"), photo);
        release.releasegoodsTitle.setText("人体工学椅");
        release.releasegoodsContent.setText("可调节扶手");
        release.releasegoodsPrice.setText("150");
        release.releasegoodsNum.setText("10");
        tap(release.releasegoodsRelease);
        server.idleUntil(release::isFinishing);
        assertEquals("商品发布成功，等待后台审核", toast());

        JsonObject kept = store(server).allGoods().get(0);
        assertEquals("人体工学椅", kept.get("title").getAsString());
        assertEquals(Arrays.asList(7, 150, 10), Arrays.asList(number(kept, "typeId"), number(kept, "price"), number(kept, "kucunNumber")));
        assertEquals("上海", kept.get("city").getAsString());
        JsonArray imgList = kept.getAsJsonArray("imgList");
        assertEquals(2, imgList.size());
        // The second upload's stored bytes match b.png byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get(photo)), store(server).file(imgList.get(1).getAsJsonObject().get("imgurl").getAsString()).data);
        // the fee of changeGoldBean("goods")
        assertEquals(0, user.number("goldbean"));
    }

    /** An enterprise restocks and takes down goods in 商品管理 (PersonalFragment) and 我的发布 (ReleaseFragment). */
    @Test
    public void enterpriseRestocksAndTakesDownGoods() throws Exception {
        // Two goods belong to one enterprise: the chair at 20 × 5 and the desk at 50 × 2. The
        // lists show the newer desk in row 0.
        Store.User user = user("13800100031", 2, 0);
        JsonObject chair = goods(user, "办公椅", 20, 5);
        JsonObject desk = goods(user, "办公桌", 50, 2);
        server.signIn(user);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home.findViewById(R.id.home_tab_personal));
        View manage = home.findViewById(R.id.personalfragment_enterprisegoodsmanager);
        server.idleUntil(manage::isShown);
        tap(manage);
        GoodsManageActivity manager = next(home, GoodsManageActivity.class);
        server.idleUntil(() -> rows(manager.goodsmanageRecy).size() == 2);
        // Row 1 is the chair, showing its stock of 5.
        assertEquals("5", text(row(manager.goodsmanageRecy, 1, R.id.item_goodsmanage_goodsnumber)));
        touch(manager.goodsmanageRecy, 1, R.id.item_goodsmanage_goodsresetnum);
        assertEquals("（当前剩余库存：5）", text(popup().findViewById(R.id.goodsadd_num)));
        // A restock of 0 is refused on the phone; 3 is accepted, and the store's stock becomes 5 +
        // 3 = 8.
        popup(R.id.goodsadd_number, "0", R.id.goodsadd_add);
        assertEquals("商品库存数量应大于0", toast());
        popup(R.id.goodsadd_number, "3", R.id.goodsadd_add);
        waitToast(server, "商品库存修改提交成功，请等待审核");
        assertEquals(8, number(chair, "kucunNumber"));
        // Deleting row 0, the desk, asks for confirmation; afterwards the desk's state is 0 and
        // one row remains.
        touch(manager.goodsmanageRecy, 0, R.id.item_goodsmanage_goodsdel);
        ok();
        waitToast(server, "商品删除成功");
        server.idleUntil(() -> rows(manager.goodsmanageRecy).size() == 1);
        assertEquals(0, number(desk, "state"));

        tap(home.findViewById(R.id.home_tab_release));
        // 我的发布 is reached from the release tab, and only the chair is still listed there.
        tap(home.findViewById(R.id.releasei_fragment_myrelease));
        GoodsListActivity mine = next(home, GoodsListActivity.class);
        server.idleUntil(() -> rows(mine.goodlistRecy).size() == 1);
        touch(mine.goodlistRecy, 0, R.id.item_newgoods_add);
        // Restocking by 2 here brings the chair to 8 + 2 = 10.
        popup(R.id.goodsadd_number, "2", R.id.goodsadd_add);
        waitToast(server, "商品补充库存信息提交成功，请等待审核");
        assertEquals(10, number(chair, "kucunNumber"));
        // Deleting from this list needs no confirmation; the chair's state becomes 0 and the list
        // empties.
        touch(mine.goodlistRecy, 0, R.id.item_newgoods_delete);
        waitToast(server, "商品删除成功");
        server.idleUntil(() -> rows(mine.goodlistRecy).isEmpty());
        assertEquals(0, number(chair, "state"));
    }

    /** An enterprise applies for payment tickets on its goods, then reads the result and the quota rules. */
    @Test
    public void enterpriseAppliesForPaymentTickets() throws Exception {
        Store.User user = user("13800100041", 2, 0);
        // isPass 1 and a credit of 60 let this enterprise apply; the credit shows again on the
        // status screen.
        user.info.addProperty("isPass", 1);
        store(server).changeBalance(user, "credit", 60, "信用评定");
        goods(user, "办公椅", 20, 5);
        server.signIn(user);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home.findViewById(R.id.home_tab_personal));
        View issue = home.findViewById(R.id.personalfragment_enterpriseticketissue);
        server.idleUntil(issue::isShown);
        TextView result = home.findViewById(R.id.personalfragment_enterpriseissueresult);
        // The result line stays hidden until an application exists.
        assertFalse(result.isShown());
        tap(issue);
        PaymentTicketIssuanceActivity tickets = next(home, PaymentTicketIssuanceActivity.class);
        server.idleUntil(() -> rows(tickets.ptissueGoodslist).size() == 1);
        // After selecting the chair and pressing plus twice, the total is 40: the price of 20
        // times a quantity of 2.
        tap(row(tickets.ptissueGoodslist, 0, R.id.ptissuegoods_select));
        tap(row(tickets.ptissueGoodslist, 0, R.id.ptissue_goodsnumplus));
        tap(row(tickets.ptissueGoodslist, 0, R.id.ptissue_goodsnumplus));
        assertEquals("40", text(tickets.ptissueTicketall));
        tickets.ptissueTicketnumber.setText("50");
        tap(tickets.ptissueSubmit);
        // The terms checkboxes are checked before the amount; 50 is then refused by the server as
        // outside 1 to 40.
        assertEquals("请阅读并确认付货券签发条款规则", toast());
        tickets.ptissueCheckbox1.setChecked(true);
        tickets.ptissueCheckbox2.setChecked(true);
        tap(tickets.ptissueSubmit);
        waitToast(server, "申请的付货券数量应在1到所选商品总价40之间");
        // 30 lies within 1 to 40 and is accepted.
        tickets.ptissueTicketnumber.setText("30");
        tap(tickets.ptissueSubmit);
        server.idleUntil(tickets::isFinishing);
        assertEquals("付货券签发申请提交成功", toast());

        ((PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("personal")).onRefresh();
        server.idleUntil(result::isShown);
        assertEquals("您已成功申请30付货券！点击详情", text(result));
        tap(result);
        IssueStatusActivity status = next(home, IssueStatusActivity.class);
        // Waits for both the passed amount of 30 and the three rule rows.
        server.idleUntil(() -> text(status.issuestatusPassnumber).equals("30") && rows(status.issuestatusRule).size() == 3);
        assertEquals("60", text(status.issuestatusCredit));
        List<Boolean> met = new ArrayList<>();
        // Reads each rule row's selected state, with the first and third rules expected met and
        // the second not.
        for (int i = 0; i < 3; i++) {
            met.add(row(status.issuestatusRule, i, R.id.item_issueruletext).isSelected());
        }
        assertEquals(Arrays.asList(true, false, true), met);
    }
}
