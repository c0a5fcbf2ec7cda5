// Stand-in for the order helper of Alipay's app-pay sample: keeps the values of the order about to
// be paid and builds the order-info string that PayTask.payV2 takes (no app id or signature: no
// Alipay account is set up here).
package com.alipay.sdk.pay.demo.util;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class OrderInfoUtil2_0 {
    private static float sAmount;
    private static String sSubject;
    private static String sBody;
    private static String sOrderNum;

    public static void setHuamaoValue(float amount, String subject, String body, String orderNum) {
        sAmount = amount;
        sSubject = subject;
        sBody = body;
        sOrderNum = orderNum;
    }

    public static String getOrderInfo() {
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", sOrderNum);
        biz.put("total_amount", String.format(Locale.US, "%.2f", sAmount));
        biz.put("subject", sSubject);
        biz.put("body", sBody);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("biz_content", new Gson().toJson(biz));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("version", "1.0");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
