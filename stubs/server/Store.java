// Stand-in for the app's backend server: the in-memory data all endpoint groups share (users,
// sessions, SMS codes, uploaded files). Later groups add their own collections here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Store {

    /** One account. */
    public static final class User {
        public final int id;
        public String password;
        /** null until user/setPayPassword. */
        public String payPassword;
        /** Sent with the last user/login: the device and its push channel. */
        public String device;
        public String channelId;
        /** about1..about9 of user/userAbout. */
        public final JsonObject about = new JsonObject();
        public boolean aboutRewarded;
        /**
         * The fields the app reads about a user: user/login answers them as its "user" object and
         * user/myInfo answers them at top level. Groups add their own fields (goldbean, credit...).
         */
        public final JsonObject info = new JsonObject();

        User(int id) {
            this.id = id;
        }

        public String phone() {
            return info.get("phone").getAsString();
        }

        /** A number field of info, 0 when absent. */
        public int number(String field) {
            return info.has(field) ? info.get(field).getAsInt() : 0;
        }
    }

    /**
     * Catalogue data an operator would enter (splash ad, goods types, banners, recharge packages):
     * stubs/server/catalogue.json, or the file the system property server.catalogue names.
     */
    private final JsonObject catalogue;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /** Wallet entries, newest first, per user and balance field. */
    private final Map<String, JsonArray> ledgers = new HashMap<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private int nextNoticeId = 1;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Request.Upload> files = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 1;
    private int nextFileId = 1;

    Store() {
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("server.catalogue",
                "stubs/server/catalogue.json")), StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("catalogue data not found", e);
        }
    }

    /** A section of the catalogue data (ad, goodsType, goodsPhoto, charge). */
    public JsonArray catalogue(String section) {
        return catalogue.getAsJsonArray(section);
    }

    public synchronized User addUser(String phone, String password) {
        User user = new User(nextUserId++);
        user.password = password;
        JsonObject info = user.info;
        info.addProperty("userId", user.id);
        info.addProperty("phone", phone);
        info.addProperty("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        info.addProperty("face", "");
        info.addProperty("sex", 0);
        info.addProperty("city", "");
        info.addProperty("address", "");
        info.addProperty("lat", "");
        info.addProperty("lng", "");
        // 1 personal account, 2 enterprise
        info.addProperty("userTypeId", 1);
        info.addProperty("isGold", 0);
        info.addProperty("isFrozen", 0);
        // 2 not certified, 0 waiting for review, 1 certified
        info.addProperty("isPass", 2);
        info.addProperty("renZheng", "");
        info.addProperty("recommend", "");
        // 1 once a pay password is set
        info.addProperty("payPassword", 0);
        info.addProperty("wxid", "");
        info.addProperty("weiboid", "");
        users.put(user.id, user);
        return user;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        return userBy("phone", phone);
    }

    /** The user whose info field has this text value, or null. */
    public synchronized User userBy(String field, String value) {
        for (User user : users.values()) {
            if (user.info.has(field) && user.info.get(field).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    public synchronized String newSession(User user) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, user.id);
        return sessionId;
    }

    /** The user logged in with this session, or null for an unknown or ended session. */
    public synchronized User session(String sessionId) {
        Integer userId = sessionId == null ? null : sessions.get(sessionId);
        return userId == null ? null : users.get(userId);
    }

    public synchronized void endSession(String sessionId) {
        sessions.remove(sessionId);
    }

    /** Ends every session of the user (after a password or phone change). */
    public synchronized void endSessions(User user) {
        sessions.values().removeIf(id -> id == user.id);
    }

    /** The SMS gateway: makes a 6-digit code, "sends" it by printing it, and keeps it for the check. */
    public synchronized String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to this phone and not used yet, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** True when code is the one sent to phone; the code is used up then. */
    public synchronized boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** Keeps an uploaded file; answers its path relative to the file prefixes (/FuHuoBao/, /app/...). */
    public synchronized String keepFile(String folder, Request.Upload upload) {
        String name = upload.fileName;
        int dot = name.lastIndexOf('.');
        String path = "upload/" + folder + "/" + (nextFileId++) + (dot < 0 ? "" : name.substring(dot));
        files.put(path, upload);
        return path;
    }

    public synchronized Request.Upload file(String relativePath) {
        return files.get(relativePath);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Changes a balance of the user's info, "goldbean" (元宝) or "credit", by amount (negative: paid
     * out) and writes the wallet entry the app lists. Answers false, changing nothing, when the
     * balance would go below 0.
     */
    public synchronized boolean changeBalance(User user, String field, int amount, String title) {
        int balance = user.number(field) + amount;
        if (balance < 0) {
            return false;
        }
        user.info.addProperty(field, balance);
        JsonObject kind = new JsonObject();
        kind.addProperty("title", title);
        kind.addProperty("isGold", field.equals("goldbean") ? 1 : 0);
        kind.addProperty("sign", amount >= 0 ? 1 : 0);
        JsonObject entry = new JsonObject();
        entry.addProperty("goldId", 0);
        entry.addProperty("score", Math.abs(amount));
        entry.addProperty("log", title);
        entry.addProperty("createTime", now());
        entry.add("goldbean", kind);
        JsonArray ledger = ledger(user, field);
        JsonArray newest = new JsonArray();
        newest.add(entry);
        newest.addAll(ledger);
        ledgers.put(user.id + field, newest);
        return true;
    }

    /** The user's wallet entries for "goldbean" or "credit", newest first. */
    public synchronized JsonArray ledger(User user, String field) {
        JsonArray ledger = ledgers.get(user.id + field);
        return ledger == null ? new JsonArray() : ledger;
    }

    /**
     * Keeps a notice for the user "to" (NotifyActivity's list and myInfo's unread counts): type is
     * the event (1 liked a dynamic, 2 commented, 3 collected goods, 4 goods comment, 5 followed...),
     * from the user it comes from (null for the system), cId the comment and iId the item it is on.
     */
    public synchronized JsonObject notice(User to, int type, User from, int cId, int iId, String content) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", nextNoticeId++);
        notice.addProperty("type", type);
        notice.addProperty("isRead", 0);
        notice.addProperty("meId", to.id);
        notice.addProperty("userId", from == null ? 0 : from.id);
        notice.addProperty("userName", from == null ? "系统消息" : from.info.get("userName").getAsString());
        notice.addProperty("face", from == null ? "" : from.info.get("face").getAsString());
        notice.addProperty("cId", cId);
        notice.addProperty("iId", iId);
        notice.addProperty("content", content);
        notice.addProperty("createTime", now());
        notices.add(notice);
        return notice;
    }

    /** The user's notices, oldest first. */
    public synchronized List<JsonObject> notices(User user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject notice : notices) {
            if (notice.get("meId").getAsInt() == user.id) {
                mine.add(notice);
            }
        }
        return mine;
    }

    /** Delivery addresses of user/updateAddress, per user id. */
    private final Map<Integer, JsonObject> deliveries = new HashMap<>();

    /**
     * The user's delivery address {name, contact, address} (user/userAddress, user/updateAddress);
     * empty texts until one is saved. isAddress is 1 when all three are filled.
     */
    public synchronized JsonObject delivery(User user) {
        JsonObject delivery = deliveries.get(user.id);
        if (delivery == null) {
            delivery = new JsonObject();
            delivery.addProperty("name", "");
            delivery.addProperty("contact", "");
            delivery.addProperty("address", "");
            delivery.addProperty("isAddress", 0);
            deliveries.put(user.id, delivery);
        }
        return delivery;
    }

    private final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    private int nextGoodsId = 1;

    /**
     * Publishes goods of the owner: the fields of the goods the app reads (GoodsApi lists and shows
     * them, OrderApi publishes, restocks and sells them; each adds the fields it needs).
     * kucunNumber is the stock, goodsNumber the number published, state 1 on sale / 0 taken down.
     */
    public synchronized JsonObject addGoods(User owner, int typeId, String title, String content, int price,
                                            int amount, JsonArray imgList) {
        JsonObject item = new JsonObject();
        item.addProperty("id", nextGoodsId++);
        item.addProperty("userId", owner.id);
        item.addProperty("typeId", typeId);
        item.addProperty("title", title);
        item.addProperty("content", content);
        item.addProperty("price", price);
        item.addProperty("goodsNumber", amount);
        item.addProperty("kucunNumber", amount);
        item.addProperty("state", 1);
        item.addProperty("createTime", now());
        item.add("imgList", imgList);
        goods.put(item.get("id").getAsInt(), item);
        return item;
    }

    /** The goods with this id, or null. */
    public synchronized JsonObject goods(int id) {
        return goods.get(id);
    }

    /** All goods, newest first. */
    public synchronized List<JsonObject> allGoods() {
        List<JsonObject> all = new ArrayList<>(goods.values());
        java.util.Collections.reverse(all);
        return all;
    }

    private final List<JsonObject> feedbacks = new ArrayList<>();

    /** Feedback of user/feedBackAndroid {userId, content, imgList, createTime}, oldest first. */
    public synchronized List<JsonObject> feedbacks() {
        return feedbacks;
    }

    /** Users whose pay password user/checkPayPassword has just passed, until a payment uses the check. */
    private final java.util.Set<Integer> payChecks = new java.util.HashSet<>();

    /** Remembers that the user's pay password has just been checked. */
    public synchronized void passPayCheck(User user) {
        payChecks.add(user.id);
    }

    /** True when the user's pay password was checked since the last payment; the check is used up. */
    public synchronized boolean takePayCheck(User user) {
        return payChecks.remove(user.id);
    }

    /** Recharge orders of user/charge/userCharge by orderNum (WalletApi): the package, userId, paid. */
    final Map<String, JsonObject> charges = new LinkedHashMap<>();

    /** Who follows whom (SocialApi's user/friendYou): a user's id to the ids they follow, in the order followed. */
    private final Map<Integer, java.util.Set<Integer>> follows = new HashMap<>();

    /** The ids of the users this user follows; user/friendYou changes it, a goods list's isfriend reads it. */
    public synchronized java.util.Set<Integer> follows(User user) {
        return follows.computeIfAbsent(user.id, id -> new java.util.LinkedHashSet<>());
    }

    private final Map<Integer, JsonObject> dynamics = new LinkedHashMap<>();
    private int nextDynamicId = 1;

    /**
     * Publishes a dynamic of the owner (SocialApi lists and shows it): type 1 text, 2 text and images,
     * 3 video; a live room would be type 4 with its live* fields set. look counts the reads, likers
     * holds the ids of the users who liked it, in the order they did.
     */
    public synchronized JsonObject addDynamic(User owner, int type, String content, JsonArray imgList,
                                              String videoimg, String videourl) {
        JsonObject item = new JsonObject();
        item.addProperty("id", nextDynamicId++);
        item.addProperty("userId", owner.id);
        item.addProperty("type", type);
        item.addProperty("content", content);
        item.addProperty("createTime", now());
        item.add("imgList", imgList);
        item.addProperty("videoimg", videoimg);
        item.addProperty("videourl", videourl);
        item.add("likers", new JsonArray());
        for (String field : new String[]{"look", "pop", "color", "goldbean", "liveUserId"}) {
            item.addProperty(field, 0);
        }
        for (String field : new String[]{"word", "liveAccid", "liveFace", "liveName", "liveTitle"}) {
            item.addProperty(field, "");
        }
        dynamics.put(item.get("id").getAsInt(), item);
        return item;
    }

    /** The dynamic with this id, or null. */
    public synchronized JsonObject dynamic(int id) {
        return dynamics.get(id);
    }

    public synchronized void removeDynamic(int id) {
        dynamics.remove(id);
    }

    /** All dynamics, newest first. */
    public synchronized List<JsonObject> allDynamics() {
        List<JsonObject> all = new ArrayList<>(dynamics.values());
        java.util.Collections.reverse(all);
        return all;
    }

    private final Map<String, List<JsonObject>> records = new HashMap<>();

    /**
     * Records a group keeps, by kind, oldest first; OrderApi: "order" (user/goods/buyGoods),
     * "evaluation" (user/goodsEvaluate), "roll" (payment-ticket applications).
     */
    public synchronized List<JsonObject> records(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** All users, in the order they registered (GoodsApi's gold and nearby shops). */
    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }
}
