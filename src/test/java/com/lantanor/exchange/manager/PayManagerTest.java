/*
 * Checks that both payment paths broadcast PAY_ERROR_ACTION when payment cannot complete under
 * Robolectric. The WeChat path refuses at once with a toast that WeChat is not installed. The
 * Alipay path reports a cancelled payment once its asynchronous result comes back.
 */
package com.lantanor.exchange.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.pay.demo.util.OrderInfoUtil2_0;
import com.lantanor.exchange.constant.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    /**
     * A bare Activity is enough as the context the pay managers need, and one is built for each
     * test instance.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private List<Intent> broadcasts() {
        // The application shadow records every broadcast, including those sent through the
        // activity.
        return shadowOf(activity.getApplication()).getBroadcastIntents();
    }

    @Test
    public void weChatPayWithoutWeChatIsNotSentAndReportsUnpaid() {
        WxPayManager.getInstance(activity).pay("charge", "元宝充值", "NO1", "600");

        assertEquals("未安装微信，无法使用微信支付", ShadowToast.getTextOfLatestToast());
        // Exactly one broadcast shows that a refused payment reports failure once and sends
        // nothing else.
        assertEquals(1, broadcasts().size());
        assertEquals(Action.PAY_ERROR_ACTION, broadcasts().get(0).getAction());
    }

    @Test
    public void alipayEndsUnpaid() throws Exception {
        // Set before payV2 so the order that payV2 builds carries this amount, subject and number.
        OrderInfoUtil2_0.setHuamaoValue(6, "元宝充值", "charge", "NO2");
        AliPayManager.getInstance(activity).payV2();

        // The result comes back asynchronously, so the loop sleeps and drains the main looper at
        // most 100 times of 20 ms, about 2 seconds, stopping as soon as a broadcast is recorded.
        for (int i = 0; i < 100 && broadcasts().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, broadcasts().size());
        assertEquals(Action.PAY_ERROR_ACTION, broadcasts().get(0).getAction());
    }
}
