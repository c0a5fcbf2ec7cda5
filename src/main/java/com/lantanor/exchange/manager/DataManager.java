/*
 * Gives access to the saved logged-in user, rebuilding a new User from the stored JSON on each
 * getUser call, so values written back to preferences show up on the next call.
 */
package com.lantanor.exchange.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.constant.SharedPreference;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

/**
 * 本地保存的登录用户
 */
public class DataManager {

    /**
     * Created eagerly when the class loads.
     */
    private static final DataManager INSTANCE = new DataManager();

    private final Gson gson = new Gson();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /**
     * 登录时以Gson写入sp_user_info的用户；没有保存过时为null
     */
    public User getUser(Context context) {
        String json = SharedPreferenceUtil.getSharedStringData(context, SharedPreference.USER_INFO);
        return gson.fromJson(json, User.class);
    }
}
