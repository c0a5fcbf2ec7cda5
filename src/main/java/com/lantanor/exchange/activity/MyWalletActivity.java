/*
 * Shows the gold and credit balances as two tabs above a shared container that holds two
 * MyWalletListFragment instances, one for each list. onCreate adds or recovers the fragments and
 * picks the visible one, and showList swaps visibility and tab colours. onResume refetches the
 * balances with myInfo, so they are current each time the page comes back to the front. The last
 * gold balance is kept in goldbean and handed to GetCashActivity.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lantanor.exchange.R;
import com.lantanor.exchange.fragment.MyWalletListFragment;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import org.json.JSONObject;

/**
 * 我的钱包：元宝和信用的余额，点击切换下方的元宝明细（type 0）或信用明细（type 1）
 */
public class MyWalletActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mywalletGoldbean;
    private TextView mywalletCredit;
    /**
     * Set from the balance reply; until the first reply arrives it is 0.
     */
    private int goldbean;
    private MyWalletListFragment goldFragment;
    private MyWalletListFragment creditFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        mywalletGoldbean = (TextView) findViewById(R.id.mywallet_goldbean);
        mywalletCredit = (TextView) findViewById(R.id.mywallet_credit);
        mywalletGoldbean.setOnClickListener(this);
        mywalletCredit.setOnClickListener(this);
        findViewById(R.id.mywallet_back).setOnClickListener(this);
        findViewById(R.id.mywallet_recharge).setOnClickListener(this);
        findViewById(R.id.mywallet_getcash).setOnClickListener(this);

        // After recreation the two lists come back by tag; type is not kept, so it is set again
        // here, before their views are made.
        FragmentManager manager = getSupportFragmentManager();
        goldFragment = (MyWalletListFragment) manager.findFragmentByTag("gold");
        creditFragment = (MyWalletListFragment) manager.findFragmentByTag("credit");
        // Both fragments are created together, so finding the gold fragment is taken to mean the
        // credit one is present too.
        if (goldFragment == null) {
            goldFragment = new MyWalletListFragment();
            creditFragment = new MyWalletListFragment();
            manager.beginTransaction()
                    .add(R.id.mywallet_list, goldFragment, "gold")
                    .add(R.id.mywallet_list, creditFragment, "credit")
                    .commit();
        }
        creditFragment.type = 1;
        // A newly added gold fragment is not hidden, so the first launch shows gold; after
        // recreation, the list that was visible stays visible.
        showList(!goldFragment.isHidden());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBalance();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mywallet_back:
                finish();
                break;
            case R.id.mywallet_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.mywallet_getcash:
                // The int balance is widened to a double for the rmb extra, so 120 becomes 120.0;
                // before the first reply it is 0.0.
                startActivity(new Intent(this, GetCashActivity.class).putExtra("rmb", (double) goldbean));
                break;
            case R.id.mywallet_goldbean:
                showList(true);
                break;
            case R.id.mywallet_credit:
                showList(false);
                break;
        }
    }

    private void showList(boolean gold) {
        // One transaction shows the chosen list and hides the other, so only one list is visible;
        // for example, gold=false shows creditFragment and hides goldFragment.
        getSupportFragmentManager().beginTransaction()
                .show(gold ? goldFragment : creditFragment)
                .hide(gold ? creditFragment : goldFragment)
                .commit();
        // The selected tab takes colormain and the other tab takes textgray.
        mywalletGoldbean.setTextColor(ContextCompat.getColor(this, gold ? R.color.colormain : R.color.textgray));
        mywalletCredit.setTextColor(ContextCompat.getColor(this, gold ? R.color.textgray : R.color.colormain));
    }

    private void getBalance() {
        RequestManager.getInstance(this).myInfo(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        // optInt gives 0 for a missing key, so a reply without goldbean resets the
                        // balance to 0.
                        goldbean = result.optInt("goldbean");
                        // A newline separates the label from the value, so each tab shows two
                        // lines.
                        mywalletGoldbean.setText("元宝\n" + goldbean);
                        mywalletCredit.setText("信用\n" + result.optInt("credit"));
                    } else {
                        Toast.makeText(MyWalletActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(MyWalletActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // Opens the login screen without finishing this page.
                Toast.makeText(MyWalletActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MyWalletActivity.this, LoginRegActivity.class));
            }
        });
    }
}
