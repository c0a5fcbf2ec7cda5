/*
 * Checks the profile screen reached from settings. The name, sex and nine answer rows are filled
 * from the server, changed through list pickers and sent back on submit. The first submit that
 * completes all nine answers adds 10 元宝 with one ledger entry. A second submit only updates and
 * leaves the balance at 10.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.open;
import static com.lantanor.exchange.Screens.tap;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The nine answer rows in order; ABOUT[0] is the row that shows about1.
     */
    private static final int[] ABOUT = {R.id.userinfo_tv1, R.id.userinfo_tv2, R.id.userinfo_tv3, R.id.userinfo_tv4,
            R.id.userinfo_tv5, R.id.userinfo_tv6, R.id.userinfo_tv7, R.id.userinfo_tv8, R.id.userinfo_tv9};

    /** UserInfoActivity as SettingActivity opens it. */
    private static UserInfoActivity userInfo() {
        return open(Robolectric.setupActivity(SettingActivity.class), R.id.setting_person, UserInfoActivity.class);
    }

    /** Picks the option at index in the picker the tapped row opens. */
    private static void pick(UserInfoActivity screen, int row, int index) {
        tap(screen, row);
        // Tapping the row shows an AlertDialog list, and the latest shown dialog is taken as that
        // picker.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker.getListView()).performItemClick(index);
    }

    /** Name, sex and the nine answers are kept; answering all nine the first time earns 10 元宝. */
    @Test
    public void editsTheProfileAndTheNineAnswers() throws Exception {
        Store.User user = server.login("13800000050");
        user.about.addProperty("about1", "恶霸");
        UserInfoActivity screen = userInfo();
        // Waits until the server's about1 answer is shown, so the edits are made after the screen
        // has its server data.
        server.idleUntil(() -> text(screen, R.id.userinfo_tv1).equals("恶霸"));
        type(screen, R.id.userinfo_username, "小李");
        pick(screen, R.id.userinfo_changesex, 2);
        assertEquals("女", text(screen, R.id.userinfo_tv_sex));
        // Starts at 1 because the first answer was already set on the server; option 1 is picked
        // in each of the other eight rows, so all nine are answered.
        for (int i = 1; i < ABOUT.length; i++) {
            pick(screen, ABOUT[i], 1);
        }
        tap(screen, R.id.userinfo_submit);
        // The wait needs both the single toast and the new name stored on the server.
        server.idleUntil(() -> ShadowToast.shownToastCount() == 1 && "小李".equals(user.info.get("userName").getAsString()));
        assertEquals("完善全部资料，获得10元宝", toast());
        assertEquals(2, user.info.get("sex").getAsInt());
        assertEquals("娱乐", user.about.get("about2").getAsString());
        assertEquals(10, user.number("goldbean"));
        assertEquals(1, server.server().store().ledger(user, "goldbean").size());

        UserInfoActivity again = userInfo();
        // The second visit waits for the last answer row to fill before reading the saved values.
        server.idleUntil(() -> !text(again, R.id.userinfo_tv9).isEmpty());
        assertEquals("小李", text(again, R.id.userinfo_username));
        assertEquals("女", text(again, R.id.userinfo_tv_sex));
        assertEquals("君子之交", text(again, R.id.userinfo_tv9));
        tap(again, R.id.userinfo_submit);
        server.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("更新用户信息成功", toast());
        assertEquals(10, user.number("goldbean"));
    }
}
