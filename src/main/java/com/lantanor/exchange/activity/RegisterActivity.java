/*
 * Collects a phone number, nickname, password, SMS code and sex for a new account, checks them
 * locally and sends a registration request. On create it starts a location client whose listener
 * reverse-geocodes each fix. The geocoder callback stores the city name, which register sends with
 * the other fields, so city stays empty until a lookup succeeds. The code button validates the
 * phone, starts a countdown of about 60 seconds that disables the button, and requests an SMS
 * code. A successful registration returns the phone number to the caller through setResult and
 * closes the activity.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lantanor.exchange.R;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements OnGetGeoCoderResultListener {

    @BindView(R.id.register_iv_back)
    ImageView registerIvBack;
    @BindView(R.id.register_phonenumber)
    EditText registerPhonenumber;
    @BindView(R.id.register_nickname)
    EditText registerNickname;
    @BindView(R.id.register_password)
    EditText registerPassword;
    @BindView(R.id.register_sexselect)
    TextView registerSexselect;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_getcode)
    TextView registerGetcode;
    @BindView(R.id.register_checkbox)
    CheckBox registerCheckbox;
    @BindView(R.id.privacypolicy)
    TextView privacypolicy;
    @BindView(R.id.register_btn_register)
    TextView registerBtnRegister;
    private String phoneNumber;
    private String userName;
    private String password;
    private String code;
    /**
     * Index picked in the sex picker, 0, 1 or 2 in the order the options are listed; it stays 0
     * until a choice is made.
     */
    private int sex;
    /**
     * City from reverse geocoding with any trailing 市 removed; it is the empty string until a
     * result arrives.
     */
    private String city = "";
    /**
     * Requires exactly eleven digits: a leading 1, a second digit from the listed ranges that
     * depends on the third, then eight more digits.
     */
    private String ALL_PHONE_NUMBER = "^1(3[0-9]|4[579]|5[0-35-9]|7[0135678]|8[0-9])\\d{8}$";
    /**
     * Six to twelve ASCII letters or digits, with nothing else allowed.
     */
    private String ALL_PWD = "^[0-9A-Za-z]{6,12}$";
    /**
     * Code-request type passed to getCode; nothing in this class changes it from 1.
     */
    private int type = 1;
    LocationClient locationClient;
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Latest fix from the location listener, overwritten on each update.
     */
    private double lat, lng;
    GeoCoder mSearch = null;//搜索地址模块

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        /**
         * 启动定位
         */
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(myListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); //打开gps
        option.setCoorType("bd09ll"); //设置坐标类型
        // Asks for a new fix every 600000 ms, which is ten minutes, for as long as the client
        // runs.
        option.setScanSpan(600000);
        locationClient.setLocOption(option);
        locationClient.start();

        //反地理编码检索，结果在回调中处理
        mSearch = GeoCoder.newInstance();
        // Results from mSearch arrive in this activity's onGetReverseGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);
    }


    /**
     * 判断手机号
     */
    public boolean isMobileNO(String mobiles) {
        // The pattern is compiled again on each call, and matches() needs the whole string to fit,
        // so surrounding spaces fail.
        Pattern p = Pattern.compile(ALL_PHONE_NUMBER);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 判断密码
     */
    public boolean isPwd(String pwd) {
        Pattern p = Pattern.compile(ALL_PWD);
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    @OnClick({R.id.register_iv_back, R.id.register_getcode, R.id.privacypolicy, R.id.register_btn_register, R.id.register_sexselect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_iv_back:
                finish();
                break;
            case R.id.register_getcode:
                phoneNumber = registerPhonenumber.getText().toString();
                if (isMobileNO(phoneNumber)) {
                    // The countdown starts before the request, so the button stays disabled for
                    // the full period even if the request fails.
                    timer.start();
                    getCode();
                } else {
                    Toast.makeText(RegisterActivity.this, "请输入正确格式的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacypolicy:
                Intent rulesIntent = new Intent(RegisterActivity.this, GoldRuleActivity.class);
                rulesIntent.putExtra("type", "register");
                startActivity(rulesIntent);
                break;
            case R.id.register_btn_register:
                //注册按钮
                phoneNumber = registerPhonenumber.getText().toString();
                userName = registerNickname.getText().toString();
                password = registerPassword.getText().toString();
                code = registerCode.getText().toString();
                // The checks run in order (phone, password, code length, nickname, sex,
                // agreement), and only the first failure is reported.
                if (isMobileNO(phoneNumber)) {
                    if (isPwd(password)) {
                        if (code.length() == 6) {
                            // Rejects an empty nickname and the literal text null.
                            if (!userName.equals("") && !userName.equals("null")) {
                                //判断性别是否选中
                                String sexSelect = registerSexselect.getText().toString();
                                // Each picker option is at most two characters long, so longer
                                // text means no option has been picked yet.
                                if (sexSelect.length() > 2) {
                                    Toast.makeText(RegisterActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                                } else if (registerCheckbox.isChecked()) {
                                    //请求注册
                                    register();
                                } else {
                                    Toast.makeText(RegisterActivity.this,
                                            "请阅读并同意《使用条款及隐私政策》",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(RegisterActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RegisterActivity.this, "请输入6位短信验证码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RegisterActivity.this, "请输入6到15位数字与字母组合", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, "请输入正确格式的手机号码", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.register_sexselect:
                OptionPicker picker = new OptionPicker(this, new String[]{
                        "保密", "男", "女"
                });
                picker.setCanceledOnTouchOutside(false);
                picker.setDividerRatio(0);
                picker.setSelectedIndex(0);
                picker.setCycleDisable(true);
                picker.setTextSize(20);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Both branches set the same color, and sex takes the picker index
                        // directly.
                        if (index == 0) {
                            registerSexselect.setTextColor(getResources().getColor(R.color.black));
                            registerSexselect.setText("保密");
                            sex = index;
                        } else {
                            registerSexselect.setTextColor(getResources().getColor(R.color.black));
                            registerSexselect.setText(item);
                            sex = index;
                        }
                    }
                });
                picker.show();
                break;
        }
    }

    /**
     * 时间到了之后，返回可点击的时间
     */
    private CountDownTimer timer = new CountDownTimer(59999, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            registerGetcode.setText(millisUntilFinished / 1000 + " s");
            registerGetcode.setBackgroundResource(R.drawable.btn_grey);
            registerGetcode.setClickable(false);
        }

        @Override
        public void onFinish() {
            registerGetcode.setText("获取验证码");
            registerGetcode.setBackgroundResource(R.drawable.background_btn_login);
            registerGetcode.setClickable(true);
        }
    };

    private void getCode() {
        // Sends phoneNumber, which the code button has just validated, together with type;
        // onReLogin does nothing in this request.
        RequestManager.getInstance(this).getCode(phoneNumber,type, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject requestContent) {
                if (requestContent != null) {
                    String msg = requestContent.optString("msg");
                    if (msg.equals("0")) {
                        Toast.makeText(RegisterActivity.this, "请查看短信", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(RegisterActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * 请求注册
     */
    private void register() {
        // Sends the validated fields plus sex and city; city is still empty if no geocode result
        // has arrived yet.
        RequestManager.getInstance(this).register(phoneNumber, password, code, userName, sex, city, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject requestContent) {
                if (requestContent != null) {
                    String msg = requestContent.optString("msg");
                    if (msg.equals("0")) {
                        Toast.makeText(RegisterActivity.this, "注册成功，进入登录页面", Toast.LENGTH_SHORT).show();
                        // Result code 1 carries the phone number under the key phonenumber for the
                        // activity that opened this one.
                        setResult(1, new Intent().putExtra("phonenumber", phoneNumber));
                        finish();
                    } else {
                        Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(RegisterActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * 百度地图定位监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            lat = location.getLatitude();
            lng = location.getLongitude();
            //定位之后，进行反地理编码，获取城市名
            LatLng ptCenter = new LatLng(lat, lng);
            // 反Geo搜索
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(ptCenter));
        }

        @Override
        public void onConnectHotSpotMessage(String message, int connectType) {
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On failure the method returns early, so city keeps its previous value.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址获取失败
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        //获取反向地理编码
        city = reverseGeoCodeResult.getAddressDetail().city;
        //把城市信息统一为不带“市”的形式
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the client ends location updates, so the listener no longer starts geocodes
        // after the activity is gone.
        locationClient.stop();
        super.onDestroy();
    }
}
