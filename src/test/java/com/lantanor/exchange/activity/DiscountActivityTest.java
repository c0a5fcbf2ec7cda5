/*
 * Withdraws 元宝 through DiscountActivity against the local Store, then reads the outcome back in
 * MyWalletActivity through its balance text and its first list row.
 */
package com.lantanor.exchange.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The enterprise withdrawal takes no more than the balance; the wallet then lists it. */
    @Test
    public void withdrawsWithinTheBalanceAndTheWalletListsIt() throws Exception {
        Store.User user = server.login("13800000013");
        server.server().store().changeBalance(user, "goldbean", 100, "充值");
        DiscountActivity discount = Robolectric.setupActivity(DiscountActivity.class);
        TextView balance = discount.findViewById(R.id.discount_balance);
        // Waits for the loaded balance of 100 to appear before any amount is submitted.
        server.idleUntil(() -> balance.getText().toString().equals("可提现元宝 100"));

        EditText num = discount.findViewById(R.id.discount_num);
        num.setText("150");
        discount.findViewById(R.id.discount_submit).performClick();
        // 150 is more than the 100 held, so the screen shows the error toast and stays open.
        server.idleUntil(() -> "提现金额超出可提资金".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(discount.isFinishing());

        num.setText("60");
        discount.findViewById(R.id.discount_submit).performClick();
        server.idleUntil(discount::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // 100 minus 60 leaves 40.
        assertEquals(40, user.number("goldbean"));

        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        TextView gold = wallet.findViewById(R.id.mywallet_goldbean);
        server.idleUntil(() -> gold.getText().toString().equals("元宝\n40"));
        RecyclerView list = wallet.findViewById(R.id.mywalletlist_recy);
        // The two entries are the 100 top-up and the 60 withdrawal.
        server.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is measured and laid out; without these
        // calls getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView first = list.getChildAt(0).findViewById(R.id.item_mywallet_title);
        // The withdrawal comes first, ahead of the earlier top-up.
        assertEquals("提现", first.getText().toString());
    }
}
