/*
 * Sets a referrer in CommendActivity while logged in, then checks both the Store record and the
 * text SettingActivity shows once the result is handed back to it.
 */
package com.lantanor.exchange.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class CommendActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The referrer set in CommendActivity comes back to SettingActivity, which shows it. */
    @Test
    public void referrerIsSetOnceAndShownInSettings() throws Exception {
        // A second account with the referrer's number is created beside the one that logs in.
        server.server().store().addUser("13800000020", "123456");
        Store.User user = server.login("13800000021");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.setting_recommend).performClick();
        // The intent is kept so the commend screen's result can later be passed back against this
        // same request.
        ShadowActivity.IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();

        CommendActivity commend = Robolectric.buildActivity(CommendActivity.class, started.intent).setup().get();
        ((EditText) commend.findViewById(R.id.commend_phone)).setText("13800000020");
        commend.findViewById(R.id.commend_submit).performClick();
        server.idleUntil(commend::isFinishing);
        assertEquals("13800000020", user.info.get("recommend").getAsString());

        // Robolectric does not carry results between activities built separately, so the result
        // code and intent are passed back by hand.
        shadowOf(setting).receiveResult(started.intent, shadowOf(commend).getResultCode(),
                shadowOf(commend).getResultIntent());
        assertEquals("13800000020", ((TextView) setting.findViewById(R.id.setting_isrecommend)).getText().toString());
    }
}
