// Stand-in for the app's backend server: base of an endpoint group. A group (AccountApi, ...)
// registers its paths below /FuHuoBao/ with on(...) in its constructor and is listed in
// BackendServer.start. Every endpoint answers one JSON object: msg "0" on success, otherwise the
// message the app shows.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public abstract class Api {

    public interface Endpoint {
        JsonObject handle(Request request) throws Exception;
    }

    /** Thrown by user(...) for an unknown or ended sessionId: BackendServer answers RELOGIN. */
    static final class SessionInvalid extends RuntimeException {
    }

    protected final Store store;
    final Map<String, Endpoint> routes = new LinkedHashMap<>();

    protected Api(Store store) {
        this.store = store;
    }

    /** Registers an endpoint, path below /FuHuoBao/ such as "user/login". */
    protected void on(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** The user of the request's sessionId; an unknown or ended session ends the call with RELOGIN. */
    protected Store.User user(Request request) {
        Store.User user = store.session(request.param("sessionId"));
        if (user == null) {
            throw new SessionInvalid();
        }
        return user;
    }

    protected static JsonObject ok() {
        return fail("0");
    }

    protected static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", msg);
        return answer;
    }

    /** One page (page, size; 1 and 10 when absent) of the rows under key, with totalPage. */
    protected static <T> JsonObject page(Request request, List<T> all, String key, Function<T, JsonObject> row) {
        int size = Math.max(1, request.intParam("size", 10));
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(row.apply(all.get(i)));
        }
        JsonObject answer = ok();
        answer.addProperty("totalPage", (all.size() + size - 1) / size);
        answer.add(key, list);
        return answer;
    }
}
