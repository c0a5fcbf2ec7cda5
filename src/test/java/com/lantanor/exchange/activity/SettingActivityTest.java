/*
 * Exercises the settings screen and the screens it opens against the test server: the login gate,
 * changing the login password, binding a phone, third-party binding, logout, cache clearing and
 * the about page. Each test logs in through ServerRule with its own phone number. It then checks
 * the visible toasts and texts, and also the server-side or saved state the action should have
 * changed. Results the server decides are awaited with waitToast or idleUntil, while checks made
 * on the device are asserted right after the tap.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.idle;
import static com.lantanor.exchange.Screens.open;
import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.tap;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.type;
import static com.lantanor.exchange.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.google.gson.Gson;
import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Locale;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Application context used to read the shared preferences where the app keeps its login state.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The gate: a guest is sent to log in; a logged-in user reaches the pay password. */
    @Test
    public void rowsNeedALogin() throws Exception {
        SettingActivity guest = Robolectric.setupActivity(SettingActivity.class);
        // As a guest, the pay-password row leads to LoginRegActivity with a toast, and logout only
        // reports that no one is logged in.
        open(guest, R.id.setting_payPwd, LoginRegActivity.class);
        assertEquals("仅登录用户可修改支付密码", toast());
        tap(guest, R.id.setting_logout);
        assertEquals("用户当前未登录", toast());

        server.login("13800000040");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        open(setting, R.id.setting_payPwd, PayPwdActivity.class);
    }

    /** The old password must be right and the new one typed twice; then log in again. */
    @Test
    public void changesTheLoginPassword() throws Exception {
        Store.User user = server.login("13800000041");
        ResetPwdActivity reset = open(Robolectric.setupActivity(SettingActivity.class), R.id.setting_resetPwd,
                ResetPwdActivity.class);
        // The test login's password is 123456, so typing it as the new password trips the
        // unchanged-password check before any other.
        type(reset, R.id.resetpwd_oldpassword, "123456");
        type(reset, R.id.resetpwd_newpassword, "123456");
        tap(reset, R.id.resetpwd_btn_reset);
        assertEquals("新密码与原密码一致，无需修改", toast());
        type(reset, R.id.resetpwd_newpassword, "abc123");
        type(reset, R.id.resetpwd_renewpassword, "abc124");
        tap(reset, R.id.resetpwd_btn_reset);
        assertEquals("新密码两次输入不一致，请检查", toast());
        // The new-password field still holds abc123 from before, and the repeat field now matches
        // it, so the request reaches the server; the server rejects the wrong old password, hence
        // waitToast instead of toast.
        type(reset, R.id.resetpwd_oldpassword, "654321");
        type(reset, R.id.resetpwd_renewpassword, "abc123");
        tap(reset, R.id.resetpwd_btn_reset);
        waitToast(server, "原密码错误");

        type(reset, R.id.resetpwd_oldpassword, "123456");
        tap(reset, R.id.resetpwd_btn_reset);
        server.idleUntil(reset::isFinishing);
        assertEquals("abc123", user.password);
        // A password change ends the login: the saved flag drops to 0 and LoginRegActivity is
        // started.
        assertEquals(0, SharedPreferenceUtil.getSharedIntData(app, "sp_user_logined"));
        started(reset, LoginRegActivity.class);
    }

    /** A new phone is bound with the code sent to it; the user logs in again with it. */
    @Test
    public void bindsANewPhone() throws Exception {
        Store.User user = server.login("13800000042");
        ThirdBindActivity bind = open(Robolectric.setupActivity(SettingActivity.class), R.id.setting_thirdbind,
                ThirdBindActivity.class);
        assertEquals("13800000042", text(bind, R.id.thirdbind_isphone));
        PhoneBindActivity phone = open(bind, R.id.thirdbind_phonebind, PhoneBindActivity.class);
        assertEquals("已绑定", text(phone, R.id.phone_bind_bind_state));
        assertEquals(View.GONE, phone.findViewById(R.id.phone_bind_password_layout).getVisibility());

        // Ten digits, one short of a phone number, so the code request is refused on the device
        // and the button stays clickable.
        type(phone, R.id.phone_bind_phone, "1380000004");
        tap(phone, R.id.phone_bind_btn_code);
        idle();
        assertEquals("请输入正确格式的手机号吗", toast());
        assertTrue(phone.findViewById(R.id.phone_bind_btn_code).isClickable());
        type(phone, R.id.phone_bind_phone, "13800000043");
        tap(phone, R.id.phone_bind_bind);
        assertEquals("请输入验证码", toast());
        tap(phone, R.id.phone_bind_btn_code);
        waitToast(server, "请查看短信");
        String code = server.server().store().lastCode("13800000043");
        // Types a code that is certain to differ from the real one: 111111 if the sent code
        // happens to be 000000, otherwise 000000.
        type(phone, R.id.phone_bind_code, code.equals("000000") ? "111111" : "000000");
        tap(phone, R.id.phone_bind_bind);
        waitToast(server, "验证码错误");

        type(phone, R.id.phone_bind_code, code);
        tap(phone, R.id.phone_bind_bind);
        server.idleUntil(phone::isFinishing);
        assertEquals("绑定成功，请重新登录", toast());
        started(phone, LoginRegActivity.class);
        // The server now holds the new phone, and the session id still saved on the device no
        // longer maps to a session there.
        assertEquals("13800000043", user.phone());
        assertNull(server.server().store().session(SharedPreferenceUtil.getSharedStringData(app, "sp_user_sessionId")));
    }

    /** The sign-in services end in cancel, so nothing is bound; a bound account is not bound again. */
    @Test
    public void weChatAndWeiboSignInsAreCancelled() throws Exception {
        Store.User user = server.login("13800000044");
        // Marks the cached user as Weibo-bound and saves it back as JSON under sp_user_info, so
        // the bind screen shows Weibo as bound while WeChat stays unbound.
        User stored = DataManager.getInstance().getUser(app);
        stored.setWeiboid("weibo-1");
        SharedPreferenceUtil.setSharedStringData(app, "sp_user_info", new Gson().toJson(stored));
        ThirdBindActivity bind = open(Robolectric.setupActivity(SettingActivity.class), R.id.setting_thirdbind,
                ThirdBindActivity.class);
        assertEquals("未绑定", text(bind, R.id.thirdbind_iswx));
        assertEquals("已绑定", text(bind, R.id.thirdbind_isweibo));

        tap(bind, R.id.thirdbind_wxbind);
        assertEquals("微信绑定中", toast());
        // The WeChat sign-in ends in cancel, so the row stays unbound and the server's wxid stays
        // an empty string.
        waitToast(server, "取消登录");
        assertEquals("未绑定", text(bind, R.id.thirdbind_iswx));
        assertEquals("", user.info.get("wxid").getAsString());
        tap(bind, R.id.thirdbind_weibobind);
        assertEquals("您已绑定新浪微博账号，无需再次绑定", toast());
    }

    /** Logging out ends the session and forgets the login. */
    @Test
    public void logsOut() throws Exception {
        server.login("13800000045");
        // Read before logout so the test can check afterwards that the server has dropped this
        // session.
        String session = SharedPreferenceUtil.getSharedStringData(app, "sp_user_sessionId");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        tap(setting, R.id.setting_logout);
        server.idleUntil(setting::isFinishing);
        assertEquals("已退出账号", toast());
        assertEquals(0, SharedPreferenceUtil.getSharedIntData(app, "sp_user_logined"));
        assertEquals("", SharedPreferenceUtil.getSharedStringData(app, "sp_user_info"));
        assertNull(server.server().store().session(session));
    }

    /** The cache folder's size is shown and cleared; about us shows the version. */
    @Test
    public void clearsTheCacheAndShowsAboutUs() throws Exception {
        // Puts one file of 3 * 1048576 / 2 = 1572864 bytes, exactly 1.5 MB, in the image cache
        // folder; mkdirs must return true, so the folder must not exist beforehand.
        File cache = new File(Environment.getExternalStorageDirectory(), "com.lantanor.exchange/img");
        assertTrue(cache.mkdirs());
        try (RandomAccessFile file = new RandomAccessFile(new File(cache, "a.jpg"), "rw")) {
            file.setLength(3 * 1048576 / 2);
        }
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("1.5 MB", text(setting, R.id.setting_cleansize));
        tap(setting, R.id.setting_cache);
        assertEquals("已清理1.5MB 缓存数据", toast());
        // After clearing, the size reads 0.0 MB and the folder itself is gone.
        assertEquals("0.0 MB", text(setting, R.id.setting_cleansize));
        assertFalse(cache.exists());
        // where the decimal separator is a comma, the screen still opens
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // The default locale is restored in finally so that later tests do not run under the
        // German one.
        try {
            assertEquals("0.0 MB", text(Robolectric.setupActivity(SettingActivity.class), R.id.setting_cleansize));
        } finally {
            Locale.setDefault(locale);
        }

        // Only the prefix of the version text is checked, so the test does not depend on the app's
        // version name.
        AboutUsActivity about = open(setting, R.id.setting_aboutus, AboutUsActivity.class);
        assertTrue(text(about, R.id.aboutus_version).startsWith("版本 "));
    }
}
