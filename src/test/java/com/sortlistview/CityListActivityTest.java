/*
 * Follows the change-city path. Tapping userinfo_changecity starts CityListActivity for a result.
 * The test builds that activity from the captured intent, clicks 杭州 in its list, and passes the
 * list's result back to UserInfoActivity, which then shows the city.
 */
package com.sortlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

    @Rule
    public ServerRule server = new ServerRule();


    @Test
    public void tappedCityBecomesUserInfosCity() throws Exception {
        // Logging in first means UserInfoActivity is set up with a session.
        server.login("13800000001");
        UserInfoActivity userInfo = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        userInfo.findViewById(R.id.userinfo_changecity).performClick();
        // Idling runs any work the click posted, so the started intent has been recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(userInfo).getNextStartedActivityForResult();
        assertEquals(CityListActivity.class.getName(), started.intent.getComponent().getClassName());

        CityListActivity cityList = Robolectric.buildActivity(CityListActivity.class, started.intent).setup().get();
        ListView list = (ListView) cityList.findViewById(R.id.citylist_list);
        int position = 0;
        // Walks the list until the item equals 杭州, so the test does not depend on where the city
        // is sorted.
        while (!list.getItemAtPosition(position).equals("杭州")) {
            position++;
        }
        shadowOf(list).performItemClick(position);
        // Robolectric does not pass results between activities, so the result code and intent that
        // cityList set are delivered to userInfo by hand.
        shadowOf(userInfo).receiveResult(started.intent, shadowOf(cityList).getResultCode(),
                shadowOf(cityList).getResultIntent());

        assertEquals("杭州", ((TextView) userInfo.findViewById(R.id.userinfo_tv_city)).getText().toString());
    }
}
