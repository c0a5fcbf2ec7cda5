/*
 * Fills in the enterprise certification opened from the settings screen one validation message at
 * a time. It uploads three photos and takes the shop address from the location screen. It then
 * checks the record the Store keeps and what the settings screen shows afterwards. Results between
 * screens built separately are passed back by hand with receiveResult.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.pick;
import static com.lantanor.exchange.Screens.png;
import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.tap;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.gu.baidumaploc.activity.LocationActivity;
import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseCertificationActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private void submit(EnterpriseCertificationActivity screen, String message) {
        tap(screen, R.id.enterprisecert_submit);
        // Each missing field blocks submission with its own toast, read here as the latest one.
        assertEquals(message, toast());
    }

    /** Three uploaded photos and the shop's address make the account an enterprise waiting for review. */
    @Test
    public void submitsTheCertificationFromTheSettings() throws Exception {
        Store.User user = server.login("13800000070");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("未认证", text(setting, R.id.setting_isauth));
        tap(setting, R.id.setting_auth);
        ShadowActivity.IntentForResult opened = shadowOf(setting).getNextStartedActivityForResult();
        EnterpriseCertificationActivity screen = Robolectric.buildActivity(EnterpriseCertificationActivity.class,
                opened.intent).setup().get();
        submit(screen, "请填写企业名称");
        type(screen, R.id.enterprisecert_name, "某某商行");
        // The expected text includes the leading 1, exactly as the screen shows it.
        submit(screen, "1请上传企业营业执照照片");

        int[] photos = {R.id.enterprisecert_businesslicense, R.id.enterprisecert_legalpersonimg1,
                R.id.enterprisecert_legalpersonimg2};
        for (int i = 0; i < photos.length; i++) {
            tap(screen, photos[i]);
            pick(screen, png("cert" + i + ".png"));
            int uploads = i + 1;
            // Two toasts came before the loop and each upload adds one, so the count reaches 3, 4,
            // then 5. uploads is a fresh copy because the lambda cannot capture the changing i.
            server.idleUntil(() -> ShadowToast.shownToastCount() == 2 + uploads);
            assertEquals("上传图片成功", toast());
        }
        type(screen, R.id.enterprisecert_phone, "02100000000");
        submit(screen, "请填写联系邮箱");
        type(screen, R.id.enterprisecert_email, "shop@example.com");
        submit(screen, "请选择店铺地址");

        tap(screen, R.id.enterprisecert_address);
        ShadowActivity.IntentForResult toLocation = shadowOf(screen).getNextStartedActivityForResult();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, toLocation.intent).setup().get();
        // Waits for the location screen to fill in its address before the test overwrites it.
        server.idleUntil(() -> text(location, R.id.location_address).equals("上海市"));
        ((TextView) location.findViewById(R.id.location_address)).setText("上海市人民大道1号");
        location.findViewById(R.id.location_confirm).performClick();
        // The location result is passed back by hand, since Robolectric does not deliver it
        // between separately built activities.
        shadowOf(screen).receiveResult(toLocation.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals("上海市人民大道1号", text(screen, R.id.enterprisecert_address));

        tap(screen, R.id.enterprisecert_submit);
        server.idleUntil(screen::isFinishing);
        // A successful submission finishes the form and opens EnCertSubmitSucceedActivity.
        started(screen, EnCertSubmitSucceedActivity.class);
        assertEquals("某某商行", user.info.get("enterpriseName").getAsString());
        // The latitude of the chosen location is stored with the record.
        assertEquals("31.2304", user.info.get("lat").getAsString());
        // The stored idCardnegative name resolves to an uploaded file.
        assertNotNull(server.server().store().file(user.info.get("idCardnegative").getAsString()));
        // userTypeId 2 with isPass 0 marks an enterprise account still waiting for review.
        assertEquals(2, user.number("userTypeId"));
        assertEquals(0, user.number("isPass"));

        // Once the result reaches the settings screen, tapping the entry again only shows the
        // waiting toast.
        shadowOf(setting).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        tap(setting, R.id.setting_auth);
        assertEquals("认证信息已提交，请等待审核", toast());
    }
}
