/*
 * Runs the account screens end to end against the server that ServerRule provides. The tests cover
 * registering with an SMS code and then choosing a personal or enterprise account, logging in with
 * phone and password, and resetting a password through ForgetPwdActivity and
 * ForgetPwdResetActivity. Codes are read from the server's store instead of from a message. Each
 * wrong input is tried before the right one, so both the refusal and the success are checked.
 * waitToast and idleUntil let queued server work run until a toast or a condition appears, while
 * toast() alone is used for refusals that need no reply. Login state is read back through
 * SharedPreferenceUtil.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.tap;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.type;
import static com.lantanor.exchange.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginRegActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Gives a six-digit code that is sure to differ from the one sent: any code maps to 000000,
     * except 000000 itself, which maps to 111111.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The code the stand-in sent registers the phone; the account type screen logs in. */
    @Test
    public void registersWithTheSmsCodeThenChoosesTheAccountType() throws Exception {
        LoginRegActivity screen = Robolectric.setupActivity(LoginRegActivity.class);
        // Switches to the register tab; with the phone still empty, asking for a code is refused
        // at once by the format check.
        tap(screen, R.id.loginreg_regtype);
        tap(screen, R.id.loginreg_reggetcode);
        assertEquals("请输入正确格式的手机号", toast());

        type(screen, R.id.loginreg_regphone, "13800000031");
        tap(screen, R.id.loginreg_reggetcode);
        waitToast(server, "请查看短信获取验证码");
        // The code the server recorded for this phone, so the test can type it as a user would
        // from the SMS.
        String code = server.server().store().lastCode("13800000031");
        type(screen, R.id.loginreg_regcode, wrong(code));
        type(screen, R.id.loginreg_regpassword, "abc123");
        tap(screen, R.id.loginreg_register);
        // The wrong code gets as far as the server, which refuses it; the right code is then typed
        // into the same form.
        waitToast(server, "验证码错误");

        type(screen, R.id.loginreg_regcode, code);
        tap(screen, R.id.loginreg_register);
        // Registration closes the screen, so finishing is the sign that the server reply was
        // handled.
        server.idleUntil(screen::isFinishing);
        Store.User user = server.server().store().userByPhone("13800000031");
        // Registration stored 上海 as the new user's city.
        assertEquals("上海", user.info.get("city").getAsString());
        Intent next = started(screen, UserTypeActivity.class);

        // The intent that registration started is replayed twice, once per account type, so each
        // choice starts from the same screen state.
        UserTypeActivity personal = Robolectric.buildActivity(UserTypeActivity.class, next).setup().get();
        tap(personal, R.id.usertype_personal);
        server.idleUntil(personal::isFinishing);
        // Choosing personal logs the user in: the logged-in flag 1 and the new user's id are kept
        // in shared preferences.
        assertEquals(1, SharedPreferenceUtil.getSharedIntData(app, "sp_user_logined"));
        assertEquals(user.id, SharedPreferenceUtil.getSharedIntData(app, "sp_user_id"));

        UserTypeActivity enterprise = Robolectric.buildActivity(UserTypeActivity.class, next).setup().get();
        tap(enterprise, R.id.usertype_bussiness);
        server.idleUntil(enterprise::isFinishing);
        // Choosing enterprise instead leads on to certification.
        started(enterprise, EnterpriseCertificationActivity.class);
    }

    /** A wrong password is refused; the right one keeps the session and closes the screen. */
    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        // The user is seeded straight into the store, so the test starts at login.
        Store.User user = server.server().store().addUser("13800000032", "abc123");
        LoginRegActivity screen = Robolectric.setupActivity(LoginRegActivity.class);
        tap(screen, R.id.loginreg_login);
        assertEquals("请输入正确格式的手机号", toast());

        type(screen, R.id.loginreg_loginphone, "13800000032");
        type(screen, R.id.loginreg_loginpassword, "abc124");
        tap(screen, R.id.loginreg_login);
        waitToast(server, "手机号或密码错误");
        // A refused login keeps the screen open for another try.
        assertFalse(screen.isFinishing());

        type(screen, R.id.loginreg_loginpassword, "abc123");
        tap(screen, R.id.loginreg_login);
        server.idleUntil(screen::isFinishing);
        assertEquals(1, SharedPreferenceUtil.getSharedIntData(app, "sp_user_logined"));
        // The session id saved on the phone resolves on the server to the seeded user.
        assertEquals(user, server.server().store().session(SharedPreferenceUtil.getSharedStringData(app, "sp_user_sessionId")));
    }

    /** ForgetPwdActivity's code sets a new password; the phone comes back to the login tab. */
    @Test
    public void resetsAForgottenPassword() throws Exception {
        Store.User user = server.server().store().addUser("13800000033", "abc123");
        LoginRegActivity login = Robolectric.setupActivity(LoginRegActivity.class);
        tap(login, R.id.loginreg_forgetpassword);
        // Started for a result, which is handed back by hand at the end so that the login screen
        // can receive it.
        ShadowActivity.IntentForResult toForget = shadowOf(login).getNextStartedActivityForResult();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, toForget.intent).setup().get();
        type(forget, R.id.forgetpwd_phonenumber, "13800000033");
        tap(forget, R.id.forgetpwd_getcode);
        waitToast(server, "请查看短信");
        String code = server.server().store().lastCode("13800000033");

        type(forget, R.id.forgetpwd_code, wrong(code));
        // A wrong code still leads to the reset screen; the code is only checked when the new
        // password is submitted.
        tap(forget, R.id.forgetpwd_nextstep);
        ForgetPwdResetActivity reset = Robolectric.buildActivity(ForgetPwdResetActivity.class,
                shadowOf(forget).getNextStartedActivityForResult().intent).setup().get();
        type(reset, R.id.forgetpwdreset_newpassword, "new123");
        tap(reset, R.id.forgetpwdreset_submit);
        waitToast(server, "验证码错误");
        // After that refusal the code button is back to its first label and clickable, so a new
        // code can be requested straight away.
        assertEquals("获取短信验证码", text(forget, R.id.forgetpwd_getcode));
        assertTrue(forget.findViewById(R.id.forgetpwd_getcode).isClickable());
        tap(forget, R.id.forgetpwd_getcode);
        waitToast(server, "请查看短信");
        code = server.server().store().lastCode("13800000033");

        type(forget, R.id.forgetpwd_code, code);
        tap(forget, R.id.forgetpwd_nextstep);
        ShadowActivity.IntentForResult toReset = shadowOf(forget).getNextStartedActivityForResult();
        reset = Robolectric.buildActivity(ForgetPwdResetActivity.class, toReset.intent).setup().get();
        type(reset, R.id.forgetpwdreset_newpassword, "new123");
        tap(reset, R.id.forgetpwdreset_submit);
        // The reset closes its screen, and the store's user now holds the new password.
        server.idleUntil(reset::isFinishing);
        assertEquals("new123", user.password);

        // Each activity here was built separately, so results are handed back in order, first from
        // reset to forget and then from forget to login; the login tab then shows the reset phone
        // number.
        shadowOf(forget).receiveResult(toReset.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        shadowOf(login).receiveResult(toForget.intent, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        assertEquals("13800000033", text(login, R.id.loginreg_loginphone));
    }
}
