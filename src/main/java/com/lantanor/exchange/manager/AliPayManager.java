/*
 * Starts an Alipay payment for the order string held by OrderInfoUtil2_0 and runs the blocking
 * PayTask off the main thread. Back on the main thread, it shows a toast and sends a success or
 * error broadcast, depending on the result status.
 */
package com.lantanor.exchange.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.util.OrderInfoUtil2_0;
import com.lantanor.exchange.constant.Action;

import java.util.Map;

/**
 * 支付宝支付：订单信息由OrderInfoUtil2_0.setHuamaoValue事先设好，结果像微信支付一样以
 * 支付成功/失败的广播告诉页面
 */
public class AliPayManager {

    private static final String RESULT_SUCCESS = "9000";
    private static final String RESULT_CANCEL = "6001";

    private final Activity activity;

    private AliPayManager(Context context) {
        // The caller must pass an Activity, since PayTask takes one; any other Context fails this
        // cast.
        activity = (Activity) context;
    }

    public static AliPayManager getInstance(Context context) {
        // Builds a new manager on every call rather than sharing one.
        return new AliPayManager(context);
    }

    /**
     * 在后台线程调起支付（PayTask会阻塞），在主线程报告结果
     */
    public void payV2() {
        final String orderInfo = OrderInfoUtil2_0.getOrderInfo();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing resultStatus gives null, which report treats as a failure.
                        report(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    private void report(String resultStatus) {
        if (RESULT_SUCCESS.equals(resultStatus)) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            activity.sendBroadcast(new Intent(Action.PAY_SUCCESS_ACTION));
        } else {
            // Only the cancel status changes the toast text; cancel and every other non-success
            // status send the same error broadcast.
            Toast.makeText(activity, RESULT_CANCEL.equals(resultStatus) ? "取消支付" : "支付失败", Toast.LENGTH_SHORT).show();
            activity.sendBroadcast(new Intent(Action.PAY_ERROR_ACTION));
        }
    }
}
