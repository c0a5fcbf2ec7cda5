/*
 * Exercises RequestManager against the server rule: getCode, register with the SMS code held by
 * the store, login, myInfo with the saved session, and logout. Answer records which of its three
 * callbacks fired. call() starts a request with a new Answer and idles until one of them has
 * fired.
 */
package com.lantanor.networkrequest.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lantanor.exchange.ServerRule;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    private final RequestManager manager = RequestManager.getInstance(app);

    /**
     * Records the request's outcome: the reply on success, or a flag for an error or a request to
     * log in again.
     */
    private static class Answer implements RequestCallBack<JSONObject> {
        JSONObject result;
        boolean reLogin;
        boolean error;

        @Override
        public void onResult(JSONObject result) {
            this.result = result;
        }

        @Override
        public void onError() {
            error = true;
        }

        @Override
        public void onReLogin() {
            reLogin = true;
        }
    }

    private Answer call(Consumer<Answer> request) throws InterruptedException {
        Answer answer = new Answer();
        request.accept(answer);
        // Any of the three outcomes ends the wait, so callers check which one occurred.
        server.idleUntil(() -> answer.result != null || answer.reLogin || answer.error);
        return answer;
    }

    private String msg(Consumer<Answer> request) throws InterruptedException {
        // In these replies, a "msg" of "0" marks success; anything else is the error text.
        return call(request).result.optString("msg");
    }

    /** Registers with the code the stand-in sent, logs in and keeps the session as the login screen does. */
    private JSONObject registerAndLogIn(String phone) throws InterruptedException {
        assertEquals("0", msg(a -> manager.getCode(phone, 1, a)));
        // The code is read from the store's record of the last code sent to this phone, because no
        // SMS is delivered.
        String code = server.server().store().lastCode(phone);
        assertEquals("0", msg(a -> manager.register(phone, "abc123", code, "杭州", a)));
        JSONObject login = call(a -> manager.login(phone, "abc123", a)).result;
        assertEquals("0", login.optString("msg"));
        // The session id is saved under sp_user_sessionId, the same place later calls read it;
        // myInfo depends on it.
        SharedPreferenceUtil.setSharedStringData(app, "sp_user_sessionId", login.optString("sessionId"));
        return login;
    }

    @Test
    public void registersWithTheSmsCodeThenLogsInAndReadsOwnProfile() throws Exception {
        JSONObject login = registerAndLogIn("13800000001");

        JSONObject info = call(a -> manager.myInfo(a)).result;
        assertEquals("0", info.optString("msg"));
        assertEquals(login.optJSONObject("user").optInt("userId"), info.optInt("userId"));
        assertEquals("杭州", info.optString("city"));
        // A new registration comes back with type 1 and isPass 2 in the myInfo reply.
        assertEquals(1, info.optInt("usertypeId"));
        assertEquals(2, info.optInt("isPass"));
    }

    @Test
    public void refusesARegistrationWithAWrongSmsCode() throws Exception {
        assertEquals("0", msg(a -> manager.getCode("13800000002", 1, a)));
        // Picks a code sure to differ from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        String wrong = "000000".equals(server.server().store().lastCode("13800000002")) ? "111111" : "000000";

        assertEquals("验证码错误", msg(a -> manager.register("13800000002", "abc123", wrong, "杭州", a)));
    }

    @Test
    public void aCallWithALoggedOutSessionAsksToLogInAgain() throws Exception {
        registerAndLogIn("13800000003");
        // The session id stays saved locally, but logout ends it on the server side.
        assertEquals("0", msg(a -> manager.logout(a)));

        // The ended session is answered with a request to log in again rather than an error.
        assertTrue(call(a -> manager.myInfo(a)).reLogin);
    }
}
