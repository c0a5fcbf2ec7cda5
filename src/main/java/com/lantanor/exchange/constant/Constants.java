/*
 * Holds the WeChat app id, payment key and merchant number as static string constants.
 */
package com.lantanor.exchange.constant;

public class Constants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//微信APPID
    public static final String WX_API_KEY = "YOUR_WX_API_KEY";//微信支付Key
    public static final String WX_MCH_ID = "YOUR_WX_MCH_ID";//微信商户号MCH_ID
}
