/*
 * Shows the user's current balance and a list of recharge packages, and starts a payment for the
 * package the user taps. onCreate sets up the RecyclerView and adapter, then requests the list;
 * the response fills rechargeList and the balance text. Tapping an item's money view stores that
 * package's id and cash in cId and buynum and opens a bottom popup of payment choices. Choosing
 * WeChat or Alipay sets type and calls petPay, which asks the server for an order and hands the
 * order number and amount to the matching pay manager. Because petPay reads cId, buynum and type
 * from fields, they must all be set before it runs.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.pay.demo.util.OrderInfoUtil2_0;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.RechargeAdapter;
import com.lantanor.exchange.manager.AliPayManager;
import com.lantanor.exchange.manager.WxPayManager;
import com.lantanor.exchange.model.RechargeList;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeActivity extends AppCompatActivity {

    @BindView(R.id.recharge_iv_back)
    ImageView rechargeIvBack;
    @BindView(R.id.recharge_havenum)
    TextView rechargeHavenum;
    @BindView(R.id.recharge_help)
    TextView rechargeHelp;
    @BindView(R.id.recharge_chat)
    TextView rechargeChat;
    @BindView(R.id.recharge_recy)
    RecyclerView rechargeRecy;
    private RechargeAdapter rechargeAdapter;
    /**
     * Backing list handed to the adapter; getRechargeList appends each parsed package to this same
     * instance.
     */
    private List<RechargeList> rechargeList = new ArrayList<>();
    /**
     * Balance read from the list response's goldbean field, 0 when the field is absent, and shown
     * in rechargeHavenum.
     */
    private int goldnum;
    private int cId = 0;//充值id
    /**
     * Cash of the tapped package; petPay passes it to Alipay unchanged and to WeChat multiplied by
     * 100.
     */
    private int buynum = 0;
    /**
     * Payment channel sent to userCharge: 2 for WeChat and 3 for Alipay, set by the popup buttons
     * just before petPay; it stays 0 until a channel is chosen.
     */
    private int type = 0;
    /**
     * Order number returned by userCharge and passed on to the chosen pay manager.
     */
    private String orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        rechargeRecy.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rechargeRecy.setLayoutManager(manager);
        // The adapter must exist before the list is requested, because the response callback calls
        // setNewData on it.
        initRechargeAdapter();
        getRechargeList();
    }

    private void initRechargeAdapter() {
        rechargeAdapter = new RechargeAdapter(rechargeList);
        rechargeAdapter.openLoadAnimation();
        rechargeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data, which is rechargeList after setNewData,
                // so position indexes the parsed packages.
                RechargeList recharge = (RechargeList) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_recharge_money:
                        // Store the package before opening the popup, because the pay buttons
                        // reach these values only later, through petPay.
                        cId = recharge.getId();
                        buynum = recharge.getCash();
                        showPayType();
                        break;
                }
            }
        });
        rechargeRecy.setAdapter(rechargeAdapter);
    }

    private void getRechargeList() {
        RequestManager.getInstance(this).getRechargeList(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject requestContent) {
                if (requestContent != null) {
                    String msg = requestContent.optString("msg");
                    //充值列表信息
                    goldnum = requestContent.optInt("goldbean", 0);
                    rechargeHavenum.setText(goldnum + "");
                    // A msg of "0" marks success; any other msg is shown to the user as the error
                    // text.
                    if (msg.equals("0")) {
                        JSONArray list = requestContent.optJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            RechargeList recharge = new RechargeList();
                            recharge.parse(list.optJSONObject(i));
                            rechargeList.add(recharge);
                        }
                        rechargeAdapter.setNewData(rechargeList);
                    } else {
                        Toast.makeText(RechargeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(RechargeActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(RechargeActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                // Opens login on an account-state error without finishing, so this activity stays
                // on the back stack.
                Intent loginIntent = new Intent(RechargeActivity.this, LoginRegActivity.class);
                startActivity(loginIntent);
            }
        });
    }

    @OnClick({R.id.recharge_iv_back, R.id.recharge_help, R.id.recharge_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_iv_back:
                finish();
                break;
            case R.id.recharge_help:
                break;
            case R.id.recharge_chat:
                break;
        }
    }


    /**
     * Opens a bottom popup of payment choices and dims this window to half opacity. The dismiss
     * listener restores full opacity, so every dismiss, whether from the close button or a pay
     * button, undoes the dimming.
     */
    private void showPayType() {

        final View payLayout = LayoutInflater.from(this).inflate(R.layout.popwindow_paytype, null);
        final PopupWindow inputWindow = new PopupWindow(payLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        inputWindow.setTouchable(true);
        setBackgroundAlpha(0.5f);
        payLayout.findViewById(R.id.paytype_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputWindow.dismiss();
            }
        });
        payLayout.findViewById(R.id.paytype_wxpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss before requesting so the dimming is cleared before the order request
                // starts.
                inputWindow.dismiss();
                type = 2;
                petPay();
            }
        });
        payLayout.findViewById(R.id.paytype_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputWindow.dismiss();
                Toast.makeText(RechargeActivity.this, "支付宝支付", Toast.LENGTH_SHORT).show();

                type = 3;
                petPay();
            }
        });
        inputWindow.setAnimationStyle(R.style.PopAnimation); //在styles文件中定义
        // A freshly inflated copy of the layout serves only as the anchor argument for
        // showAtLocation.
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_recharge, null);
        inputWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        inputWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度.
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the popup is open and 1.0
        // after it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 请求充值
     */
    private void petPay() {

        // Sends the chosen package id and channel; both fields must already hold the popup's
        // choice.
        RequestManager.getInstance(this).userCharge(cId, type, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject requestContent) {
                if (requestContent != null) {
                    String msg = requestContent.optString("msg");
                    if (msg.equals("0")) {
                        orderNum = requestContent.optString("orderNum");
                        // The type read here is the field's value when the response arrives, not a
                        // copy taken when the request was sent.
                        if (type == 2) {
                            Toast.makeText(RechargeActivity.this, "微信支付", Toast.LENGTH_SHORT).show();
                            // The amount is passed as a string of buynum times 100; for example, a
                            // cash of 6 gives "600".
                            WxPayManager.getInstance(RechargeActivity.this).pay("charge", "世界萌宠-元宝充值", orderNum, buynum * 100 + "");
                        } else if (type == 3) {
                            Toast.makeText(RechargeActivity.this, "支付宝支付", Toast.LENGTH_SHORT).show();
                            // Alipay takes the unscaled buynum. Order details are stored in
                            // OrderInfoUtil2_0 first, and payV2 takes no arguments, so this call
                            // order must be kept.
                            OrderInfoUtil2_0.setHuamaoValue(buynum, "世界萌宠-元宝充值", "charge", orderNum);
                            AliPayManager.getInstance(RechargeActivity.this).payV2();
                        }
                    } else {
                        Toast.makeText(RechargeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(RechargeActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(RechargeActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(RechargeActivity.this, LoginRegActivity.class);
                startActivity(loginIntent);
            }
        });
    }
}
