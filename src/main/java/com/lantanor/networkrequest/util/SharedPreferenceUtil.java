package com.lantanor.networkrequest.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * 读写本地保存的登录状态和用户数据（一个SharedPreferences文件）。
 * <p>
 * 有些页面在字段初始化时调用（此时传入的context为null或还没有attach），所以总是用应用的context：
 * Application.onCreate中调用init(this)；没有init时，用第一个可用的context的getApplicationContext()。
 */
public class SharedPreferenceUtil {

    private static final String NAME = "exchange";

    private static Context sAppContext;

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    private static SharedPreferences preferences(Context context) {
        if (sAppContext == null && context != null
                && (!(context instanceof ContextWrapper) || ((ContextWrapper) context).getBaseContext() != null)) {
            sAppContext = context.getApplicationContext();
        }
        return sAppContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getSharedIntData(Context context, String key) {
        return getSharedIntData(context, key, 0);
    }

    public static int getSharedIntData(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void setSharedIntData(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void clearAll(Context context) {
        preferences(context).edit().clear().apply();
    }
}
