/*
 * Checks NotifyActivity's notice lists against notices recorded in the server store. One test has
 * a fan like the author's dynamic through RequestManager. Then, signed in as the author, it finds
 * the like in the likes tab, where row taps open the fan's page and the dynamic. The other test
 * seeds three notices and checks that the default tab lists the two system ones newest first and
 * marks both read on the server. It also checks that tapping a row opens MyGoodsActivity and
 * clears that row's red point. The open helper builds the activity, waits for the expected row
 * count and lays out the list so its child views can be read.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.layout;
import static com.lantanor.exchange.Screens.rows;
import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** NotifyActivity opened on a tab (1 likes, 2 comments, 3 system), with the tab's rows laid out. */
    private RecyclerView open(Integer tab, int rows) throws Exception {
        Intent intent = new Intent();
        // With no tab given, the activity keeps its default, which the second test shows to be the
        // system list.
        if (tab != null) {
            intent.putExtra("type", tab);
        }
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, intent).setup().get();
        RecyclerView list = notify.findViewById(R.id.notify_recy);
        // Rows arrive after a server reply, so the wait is on the adapter's count; layout then
        // creates the child views that getChildAt reads.
        server.idleUntil(() -> rows(list).size() == rows);
        layout(list);
        return list;
    }

    /** A fan's like reaches the author as a type-1 notice in the likes tab; the avatar opens the fan, a tap the dynamic. */
    @Test
    public void likedDynamicIsNotifiedAndOpensTheDynamic() throws Exception {
        Store store = server.server().store();
        Store.User author = store.addUser("13800000123", "123456");
        int dId = store.addDynamic(author, 1, "今天天气不错", new JsonArray(), "", "").get("id").getAsInt();
        Store.User fan = server.login("13800000124");
        Context context = RuntimeEnvironment.getApplication();
        // The like is sent while the fan's session is active; a msg of "0" is the success reply.
        assertEquals("0", server.call(back -> RequestManager.getInstance(context).zan(dId, back)).optString("msg"));

        // A fresh session for the author is written into preferences, so the notices are fetched
        // as the author.
        SharedPreferenceUtil.setSharedStringData(context, "sp_user_sessionId", store.newSession(author));
        RecyclerView list = open(1, 1);
        assertEquals("用户0124", text(list, 0, R.id.item_notifyex_username));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_notifyex_zan).getVisibility());
        assertEquals("今天天气不错", text(list, 0, R.id.item_notifyex_activitytext));
        list.getChildAt(0).findViewById(R.id.item_notifyex_useravatar).performClick();
        // The list's context is the hosting NotifyActivity, so the cast reaches the activity whose
        // started intents are checked.
        assertEquals(fan.id, started((NotifyActivity) list.getContext(), PersonalActivity.class).getIntExtra("userId", 0));
        list.getChildAt(0).findViewById(R.id.item_notifyex_ll).performClick();
        Intent next = started((NotifyActivity) list.getContext(), DynamicDetailActivity.class);
        assertEquals(dId, next.getIntExtra("dId", 0));
    }

    /** System notices list newest first; the tab is read once shown, a tap opens the event's screen. */
    @Test
    public void systemTabListsOtherEventsAndOpensTheirScreens() throws Exception {
        Store.User me = server.login("13800000121");
        Store store = server.server().store();
        Store.User buyer = store.addUser("13800000122", "123456");
        // Notices of types 4, 5 and 23 are seeded; only 5 and 23 appear in the system tab, with 23
        // first because it was added last.
        JsonObject comment = store.notice(me, 4, buyer, 0, 1, "还有货吗");
        store.notice(me, 5, buyer, 0, 0, "关注了你");
        store.notice(me, 23, null, 0, 1, "您购买的商品商家已发货");

        RecyclerView list = open(null, 2);
        assertEquals("您购买的商品商家已发货", text(list, 0, R.id.item_notify_title));
        assertEquals("用户0122关注了您", text(list, 1, R.id.item_notify_title));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_notify_redpoint).getVisibility());
        // Showing the tab marks its two notices read on the server; this waits for that request to
        // finish.
        server.idleUntil(() -> store.notices(me).stream().filter(n -> n.get("isRead").getAsInt() == 1).count() == 2);
        JSONObject info = server.call(back -> RequestManager.getInstance(list.getContext()).myInfo(back));
        assertEquals(0, info.optInt("readThree"));
        assertEquals(1, info.optInt("readTwo"));
        // The type-4 notice belongs to another tab and stays unread.
        assertEquals(0, comment.get("isRead").getAsInt());

        list.getChildAt(0).findViewById(R.id.item_notify_ll).performClick();
        Intent next = started((NotifyActivity) list.getContext(), MyGoodsActivity.class);
        // The shipping notice opens MyGoodsActivity with type 0.
        assertEquals(0, next.getIntExtra("type", -1));
        // The red point hides asynchronously, so each check lays out the list again before reading
        // the fresh row view.
        server.idleUntil(() -> {
            layout(list);
            return list.getChildAt(0).findViewById(R.id.item_notify_redpoint).getVisibility() == View.GONE;
        });
    }
}
