/*
 * Drives the pay-password screen against the test server: it asks for an SMS code, reads that code
 * back from the server's store, then submits the form. A second entry that does not match is
 * refused on the device and leaves the screen open. A matching entry finishes the screen and flags
 * the cached user as having a pay password, and the server's check then accepts only that
 * password.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.type;
import static com.lantanor.exchange.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.networkrequest.manager.RequestManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayPwdActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Fills the code field and both password fields, then taps submit; the third argument goes
     * into the confirmation field.
     */
    private static void enter(PayPwdActivity screen, String code, String password, String again) {
        type(screen, R.id.paypwd_code, code);
        type(screen, R.id.paypwd_password, password);
        type(screen, R.id.paypwd_repassword, again);
        screen.findViewById(R.id.paypwd_submit).performClick();
    }

    private String check(PayPwdActivity screen, String password) throws Exception {
        // Returns the msg of the server's checkPayPassword answer, which is "0" when the password
        // matches.
        return server.call(back -> RequestManager.getInstance(screen).checkPayPassword(password, back)).optString("msg");
    }

    /** The code sent to the account's phone sets the pay password the payments then check. */
    @Test
    public void setsThePayPasswordWithTheSmsCode() throws Exception {
        server.login("13800000012");
        PayPwdActivity screen = Robolectric.setupActivity(PayPwdActivity.class);
        screen.findViewById(R.id.paypwd_getcode).performClick();
        waitToast(server, "请查看短信");
        // The code is read from the server's store rather than guessed, so the form gets exactly
        // what was sent.
        String code = server.server().store().lastCode("13800000012");

        enter(screen, code, "123456", "123465");
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(screen.isFinishing());

        enter(screen, code, "123456", "123456");
        server.idleUntil(screen::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertEquals(1, DataManager.getInstance().getUser(screen).getPayPassword());

        assertEquals("0", check(screen, "123456"));
        assertEquals("支付密码错误", check(screen, "654321"));
    }
}
