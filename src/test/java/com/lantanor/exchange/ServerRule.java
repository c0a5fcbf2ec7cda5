package com.lantanor.exchange;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.lantanor.exchange.model.User;

import com.lantanor.networkrequest.http.HttpManager;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.lantanor.networkrequest.request.RequestCallBack;

import org.json.JSONObject;

import server.BackendServer;
import server.Store;

/**
 * Starts the backend stand-in on a free loopback port for one test and points the JVM's HTTP proxy
 * at it, so the app's requests to its server address reach the stand-in.
 */
public class ServerRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        // Both proxy properties must be set before the app's first request. The app keeps
        // addressing its own server, and the proxy routes that here.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // signIn writes through SharedPreferenceUtil, so it must be bound to this test's
        // application first.
        SharedPreferenceUtil.init(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        // lets posted work finish, such as ButterKnife's re-enabling of clicks after a bound click
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the looper has idled, so work the test posted still reaches a running
        // server.
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public BackendServer server() {
        return server;
    }

    /** A new user of the stand-in (password 123456), logged in (signIn). */
    public Store.User login(String phone) throws Exception {
        return signIn(server.store().addUser(phone, "123456"));
    }

    /**
     * Logs the app in as the stand-in's user as LoginRegActivity leaves it: the logged-in flag,
     * user id, a new session id and the stored User made from the user's info.
     */
    public Store.User signIn(Store.User user) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.setSharedIntData(context, "sp_user_logined", 1);
        SharedPreferenceUtil.setSharedIntData(context, "sp_user_id", user.id);
        // Each sign-in asks for a new session, so signing the same user in again replaces the
        // app's session id.
        SharedPreferenceUtil.setSharedStringData(context, "sp_user_sessionId", server.store().newSession(user));
        User stored = new User();
        stored.parse(new JSONObject(user.info.toString()));
        SharedPreferenceUtil.setSharedStringData(context, "sp_user_info", new Gson().toJson(stored));
        return user;
    }

    /** Runs one of the app's requests and answers what came back (onError and onReLogin as null). */
    public JSONObject call(Consumer<RequestCallBack<JSONObject>> request) throws InterruptedException {
        // One-element arrays because the anonymous callback may only capture effectively final
        // locals, yet it must hand values back.
        JSONObject[] answer = new JSONObject[1];
        boolean[] done = new boolean[1];
        request.accept(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                answer[0] = result;
                done[0] = true;
            }

            @Override
            public void onError() {
                // Every outcome sets done, so an error or a re-login ends the wait at once and
                // call answers null.
                done[0] = true;
            }

            @Override
            public void onReLogin() {
                done[0] = true;
            }
        });
        // Callbacks arrive on the paused main looper, so the answer only comes while idleUntil
        // idles it.
        idleUntil(() -> done[0]);
        return answer[0];
    }

    /** Lets the requests in flight answer. */
    public void settle() throws InterruptedException {
        ThreadPoolExecutor http = ReflectionHelpers.getField(HttpManager.getInstance(RuntimeEnvironment.getApplication()), "mExecutor");
        // Equal counts mean every task given to the pool has ended. Their answers may still be
        // queued on the main looper, hence the idle after.
        idleUntil(() -> http.getTaskCount() == http.getCompletedTaskCount());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the (paused) main looper until done holds, so answers of background requests are
     * delivered; fails after 10 seconds.
     */
    public void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idle before testing, so a condition already met by posted work returns without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("no answer within 10 s");
            }
            Thread.sleep(10);
        }
    }
}
