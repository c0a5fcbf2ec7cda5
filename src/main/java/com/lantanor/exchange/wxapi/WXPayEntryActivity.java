/*
 * Receives WeChat payment results: onCreate builds the IWXAPI and routes the launching intent to
 * it, and onNewIntent routes later intents the same way, with this activity as handler so onResp
 * gets the callback. onNewIntent relies on the api field that onCreate set.
 */
package com.lantanor.exchange.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// Replaces the stored intent so later getIntent calls return the newest one.
    	setIntent(intent);
        api.handleIntent(intent, this);
    }
    
	@Override
	public void onReq(BaseReq req) {
	}
	
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// 0 reports success; -1 and -2 both send the error broadcast; any other code shows and
			// sends nothing.
			switch (resp.errCode) {
				case 0:
					Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					sendBroadcast(new Intent("com.lantanor.exchange.pay.success.Action"));
					break;
				case -1:
					Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
					sendBroadcast(new Intent("com.lantanor.exchange.pay.error.Action"));
					break;
				case -2:
					Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
					sendBroadcast(new Intent("com.lantanor.exchange.pay.error.Action"));
					break;
			}
		}
		// Closes the activity after every response, whether or not it was a payment.
		finish();
	}
}
