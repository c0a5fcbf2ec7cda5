/*
 * Shows an order confirmation screen for one goods item and carries the purchase through an
 * address check, a pay-password check and the buy request. onCreate reads the goods id, title,
 * image, unit price, gold flag and quantity from the launching Intent and fills in the summary.
 * onResume reloads the buyer's name, phone and address every time the screen comes to the front,
 * and that sets isAddress. The submit button checks isAddress and the user's pay-password flag,
 * then opens a bottom popup. The server must accept the password there before buyGoods sends the
 * order. Every request callback treats msg "0" as success, shows any other msg as a toast, and
 * opens the login screen on onReLogin.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import org.json.JSONObject;

/**
 * 描述：供应订单页面
 */
public class GoodsOrderActivity extends AppCompatActivity {

    @BindView(R.id.goodsorder_iv_back)
    ImageView goodsorderIvBack;
    @BindView(R.id.goodsorder_buyernoadd_ll)
    LinearLayout goodsorderBuyernoaddLl;
    @BindView(R.id.goodsorder_buyername)
    TextView goodsorderBuyername;
    @BindView(R.id.goodsorder_buyerphone)
    TextView goodsorderBuyerphone;
    @BindView(R.id.goodsorder_buyer_ll)
    LinearLayout goodsorderBuyerLl;
    @BindView(R.id.goodsorder_buyeraddress)
    TextView goodsorderBuyeraddress;
    @BindView(R.id.goodsorder_buyeraddress_ll)
    LinearLayout goodsorderBuyeraddressLl;
    @BindView(R.id.goodsorder_goodsimg)
    ImageView goodsorderGoodsimg;
    @BindView(R.id.goodsorder_goodstitle)
    TextView goodsorderGoodstitle;
    @BindView(R.id.goodsorder_goodsnum)
    TextView goodsorderGoodsnum;
    @BindView(R.id.goodsorder_goodsprice)
    TextView goodsorderGoodsprice;
    @BindView(R.id.goodsorder_goodsgold)
    ImageView goodsorderGoodsgold;
    @BindView(R.id.goodsorder_paytype)
    TextView goodsorderPaytype;
    @BindView(R.id.goodsorder_paytype_ll)
    LinearLayout goodsorderPaytypeLl;
    @BindView(R.id.goodsorder_goodsallprice)
    TextView goodsorderGoodsallprice;
    @BindView(R.id.goodsorder_goodsallpricegold)
    ImageView goodsorderGoodsallpricegold;
    @BindView(R.id.goodsorder_ordersubmit)
    TextView goodsorderOrdersubmit;
    /**
     * Starts at 1 but onCreate always overwrites it with the "isgold" extra, which defaults to 0,
     * so a missing extra takes the non-voucher branch.
     */
    private int isGold = 1;
    private int goodsId;
    private String goodstitle;
    private String goodsimg;
    private int goodsprice;
    private int goodsbuynum;
    /**
     * Payment type sent to buyGoods; onCreate sets it to 1 only when isGold is 1, otherwise it
     * keeps its default of 0.
     */
    private int type;
    private String name;
    private String contact;
    private String address;
    /**
     * 1 when the last address reload returned a usable name, contact and address, 0 otherwise; it
     * starts at 0, so a submit before the first reply finishes asks the user to complete the
     * address.
     */
    private int isAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order);
        ButterKnife.bind(this);
        //初始化数据
        Intent dataIntent = getIntent();
        // Missing int extras read as 0 and missing string extras as null, so a bare Intent shows
        // an empty order with a total of 0.
        goodsId = dataIntent.getIntExtra("goodsId",0);
        goodstitle = dataIntent.getStringExtra("goodstitle");
        goodsimg = dataIntent.getStringExtra("goodsimg");
        goodsprice = dataIntent.getIntExtra("goodsprice",0);
        isGold = dataIntent.getIntExtra("isgold",0);
        goodsbuynum = dataIntent.getIntExtra("goodsbuynum",0);

        goodsorderGoodstitle.setText(goodstitle);
        Glide.with(this).load(goodsimg).dontAnimate().into(goodsorderGoodsimg);
        // Appending "" turns the int into text; passing the int itself would pick
        // TextView.setText(int), which looks the number up as a string resource id.
        goodsorderGoodsprice.setText(goodsprice+"");
        goodsorderGoodsnum.setText(" × "+goodsbuynum);
        // The total is quantity times unit price in int arithmetic, e.g. 3 items at 25 give "75";
        // no currency unit is added to the text.
        goodsorderGoodsallprice.setText((goodsbuynum*goodsprice)+"");

        // Only the value 1 fixes payment to vouchers and sets type; any other value just shows the
        // choose-payment prompt.
        if(isGold==1){
            goodsorderPaytype.setText("供应券支付");
            type = 1;
        }else{
            goodsorderPaytype.setText("点此选择支付方式");
            goodsorderPaytypeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate so that an address saved on the contact screen
        // shows up, and isAddress is updated, when the user comes back here.
        getUserAddress(); //获取用户的收货人信息
    }

    /**
     * 获取用户的收货信息
     */
    private void getUserAddress() {
        RequestManager manager = RequestManager.getInstance(this);
        manager.userAddress(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    // optString returns "" for a missing key, so equals never sees null; any msg
                    // other than "0" is taken as error text and shown as is.
                    if (msg.equals("0")) {
                        //先获取地址信息
                        name = result.optString("name");
                        contact = result.optString("contact");
                        address = result.optString("address");
                        // Each of the three fields must be non-empty and must not be the text
                        // "null"; if any one fails, the whole address counts as missing.
                        if(name!=null&&!name.equals("")&&!name.equals("null")
                                &&contact!=null&&!contact.equals("")&&!contact.equals("null")
                                &&address!=null&&!address.equals("")&&!address.equals("null")){
                            //判断地址是否有值
                            isAddress = 1;
                            // The no-address prompt and the two buyer rows are toggled together,
                            // so only one of the two states is ever visible.
                            goodsorderBuyernoaddLl.setVisibility(View.GONE);
                            goodsorderBuyerLl.setVisibility(View.VISIBLE);
                            goodsorderBuyeraddressLl.setVisibility(View.VISIBLE);
                            goodsorderBuyername.setText(name);
                            goodsorderBuyerphone.setText(contact);
                            goodsorderBuyeraddress.setText(address);
                        }else{
                            isAddress = 0;
                            goodsorderBuyernoaddLl.setVisibility(View.VISIBLE);
                            goodsorderBuyerLl.setVisibility(View.GONE);
                            goodsorderBuyeraddressLl.setVisibility(View.GONE);
                        }
                    }else{
                        Toast.makeText(GoodsOrderActivity.this,msg , Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // On failure isAddress keeps whatever value it had before this request.
                Toast.makeText(GoodsOrderActivity.this,"网络请求失败" , Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onReLogin() {
                //跳转到登录页面
                Toast.makeText(GoodsOrderActivity.this,"账户状态异常，请重新登录" , Toast.LENGTH_SHORT).show();
                // The login screen is started on top of this one; this activity is not finished.
                Intent intent = new Intent(GoodsOrderActivity.this,LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * One handler serves four views and picks the action by view id; both address rows open the
     * same contact screen.
     */
    @OnClick({R.id.goodsorder_iv_back, R.id.goodsorder_buyernoadd_ll, R.id.goodsorder_buyeraddress_ll, R.id.goodsorder_ordersubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goodsorder_iv_back:
                finish();
                break;
            case R.id.goodsorder_buyernoadd_ll:
                startActivity(new Intent(GoodsOrderActivity.this,MyContactActivity.class)); //跳转到地址管理页面
                break;
            case R.id.goodsorder_buyeraddress_ll:
                startActivity(new Intent(GoodsOrderActivity.this,MyContactActivity.class)); //跳转到地址管理页面
                break;
            case R.id.goodsorder_ordersubmit:
                // 0 means either no complete address or a reload that has not answered yet; both
                // cases get the same prompt.
                if(isAddress==0){
                    EasyAlertDialogHelper.createOkCancelDiolag(this, "提示",
                            "购买商品需完善地址信息", "去完善", "取消", true,
                            new EasyAlertDialogHelper.OnDialogActionListener() {
                                @Override
                                public void doCancelAction() {
                                }

                                @Override
                                public void doOkAction() {
                                    Intent intent = new Intent(GoodsOrderActivity.this,MyContactActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                }else{
                    // Only a pay-password flag of 1 opens the password popup; any other value
                    // sends the user to PayPwdActivity first.
                    if(DataManager.getInstance().getUser(getApplicationContext()).getPayPassword()==1){
                        //弹出支付密码框
                        showPayPasswordWindow();
                    }else{
                        //跳转到支付密码设置
                        Toast.makeText(GoodsOrderActivity.this,"未设置支付密码，请前往设置",Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(GoodsOrderActivity.this,PayPwdActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * 显示支付密码框
     */
    private void showPayPasswordWindow() {
        //显示对话框
        View popupwindow_paypassword = LayoutInflater.from(this).inflate(R.layout.popwindow_userpaypassword, null);
        // The popup is created focusable (last argument true) so its password field can take
        // keyboard input.
        final PopupWindow popupWindow = new PopupWindow(popupwindow_paypassword,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The window is dimmed to half alpha next; only the pop dismiss listener added at the end
        // of this method brings it back to full.
        popupWindow.setTouchable(true);
        //背景色
        setBackgroundAlpha(0.5f);
        final EditText payPasswordExt = (EditText) popupwindow_paypassword.findViewById(R.id.userpay_password);
        //关闭窗口
        popupwindow_paypassword.findViewById(R.id.userpaypassword_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupwindow_paypassword.findViewById(R.id.user_paypassword_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text goes to the server unchecked; an empty field is sent as "".
                String password = payPasswordExt.getText().toString();
                RequestManager manager = RequestManager.getInstance(GoodsOrderActivity.this);
                //校验支付密码
                manager.checkPayPassword(password, new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        // The popup is dismissed before the result is read, so every onResult path
                        // also clears the dim; onError and onReLogin leave the popup open for
                        // another try.
                        popupWindow.dismiss();
                        if (result != null) {
                            String msg = result.optString("msg");
                            if (msg.equals("0")) {
                                // The purchase request is sent only after the server accepts the
                                // password.
                                buyGoods();
                            } else {
                                Toast.makeText(GoodsOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(GoodsOrderActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {
                        //跳转到登录页面
                        Toast.makeText(GoodsOrderActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(GoodsOrderActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        //设置Popwindow弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.PopAnimation);
        // A separate copy of the order layout is inflated only to act as the anchor for
        // showAtLocation, which places the popup at the bottom with no offset.
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_goods_order, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new pop());
    }

    /**
     * 设置窗口背景透明度，用于弹出popwindow时使背景变暗
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Alpha applies to the whole activity window; 0.5 dims it behind the popup and 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);


    }


    /**
     * 实现购买
     */
    private void buyGoods(){
        RequestManager manager = RequestManager.getInstance(this);
        // Only goods id, payment type and quantity are sent; the unit price and the total shown on
        // screen are not part of the request.
        manager.buyGoods(goodsId, type, goodsbuynum, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if(result!=null){
                    String msg = result.optString("msg");
                    if(msg.equals("0")){
                        Toast.makeText(GoodsOrderActivity.this,"购买成功",Toast.LENGTH_SHORT).show();
                        // After a successful purchase the screen closes and returns to the one
                        // that opened it.
                        finish();
                    }else{
                        Toast.makeText(GoodsOrderActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError() {
                Toast.makeText(GoodsOrderActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onReLogin() {
                //跳转到登录页面
                Toast.makeText(GoodsOrderActivity.this,"账户状态异常，请重新登录" , Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsOrderActivity.this,LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
    class pop implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    }
}
