/*
 * Robolectric tests that drive the app's social screens (dynamic detail, release, feed tabs, user
 * pages, search, video download, comment threads) against the backend server that ServerRule
 * starts for each test. Each test logs a new user in through the rule, seeds users and dynamics
 * straight into the server's Store, then builds an activity or attaches a fragment and clicks its
 * views. Requests answer on background threads, and the answers reach the paused main looper only
 * when it is idled, so each step waits with server.idleUntil. The waits check views, toasts or
 * Store state. Each test then asserts on both the screens and what the Store now holds.
 */
package com.lantanor.exchange;

import static com.lantanor.exchange.Screens.clickSpan;
import static com.lantanor.exchange.Screens.idle;
import static com.lantanor.exchange.Screens.idleSeconds;
import static com.lantanor.exchange.Screens.ok;
import static com.lantanor.exchange.Screens.pick;
import static com.lantanor.exchange.Screens.png;
import static com.lantanor.exchange.Screens.popup;
import static com.lantanor.exchange.Screens.rows;
import static com.lantanor.exchange.Screens.search;
import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.store;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.touch;
import static com.lantanor.exchange.Screens.type;
import static com.lantanor.exchange.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantanor.exchange.activity.CommentDetailActivity;
import com.lantanor.exchange.activity.DynamicDetailActivity;
import com.lantanor.exchange.activity.DynamicVideoActivity;
import com.lantanor.exchange.activity.HomeActivity;
import com.lantanor.exchange.activity.NewPersonalActivity;
import com.lantanor.exchange.activity.PersonListActivity;
import com.lantanor.exchange.activity.PersonalActivity;
import com.lantanor.exchange.activity.RechargeActivity;
import com.lantanor.exchange.activity.ReleaseActivity;
import com.lantanor.exchange.activity.UserSearchActivity;
import com.lantanor.exchange.fragment.DynamicFragment;
import com.lantanor.exchange.fragment.NearFragment;
import com.lantanor.exchange.model.CommentList;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.shizhefei.fragment.LazyFragment;
import com.sortlistview.UserListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import server.Store;

/**
 * ServerRule.before() starts a fresh server for every test, so users, dynamics and balances seeded
 * in one test never reach another.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * setup() takes the activity through create, start and resume, so its load request for the
     * "dId" extra is sent at once. The answer is shown only after callers idle the looper.
     */
    private DynamicDetailActivity detail(int dId) {
        return Robolectric.buildActivity(DynamicDetailActivity.class, new Intent().putExtra("dId", dId)).setup().get();
    }

    /** A dynamic with its likers and comments; like, follow, comment, reply, delete own. */
    @Test
    public void detailShowsLikesFollowsAndComments() throws Exception {
        // login creates the user with the rule's fixed password and writes the logged-in flag,
        // user id and a new session id into shared preferences. Every later request goes out as
        // this user.
        Store.User me = server.login("13800000101");
        // The author exists only in the Store and is never signed in. Its nickname, as the
        // assertions expect, carries the last four digits of the phone number.
        Store.User author = store(server).addUser("13800000102", "123456");
        // Type 1 is a plain dynamic; the video post later reads back as type 3 and the live card
        // is seeded with type 4. The returned JsonObject holds the new "id".
        int dId = store(server).addDynamic(author, 1, "今天天气很好", new JsonArray(), "", "").get("id").getAsInt();
        DynamicDetailActivity detail = detail(dId);
        RecyclerView comments = detail.findViewById(R.id.dynamicdetail_commentrecy);
        // The null check keeps the predicate from throwing while the content view is not there
        // yet.
        server.idleUntil(() -> detail.findViewById(R.id.dynamicdetail_content_text) != null
                && text(detail, R.id.dynamicdetail_content_text).equals("今天天气很好"));
        assertEquals("用户0102", text(detail, R.id.dynamicdetail_usernickname));

        detail.findViewById(R.id.dynamicdetail_zanstarll).performClick();
        RecyclerView likers = detail.findViewById(R.id.dynamicdetail_zanrecy);
        // The liker row appears only after the like request answers, so the count is polled
        // instead of read once.
        server.idleUntil(() -> likers.getAdapter().getItemCount() == 1);
        assertEquals("1", text(detail, R.id.dynamicdetail_zannum));
        // The like is the first notice the author gets, and its type is 1.
        assertEquals(1, store(server).notices(author).get(0).get("type").getAsInt());

        TextView follow = detail.findViewById(R.id.dynamicdetail_follow);
        follow.performClick();
        server.idleUntil(() -> store(server).follows(me).contains(author.id));
        assertEquals("已关注", follow.getText().toString());
        // Runs pending main-looper work before the next click on this screen.
        idle();

        detail.findViewById(R.id.dynamicdetail_commentll).performClick();
        // Submitting an empty comment shows a toast and sends nothing, so the popup must be opened
        // a second time for the real comment.
        popup(R.id.comment_content, "", R.id.comment_submit);
        waitToast(server, "请输入评论内容");
        idle();
        detail.findViewById(R.id.dynamicdetail_commentll).performClick();
        popup(R.id.comment_content, "说得好", R.id.comment_submit);
        // Child 0 of this list is not a comment row; the first comment is child 1, so the count
        // must pass one before getChildAt(1) below.
        server.idleUntil(() -> rows(comments).size() == 1 && comments.getChildCount() > 1);
        assertEquals("评论成功", toast());
        assertEquals("评论（1）", text(detail, R.id.dynamicdetail_commentcount));
        // The comment's notice is the third one sent to the author, at index 2, and has type 2.
        assertEquals(2, store(server).notices(author).get(2).get("type").getAsInt());

        View row = comments.getChildAt(1);
        touch(comments, row.findViewById(R.id.item_comment_reply));
        popup(R.id.reply_content, "谢谢", R.id.reply_submit);
        // rows() gives the adapter's data; the reply is seen as an entry in the comment's reply
        // list, not as a new row.
        server.idleUntil(() -> ((CommentList) rows(comments).get(0)).getReplyList().size() == 1);
        assertEquals("回复成功", toast());

        // Clicking the span in one's own comment asks to delete it; ok() confirms, and the list
        // empties once the server answers.
        clickSpan((TextView) comments.getChildAt(1).findViewById(R.id.item_comment_content));
        ok();
        server.idleUntil(() -> rows(comments).isEmpty());
    }

    /** One's own dynamic: translate (the service can't), share (cancelled), report, delete. */
    @Test
    public void ownDynamicTranslatesSharesReportsAndDeletes() throws Exception {
        Store.User me = server.login("13800000103");
        int dId = store(server).addDynamic(me, 1, "Nice day", new JsonArray(), "", "").get("id").getAsInt();
        DynamicDetailActivity detail = detail(dId);
        // The delete button shows only on one's own dynamic, and only after the dynamic has
        // loaded.
        server.idleUntil(() -> detail.findViewById(R.id.dynamicdetail_delete) != null
                && detail.findViewById(R.id.dynamicdetail_delete).getVisibility() == View.VISIBLE);
        // The follow button is hidden, since a user can't follow themselves.
        assertFalse(detail.findViewById(R.id.dynamicdetail_follow).isShown());

        detail.findViewById(R.id.dynamicdetail_translatell).performClick();
        waitToast(server, "暂时无法翻译");
        idle();
        detail.findViewById(R.id.dynamicdetail_sharell).performClick();
        // Choosing item 1 of the share dialog gives the cancel toast without sharing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("取消分享", toast());
        idle();
        // Reporting answers at once with a dialog, so no wait is needed before reading its
        // message.
        detail.findViewById(R.id.dynamicdetail_iv_report).performClick();
        assertEquals("举报成功，我们会在核实后做出处理，感谢您的反馈！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        detail.findViewById(R.id.dynamicdetail_delete).performClick();
        ok();
        // The screen finishes itself once the delete request answers.
        server.idleUntil(detail::isFinishing);
        assertEquals("删除动态成功", toast());
        // The result intent carries "delete" = "success", which the caller can use to drop the
        // dynamic from its list.
        assertEquals("success", shadowOf(detail).getResultIntent().getStringExtra("delete"));
        assertTrue(store(server).allDynamics().isEmpty());
    }

    /**
     * The "type" extra picks the kind of post: "imagetext", "text" or "video".
     */
    private ReleaseActivity release(String type) {
        return Robolectric.buildActivity(ReleaseActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /**
     * idle() afterwards lets the validation toasts show at once when the input is rejected.
     */
    private static void send(ReleaseActivity release, String content) {
        type(release, R.id.releaseimagetext_content, content);
        release.findViewById(R.id.releaseimagetext_release).performClick();
        idle();
    }

    /** 发布求购 posts text with pictures; text and video posts (no screen opens those) too. */
    @Test
    public void releasePostsPicturesTextAndVideo() throws Exception {
        Store.User me = server.login("13800000104");
        // signIn is called again so the stored User is rebuilt from the changed info; login had
        // stored the info from before the change.
        me.info.addProperty("userTypeId", 2);
        server.signIn(me);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.home_tab_release).performClick();
        home.findViewById(R.id.release_fragment_buy).performClick();
        // Robolectric records the started intent without launching it, so the test builds the
        // ReleaseActivity from that intent itself.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("imagetext", opened.getStringExtra("type"));

        ReleaseActivity pictures = Robolectric.buildActivity(ReleaseActivity.class, opened).setup().get();
        send(pictures, "求购二手手机");
        // The expected toast starts with two spaces; the comparison is exact.
        assertEquals("  请至少选择一张图片", toast());
        GridView grid = pictures.findViewById(R.id.releaseimagetext_image);
        // Item 0 of the grid is the add cell; pick then hands the two files back to the activity
        // as chosen pictures.
        grid.performItemClick(null, 0, 0);
        pick(pictures, png("a.png"), png("b.png"));
        send(pictures, "求购二手手机");
        server.idleUntil(pictures::isFinishing);
        assertEquals("求购发布成功", toast());
        // allDynamics lists the newest first, so index 0 is the post just made. The text post
        // below is read back the same way.
        JsonObject posted = store(server).allDynamics().get(0);
        assertEquals(2, posted.getAsJsonArray("imgList").size());
        assertEquals(posted.get("id").getAsInt(), shadowOf(pictures).getResultIntent().getIntExtra("id", 0));
        // Each picture was uploaded, since the Store holds a file under every imgurl it saved.
        assertTrue(store(server).file(posted.getAsJsonArray("imgList").get(1).getAsJsonObject().get("imgurl").getAsString()) != null);

        ReleaseActivity text = release("text");
        send(text, "");
        assertEquals("请输入要发布的文字", toast());
        send(text, "今天很开心");
        server.idleUntil(text::isFinishing);
        assertEquals("今天很开心", store(server).allDynamics().get(0).get("content").getAsString());

        postVideo();
        assertEquals("视频动态发布成功", toast());
        // The video post is now the newest and is stored with type 3.
        assertEquals(3, store(server).allDynamics().get(0).get("type").getAsInt());
    }

    /** Posts a video dynamic through ReleaseActivity (type video); answers its id. */
    private int postVideo() throws Exception {
        ReleaseActivity video = release("video");
        String clip = png("clip.mp4");
        // Registers a frame at time 1 for the clip's path, so the media retriever can return a
        // bitmap when the clip is read.
        ShadowMediaMetadataRetriever.addFrame(clip, 1, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        ((GridView) video.findViewById(R.id.releaseimagetext_image)).performItemClick(null, 0, 0);
        pick(video, clip);
        send(video, "小狗");
        server.idleUntil(video::isFinishing);
        // The new dynamic's id comes back in the result intent; it is 0 if the extra is missing.
        return shadowOf(video).getResultIntent().getIntExtra("id", 0);
    }

    /** An older tab added to a plain activity as HomeActivity adds its tabs; its list's rows once loaded. */
    private RecyclerView tab(LazyFragment fragment, int listId, int rows) throws Exception {
        // A bare activity with a container of id home_container lets one fragment run alone, as
        // HomeActivity would host it.
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.home_container);
        activity.setContentView(container);
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.home_container, fragment, "tab").commitNow();
        RecyclerView list = (RecyclerView) fragment.findViewById(listId);
        // Child 0 is not a dynamic row, so a list of n dynamics needs more than n children before
        // rows can be read by child index.
        server.idleUntil(() -> rows(list).size() == rows && list.getChildCount() > rows);
        return list;
    }

    /** The newest feed; a like and a follow from a row; the recommended feed puts it first. */
    @Test
    public void feedsListDynamicsToLikeAndFollow() throws Exception {
        Store.User me = server.login("13800000105");
        Store.User author = store(server).addUser("13800000106", "123456");
        JsonObject first = store(server).addDynamic(author, 1, "第一条", new JsonArray(), "", "");
        store(server).addDynamic(author, 1, "第二条", new JsonArray(), "", "");
        RecyclerView newest = tab(new DynamicFragment(), R.id.home_dynamic_recy, 2);
        // The newest dynamic shows first, at child 1, and the older one is at child 2.
        assertEquals("第二条", text(newest, 1, R.id.content_text));

        touch(newest, newest.getChildAt(2).findViewById(R.id.lin_zan));
        // The object addDynamic returned is the one the server updates, so the like is seen on it
        // directly.
        server.idleUntil(() -> first.getAsJsonArray("likers").size() == 1);
        idle();
        assertEquals("1", text(newest, 2, R.id.collected));
        touch(newest, newest.getChildAt(2).findViewById(R.id.follow));
        server.idleUntil(() -> store(server).follows(me).contains(author.id));
        // Both rows share the author, so following from child 2 also changes the button on child
        // 1.
        assertEquals("已关注", text(newest, 1, R.id.follow));

        RecyclerView recommended = tab(new NearFragment(), R.id.near_dynamic_recycle, 2);
        // The recommended feed puts the liked, older dynamic first, showing its like count of 1.
        assertEquals("第一条", text(recommended, 1, R.id.content_text));
        assertEquals("1", text(recommended, 1, R.id.collected));
        touch(recommended, recommended.getChildAt(1).findViewById(R.id.lin_look));
        assertEquals(DynamicDetailActivity.class.getName(),
                shadowOf((Activity) recommended.getContext()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The recommended tab offers the day's sign-in: 10 元宝. */
    @Test
    public void nearTabOffersTheDailySignIn() throws Exception {
        Store.User me = server.login("13800000107");
        tab(new NearFragment(), R.id.near_dynamic_recycle, 0);
        // The sign-in popup is shown only after the tab's request answers, so its existence is
        // polled.
        server.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.signreward).performClick();
        waitToast(server, "签到成功，获得10元宝");
        // me.number reads the user's balance from the Store: 0 before signing in, 10 after.
        assertEquals(10, me.number("goldbean"));
        assertFalse(popup.isShowing());
    }

    /** A live room the data holds shows as a live card; its like goes to user/live/liveFollow. */
    @Test
    public void liveCardsShowLiveRoomsTheDataHolds() throws Exception {
        server.login("13800000108");
        Store.User host = store(server).addUser("13800000109", "123456");
        JsonObject live = store(server).addDynamic(host, 4, "", new JsonArray(), "", "");
        // The live fields are added to the stored dynamic before the tab loads, so the feed answer
        // already includes them.
        live.addProperty("liveUserId", host.id);
        live.addProperty("liveName", "主播小王");
        live.addProperty("liveTitle", "一起聊天");
        RecyclerView feed = tab(new DynamicFragment(), R.id.home_dynamic_recy, 1);
        assertEquals("主播小王", text(feed, 1, R.id.dylive_usernickname));
        assertEquals("一起聊天", text(feed, 1, R.id.dylive_title));
        touch(feed, feed.getChildAt(1).findViewById(R.id.dylive_zan));
        server.idleUntil(() -> live.getAsJsonArray("likers").size() == 1);
        idle();
        assertEquals("1", text(feed, 1, R.id.dylive_zannum));
        // A second, freshly loaded tab still shows the like, so the like was saved on the server
        // and not only in the view.
        RecyclerView again = tab(new DynamicFragment(), R.id.home_dynamic_recy, 1);
        assertEquals("1", text(again, 1, R.id.dylive_zannum));
    }

    /** A user's page from a dynamic's avatar: follow (the fan count follows), block, the blacklist. */
    @Test
    public void userPageFollowsAndBlocks() throws Exception {
        Store.User me = server.login("13800000110");
        Store.User other = store(server).addUser("13800000111", "123456");
        int dId = store(server).addDynamic(other, 1, "我的店开张了", new JsonArray(), "", "").get("id").getAsInt();
        DynamicDetailActivity detail = detail(dId);
        server.idleUntil(() -> detail.findViewById(R.id.dynamicdetail_useravatar) != null);
        detail.findViewById(R.id.dynamicdetail_useravatar).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, opened).setup().get();
        server.idleUntil(() -> page.findViewById(R.id.personal_user_nickname) != null);
        assertEquals("用户0111", text(page, R.id.personal_user_nickname));
        // The fan count starts at zero for a user with no followers.
        assertEquals("粉丝0人", text(page, R.id.personal_user_befollow));

        page.findViewById(R.id.personal_follow).performClick();
        server.idleUntil(() -> store(server).follows(me).contains(other.id));
        assertEquals("已关注", text(page, R.id.personal_follow));
        page.onRefresh();
        // Two seconds of looper time pass, so delayed work from the refresh can run before the fan
        // count is checked.
        idleSeconds(2);
        server.idleUntil(() -> text(page, R.id.personal_user_befollow).equals("粉丝1人"));

        page.findViewById(R.id.personal_black).performClick();
        waitToast(server, "已加入黑名单");
        assertEquals("移除", text(page, R.id.personal_black));
        // The server records the block, and myInfo for the logged-in user now reports black = 1.
        assertEquals(1, server.call(back -> RequestManager.getInstance(page).myInfo(back)).optInt("black"));

        // the blacklist, as MeFragment opens it
        PersonListActivity blacklist = Robolectric.buildActivity(PersonListActivity.class,
                new Intent().putExtra("loadInfo", "black")).setup().get();
        // Unlike the feed lists, this list has no leading row, so the blocked user is child 0.
        RecyclerView rows = blacklist.findViewById(R.id.personlist_recy);
        server.idleUntil(() -> rows(rows).size() == 1 && rows.getChildCount() > 0);
        assertEquals("用户0111", text(rows, 0, R.id.item_personlist_username));
        assertTrue(rows.getChildAt(0).findViewById(R.id.item_personlist_outblack).isShown());
        touch(rows, rows.getChildAt(0).findViewById(R.id.item_personlist_avater));
        Intent blocked = shadowOf(blacklist).getNextStartedActivity();
        // The blacklist opens the user page with "black" = 1, so that page shows the remove action
        // from the start.
        assertEquals(1, blocked.getIntExtra("black", 0));
        PersonalActivity again = Robolectric.buildActivity(PersonalActivity.class, blocked).setup().get();
        assertEquals("移除", text(again, R.id.personal_black));
        again.findViewById(R.id.personal_black).performClick();
        // Removing from the blacklist through the page opened from the list gets its own toast.
        waitToast(server, "已移除黑名单");
    }

    /** The dynamics timeline of a user, as DynamicFragment's avatar opens it. */
    @Test
    public void timelineListsTheUsersDynamics() throws Exception {
        server.login("13800000112");
        Store.User other = store(server).addUser("13800000113", "123456");
        store(server).addDynamic(other, 1, "旧的一条", new JsonArray(), "", "");
        store(server).addDynamic(other, 1, "新的一条", new JsonArray(), "", "");
        RecyclerView feed = tab(new DynamicFragment(), R.id.home_dynamic_recy, 2);
        touch(feed, feed.getChildAt(1).findViewById(R.id.useravatar));
        Intent opened = shadowOf((Activity) feed.getContext()).getNextStartedActivity();
        NewPersonalActivity timeline = Robolectric.buildActivity(NewPersonalActivity.class, opened).setup().get();
        RecyclerView rows = timeline.findViewById(R.id.newpersonal_dynamic_recy);
        // Two dynamics give three rows, one more than the dynamics; the newest is at row 1 and the
        // older at row 2.
        server.idleUntil(() -> rows(rows).size() == 3 && rows.getChildCount() >= 3);
        assertEquals("新的一条", text(rows, 1, R.id.item_newpersonal_text));
        assertEquals("旧的一条", text(rows, 2, R.id.item_newpersonal_text));
    }

    /** From the follow list, find a user by name and follow them. */
    @Test
    public void userSearchFindsAndFollows() throws Exception {
        Store.User me = server.login("13800000114");
        Store.User other = store(server).addUser("13800000115", "123456");
        UserListActivity follows = Robolectric.buildActivity(UserListActivity.class,
                new Intent().putExtra("loadInfo", "follow")).setup().get();
        follows.findViewById(R.id.personlist_add).performClick();
        Intent opened = shadowOf(follows).getNextStartedActivity();
        UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class, opened).setup().get();
        // search types "0115" into the search box; the only user whose name matches is the other
        // one.
        search(search.findViewById(R.id.usersearch_search), "0115");
        RecyclerView rows = search.findViewById(R.id.usersearch_list);
        server.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("用户0115", text(rows, 0, R.id.item_personlist_username));
        assertEquals("关注", text(rows, 0, R.id.item_personlist_follow));
        touch(rows, rows.getChildAt(0).findViewById(R.id.item_personlist_follow));
        waitToast(server, "关注成功");
        assertTrue(store(server).follows(me).contains(other.id));
        // Following raises the followed user's "friendMe" count to 1.
        assertEquals(1, other.number("friendMe"));
    }

    /** A dynamic's video plays; its download costs 10 元宝: short of them, the way to recharge. */
    @Test
    public void videoDownloadIsPaidWith10GoldBeans() throws Exception {
        Store.User me = server.login("13800000116");
        int dId = postVideo();
        DynamicDetailActivity detail = detail(dId);
        server.idleUntil(() -> detail.findViewById(R.id.dynamicdetail_content_video) != null
                && detail.findViewById(R.id.dynamicdetail_content_video).isShown());
        detail.findViewById(R.id.dynamicdetail_content_video).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        // The player is handed the Store's relative videourl with the app's server base put in
        // front of it.
        assertEquals("http://203.0.113.10:8080/app/" + store(server).dynamic(dId).get("videourl").getAsString(), opened.getStringExtra("videourl"));
        // Opening the video also counts a view: "look" becomes 1.
        server.idleUntil(() -> store(server).dynamic(dId).get("look").getAsInt() == 1);

        DynamicVideoActivity video = Robolectric.buildActivity(DynamicVideoActivity.class, opened).setup().get();
        video.findViewById(R.id.dynamicvideo_iv_download).performClick();
        ok();
        // With a balance of 0 the download is refused, and a second dialog offers recharging;
        // confirming it opens RechargeActivity.
        server.idleUntil(() -> "可用元宝不足，是否前往充值".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ok();
        started(video, RechargeActivity.class);
        idle();

        // Adds 20 元宝, which is enough for one 10 元宝 download.
        store(server).changeBalance(me, "goldbean", 20, "充值");
        // the downloader's own service, bound in this process
        Application app = RuntimeEnvironment.getApplication();
        Class<? extends Service> downloads = FileDownloadService.SeparateProcessService.class;
        IBinder binder = Robolectric.setupService(downloads).onBind(new Intent(app, downloads));
        // Binding the downloader's service in the same process lets the download run under
        // Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, downloads), binder);
        video.findViewById(R.id.dynamicvideo_iv_download).performClick();
        ok();
        // the downloader reports through delayed messages: let the clock run
        server.idleUntil(() -> {
            // idle() runs inside the predicate so each poll lets the downloader's delayed messages
            // be handled.
            idle();
            return "视频已下载到相册".equals(toast());
        });
        // After the paid download the balance goes from 20 to 10.
        server.idleUntil(() -> me.number("goldbean") == 10);
    }

    /** A comment's thread, from the reply link under it in the feed: reply, delete own; not another's. */
    @Test
    public void commentThreadTakesRepliesAndDeletesOnlyOwn() throws Exception {
        Store.User me = server.login("13800000117");
        Store.User other = store(server).addUser("13800000118", "123456");
        int dId = store(server).addDynamic(other, 1, "周末去哪", new JsonArray(), "", "").get("id").getAsInt();
        Context app = RuntimeEnvironment.getApplication();
        RequestManager requests = RequestManager.getInstance(app);
        String mine = SharedPreferenceUtil.getSharedStringData(app, "sp_user_sessionId");
        // Swapping in the other user's session id makes the next request go out as that user; the
        // logged-in user's id is kept in mine and restored right after.
        SharedPreferenceUtil.setSharedStringData(app, "sp_user_sessionId", store(server).newSession(other));
        server.call(back -> requests.dynamicComment(dId, 0, "去爬山", back));
        SharedPreferenceUtil.setSharedStringData(app, "sp_user_sessionId", mine);

        RecyclerView feed = tab(new DynamicFragment(), R.id.home_dynamic_recy, 1);
        RecyclerView inline = feed.getChildAt(1).findViewById(R.id.dcrecy);
        // The feed row shows its comments in an inline list of its own, with no leading row.
        assertEquals("去爬山", text(inline, 0, R.id.item_comment_content));
        // The reply link opens the comment's thread screen, with the comment id as "cId".
        inline.getChildAt(0).findViewById(R.id.item_comment_reply).performClick();
        Intent opened = shadowOf((Activity) feed.getContext()).getNextStartedActivity();
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, opened).setup().get();
        server.idleUntil(() -> text(thread, R.id.commentdetail_content).equals("去爬山"));
        popup(R.id.reply_content, "我也去", R.id.reply_submit);
        RecyclerView replies = thread.findViewById(R.id.commentdetail_replylist);
        server.idleUntil(() -> rows(replies).size() == 1 && replies.getChildCount() > 0);
        assertEquals("回复成功", toast());
        // The name shown on the reply is that of the commenter being replied to (0118), not the
        // replier.
        assertEquals("用户0118", text(replies, 0, R.id.item_reply_replyname));
        int cId = opened.getIntExtra("cId", 0);
        JsonObject notice = store(server).notices(other).get(0);
        assertEquals(2, notice.get("type").getAsInt());
        // Replying notifies the commenter with a type 2 notice that names this comment.
        assertEquals(cId, notice.get("cId").getAsInt());

        clickSpan((TextView) replies.getChildAt(0).findViewById(R.id.item_reply_content));
        ok();
        server.idleUntil(() -> rows(replies).isEmpty());
        // Deleting the other user's comment straight through the API is refused, and the answer's
        // "msg" gives the reason.
        assertEquals("只能删除自己的评论", server.call(back -> requests.delDynamicComment(cId, back)).optString("msg"));
    }
}
