// Stand-in for the app's backend server: the get-coin draws (user/yiyuan...).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DrawApi extends Api {

    /**
     * The draw codes users hold, one object per code with the fields of the app's CodeList (id, yid,
     * userId, orderId, code, isLucky, hasUse, createOrderTime), in the order they were given out.
     */
    final List<JsonObject> codes = new ArrayList<>();

    DrawApi(Store store) {
        super(store);
        on("user/myYiyuanCode", this::myYiyuanCode);
    }

    /** The codes the user userId holds in the draw yid. */
    private JsonObject myYiyuanCode(Request request) {
        int yid = request.intParam("yid", 0);
        int userId = request.intParam("userId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject code : codes) {
            if (code.get("yid").getAsInt() == yid && code.get("userId").getAsInt() == userId) {
                list.add(code);
            }
        }
        JsonObject answer = ok();
        answer.add("list", list);
        return answer;
    }
}
