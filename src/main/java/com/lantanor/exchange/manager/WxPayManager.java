/*
 * Pays through WeChat in two steps. A worker thread posts a signed XML unified order to the WeChat
 * Pay server and reads back prepay_id. The main thread then signs a PayReq with that id and hands
 * it to the WeChat app. Both are signed by sign over a TreeMap, whose sorted keys give the order
 * the signature needs. A missing app, a failed request or an answer without SUCCESS ends in fail,
 * which toasts and broadcasts the error action.
 */
package com.lantanor.exchange.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lantanor.exchange.constant.Action;
import com.lantanor.exchange.constant.Constants;
import com.lantanor.networkrequest.constant.Interface;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微信支付：向微信支付统一下单取得prepay_id，再由微信客户端付款，结果由WXPayEntryActivity以
 * 支付成功/失败的广播告诉页面。没有安装微信时不发起支付，提示用户并发出支付失败的广播。
 */
public class WxPayManager {

    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    private final Context context;
    /**
     * Results are posted here because the order request runs on a worker thread, while toasts and
     * sendReq run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WxPayManager(Context context) {
        this.context = context;
    }

    public static WxPayManager getInstance(Context context) {
        // Returns a new manager per call; no state is shared between payments.
        return new WxPayManager(context);
    }

    /**
     * @param kind      订单种类（charge、yiyuan、yiyuanBail），随订单回传给服务器的通知地址
     * @param body      商品描述
     * @param orderNum  服务器生成的订单号
     * @param amountFen 金额，单位分
     */
    public void pay(final String kind, final String body, final String orderNum, final String amountFen) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            fail("未安装微信，无法使用微信支付");
            return;
        }
        // Registration happens only after the install check, so a missing app never reaches the
        // worker thread.
        api.registerApp(Constants.WX_APP_ID);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String prepayId = unifiedOrder(kind, body, orderNum, amountFen);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // prepayId is null when the request threw, when result_code is not
                        // SUCCESS, or when the answer has no prepay_id.
                        if (prepayId == null) {
                            fail("微信支付下单失败");
                        } else {
                            api.sendReq(payReq(prepayId));
                        }
                    }
                });
            }
        }).start();
    }

    private void fail(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        context.sendBroadcast(new Intent(Action.PAY_ERROR_ACTION));
    }

    /**
     * These keys are the lowercase names the app-side signature uses, different from the order's
     * keys; the PayReq fields are read back from this same map so they match exactly what was
     * signed.
     */
    private PayReq payReq(String prepayId) {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", Constants.WX_APP_ID);
        params.put("partnerid", Constants.WX_MCH_ID);
        params.put("prepayid", prepayId);
        params.put("package", "Sign=WXPay");
        params.put("noncestr", nonce());
        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = prepayId;
        req.packageValue = params.get("package");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.sign = sign(params);
        return req;
    }

    /**
     * 统一下单，返回prepay_id；下单没有成功时为null
     */
    private String unifiedOrder(String kind, String body, String orderNum, String amountFen) {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", Constants.WX_APP_ID);
        params.put("mch_id", Constants.WX_MCH_ID);
        params.put("nonce_str", nonce());
        params.put("body", body);
        params.put("attach", kind);
        params.put("out_trade_no", orderNum);
        params.put("total_fee", amountFen);
        params.put("spbill_create_ip", "127.0.0.1");
        params.put("notify_url", Interface.URL + Interface.WXPAY);
        params.put("trade_type", "APP");
        // Computed before sign is added, so the signature covers every other parameter; the XML
        // loop then emits sign in its sorted place among them.
        params.put("sign", sign(params));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Each value sits in a CDATA section, so characters such as < or & in the description
            // reach the server as text.
            xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue())
                    .append("]]></").append(e.getKey()).append('>');
        }
        xml.append("</xml>");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(UNIFIED_ORDER_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(xml.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            String result = answer.toString("UTF-8");
            if (!"SUCCESS".equals(xmlValue(result, "result_code"))) {
                return null;
            }
            return xmlValue(result, "prepay_id");
        } catch (Exception e) {
            // Network and stream errors are folded into null, which the main thread reports
            // through fail.
            return null;
        }
    }

    private static String xmlValue(String xml, String name) {
        // Non-greedy match of the first element with that name, with or without CDATA:
        // <prepay_id><![CDATA[abc]]></prepay_id> gives abc, <result_code>SUCCESS</result_code>
        // gives SUCCESS, and no match gives null.
        Matcher m = Pattern.compile("<" + name + ">(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String nonce() {
        // A random UUID without its four hyphens, 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 微信支付签名：参数按名字排序拼成key=value&...&key=API密钥，取MD5大写
     */
    private static String sign(Map<String, String> sortedParams) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sortedParams.entrySet()) {
            // With params a=1 and b=2 the input is a=1&b=2&key= followed by the API key; the &
            // before key comes from this loop.
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(Constants.WX_API_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two uppercase hex digits per byte, so the 16-byte MD5 becomes 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are required of every Java platform, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }
}
