// Stand-in for the app's backend server: dynamics, comments, likes, follows, blacklists and user lists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SocialApi extends Api {

    /** Who follows whom: a user's id to the ids of the users they follow, in the order followed. */
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();

    SocialApi(Store store) {
        super(store);
        on("user/friendYou", this::friendYou);
        on("user/myFriendList", request -> personList(request, "myFriend"));
        on("user/friendMeList", request -> personList(request, "friendMe"));
        on("user/friendList", request -> personList(request, "friend"));
    }

    private boolean follows(int userId, int otherId) {
        Set<Integer> ids = follows.get(userId);
        return ids != null && ids.contains(otherId);
    }

    /** The users in one of a user's lists: myFriend (followed), friendMe (followers), friend (both). */
    private List<Store.User> people(Store.User owner, String list) {
        List<Store.User> people = new ArrayList<>();
        Set<Integer> ids = new LinkedHashSet<>();
        if (list.equals("friendMe")) {
            for (Map.Entry<Integer, Set<Integer>> entry : follows.entrySet()) {
                if (entry.getValue().contains(owner.id)) {
                    ids.add(entry.getKey());
                }
            }
        } else if (follows.containsKey(owner.id)) {
            ids.addAll(follows.get(owner.id));
        }
        for (int id : ids) {
            if (!list.equals("friend") || follows(id, owner.id)) {
                people.add(store.user(id));
            }
        }
        return people;
    }

    /** Follows friendId, or stops following when the user already follows them. */
    private JsonObject friendYou(Request request) {
        Store.User me = user(request);
        Store.User friend = store.user(request.intParam("friendId", 0));
        if (friend == null) {
            return fail("用户不存在");
        }
        Set<Integer> mine = follows.computeIfAbsent(me.id, id -> new LinkedHashSet<>());
        if (!mine.remove(friend.id)) {
            mine.add(friend.id);
            store.notice(friend, 5, me, 0, 0, "关注了你");
        }
        for (Store.User user : new Store.User[]{me, friend}) {
            for (String list : new String[]{"myFriend", "friendMe", "friend"}) {
                user.info.addProperty(list, people(user, list).size());
            }
        }
        return ok();
    }

    /**
     * The list of the user userId (the session's user when absent) as Person rows: isFriend when the
     * session's user follows the person, isCommon "1" when the person and userId follow each other.
     */
    private JsonObject personList(Request request, String list) {
        Store.User me = user(request);
        Store.User owner = store.user(request.intParam("userId", me.id));
        if (owner == null) {
            return fail("用户不存在");
        }
        JsonArray rows = new JsonArray();
        for (Store.User person : people(owner, list)) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"userId", "userName", "face", "sex", "city", "renZheng"}) {
                row.add(field, person.info.get(field));
            }
            row.addProperty("isFriend", follows(me.id, person.id) ? 1 : 0);
            row.addProperty("isCommon", follows(owner.id, person.id) && follows(person.id, owner.id) ? "1" : "0");
            rows.add(row);
        }
        JsonObject answer = ok();
        answer.addProperty("totalPage", 1);
        answer.add("list", rows);
        return answer;
    }
}
