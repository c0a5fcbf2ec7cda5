/*
 * Covers the app's start: the splash screen InsertAdActivity going on to HomeActivity through its
 * timer, the ad or skip, then HomeActivity's two tabs and the red point on the personal tab.
 * Starts are read from Robolectric's record of started intents. The helper next consumes those
 * intents one at a time, so a later look shows whether anything else was started. Tab switching is
 * checked through the fragment manager's tags, home and personal, and their visible and hidden
 * states.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.idleSeconds;
import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.fragment.HomeFragment;
import com.lantanor.exchange.fragment.PersonalFragment;
import com.shizhefei.fragment.LazyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Pops the next recorded started intent and returns its class name, or null when the splash
     * started nothing more.
     */
    private static String next(InsertAdActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The splash goes on to HomeActivity by itself, or with the ad's page above it on a tap on the ad. */
    @Test
    public void splashGoesOnToHomeByItselfOrThroughTheAd() throws Exception {
        InsertAdActivity waited = Robolectric.setupActivity(InsertAdActivity.class);
        // Five seconds of idle time let the splash timer run out without any tap.
        idleSeconds(5);
        assertEquals(HomeActivity.class.getName(), next(waited));
        assertTrue(waited.isFinishing());

        // A tap on the ad counts once its answer has come: home first, the ad's page above it.
        InsertAdActivity tapped = Robolectric.setupActivity(InsertAdActivity.class);
        // Taps the ad on each pass until a start is recorded, since taps made before the ad's
        // answer start nothing.
        server.idleUntil(() -> {
            tapped.insertadJumpurl.performClick();
            return shadowOf(tapped).peekNextStartedActivity() != null;
        });
        Intent ad = started(tapped, GoodsPhotoWebActivity.class);
        assertEquals("http://203.0.113.10:8080/shop/ad/start.html", ad.getStringExtra("url"));
        assertEquals(HomeActivity.class.getName(), next(tapped));
        // ButterKnife's click debouncer is shared by all views: let it take clicks again.
        idleSeconds(0);

        // Left with back before the ad has answered, it loads nothing into the closed screen.
        Robolectric.buildActivity(InsertAdActivity.class).setup().pause().stop().destroy();
        server.settle();
    }

    @Test
    public void skipGoesOnceToHomeWhichSwitchesTabsByShowAndHide() {
        InsertAdActivity splash = Robolectric.setupActivity(InsertAdActivity.class);
        assertEquals("跳过", splash.insertadJumphome.getText().toString());
        splash.insertadJumphome.performClick();
        Intent started = started(splash, HomeActivity.class);
        // Another five seconds let the splash timer run; next then returning null shows that skip
        // and the timer together started HomeActivity only once.
        idleSeconds(5);
        assertNull(next(splash));

        // HomeActivity is built from the intent that skip started, as the app would open it.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, started).setup();
        HomeActivity home = controller.get();
        assertEquals("我的", text(home, R.id.home_tab_personal));
        FragmentManager manager = home.getSupportFragmentManager();
        Fragment homeTab = manager.findFragmentByTag("home");
        assertTrue(homeTab instanceof HomeFragment && homeTab.isVisible());

        home.findViewById(R.id.home_tab_personal).performClick();
        Fragment personal = manager.findFragmentByTag("personal");
        assertTrue(personal instanceof PersonalFragment && personal.isVisible() && homeTab.isHidden());
        home.findViewById(R.id.home_tab_home).performClick();
        assertTrue(homeTab.isVisible() && personal.isHidden());

        // Started again from its saved state, it finds its tabs instead of adding them again.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        manager = Robolectric.buildActivity(HomeActivity.class).setup(saved).get().getSupportFragmentManager();
        // Counts the LazyFragment tabs after the restore: 2 means home and personal were found
        // again, where adding them anew would give more.
        int tabs = 0;
        for (Fragment fragment : manager.getFragments()) {
            tabs += fragment instanceof LazyFragment ? 1 : 0;
        }
        assertEquals(2, tabs);
        assertTrue(manager.findFragmentByTag("home").isVisible());
    }

    @Test
    public void redPointOnPersonalTabFollowsUnreadNotices() throws Exception {
        Store.User user = server.login("13800000007");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View redPoint = home.findViewById(R.id.home_redpoint);
        home.findViewById(R.id.home_tab_personal).performClick();
        PersonalFragment personal = (PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("personal");

        // Adds a notice with no isRead set and refreshes the personal tab, which should make the
        // red point show.
        server.server().store().notice(user, 5, null, 0, 0, "关注了你");
        personal.onRefresh();
        server.idleUntil(() -> redPoint.getVisibility() == View.VISIBLE);

        // Marking that notice with isRead 1 and refreshing again should hide the red point.
        server.server().store().notices(user).get(0).addProperty("isRead", 1);
        personal.onRefresh();
        server.idleUntil(() -> redPoint.getVisibility() == View.GONE);
    }
}
