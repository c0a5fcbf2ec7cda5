/*
 * Checks that a delivery address saved in MyContactActivity reaches the server and is what
 * GoodsOrderActivity shows the buyer. A name is seeded first so the test can wait for the contact
 * screen's load to finish. An incomplete form is refused and the screen stays open; a complete one
 * closes the screen with a toast. An order screen is then opened with the extras
 * GoodsDetailActivity uses, and its buyer fields are compared with what was typed.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.text;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.type;
import static com.lantanor.exchange.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class MyContactActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The address saved in MyContactActivity is the one the order screen shows. */
    @Test
    public void savedAddressIsShownOnTheOrder() throws Exception {
        Store.User user = server.login("13800000011");
        // The seeded name gives the load a visible sign: once the field shows 旧名, the server's
        // address has arrived and later typing won't be overwritten.
        server.server().store().delivery(user).addProperty("name", "旧名");
        MyContactActivity contact = Robolectric.setupActivity(MyContactActivity.class);
        EditText name = contact.findViewById(R.id.mycontact_name);
        server.idleUntil(() -> name.getText().toString().equals("旧名"));

        // Clearing only the address is enough for the save to be refused.
        type(contact, R.id.mycontact_address, "");
        contact.findViewById(R.id.mycontact_save).performClick();
        waitToast(server, "请填写完整的收货信息");
        assertFalse(contact.isFinishing());

        type(contact, R.id.mycontact_name, "张三");
        type(contact, R.id.mycontact_contact, "13900000000");
        type(contact, R.id.mycontact_address, "上海市黄浦区人民大道1号");
        contact.findViewById(R.id.mycontact_save).performClick();
        server.idleUntil(contact::isFinishing);
        // The toast is read after the screen has closed; it is the one the save left behind.
        assertEquals("保存成功", toast());

        // as GoodsDetailActivity opens the order
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity.class)
                .putExtra("goodsId", 1).putExtra("goodsprice", 25).putExtra("goodsbuynum", 3);
        GoodsOrderActivity order = Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
        TextView buyer = order.findViewById(R.id.goodsorder_buyername);
        // The buyer fields fill in after the order screen's own request, hence the wait on the
        // name.
        server.idleUntil(() -> buyer.getText().toString().equals("张三"));
        assertEquals("13900000000", text(order, R.id.goodsorder_buyerphone));
        assertEquals("上海市黄浦区人民大道1号", text(order, R.id.goodsorder_buyeraddress));
        // With an address saved, the address block is shown.
        assertTrue(order.findViewById(R.id.goodsorder_buyeraddress_ll).isShown());
    }
}
