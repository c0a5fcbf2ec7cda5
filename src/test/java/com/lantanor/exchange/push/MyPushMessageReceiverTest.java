/*
 * Plays the push service by broadcasting its intents to the app's receiver and inspecting what
 * follows. A message broadcast posts a notification whose id is the message's logId, and whose
 * content intent opens a screen chosen by the type field. A bind broadcast stores a channel id,
 * which the next login sends to the server.
 */
package com.lantanor.exchange.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.activity.CommentDetailActivity;
import com.lantanor.exchange.activity.MyGoodsActivity;
import com.lantanor.networkrequest.manager.RequestManager;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The push service's part is played by broadcasts to the receiver the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The application context makes the broadcasts, and the notification manager read below, the
     * app's own.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void push(Intent intent) {
        // setPackage addresses the broadcast to the app, so the receiver declared in the manifest
        // gets it. Idling the main looper then runs onReceive before the caller looks for the
        // notification.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The opened screen's intent of the notification of a message {"type", "cId", "iId", "logId"}. */
    private Intent message(int logId, int type, int cId, String content) throws Exception {
        // The message body is a JSON string in the "message" extra, carrying logId, type, cId, a
        // fixed iId of 7 and content.
        push(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message", new JSONObject()
                .put("logId", logId).put("type", type).put("cId", cId).put("iId", 7).put("content", content).toString()));
        return opened(logId, content);
    }

    /** The opened screen's intent of the shown notification logId, whose text is content. */
    private Intent opened(int logId, String content) {
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(logId);
        assertEquals("付货宝", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(content, notification.extras.getString(Notification.EXTRA_TEXT));
        // The pending intent's saved intent is the one a tap on the notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messagesOpenTheScreenOfTheirType() throws Exception {
        Intent comment = message(31, 2, 5, "有人回复了您的评论");
        assertEquals(CommentDetailActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(5, comment.getIntExtra("cId", 0));
        // Type 2 opens the comment screen with the type extra "dynamic", and notifyid carries the
        // notification id.
        assertEquals("dynamic", comment.getStringExtra("type"));
        assertEquals(31, comment.getIntExtra("notifyid", 0));
        // a later notice for the same screen keeps the earlier one's own item and notice
        assertEquals(6, message(34, 2, 6, "有人回复了您的评论").getIntExtra("cId", 0));
        // Reading notification 31 again after 34 is posted checks that 34's extras did not replace
        // 31's.
        comment = opened(31, "有人回复了您的评论");
        assertEquals(5, comment.getIntExtra("cId", 0));
        assertEquals(31, comment.getIntExtra("notifyid", 0));

        Intent order = message(32, 22, 0, "您发布的商品有新的订单");
        assertEquals(MyGoodsActivity.class.getName(), order.getComponent().getClassName());
        // Type 22 opens MyGoodsActivity with type 1. The -1 default tells a missing extra apart
        // from a present one.
        assertEquals(1, order.getIntExtra("type", -1));

        // an unknown type still shows its text, but opens no screen
        assertNull(message(33, 8, 0, "新消息").getComponent());
    }

    @Test
    public void boundChannelIsSentWithLogin() throws Exception {
        // error_code 0 marks a successful bind, and the channel id is kept until a login sends it.
        // The bind therefore has to come before the login below.
        push(new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", "bind")
                .putExtra("error_code", 0).putExtra("channel_id", "4581298765"));
        Store.User user = server.server().store().addUser("13800000120", "123456");
        // server.call waits for the login callback, so the store has already recorded the channel
        // by the assertion.
        server.call(back -> RequestManager.getInstance(context).login("13800000120", "123456", back));
        assertEquals("4581298765", user.channelId);
    }
}
