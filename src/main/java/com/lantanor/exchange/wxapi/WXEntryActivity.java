/*
 * Handles WeChat callbacks through the ShareSDK handler base: a message WeChat hands over reopens
 * this app, and a message WeChat asks to show pops a toast of its extra info.
 */
package com.lantanor.exchange.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler{

	@Override
	public void onReq(BaseReq req) {
	
	}

	@Override
	public void onResp(BaseResp resp) {
		
	}

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null) {
			// Uses the package's launcher intent, so the app opens at its normal entry screen; the
			// message content is not passed on.
			Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());  
			startActivity(iLaunchMyself);
		}
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Only app-extend payloads are shown; any other media type is ignored.
		if (msg != null && msg.mediaObject != null  
                && (msg.mediaObject instanceof WXAppExtendObject)) {  
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;  
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();  
        }
	}
	

}
