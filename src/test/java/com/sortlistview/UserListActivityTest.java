/*
 * Checks that the list screen, opened with loadInfo "follow", shows a user whom the logged-in user
 * follows. The test logs in, adds a second user to the store of ServerRule's server and follows
 * that user through RequestManager. It then starts the activity, waits for the list and checks the
 * title and the first row.
 */
package com.sortlistview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.networkrequest.manager.RequestManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void followListShowsTheUserFollowed() throws Exception {
        server.login("13800000001");
        Store.User followed = server.server().store().addUser("13800000002", "123456");
        // The follow must be stored before the activity loads its list, so its answer is checked
        // first.
        assertEquals("0", server.call(back -> RequestManager.getInstance(RuntimeEnvironment.getApplication())
                .follow(followed.id, back)).optString("msg"));

        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class,
                new Intent().putExtra("loadInfo", "follow")).setup().get();
        RecyclerView recy = (RecyclerView) activity.findViewById(R.id.personlist_recy);
        // The list fills later. Waiting for one item and a laid-out row keeps getChildAt(0) below
        // from being null.
        server.idleUntil(() -> ((BaseQuickAdapter) recy.getAdapter()).getData().size() == 1 && recy.getChildCount() > 0);

        assertEquals("我关注的人", ((TextView) activity.findViewById(R.id.personlist_title)).getText().toString());
        assertEquals("用户0002", ((TextView) recy.getChildAt(0).findViewById(R.id.item_personlist_username)).getText().toString());
    }
}
