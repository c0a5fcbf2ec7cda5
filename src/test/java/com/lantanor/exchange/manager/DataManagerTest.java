/*
 * Checks that DataManager.getUser reads back a User that was parsed from a login reply and saved
 * as Gson JSON under the sp_user_info preference, keeping its id, type, payPassword value and
 * phone.
 */
package com.lantanor.exchange.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @Test
    public void getUserReadsBackTheUserStoredAtLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // what LoginRegActivity stores after a login
        User user = new User();
        // payPassword arrives as the number 1, and getPayPassword must return it as that int.
        user.parse(new JSONObject("{\"userId\":9,\"userTypeId\":2,\"payPassword\":1,\"phone\":\"13800000000\"}"));
        SharedPreferenceUtil.setSharedStringData(context, "sp_user_info", new Gson().toJson(user));

        // Reads through the same application context the data was written with, so it sees the
        // same preferences.
        User stored = DataManager.getInstance().getUser(context);
        assertEquals(9, stored.getUserId());
        assertEquals(2, stored.getUserTypeId());
        assertEquals(1, stored.getPayPassword());
        assertEquals("13800000000", stored.getPhone());
    }
}
