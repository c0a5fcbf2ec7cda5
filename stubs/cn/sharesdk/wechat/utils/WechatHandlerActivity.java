// Stand-in for MobTech ShareSDK's WechatHandlerActivity: the screen WeChat opens to hand the app a
// message. No WeChat app runs here, so nothing calls the two hooks.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
