/*
 * Drives the 我的 tab of HomeActivity against the server rule. As a guest, the tab shows the login
 * prompt, and tapping the avatar starts LoginRegActivity. Once a user is logged in, the store's
 * myInfo reply decides the panel shown, personal or enterprise, and fills its name, balance and
 * credit. onRefresh fetches that reply again after the store changes. The second test picks an
 * image as the avatar, then checks that the uploaded bytes, the user's face field and the locally
 * kept user all agree.
 */
package com.lantanor.exchange.fragment;

import static com.lantanor.exchange.Screens.pick;
import static com.lantanor.exchange.Screens.png;
import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.activity.HomeActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.manager.DataManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by personal() and read by visibility() and by text() calls. Each personal() call
     * replaces it with a newly set-up activity.
     */
    private HomeActivity home;

    /** Opens HomeActivity on its 我的 tab. */
    private PersonalFragment personal() {
        home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.home_tab_personal).performClick();
        // The fragment is returned so a test can call onRefresh on it directly.
        return (PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("personal");
    }

    private int visibility(int id) {
        return home.findViewById(id).getVisibility();
    }

    /** A guest is asked to log in; a user sees the panel of the account type myInfo answers. */
    @Test
    public void showsThePanelOfTheAccountFromMyInfo() throws Exception {
        personal();
        assertEquals("点击头像登录", text(home, R.id.personalfragment_personalname));
        home.findViewById(R.id.personalfragment_personalimg).performClick();
        started(home, LoginRegActivity.class);

        // The login comes before the second personal() call, so the new HomeActivity starts with a
        // session and asks myInfo for this user.
        Store.User user = server.login("13800000060");
        // The balance is seeded before the screen opens, so the first myInfo reply already carries
        // 25.
        server.server().store().changeBalance(user, "goldbean", 25, "充值");
        PersonalFragment tab = personal();
        // The name is filled in only when the asynchronous myInfo reply arrives, so the test idles
        // until then before reading the balance.
        server.idleUntil(() -> text(home, R.id.personalfragment_personalname).equals("用户0060"));
        assertEquals("25", text(home, R.id.personalfragment_personalbalance));
        assertEquals(View.GONE, visibility(R.id.personalfragment_enterprise));

        // Changes made after the screen has loaded stay invisible until onRefresh requests myInfo
        // again.
        user.info.addProperty("userTypeId", 2);
        user.info.addProperty("userName", "某某商行");
        server.server().store().changeBalance(user, "credit", 300, "付货券");
        tab.onRefresh();
        server.idleUntil(() -> text(home, R.id.personalfragment_enterprisename).equals("某某商行"));
        assertEquals(View.GONE, visibility(R.id.personalfragment_personal));
        assertEquals("25", text(home, R.id.personalfragment_enterprisebalance));
        assertEquals("300", text(home, R.id.personalfragment_enterprisecredit));
        assertEquals(View.VISIBLE, visibility(R.id.personalfragment_enterprisetogold));
    }

    /** The photo picked for the avatar is uploaded, kept and becomes the user's face. */
    @Test
    public void changesTheAvatar() throws Exception {
        Store.User user = server.login("13800000061");
        personal();
        server.idleUntil(() -> text(home, R.id.personalfragment_personalname).equals("用户0061"));
        home.findViewById(R.id.personalfragment_personalimg).performClick();
        String photo = png("face.png");
        pick(home, photo);
        waitToast(server, "更新头像图片");
        // The face URL is the one the store recorded for the user after the upload.
        String face = user.info.get("face").getAsString();
        assertEquals(face, DataManager.getInstance().getUser(home).getFace());
        // The stored file is found by the path after "/FuHuoBao/", whose length is 10. For
        // example, ".../FuHuoBao/a/b.png" gives "a/b.png".
        assertArrayEquals(Files.readAllBytes(Paths.get(photo)),
                server.server().store().file(face.substring(face.indexOf("/FuHuoBao/") + 10)).data);
    }
}
