// Stand-in for the app's backend server: the start: the splash ad (user/indexAdver).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class HomeApi extends Api {

    HomeApi(Store store) {
        super(store);
        on("user/indexAdver", this::indexAdver);
    }

    /**
     * The splash ad: the first entry of the catalogue's "ad" section, img (its picture, a path
     * under /shop/) and url (the page a tap on it opens).
     */
    private JsonObject indexAdver(Request request) {
        JsonArray ads = store.catalogue("ad");
        if (ads.size() == 0) {
            return fail("暂无广告");
        }
        JsonObject ad = ads.get(0).getAsJsonObject();
        JsonObject answer = ok();
        answer.add("img", ad.get("img"));
        answer.add("url", ad.get("url"));
        return answer;
    }
}
