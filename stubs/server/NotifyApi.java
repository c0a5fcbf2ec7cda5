// Stand-in for the app's backend server: notices (user/interactList, readInteract, readType).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class NotifyApi extends Api {

    NotifyApi(Store store) {
        super(store);
        on("user/interactList", this::interactList);
        on("user/readInteract", this::readInteract);
        on("user/readType", this::readType);
    }

    /**
     * The NotifyActivity tab a notice event type is listed under: 1 likes (liked a dynamic),
     * 2 comments (on a dynamic or on goods), 3 system (every other event).
     */
    static int tab(int type) {
        return type == 1 ? 1 : type == 2 || type == 4 ? 2 : 3;
    }

    /** The user's notices of a tab, newest first. */
    private static List<JsonObject> notices(Store store, Store.User user, int tab) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject notice : store.notices(user)) {
            if (tab(notice.get("type").getAsInt()) == tab) {
                list.add(notice);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The count of the user's unread notices of a tab (myInfo's readOne, readTwo, readThree). */
    static long unread(Store store, Store.User user, int tab) {
        return notices(store, user, tab).stream().filter(n -> n.get("isRead").getAsInt() == 0).count();
    }

    /** One page of a tab: totalPage and list[] of Notify rows, newest first. */
    private JsonObject interactList(Request request) {
        Store.User user = user(request);
        return page(request, notices(store, user, request.intParam("type", 3)), "list", notice -> {
            JsonObject row = notice.deepCopy();
            if (tab(row.get("type").getAsInt()) != 3) {
                preview(row);
            }
            return row;
        });
    }

    /**
     * A likes or comments row: comment is the notice's text; content shows the dynamic or goods it is
     * on, mold 1 its text or mold 2 the path of its first picture.
     */
    private void preview(JsonObject row) {
        int iId = row.get("iId").getAsInt();
        JsonObject item = row.get("type").getAsInt() == 4 ? store.goods(iId) : store.dynamic(iId);
        row.add("comment", row.get("content"));
        row.addProperty("mold", 1);
        if (item != null) {
            JsonArray imgList = item.getAsJsonArray("imgList");
            String img = imgList.size() > 0 ? imgList.get(0).getAsJsonObject().get("imgurl").getAsString()
                    : item.has("videoimg") ? item.get("videoimg").getAsString() : "";
            row.addProperty("mold", img.isEmpty() ? 1 : 2);
            row.add("content", img.isEmpty() ? item.get("content") : new JsonPrimitive(img));
        }
    }

    /** Marks one of the user's notices read (lId). */
    private JsonObject readInteract(Request request) {
        Store.User user = user(request);
        for (JsonObject notice : store.notices(user)) {
            if (notice.get("id").getAsInt() == request.intParam("lId", 0)) {
                synchronized (store) {
                    notice.addProperty("isRead", 1);
                }
                return ok();
            }
        }
        return fail("消息不存在");
    }

    /** Marks all the user's notices of a tab read (type 1, 2, 3). */
    private JsonObject readType(Request request) {
        Store.User user = user(request);
        synchronized (store) {
            for (JsonObject notice : notices(store, user, request.intParam("type", 3))) {
                notice.addProperty("isRead", 1);
            }
        }
        return ok();
    }
}
