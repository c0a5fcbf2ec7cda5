/*
 * Drives two photo-upload forms through Robolectric against the server that ServerRule provides.
 * The first is the real-name certification form, opened with extras. The second is the feedback
 * form, reached from the home screen's 发布 tab. Each test first triggers the form's validation
 * toasts in order, then adds photos through addPhotos, submits, waits for the screen to finish and
 * checks what the server's Store kept.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.pick;
import static com.lantanor.exchange.Screens.png;
import static com.lantanor.exchange.Screens.tap;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class CertificationFeedbackJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Taps the grid's add cell and hands back the photos Boxing's picker would. */
    private static void addPhotos(Activity screen, int grid, String... photos) {
        GridView view = screen.findViewById(grid);
        // The add cell is taken to be the last item: with one photo already in the grid the count
        // is 2, so add is 1. The index is passed as both the position and the id.
        int add = view.getAdapter().getCount() - 1;
        view.performItemClick(view.getAdapter().getView(add, null, view), add, add);
        // pick answers the picker request that the click started with the given files, so it has
        // to come after the click.
        pick(screen, photos);
    }

    /** The older real-name certification sends its photos and the located city for review. */
    @Test
    public void submitsTheRealNameCertification() throws Exception {
        Store.User user = server.login("13800000080");
        // The name passed here is what userauth_content shows and what ends up in the apply
        // record.
        Intent intent = new Intent().putExtra("isPass", 1).putExtra("renZheng", "张三");
        UserAuthActivity screen = Robolectric.buildActivity(UserAuthActivity.class, intent).setup().get();
        assertEquals("张三", text(screen, R.id.userauth_content));
        tap(screen, R.id.userauth_submit);
        // Phone is checked before photos: the photo message only appears once a number is typed.
        assertEquals("请输入电话号码", toast());
        type(screen, R.id.userauth_phone, "13800000080");
        tap(screen, R.id.userauth_submit);
        assertEquals("请选择认证图片", toast());

        addPhotos(screen, R.id.userauth_image, png("auth1.png"), png("auth2.png"));
        type(screen, R.id.userauth_email, "zhang@example.com");
        tap(screen, R.id.userauth_submit);
        // Submission is asynchronous, so the toast and the result are read only after the screen
        // finishes.
        server.idleUntil(screen::isFinishing);
        assertEquals("认证信息已提交，请等待审核，审核期间将继续使用原有认证信息", toast());
        // The result hands back isPass 2 in place of the 1 the screen was opened with.
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("isPass", 0));
        JsonObject apply = user.info.getAsJsonObject("renZhengApply");
        assertEquals("张三", apply.get("renZheng").getAsString());
        assertEquals("上海", apply.get("city").getAsString());
        assertEquals(2, apply.getAsJsonArray("imgList").size());
        // The account's own renZheng stays empty; the submitted name lives only in renZhengApply.
        assertEquals("", user.info.get("renZheng").getAsString());
    }

    /** Feedback from the 发布 tab, without login, with its text and photos. */
    @Test
    public void sendsFeedbackWithPhotos() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.home_tab_release).performClick();
        tap(home, R.id.release_fragment_complaint);
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        UserFeedBackActivity screen = Robolectric.buildActivity(UserFeedBackActivity.class, next).setup().get();
        tap(screen, R.id.userfeedback_submit);
        assertEquals("请填写您的反馈内容", toast());

        // Each call appends one photo, so the second call finds the add cell one position further
        // on.
        addPhotos(screen, R.id.userfeedback_image, png("fb1.png"));
        addPhotos(screen, R.id.userfeedback_image, png("fb2.png"));
        type(screen, R.id.userfeedback_content, "商品与描述不符");
        tap(screen, R.id.userfeedback_submit);
        server.idleUntil(screen::isFinishing);
        assertEquals("提交成功", toast());
        List<JsonObject> kept = server.server().store().feedbacks();
        assertEquals("商品与描述不符", kept.get(0).get("content").getAsString());
        // userId is 0 because no one logged in for this test.
        assertEquals(0, kept.get(0).get("userId").getAsInt());
        JsonArray images = kept.get(0).getAsJsonArray("imgList");
        assertEquals(2, images.size());
        // The second image name resolves to a stored file, so the photo itself reached the Store
        // and not only its name.
        assertNotNull(server.server().store().file(images.get(1).getAsString()));
    }
}
