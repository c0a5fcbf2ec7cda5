/*
 * Robolectric tests that drive the goods screens the way a user does, against the server behind
 * ServerRule. Each test seeds users and goods through store(server), logs a user in, sets up or
 * opens an activity, then polls with server.idleUntil until the list or view reflects the server's
 * answer before asserting. Some checks read the store back afterwards (notices, follows,
 * collection counts) to confirm what the taps sent. The private helpers build goods, reach header
 * rows and HomeFragment's pager pages, and collect the titles a list shows.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.clickSpan;
import static com.lantanor.exchange.Screens.idle;
import static com.lantanor.exchange.Screens.idleSeconds;
import static com.lantanor.exchange.Screens.next;
import static com.lantanor.exchange.Screens.ok;
import static com.lantanor.exchange.Screens.open;
import static com.lantanor.exchange.Screens.popup;
import static com.lantanor.exchange.Screens.row;
import static com.lantanor.exchange.Screens.rows;
import static com.lantanor.exchange.Screens.search;
import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.store;
import static com.lantanor.exchange.Screens.tap;
import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.touch;
import static com.lantanor.exchange.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.fragment.FriendFragment;
import com.lantanor.exchange.fragment.PersonListFragment;
import com.lantanor.exchange.model.CommentList;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/** The goods jobs as a user runs them from HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * Every seeding, login and waiting call below goes through this rule, so each test reads and
     * writes the store that this field holds.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Adds a goods for owner with one image entry and returns the store's JsonObject, whose "id"
     * and "title" later tests read back.
     */
    private JsonObject goods(Store.User owner, int typeId, String title, int price) {
        JsonObject img = new JsonObject();
        img.addProperty("imgurl", "upload/goods/1.jpg");
        JsonArray imgList = new JsonArray();
        imgList.add(img);
        return store(server).addGoods(owner, typeId, title, "九成新", price, 5, imgList);
    }

    /** The view id of the list's header, scrolled into view. */
    private static View header(Activity activity, RecyclerView list, int id) {
        // The header lives in the list's first row, and findViewById only finds it once that row
        // is laid out, so the list is scrolled to the top and the looper drained first.
        list.scrollToPosition(0);
        idle();
        return activity.findViewById(id);
    }

    /** The titles of the goods the grid holds, in order. */
    private static List<String> titles(RecyclerView list) {
        // Every row is cast to GoodsList, so this fails with a ClassCastException on any list
        // whose adapter holds other models.
        List<String> titles = new ArrayList<>();
        for (Object goods : rows(list)) {
            titles.add(((GoodsList) goods).getTitle());
        }
        return titles;
    }

    /** The page of HomeFragment's pager at position, shown. */
    private static Fragment homePage(HomeActivity home, int position) {
        // The page is selected and the looper drained first so that the pager has created that
        // page's fragment before the search.
        ViewPager pager = home.findViewById(R.id.home_fragment_viewPager);
        pager.setCurrentItem(position);
        idle();
        for (Fragment page : home.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager().getFragments()) {
            // Position 0 is the gold shops page; every later position is a FriendFragment whose
            // type is one less, so 1 gives type 0 (the newest feed) and 2 gives type 1 (the
            // followed feed).
            if (position == 0 ? page instanceof PersonListFragment
                    : page instanceof FriendFragment && ((FriendFragment) page).type == position - 1) {
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** The newest feed and a like: the newest goods of all shops; a like stays after a refresh; a tap opens the detail. */
    @Test
    public void newestFeedShowsAllGoodsAndKeepsALike() throws Exception {
        // Two sellers with one goods each, and a third user as the viewer, so the feed must mix
        // shops; the goods added last is listed first.
        goods(store(server).addUser("13800090001", "123456"), 1, "旧手机", 100);
        goods(store(server).addUser("13800090002", "123456"), 2, "新外套", 200);
        server.login("13800090003");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        FriendFragment newest = (FriendFragment) homePage(home, 1);
        RecyclerView list = newest.getView().findViewById(R.id.home_friend_recy);
        server.idleUntil(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("新外套", "旧手机"), titles(list));

        // The row object from before the tap is kept so that the refresh loop below can tell a
        // reloaded row from the old one.
        Object liked = rows(list).get(0);
        touch(list, 0, R.id.item_newgoods_zan);
        // The selected state is checked at once, before any server answer, so the like button must
        // change locally.
        assertTrue(row(list, 0, R.id.item_newgoods_zan).isSelected());
        // The refresh is repeated until row 0 is a new object and carries goodsLike 1, the value
        // the server's row() sets from its likes map, proving the like reached the server.
        server.idleUntil(() -> {
            newest.onRefresh();
            idle();
            return rows(list).get(0) != liked && ((GoodsList) rows(list).get(0)).getGoodsLike() == 1;
        });
        touch(list, 0, R.id.item_newgoods_ll);
        // The detail is opened with the id of the goods that was liked, carried as the "goodsId"
        // extra.
        assertEquals(((GoodsList) liked).getId(), shadowOf(home).getNextStartedActivity().getIntExtra("goodsId", 0));
    }

    /** The followed feed: only goods of followed shops; following nobody, or logged out, it says so. */
    @Test
    public void followedFeedShowsGoodsOfFollowedShopsOnly() throws Exception {
        Store.User seller = store(server).addUser("13800090011", "123456");
        goods(seller, 1, "旧手机", 100);
        goods(store(server).addUser("13800090012", "123456"), 2, "新外套", 200);
        Store.User me = server.login("13800090013");
        // The test edits the viewer's follow set in the store directly; the server's myFriendGoods
        // reads that same set, so only this seller's goods pass.
        store(server).follows(me).add(seller.id);
        RecyclerView list = homePage(Robolectric.setupActivity(HomeActivity.class), 2).getView().findViewById(R.id.home_friend_recy);
        server.idleUntil(() -> rows(list).size() == 1);
        assertEquals(Arrays.asList("旧手机"), titles(list));

        // With the follow set emptied, a fresh HomeActivity loads an empty followed feed and must
        // show the empty text instead.
        store(server).follows(me).clear();
        TextView empty = homePage(Robolectric.setupActivity(HomeActivity.class), 2).getView().findViewById(R.id.home_friend_emptytext);
        server.idleUntil(() -> text(empty).equals("暂无关注商品"));

        // Marking the user as logged out in shared preferences makes the page show 用户未登录; it is
        // asserted without waiting, so the page must set it during setup.
        SharedPreferenceUtil.setSharedIntData(RuntimeEnvironment.getApplication(), "sp_user_logined", 0);
        TextView guest = homePage(Robolectric.setupActivity(HomeActivity.class), 2).getView().findViewById(R.id.home_friend_emptytext);
        assertEquals("用户未登录", text(guest));
    }

    /** The gold shops with their distance from the location fix and their goods, a page at a time; a tap opens the shop. */
    @Test
    public void goldShopsShowDistanceAndGoodsAndOpenTheShop() throws Exception {
        // Only users with isGold 1 are listed by goldUsers, so of the three added here two rows
        // appear; the first has a position, the second none.
        Store.User near = store(server).addUser("13800090021", "123456");
        near.info.addProperty("isGold", 1);
        near.info.addProperty("lat", "31.2404");
        near.info.addProperty("lng", "121.4737");
        goods(near, 1, "旧手机", 100);
        store(server).addUser("13800090022", "123456").info.addProperty("isGold", 1);
        store(server).addUser("13800090023", "123456");
        server.login("13800090024");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView list = homePage(home, 0).getView().findViewById(R.id.personlist_recy);
        server.idleUntil(() -> rows(list).size() == 2);
        assertEquals("用户0021", text(row(list, 0, R.id.item_goldshop_name)));
        assertEquals("1.1km", text(row(list, 0, R.id.item_goldshop_distance)));
        assertEquals(1, ((RecyclerView) row(list, 0, R.id.item_goldshop_goodslist)).getAdapter().getItemCount());
        // The second gold shop has no lat, so the server sends "0", which the screen shows as
        // 位置未知.
        assertEquals("位置未知", text(row(list, 1, R.id.item_goldshop_distance)));

        tap(row(list, 0, R.id.item_goldshop_toshop));
        Intent shop = started(home, ShopHomepageActivity.class);
        assertEquals(near.id, shop.getIntExtra("userId", 0));

        // eleven shops: the second page adds the eleventh, not the first ten again
        for (int i = 0; i < 9; i++) {
            store(server).addUser("1380009030" + i, "123456").info.addProperty("isGold", 1);
        }
        // homePage is called again for the fragment itself, since the refresh and load-more calls
        // are made on it directly.
        PersonListFragment gold = (PersonListFragment) homePage(home, 0);
        gold.onRefresh();
        // The clock is advanced two seconds before each wait, so both the refresh and the
        // load-more request are given time to be issued.
        idleSeconds(2);
        server.idleUntil(() -> rows(list).size() == 10);
        gold.onLoadMoreRequested();
        idleSeconds(2);
        server.idleUntil(() -> rows(list).size() > 10);
        // Exactly eleven after loading more means the second page held only the eleventh shop; a
        // repeated first page would give twenty.
        assertEquals(11, rows(list).size());
    }

    /** The home search box finds goods by their text; an empty search is refused; a shop searches its own. */
    @Test
    public void searchFindsGoodsEverywhereOrInOneShop() throws Exception {
        // The search text matches the title "二手手机" and "手机壳" but not "外套"; the server's matches()
        // also checks the description, which is the same for every goods here.
        Store.User seller = store(server).addUser("13800090031", "123456");
        goods(seller, 1, "二手手机", 100);
        goods(seller, 2, "外套", 200);
        goods(store(server).addUser("13800090032", "123456"), 1, "手机壳", 10);
        server.login("13800090033");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        search(home.findViewById(R.id.home_search), "手机");
        GoodsListActivity found = next(home, GoodsListActivity.class);
        server.idleUntil(() -> rows(found.goodlistRecy).size() == 2);
        // "手机壳" was added last, so the newest-first order puts it ahead of "二手手机".
        assertEquals(Arrays.asList("手机壳", "二手手机"), titles(found.goodlistRecy));

        search(found.goodslistEtSearch, "");
        // The toast is read right after the search with no server wait, so an empty search is
        // refused on the screen itself.
        assertEquals("请输入搜索内容", toast());

        ShopHomepageActivity shop = open(ShopHomepageActivity.class, "userId", seller.id);
        server.idleUntil(() -> rows(shop.shophomepageGoodslist).size() == 2);
        // A search from a shop's page goes to userGoods with that shop's userId, so the other
        // seller's "手机壳" is left out.
        search(shop.shophomepageSearch, "手机");
        GoodsListActivity inShop = next(shop, GoodsListActivity.class);
        server.idleUntil(() -> rows(inShop.goodlistRecy).size() == 1);
        assertEquals(Arrays.asList("二手手机"), titles(inShop.goodlistRecy));
    }

    /** 发现 → 商城 with its banner alone above the goods; a category of the mall's type pages lists its goods. */
    @Test
    public void mallShowsGoodsAndCategoriesListTheirGoods() throws Exception {
        Store.User seller = store(server).addUser("13800090041", "123456");
        goods(seller, 1, "旧手机", 100);
        goods(seller, 2, "新外套", 200);
        server.login("13800090042");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home.findViewById(R.id.home_tab_find));
        tap(home.findViewById(R.id.find_shop));
        NewPetMallActivity mall = next(home, NewPetMallActivity.class);
        // The banner's first child is its ViewPager; the wait ends once it has an adapter, that is
        // once the mall's data has been bound.
        server.idleUntil(() -> mall.newpetmallBanner != null
                && ((ViewPager) mall.newpetmallBanner.getChildAt(0)).getAdapter() != null);
        assertEquals(1, ((ViewPager) mall.newpetmallBanner.getChildAt(0)).getAdapter().getCount());
        // Searching the banner's parent for the goods list and getting null shows the list is not
        // inside the banner's container.
        assertNull(((View) mall.newpetmallBanner.getParent()).findViewById(R.id.newpetmall_recy));
        assertEquals(Arrays.asList("新外套", "旧手机"), titles(mall.newpetmallRecy));

        // the mall screen that hosts the category pages (no screen opens it)
        PetMallActivity petMall = Robolectric.setupActivity(PetMallActivity.class);
        server.idleUntil(() -> {
            // the first type page; the others are made when shown
            View first = petMall.findViewById(R.id.item_goodstype_type1);
            return first != null && text(first).equals("数码电器");
        });
        // Tapping the first type tile opens a goods list for that type; it finds only "旧手机", so
        // the first tile's category is the type that goods was added with, 1.
        tap(petMall.findViewById(R.id.item_goodstype_ll1));
        GoodsListActivity type = next(petMall, GoodsListActivity.class);
        server.idleUntil(() -> rows(type.goodlistRecy).size() == 1);
        assertEquals("数码电器", text(type.goodslistTitle));
        assertEquals(Arrays.asList("旧手机"), titles(type.goodlistRecy));
    }

    /**
     * Opens the detail by goods id and waits until the title view shows that goods' title; it
     * waits only on the title, so it suits goods on sale, not ones the server refuses.
     */
    private GoodsDetailActivity detail(JsonObject goods) throws InterruptedException {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, "goodsId", goods.get("id").getAsInt());
        server.idleUntil(() -> detail.findViewById(R.id.goodsdetail_title) != null
                && text(detail.findViewById(R.id.goodsdetail_title)).equals(goods.get("title").getAsString()));
        return detail;
    }

    /** The detail after the location fix, and collecting: collecting tells the seller and fills 我的收藏; sold out, own or taken-down goods. */
    @Test
    public void detailShowsGoodsAndShopAndCollectsIt() throws Exception {
        // Giving the seller a position and address fills the detail's location line with the
        // address and a distance.
        Store.User seller = store(server).addUser("13800090051", "123456");
        seller.info.addProperty("lat", "31.2404");
        seller.info.addProperty("lng", "121.4737");
        seller.info.addProperty("address", "人民广场");
        JsonObject phone = goods(seller, 1, "旧手机", 100);
        Store.User me = server.login("13800090052");
        GoodsDetailActivity detail = detail(phone);
        assertEquals("用户0051", text(detail.findViewById(R.id.goodsdetail_shopname)));
        assertEquals("人民广场|距您1.1km", text(detail.findViewById(R.id.goodsdetail_location)));
        assertEquals("1", text(detail.findViewById(R.id.goodsdetail_goodsnumber)));
        // The server's goodsInfo sends exactly two attributes, 分类 and 库存, so the attribute list
        // has two rows.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.goodsdetail_attrrecy)).getAdapter().getItemCount());

        // The collect label changes at once, and the server's toggle then records the collection
        // and sends the seller a notice of type 3 because the collector is not the owner.
        tap(detail.goodsdetailCollectll);
        assertEquals("已收藏", text(detail.goodsdetailCollecttext));
        server.idleUntil(() -> !store(server).notices(seller).isEmpty());
        assertEquals(3, store(server).notices(seller).get(0).get("type").getAsInt());
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home.findViewById(R.id.home_tab_personal));
        // The personal page's collect count comes from the myFollow value that toggle sets to the
        // size of the user's collection, here 1.
        server.idleUntil(() -> text(home.findViewById(R.id.personalfragment_personalcollectnumber)).equals("1"));
        tap(home.findViewById(R.id.personalfragment_personalcollect));
        GoodsListActivity collection = next(home, GoodsListActivity.class);
        server.idleUntil(() -> rows(collection.goodlistRecy).size() == 1);
        assertEquals(Arrays.asList("旧手机"), titles(collection.goodlistRecy));
        // Reopening the detail shows 已收藏 again because the server's row() marks goods the viewer
        // has collected with isfollow 1.
        assertEquals("已收藏", text(detail(phone).goodsdetailCollecttext));

        JsonObject sold = goods(seller, 1, "旧耳机", 30);
        // goodsInfo sends kucunNumber as goodsNumber, which the detail reads as the stock left, so
        // stock 0 shows 已售完.
        sold.addProperty("kucunNumber", 0);
        assertEquals("已售完", text(detail(sold).goodsdetailBuytext));
        // The goods is added with the logged-in user as owner, so the buy tap is refused with a
        // toast.
        tap(detail(goods(me, 1, "我的手机", 50)).goodsdetailBuy);
        assertEquals("用户不可以购买自己发布的商品", toast());
        // With state 0 the server's goodsInfo fails with the message the detail tests for, so its
        // empty view is shown; the title-waiting helper is not used here because no title ever
        // appears.
        phone.addProperty("state", 0);
        GoodsDetailActivity gone = open(GoodsDetailActivity.class, "goodsId", phone.get("id").getAsInt());
        server.idleUntil(() -> gone.goodsdetailEmpty.getVisibility() == View.VISIBLE);
    }

    private static String content(RecyclerView comments, int position) {
        // Reads the content text of the comment at position, including any text appended to it,
        // such as the delete link on one's own comment.
        return text(row(comments, position, R.id.item_comment_content));
    }

    /** Comments on goods and replies tell whom they answer; only one's own can be deleted; the seller's count. */
    @Test
    public void commentsRepliesAndDeletingOwnComment() throws Exception {
        Store.User seller = store(server).addUser("13800090061", "123456");
        JsonObject phone = goods(seller, 1, "旧手机", 100);
        Store.User first = server.login("13800090062");
        GoodsDetailActivity detail = detail(phone);
        tap(detail.goodsdetailCommentll);
        // A lone space is trimmed to empty by the server's goodsComment, which answers with the
        // failure toast, so the wait is on the server rather than the screen.
        popup(R.id.comment_content, " ", R.id.comment_submit);
        waitToast(server, "请输入留言内容");
        tap(detail.goodsdetailCommentll);
        popup(R.id.comment_content, "还有吗", R.id.comment_submit);
        waitToast(server, "留言成功");

        // A second user logs in so that the comment above is someone else's and can be replied to
        // but not deleted.
        server.login("13800090063");
        GoodsDetailActivity other = detail(phone);
        RecyclerView comments = other.goodsdetailCommentrecy;
        server.idleUntil(() -> rows(comments).size() == 1);
        assertEquals("还有吗", content(comments, 0));
        touch(comments, 0, R.id.item_comment_translate);
        // The translation call always fails on the server, so the screen shows its toast.
        waitToast(server, "暂时无法翻译");
        touch(comments, 0, R.id.item_comment_reply);
        popup(R.id.reply_content, "我也想要", R.id.reply_submit);
        waitToast(server, "回复成功");
        server.idleUntil(() -> ((CommentList) rows(comments).get(0)).getReplyList().size() == 1);
        assertEquals(1, ((RecyclerView) row(comments, 0, R.id.item_comment_replylist)).getAdapter().getItemCount());
        // The reply answers the first commenter, so they get a type-4 notice carrying the
        // comment's nonzero cId, while the seller still has only the notice from the original
        // comment.
        List<JsonObject> notices = store(server).notices(first);
        assertEquals(4, notices.get(0).get("type").getAsInt());
        assertTrue(notices.get(0).get("cId").getAsInt() != 0);
        assertEquals(1, store(server).notices(seller).size());

        // the reply's 更多 opens the comment with its replies; a reply from there
        tap(((RecyclerView) row(comments, 0, R.id.item_comment_replylist)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_reply_more));
        CommentDetailActivity thread = next(other, CommentDetailActivity.class);
        server.idleUntil(() -> rows(thread.commentdetailReplylist).size() == 1);
        assertEquals("还有吗", text(thread.commentdetailContent));
        tap(thread.commentdetailReply);
        popup(R.id.reply_content, "明天发货", R.id.reply_submit);
        // A reply sent from the thread screen adds a second reply to the same comment.
        server.idleUntil(() -> rows(thread.commentdetailReplylist).size() == 2);

        tap(other.goodsdetailCommentll);
        popup(R.id.comment_content, "包邮吗", R.id.comment_submit);
        server.idleUntil(() -> rows(comments).size() == 2);
        // Comments come newest first, and one's own comment gets "  删除" appended as a clickable
        // span; clicking it and confirming the dialog deletes it.
        assertEquals("包邮吗  删除", content(comments, 0));
        clickSpan((TextView) row(comments, 0, R.id.item_comment_content));
        ok();
        server.idleUntil(() -> rows(comments).size() == 1);
        assertEquals("还有吗", content(comments, 0));
        // the seller's 评价 counter counts the comments left on their goods
        server.signIn(seller);
        // countComments counts only top-level comments on the seller's goods: "还有吗" counts, its
        // replies do not and "包邮吗" was deleted, so goodsComment is 1.
        assertEquals(1, server.call(back -> RequestManager.getInstance(other).myInfo(back)).optInt("goodsComment"));
    }

    /** A shop's goods by newest, price and sales; following it shows on its page. */
    @Test
    public void shopPageSortsGoodsAndFollows() throws Exception {
        Store.User seller = store(server).addUser("13800090071", "123456");
        goods(seller, 1, "旧手机", 100);
        // Lowering 新电脑's kucunNumber to 2 sets up the sales-order check below, since sortId 2
        // ranks by kucunNumber minus goodsNumber, lowest first.
        goods(seller, 1, "新电脑", 300).addProperty("kucunNumber", 2);
        goods(seller, 1, "耳机", 50);
        Store.User me = server.login("13800090072");
        ShopHomepageActivity shop = open(ShopHomepageActivity.class, "userId", seller.id);
        RecyclerView list = shop.shophomepageGoodslist;
        server.idleUntil(() -> rows(list).size() == 3);
        // The default sort is newest first, so the three goods show in reverse order of adding.
        assertEquals(Arrays.asList("耳机", "新电脑", "旧手机"), titles(list));
        assertEquals("用户0071", text(header(shop, list, R.id.shophomeheader_shopname)));

        // The first tap on the price header sorts dearest first (300, 100, 50), the second
        // cheapest first.
        tap(header(shop, list, R.id.shophomeheader_pricegoods));
        server.idleUntil(() -> titles(list).equals(Arrays.asList("新电脑", "旧手机", "耳机")));
        tap(header(shop, list, R.id.shophomeheader_pricegoods));
        server.idleUntil(() -> titles(list).equals(Arrays.asList("耳机", "旧手机", "新电脑")));
        tap(header(shop, list, R.id.shophomeheader_salesgoods));
        server.idleUntil(() -> titles(list).get(0).equals("新电脑"));

        assertEquals("关注", text(shop.shophomepageFollowtext));
        tap(shop.shophomepageFollow);
        // The fans count shows 1 right after the tap, before any server wait, so the screen
        // updates it locally.
        assertEquals("1", text(header(shop, list, R.id.shophomeheader_fansnumber)));
        server.idleUntil(() -> store(server).follows(me).contains(seller.id));
        ShopHomepageActivity again = open(ShopHomepageActivity.class, "userId", seller.id);
        // A fresh shop page reads isfriend from userGoods, which is 1 once the store's follow set
        // holds the seller.
        server.idleUntil(() -> text(again.shophomepageFollowtext).equals("已关注"));
        assertEquals("1", text(header(again, again.shophomepageGoodslist, R.id.shophomeheader_fansnumber)));
        // On the viewer's own shop page the bottom bar with the follow button is hidden.
        assertEquals(View.GONE, open(ShopHomepageActivity.class, "userId", me.id).shophomepageBottomLl.getVisibility());
    }
}
