/*
 * Sends an amount to another user whose id, name, avatar and type come in as intent extras. The
 * typed amount is kept in the shared field number and toggles the submit button's selected look;
 * on submit, the stored user's pay-password flag chooses between a password popup and
 * PayPwdActivity. The popup gathers digits from a custom keyboard into a PayEditText, and once
 * input is finished checkPayPwd asks the server to verify it; only a "0" reply leads to userPay,
 * which opens a success or failure screen for a result. A result code of 1 from either screen
 * closes this activity.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.util.EmptyUtil;
import com.lantanor.exchange.view.Keyboard;
import com.lantanor.exchange.view.PayEditText;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

public class TransferActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.transfer_back)
    ImageView transferBack;
    @BindView(R.id.transfer_img)
    ImageView transferImg;
    @BindView(R.id.transfer_name)
    TextView transferName;
    @BindView(R.id.transfer_number)
    EditText transferNumber;
    @BindView(R.id.transfer_submit)
    TextView transferSubmit;
    /**
     * Target user details, read once from the intent in onCreate; userId falls back to 0 and
     * userTypeId to 1 when the extra is missing.
     */
    private int userId;
    private String userName;
    private String face;
    private int userTypeId;
    /**
     * Last amount text, written by the text watcher and on submit, and read later by the
     * asynchronous userPay call and by the retry dialog.
     */
    private String number;
    private String payPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", 0);
        userName = intent.getStringExtra("userName");
        face = intent.getStringExtra("face");
        userTypeId = intent.getIntExtra("userTypeId", 1);
        initView();
        initData();
    }

    private void initView() {
        // The amount field starts empty, so submit starts unselected until the watcher sees text.
        transferSubmit.setSelected(false);
        transferNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting the last character, e.g. "5" to "", unselects submit; any non-empty
                // text, even "0", selects it.
                number = editable.toString();
                if(EmptyUtil.isEmpty(number)) {
                    transferSubmit.setSelected(false);
                } else {
                    transferSubmit.setSelected(true);
                }
            }
        });
    }

    private void initData() {
        // user type 1 means not verified
        if(userTypeId == 1) {
            transferName.setText(userName + "（未认证）");
        } else {
            // Any type other than 1, such as 0 or 2, gets the verified label.
            transferName.setText(userName + "（已认证）");
        }
        // Loads the avatar from face, cropped to a circle, showing the pet_avater drawable until
        // it arrives.
        Glide.with(this)
                .load(face)
                .bitmapTransform(new CropCircleTransformation(this))
                .dontAnimate()
                .placeholder(R.drawable.pet_avater)
                .into(transferImg);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses topView as the status bar spacer and asks for dark status bar text, with 0.2 as the
        // darkening alpha where dark text is unavailable.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_transfer;
    }

    @OnClick({R.id.transfer_back, R.id.transfer_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.transfer_back:
                finish();
                break;
            case R.id.transfer_submit:
                // Read again from the field at click time rather than relying only on the
                // watcher's copy.
                number = transferNumber.getText().toString();
                // A pay-password flag of 1 means a password is set; any other value sends the user
                // to set one first.
                if(DataManager.getInstance().getUser(getApplicationContext()).getPayPassword() == 1) {
                  showPayPwd(number);
                } else {
                    Toast.makeText(this, "未设置支付密码，请前往设置", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, PayPwdActivity.class));
                }
                break;
        }
    }

    /**
     * Keyboard keys in grid order: positions 0 to 8 are digits 1 to 9, position 9 is a blank key,
     * 10 is "0" and 11 is the "<<" delete key.
     */
    private static final String[] KEY = new String[]{"1", "2", "3", "4",
            "5", "6", "7", "8", "9", "", "0", "<<"};
    /**
     * Builds a new popup on each call, so a retry after a wrong password starts with an empty
     * password field.
     */
    private void showPayPwd(String number) {
        final View view = LayoutInflater.from(this).inflate(R.layout.popwindow_transferpwd, null);
        // Focusable is passed here and set again below so the popup takes input while it is
        // showing.
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final PayEditText transferpaypwd = (PayEditText) view.findViewById(R.id.pop_transfer_paypwd);
        Keyboard keyboard = (Keyboard) view.findViewById(R.id.pop_transfer_paykeyboard);
        TextView name = (TextView) view.findViewById(R.id.pop_transfer_name);
        TextView amount = (TextView) view.findViewById(R.id.pop_transfer_number);
        name.setText("向 " + userName + " 转账");
        amount.setText(number);
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Trace: position 10 with value "0" is added; position 9, the blank key, fails
                // both tests and does nothing.
                if (position < 11 && position != 9) { //点击0~9按钮
                    transferpaypwd.add(value);
                } else if(position == 11) { //点击删除键
                    transferpaypwd.remove();
                }
            }
        });
        transferpaypwd.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pwd) {
                // The popup is dismissed right after the check starts, so the server reply arrives
                // with no popup on screen.
                payPwd = pwd;
                checkPayPwd(payPwd);
                popWindow.dismiss();
            }
        });
        popWindow.setFocusable(true);
        popWindow.setTouchable(true); // 设置popupwindow可点击
        popWindow.setOutsideTouchable(false); // 设置popupwindow外部不可点击
        // Returning false passes every touch on to the popup's normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        view.findViewById(R.id.pop_transfer_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.setAnimationStyle(R.style.PopAnimation);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_transfer, null);
        popWindow.showAtLocation(rootview, Gravity.START, 0, 0);
    }

    private void checkPayPwd(String pwd) {
        // Two steps: verify the password, then pay. Payment is requested only when the reply's
        // "msg" is "0", and a null result does nothing.
        RequestManager.getInstance(this).checkPayPassword(pwd, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if(result != null) {
                    String msg = result.optString("msg");
                    if(msg.equals("0")) {
                        // Sends the amount held in the number field together with the target's
                        // userId.
                        RequestManager.getInstance(TransferActivity.this).userPay(number, userId, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject result) {
                                if(result != null) {
                                    String msg = result.optString("msg");
                                    Intent intent = null;
                                    if(msg.equals("0")) {
                                        intent = new Intent(TransferActivity.this, PaySucceedActivity.class);
                                        // Both outcomes use request code 1; onActivityResult looks
                                        // only at the result code.
                                        startActivityForResult(intent, 1);
                                    } else {
                                        Toast.makeText(TransferActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        intent = new Intent(TransferActivity.this, PayFailedActivity.class);
                                        startActivityForResult(intent, 1);
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(TransferActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(TransferActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(TransferActivity.this, LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // On a wrong password, doCancelAction reopens the popup for the same
                        // amount and doOkAction opens PayPwdActivity.
                        EasyAlertDialogHelper.createOkCancelDiolag(TransferActivity.this,
                                "提示", "支付密码错误，请重试", "忘记密码", "重试",
                                false, new EasyAlertDialogHelper.OnDialogActionListener() {
                                    @Override
                                    public void doCancelAction() {
                                        showPayPwd(number);
                                    }

                                    @Override
                                    public void doOkAction() {
                                        Intent intent = new Intent(TransferActivity.this, PayPwdActivity.class);
                                        startActivity(intent);
                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(TransferActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // Shows a re-login prompt and opens LoginRegActivity without finishing this
                // screen.
                Toast.makeText(TransferActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(TransferActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: e.g. a result screen returning 1 closes the transfer page,
        // while other codes leave it open.
        if(resultCode == 1) {
            finish();
        }
    }
}
