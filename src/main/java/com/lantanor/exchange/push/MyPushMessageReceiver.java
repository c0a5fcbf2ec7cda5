/*
 * Handles callbacks from the Baidu push SDK by saving the channel id after a successful bind and
 * turning each pass-through message into a system notification. onMessage parses the message text
 * as JSON, builds and styles the notification, asks jumpContent for the Intent a tap should open,
 * and posts the notice under the message's logId. readNotify is separate from that path: it sends
 * a read report through RequestManager and reports the outcome with toasts. The state shared with
 * the rest of the app is two SharedPreferences keys, "sp_user_channelId" and "sp_user_message".
 * The remaining SDK callbacks have empty bodies.
 */
package com.lantanor.exchange.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.CommentDetailActivity;
import com.lantanor.exchange.activity.DynamicDetailActivity;
import com.lantanor.exchange.activity.GetCoinActivity;
import com.lantanor.exchange.activity.GoodsDetailActivity;
import com.lantanor.exchange.activity.HomeActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.activity.MyGoodsActivity;
import com.lantanor.exchange.activity.MyWalletActivity;
import com.lantanor.exchange.activity.ShopHomepageActivity;
import com.lantanor.exchange.fragment.MyWalletListFragment;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
    /** TAG to Log */
    public static final String TAG = MyPushMessageReceiver.class
            .getSimpleName();

    /**
     * 调用PushManager.startWork后，sdk将对push服务器发起绑定请求，这个过程是异步的。
     * 绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel id和user id上传到应用server中，
     * 再调用server接口用channel id和user id给单个手机或者用户推送。
     *
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id。errorCode非0时为null
     * @param userId
     *            应用user id。errorCode非0时为null
     * @param channelId
     *            应用channel id。errorCode非0时为null
     * @param requestId
     *            向服务端发起的请求id。在追查问题时有用；
     * @return none
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        // The log line is built before the error check, so failed binds are recorded too; on
        // failure the null ids become the text "null" through string concatenation.
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
        // Only errorCode 0 writes the channel id, so a failed bind leaves any earlier saved value
        // in place, and each successful bind overwrites it.
        if (errorCode == 0) {
            SharedPreferenceUtil.setSharedStringData(context, "sp_user_channelId", channelId);
            Log.d(TAG, "绑定成功");
        }
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,
            String customContentString) {
        String messageString = "透传消息 onMessage=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);

                // The whole message body must be a JSON object; if it is not, the JSONException
                // skips the notification entirely, but updateContent below still runs.
                try {
                    JSONObject json = new JSONObject(message);

                    // optString gives "" for a missing key, so the length check covers both an
                    // absent and an empty "content"; the text then falls back to aps.alert, and
                    // stays "" if there is no aps object.
                    String content = json.optString("content");
                    if(content.length()<1){
                        JSONObject aps = json.optJSONObject("aps");
                        if (aps != null) {
                            content = aps.optString("alert");
                        }
                    }
                    // optInt yields 0 for missing or non-numeric fields; a message without logId
                    // therefore uses 0 as both notification id and request code, and one without
                    // type falls through to the empty Intent in jumpContent.
                    int logId = json.optInt("logId");
                    int userId = json.optInt("userId");
                    int state = json.optInt("state");
                    String userName = json.optString("userName");
                    int cId = json.optInt("cId");
                    int iId = json.optInt("iId");
                    int type = json.optInt("type");

                    Notification notification;
                    Notification.Builder builder;

                    //apiversion had 26 intruduce notificationchannel.if less than this there is no need to use
                    if(Build.VERSION.SDK_INT >=   Build.VERSION_CODES.O){
                        // Creating a channel whose id already exists does not duplicate it, so
                        // running this for every message is harmless; the channel must exist
                        // before a notification built for "exchange" is posted.
                        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationChannel mChannel = new NotificationChannel("exchange","channel_name", NotificationManager.IMPORTANCE_HIGH);
                        if(mNotificationManager!=null){
                            mNotificationManager.createNotificationChannel(mChannel);
                        }
                        builder = new Notification.Builder(context,"exchange");
                    }else {
                        // Before API 26 there are no channels, so the builder is created without a
                        // channel id.
                        builder = new Notification.Builder(context);
                    }
                    // The title is fixed while both the collapsed text and the ticker show the
                    // parsed content; setAutoCancel removes the notice when it is tapped.
                    builder.setSmallIcon(R.mipmap.pet_logo)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.pet_logo))
                            .setWhen(System.currentTimeMillis()).setContentTitle("付货宝").setContentText(content)
                            .setTicker(content).setAutoCancel(true);
                    // Only text longer than 20 characters gets the expandable big-text style: a
                    // 25-character message can be expanded to show in full, while one of exactly
                    // 20 stays in the plain layout.
                    if(content.length()>20){
                     Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
                     bigTextStyle.bigText(content);
                     bigTextStyle.setBigContentTitle("付货宝");
                    builder.setStyle(bigTextStyle);
                    }
                    // The "sp_user_message" flag is set to 1 for every message that parsed, before
                    // the notice is posted.
                    SharedPreferenceUtil.setSharedIntData(context, "sp_user_message", 1);
                    // isread and notifyid are added to whatever jumpContent returns, including the
                    // empty Intent for unknown types.
                    Intent intent_notification = jumpContent(context,userId,state,cId,iId,type,logId);
                    intent_notification.putExtra("isread",1);
                    intent_notification.putExtra("notifyid",logId);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // receiver context rather than from an activity.
                    intent_notification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The request code is the notice's logId, so each notice keeps its own extras.
                    PendingIntent notice = PendingIntent.getActivity (context, logId, intent_notification, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(notice);
                    notification = builder.build();
                    // Assigning flags replaces any flag bits the builder set with FLAG_AUTO_CANCEL
                    // alone, whereas defaults is OR-ed so that vibration and sound are added to
                    // what is already there.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.defaults|= Notification.DEFAULT_VIBRATE;//振动
                    notification.defaults|= Notification.DEFAULT_SOUND;//声音
                    NotificationManager m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The logId is the notification id, so a later message with the same logId
                    // replaces the visible notice instead of adding a second one.
                    m.notify(logId, notification);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
        // Placed after the try/catch, so it runs for messages that failed to parse as well.
        updateContent(context, messageString);

    }

    /**
     * Maps the push type to the screen a tap should open, testing the types in order and returning
     * at the first match. Types 1 and 10 open the dynamic detail with dId=iId, and type 3 opens
     * the goods detail with goodsId=iId. Types 2 and 4 open the comment detail ("dynamic" or
     * "goods") when cId is non-zero and otherwise fall back to the item detail: for example, type
     * 4 with cId 0 and iId 57 opens GoodsDetailActivity with goodsId 57. Types 6, 9, 12 and 24
     * open the wallet with no extras.
     */
    public Intent jumpContent(Context context,int userId,int state,int cId,int iId,int type,int logId){

        Intent intent;
        if (type == 1) {
            intent = new Intent(context, DynamicDetailActivity.class);
            intent.putExtra("dId", iId);
            return intent;
        }
        if (type == 2) {
            if (cId == 0) {
                intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtra("dId", iId);
                return intent;
            }
            intent = new Intent(context, CommentDetailActivity.class);
            intent.putExtra("cId", cId);
            intent.putExtra("type", "dynamic");
            return intent;
        }
        if (type == 3) {
            intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goodsId", iId);
            return intent;
        }
        if (type == 4) {
            if (cId == 0) {
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsId", iId);
                return intent;
            }
            intent = new Intent(context, CommentDetailActivity.class);
            intent.putExtra("cId", cId);
            intent.putExtra("type", "goods");
            return intent;

        }
        if (type == 5) {
            // The shop homepage is keyed by the sender's userId, not by iId.
            intent = new Intent(context, ShopHomepageActivity.class);
            intent.putExtra("userId", userId);
            return intent;
        }
        if (type == 6) {
            intent = new Intent(context, MyWalletActivity.class);
            return intent;
        }
        if (type == 7) {
            intent = new Intent(context, HomeActivity.class);
            return intent;
        }
        if(type == 9){
            intent = new Intent(context, MyWalletActivity.class);
            return intent;
        }
        if(type==10){
            intent = new Intent(context,DynamicDetailActivity.class);
            intent.putExtra("dId",iId);
            return intent;
        }
        if(type == 11){
            // isRunning is always 0 here, and iId is passed as "id".
            intent = new Intent(context,GetCoinActivity.class);
            intent.putExtra("id",iId);
            intent.putExtra("isRunning",0);
            return intent;
        }
        if(type==12){
            intent = new Intent(context,MyWalletActivity.class);
            return intent;
        }
        if(type==22){
            intent = new Intent(context,MyGoodsActivity.class);
            // Types 22 and 23 open the same screen and differ only in the "type" extra, 1 or 0,
            // which is put in a Bundle.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            return intent;
        }
        if(type==23){
            intent = new Intent(context,MyGoodsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            return intent;
        }
        if(type==24){
            intent = new Intent(context,MyWalletActivity.class);
            return intent;
        }
        else{
            // Any type not matched above, such as 0 or 8, gets an Intent with neither a component
            // nor an action.
            intent = new Intent();
        }
        return intent;
    }

    /**
     * Reports the notice logId as read through RequestManager. context is final so that the
     * anonymous callback can use it for toasts and for starting the login screen.
     */
    public void readNotify(final Context context, int logId) {
        RequestManager.getInstance(context).readNotify(logId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // A null result shows nothing; otherwise the server's msg is shown unless it is
                // exactly "0".
                if (result != null) {
                    String msg = result.optString("msg");
                    if (!msg.equals("0")) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError() {
                // Any failure of the request gives the same generic network-error toast.
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // When the server asks for a new login, the user is told and the login and
                // registration screen is opened.
                Toast.makeText(context, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, LoginRegActivity.class);
                context.startActivity(intent);
            }
        });
    }
    /**
     * 接收通知到达的函数。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
            String description, String customContentString) {
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContentString) {
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
     * @param sucessTags
     *            设置成功的tag
     * @param failTags
     *            设置失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
     * @param sucessTags
     *            成功删除的tag
     * @param failTags
     *            删除失败的tag
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示列举tag成功；非0表示失败。
     * @param tags
     *            当前应用设置的所有tag。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
            String requestId) {
    }

    /**
     * PushManager.stopWork() 的回调函数。
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }

    /**
     * The body is empty; onMessage passes it the same text it logged.
     */
    private void updateContent(Context context, String content) {
    }

}
