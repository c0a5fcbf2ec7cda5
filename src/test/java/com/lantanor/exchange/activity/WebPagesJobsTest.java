/*
 * Checks that the screens showing web content give their WebViews the right page. GoldRuleActivity
 * is opened three ways: from registration, from ticket issuance and from the enterprise panel.
 * Each time it sets its title and loads a page whose heading matches that title. On the
 * gold-rights page, the call button starts a dial intent. The second test covers three more
 * sources: a URL passed in an intent extra, raw HTML passed in an extra, and a fixed map URL.
 * page() fetches each recorded URL over HTTP, so the assertions check what is actually served, not
 * only the address.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.open;
import static com.lantanor.exchange.Screens.tap;
import static com.lantanor.exchange.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own ServerRule. Its
     * server seeds users and sessions, and idleUntil runs the main looper until a condition holds.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** The page the WebView was given, fetched as the WebView would (through the JVM's proxy). */
    private static String page(WebView view) throws Exception {
        // Robolectric's WebView shadow only records the URL it was asked to load, so the test
        // opens that URL itself.
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        // Fails early if the URL answers with a non-HTML body, before the heading check below
        // could give a less clear failure.
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream and at least 1 otherwise, since the buffer is never
            // empty, so testing > 0 stops exactly at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding as UTF-8 lets the Chinese headings compare equal to the literals in the
            // assertions.
            return out.toString("UTF-8");
        }
    }

    /** The agreement, the commitment letter and the gold rights are the stand-in's pages. */
    @Test
    public void goldRuleShowsTheServersPages() throws Exception {
        LoginRegActivity login = Robolectric.setupActivity(LoginRegActivity.class);
        tap(login, R.id.loginreg_regtype);
        GoldRuleActivity agreement = open(login, R.id.loginreg_regprotocol, GoldRuleActivity.class);
        assertEquals("用户协议", text(agreement, R.id.goldrule_title));
        assertTrue(page(agreement.findViewById(R.id.goldrule_webview)).contains("<h3>用户协议</h3>"));

        Store.User user = server.login("13800000090");
        // userTypeId 2 makes the personal tab show its enterprise panel, which the wait below
        // depends on.
        user.info.addProperty("userTypeId", 2);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.home_tab_personal).performClick();
        // The panel becomes visible only once the myInfo reply is handled, so the entries inside
        // it are opened only after this wait.
        server.idleUntil(() -> home.findViewById(R.id.personalfragment_enterprise).getVisibility() == View.VISIBLE);
        PaymentTicketIssuanceActivity issue = open(home, R.id.personalfragment_enterpriseticketissue,
                PaymentTicketIssuanceActivity.class);
        GoldRuleActivity letter = open(issue, R.id.ptissue_letter, GoldRuleActivity.class);
        assertEquals("商品付货券兑付承诺书", text(letter, R.id.goldrule_title));
        assertTrue(page(letter.findViewById(R.id.goldrule_webview)).contains("<h3>商品付货券兑付承诺书</h3>"));

        // Opened from the same home activity, not from the issuance screen, because this entry
        // sits on the enterprise panel.
        GoldRuleActivity gold = open(home, R.id.personalfragment_enterprisetogold, GoldRuleActivity.class);
        assertEquals("金牌权益", text(gold, R.id.goldrule_title));
        assertTrue(page(gold.findViewById(R.id.goldrule_webview)).contains("<h3>金牌权益</h3>"));
        assertEquals(View.VISIBLE, gold.findViewById(R.id.goldrule_callcs).getVisibility());
        tap(gold, R.id.goldrule_callcs);
        // getNextStartedActivity returns the intent the call button started, without running that
        // activity.
        Intent dial = shadowOf(gold).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());
    }

    /** The ad's page, a goods description and the fixed transit map each load in their WebView. */
    @Test
    public void webScreensLoadTheirPages() throws Exception {
        Intent ad = new Intent().putExtra("url", "http://203.0.113.10:8080/shop/ad/start.html");
        GoodsPhotoWebActivity photo = Robolectric.buildActivity(GoodsPhotoWebActivity.class, ad).setup().get();
        assertTrue(page(photo.findViewById(R.id.goodsphotoweb_webView)).contains("<h3>新用户福利</h3>"));

        Intent html = new Intent().putExtra("html", "<p>手工茶具</p>");
        GoodsDetailWebActivity detail = Robolectric.buildActivity(GoodsDetailWebActivity.class, html).setup().get();
        // loadDataWithBaseURL does not fetch anything, so the shadow's recorded data is checked
        // instead of page(); the extra's HTML is expected wrapped inside a body element.
        String data = shadowOf((WebView) detail.findViewById(R.id.gooddetailweb_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(data.contains("<body><p>手工茶具</p></body>"));

        NavigationActivity navigation = Robolectric.setupActivity(NavigationActivity.class);
        WebView map = navigation.findViewById(R.id.navigation_webview);
        // Only the prefix is checked, and the external map page is never fetched.
        assertTrue(shadowOf(map).getLastLoadedUrl().startsWith("https://map.baidu.com/mobile/webapp/transit/"));
    }
}
