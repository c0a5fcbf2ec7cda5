// Stand-in for the app's backend server: orders, delivery addresses, evaluations, published goods and payment tickets.
package server;

import com.google.gson.JsonObject;

final class OrderApi extends Api {

    OrderApi(Store store) {
        super(store);
        on("user/userAddress", this::userAddress);
        on("user/updateAddress", this::updateAddress);
    }

    /** msg with the delivery address: name, contact, address and isAddress (1 when all are set). */
    private JsonObject userAddress(Request request) {
        JsonObject answer = store.delivery(user(request)).deepCopy();
        answer.addProperty("msg", "0");
        return answer;
    }

    private JsonObject updateAddress(Request request) {
        JsonObject delivery = store.delivery(user(request));
        String name = request.text("name").trim();
        String contact = request.text("contact").trim();
        String address = request.text("address").trim();
        if (name.isEmpty() || contact.isEmpty() || address.isEmpty()) {
            return fail("请填写完整的收货信息");
        }
        delivery.addProperty("name", name);
        delivery.addProperty("contact", contact);
        delivery.addProperty("address", address);
        delivery.addProperty("isAddress", 1);
        return ok();
    }
}
