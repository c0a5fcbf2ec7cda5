/*
 * Runs one screen that switches between a phone-plus-password login form and a phone, SMS-code and
 * password registration form. Text watchers copy each field into string fields and mark the submit
 * button selected only while every field matches its regex, and the click handler checks the same
 * regexes again before any network call. RequestManager carries login, code and register requests,
 * and each success path closes the screen. At the same time the Baidu location client feeds
 * coordinates to a reverse geocoder, and the city name it returns is kept in city and sent with
 * registration.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.google.gson.Gson;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as the reverse-geocode listener for its own GeoCoder, so onGetReverseGeoCodeResult is where
 * the city field gets filled.
 */
public class LoginRegActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    @BindView(R.id.loginreg_back)
    ImageView loginregBack;
    @BindView(R.id.loginreg_logintype)
    LinearLayout loginregLogintype;
    @BindView(R.id.loginreg_regtype)
    LinearLayout loginregRegtype;
    @BindView(R.id.loginreg_welcome)
    TextView loginregWelcome;
    @BindView(R.id.loginreg_fhb)
    TextView loginregFhb;
    @BindView(R.id.loginreg_loginphone)
    EditText loginregLoginphone;
    @BindView(R.id.loginreg_loginpassword)
    EditText loginregLoginpassword;
    @BindView(R.id.loginreg_forgetpassword)
    TextView loginregForgetpassword;
    @BindView(R.id.loginreg_loginll)
    LinearLayout loginregLoginll;
    @BindView(R.id.loginreg_regphone)
    EditText loginregRegphone;
    @BindView(R.id.loginreg_regcode)
    EditText loginregRegcode;
    @BindView(R.id.loginreg_reggetcode)
    TextView loginregReggetcode;
    @BindView(R.id.loginreg_regpassword)
    EditText loginregRegpassword;
    @BindView(R.id.loginreg_regpwdhide)
    ImageView loginregRegpwdhide;
    @BindView(R.id.loginreg_regprotocol)
    TextView loginregRegprotocol;
    @BindView(R.id.loginreg_register)
    TextView loginregRegister;
    @BindView(R.id.loginreg_regll)
    LinearLayout loginregRegll;
    @BindView(R.id.loginreg_loginpwdhide)
    ImageView loginregLoginpwdhide;
    @BindView(R.id.loginreg_login)
    TextView loginregLogin;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Requires exactly 11 digits: a leading 1, a two-character carrier prefix from the listed
     * sets, then eight digits. For example, "13812345678" matches, but "12812345678" fails at the
     * prefix.
     */
    private String ALL_PHONE_NUMBER = "^1([358][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$";
    /**
     * Matches only ASCII letters and digits, 6 to 12 characters in all, so "abc123" passes and
     * "abc_123" fails on the underscore.
     */
    private String ALL_PWD = "^[0-9A-Za-z]{6,12}$";
    /**
     * Matches exactly six digits, and the text watchers and the register check both use it for the
     * SMS code.
     */
    private String ALL_CODE = "^[0-9]{6}$";
    /**
     * Passed unchanged as the second argument of getCode.
     */
    private int type = 1;

    LocationClient locationClient;
    /**
     * Created when the field is initialised so it exists before onCreate registers it with the
     * location client.
     */
    public MyLocationListener myListener = new MyLocationListener();
    private double lat;
    private double lng;
    /**
     * Starts as "" so that register sends an empty city if no reverse-geocode result has arrived
     * yet.
     */
    private String city = "";
    /**
     * Stays null until onCreate runs, and MyLocationListener dereferences it, so location
     * callbacks rely on onCreate creating it before start().
     */
    GeoCoder mSearch = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_reg;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are expected to be bound by the base class before this point, because initView and
        // the layout listener touch the bound fields.
        initView();
        addSoftInputListener();

        //定位
        locationClient = new LocationClient(this);
        // The listener is registered before start() so the first fix is not missed.
        locationClient.registerLocationListener(myListener);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        //百度地图坐标系是百度坐标系
        option.setCoorType("bd09ll");
        //扫描间隔，单位是毫秒
        int span = 600000;
        // 600000 ms is ten minutes, so once the first fix arrives, new fixes and reverse-geocode
        // requests follow at most about every ten minutes.
        option.setScanSpan(span);
        locationClient.setLocOption(option);
        locationClient.start();
        //地址编码
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    private void initView() {
        SpannableString spanString = new SpannableString("上付货宝，签发商品付货券，当钱花！");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#35b3d7"));
        // Colours characters 0 to 4, the first five characters of the slogan. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge would not take the colour.
        spanString.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginregFhb.setText(spanString);

        // Puts the screen in login mode at start-up, which matches what the loginreg_logintype
        // click branch sets.
        loginregLogintype.setSelected(true);
        loginregRegtype.setSelected(false);
        loginregLoginll.setVisibility(View.VISIBLE);
        loginregRegll.setVisibility(View.GONE);

        // The two eye icons start in opposite states: login starts with the hidden-password look
        // and registration with the visible one, matching the input types each type-switch branch
        // applies.
        loginregLoginpwdhide.setSelected(false);
        loginregRegpwdhide.setSelected(true);

        loginregLogin.setSelected(false);
        loginregRegister.setSelected(false);
        // All five watchers follow the same pattern: copy the new text into its field in
        // afterTextChanged, then recompute one button's selected state from every field of that
        // form, so editing any field re-evaluates the whole form.
        loginregLoginphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginPhone = s.toString();
                // loginPassword is read as it stands, so the button turns on only once both fields
                // are valid, whichever field was edited last.
                if (isMobileNO(loginPhone) && isPwd(loginPassword)) {
                    loginregLogin.setSelected(true);
                } else {
                    loginregLogin.setSelected(false);

                }
            }
        });

        loginregLoginpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginPassword = s.toString();
                if (isMobileNO(loginPhone) && isPwd(loginPassword)) {
                    loginregLogin.setSelected(true);
                } else {
                    loginregLogin.setSelected(false);

                }
            }
        });

        // The registration watchers enable loginregRegister only when phone, six-digit code and
        // password all match at once.
        loginregRegphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                regPhone = s.toString();
                // regCode and regPassword start as "", which fails their regexes, so typing a
                // valid phone alone never enables the button.
                if (isMobileNO(regPhone) && isCode(regCode) && isPwd(regPassword)) {
                    loginregRegister.setSelected(true);
                } else {
                    loginregRegister.setSelected(false);
                }
            }
        });
        loginregRegcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                regCode = s.toString();
                if (isMobileNO(regPhone) && isCode(regCode) && isPwd(regPassword)) {
                    loginregRegister.setSelected(true);
                } else {
                    loginregRegister.setSelected(false);
                }
            }
        });
        loginregRegpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                regPassword = s.toString();
                if (isMobileNO(regPhone) && isCode(regCode) && isPwd(regPassword)) {
                    loginregRegister.setSelected(true);
                } else {
                    loginregRegister.setSelected(false);
                }
            }
        });
    }

    /**
     * Hides the welcome and slogan texts while the soft keyboard is open and shows them again once
     * it closes, judged from the visible window frame.
     */
    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The keyboard counts as hidden while the visible frame is taller than two thirds
                // of the decor view, using integer division. For example, with a height of 1920
                // the threshold is 1920/3*2 = 1280, so a visible 1800 reads as hidden and a
                // visible 1000 reads as shown.
                if (rect.bottom - rect.top > (decorView.getHeight() / 3 * 2)) {
                    Log.d("TAG", "键盘隐藏");
                    // Each visibility is checked before it is set, so the global layout callback,
                    // which fires often, changes each view only when its state actually flips.
                    if (loginregWelcome.getVisibility() == View.GONE) {
                        loginregWelcome.setVisibility(View.VISIBLE);
                    }
                    if (loginregFhb.getVisibility() == View.GONE) {
                        loginregFhb.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.d("TAG", "键盘显示");
                    if (loginregWelcome.getVisibility() == View.VISIBLE) {
                        loginregWelcome.setVisibility(View.GONE);
                    }
                    if (loginregFhb.getVisibility() == View.VISIBLE) {
                        loginregFhb.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * matches() needs the whole string to fit, and a new Pattern is compiled on every call. This
     * method and the two below it run on every keystroke through the watchers.
     */
    public boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile(ALL_PHONE_NUMBER);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public boolean isPwd(String str) {
        Pattern p = Pattern.compile(ALL_PWD);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public boolean isCode(String str) {
        Pattern p = Pattern.compile(ALL_CODE);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView takes the status-bar height, and the status bar uses dark icons.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancels any running SMS countdown when the back key is pressed, and the key is still
        // passed to the superclass so normal back handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopCountDownTimer();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Setting timer to null after cancel makes repeated calls harmless, because the null check
     * skips them.
     */
    private void stopCountDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * One handler serves every button on the screen, told apart by view id. The login, register
     * and get-code branches recheck the regexes themselves, because a button that is not selected
     * can still be clicked.
     */
    @OnClick({R.id.loginreg_back, R.id.loginreg_forgetpassword, R.id.loginreg_login, R.id.loginreg_loginpwdhide, R.id.loginreg_logintype, R.id.loginreg_reggetcode, R.id.loginreg_register, R.id.loginreg_regprotocol, R.id.loginreg_regpwdhide, R.id.loginreg_regtype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginreg_back:
                //返回键
                finish();
                break;
            case R.id.loginreg_logintype:
                //切换登录
                loginregLogintype.setSelected(true);
                loginregRegtype.setSelected(false);
                loginregLoginll.setVisibility(View.VISIBLE);
                loginregRegll.setVisibility(View.GONE);
                loginregLoginpwdhide.setSelected(false);
                // Going back to login always re-masks the login password and resets its eye icon,
                // whatever the user toggled earlier.
                loginregLoginpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case R.id.loginreg_regtype:
                //切换注册
                loginregLogintype.setSelected(false);
                loginregRegtype.setSelected(true);
                loginregLoginll.setVisibility(View.GONE);
                loginregRegll.setVisibility(View.VISIBLE);
                loginregRegpwdhide.setSelected(true);
                // Switching to registration always shows the password in plain text, in step with
                // the selected eye icon.
                loginregRegpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.loginreg_loginpwdhide:
                //是否显示登录密码
                if (loginregLoginpwdhide.isSelected()) {
                    loginregLoginpwdhide.setSelected(false);
                    loginregLoginpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    loginregLoginpwdhide.setSelected(true);
                    //设置EditText的显示方式为直接显示，如果是InputType.TYPE_TEXT_VARIATION_PASSWORD，则输入的内容都以...显示
                    loginregLoginpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.loginreg_regpwdhide:
                //是否显示注册密码
                if (loginregRegpwdhide.isSelected()) {
                    loginregRegpwdhide.setSelected(false);
                    loginregRegpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    loginregRegpwdhide.setSelected(true);
                    //设置EditText的显示方式为直接显示，如果是InputType.TYPE_TEXT_VARIATION_PASSWORD，则输入的内容都以...显示
                    loginregRegpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.loginreg_forgetpassword:
                //忘记密码
                Intent forgetPwdIntent = new Intent(this, ForgetPwdActivity.class);
                // Request code 1 is what onActivityResult checks for to take back the phone number
                // from the forgot-password screen.
                startActivityForResult(forgetPwdIntent, 1);
                break;
            case R.id.loginreg_reggetcode:
                //获取验证码
                if (!isMobileNO(regPhone)) {
                    Toast.makeText(this, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request is sent, so the button is disabled for
                // the whole wait whether the request succeeds or fails.
                timer.start();
                getCode();
                break;
            case R.id.loginreg_regprotocol:
                //查看协议
                Intent intent = new Intent(this, GoldRuleActivity.class);
                intent.putExtra("type", "register");
                startActivity(intent);
                break;
            case R.id.loginreg_register:
                //注册
                if (!isMobileNO(regPhone)) {
                    Toast.makeText(this, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isCode(regCode)) {
                    Toast.makeText(this, "请输入正确格式的验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The password is checked against ALL_PWD, which allows 6 to 12 characters.
                if (!isPwd(regPassword)) {
                    Toast.makeText(this, "请输入数字字母组合6-15位密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                register();
                break;
            case R.id.loginreg_login:
                //登录
                if (!isMobileNO(loginPhone)) {
                    Toast.makeText(this, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isPwd(loginPassword)) {
                    Toast.makeText(this, "请输入数字字母组合6-15位密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                login();
                break;
            default:
                break;
        }
    }

    /**
     * Runs for 59999 ms and ticks every 1000 ms. The first tick shows 59999/1000 = 59, so the
     * label counts down from "59S" and goes back to its original text in onFinish.
     */
    private CountDownTimer timer = new CountDownTimer(59999, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining milliseconds to whole seconds for the
            // label.
            loginregReggetcode.setText(millisUntilFinished / 1000 + "S 后重新发送");
            loginregReggetcode.setClickable(false);
        }

        @Override
        public void onFinish() {
            loginregReggetcode.setText("获取短信验证码");
            loginregReggetcode.setClickable(true);
        }
    };

    /**
     * Kept in step with the login EditTexts by their watchers and read directly by login().
     */
    private String loginPhone = "";
    private String loginPassword = "";

    /**
     * Sends the phone and password, and on a "0" msg saves the login state and user data to shared
     * preferences and closes the screen. Any other msg is shown to the user as it is.
     */
    private void login() {
        RequestManager.getInstance(this).login(loginPhone, loginPassword, new RequestCallBack<JSONObject>() {
            @Override
            public void onReLogin() {

            }

            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    // A msg of "0" is the success code throughout this class. Any other value is
                    // treated as readable error text for the toast.
                    if (msg.equals("0")) {
                        JSONObject userObject = result.optJSONObject("user");
                        int userId = userObject.optInt("userId");
                        String sessionId = result.optString("sessionId");
                        // Saves a logged-in flag of 1, the numeric user id taken from the nested
                        // "user" object, and the session id taken from the top level of the
                        // response.
                        SharedPreferenceUtil.setSharedIntData(LoginRegActivity.this, "sp_user_logined", 1);
                        SharedPreferenceUtil.setSharedIntData(LoginRegActivity.this, "sp_user_id", userId);
                        SharedPreferenceUtil.setSharedStringData(LoginRegActivity.this, "sp_user_sessionId", sessionId);

                        // The "user" object is parsed into a User, then serialised with Gson and
                        // stored as one JSON string under sp_user_info.
                        User user = new User();
                        user.parse(result.optJSONObject("user"));
                        String userJson = new Gson().toJson(user);
                        SharedPreferenceUtil.setSharedStringData(LoginRegActivity.this, "sp_user_info", userJson);
                        finish();
                    } else {
                        Toast.makeText(LoginRegActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(LoginRegActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Updated by the registration watchers and read by getCode, register and the click checks.
     */
    private String regPhone = "";
    private String regCode = "";
    private String regPassword = "";

    /**
     * Asks the server to send an SMS code to regPhone. On success it only shows a toast, and the
     * countdown started by the caller is left running.
     */
    private void getCode() {
        RequestManager.getInstance(this).getCode(regPhone, type, new RequestCallBack<JSONObject>() {
            @Override
            public void onReLogin() {

            }

            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        Toast.makeText(LoginRegActivity.this, "请查看短信获取验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginRegActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(LoginRegActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //注册
    private void register() {
        // Sends phone, password, code and the latest reverse-geocoded city. On success it stops
        // the countdown, opens UserTypeActivity with the new credentials and closes this screen.
        RequestManager.getInstance(this).register(regPhone, regPassword, regCode, city, new RequestCallBack<JSONObject>() {
            @Override
            public void onReLogin() {

            }

            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        Toast.makeText(LoginRegActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                        // The countdown is cancelled before finish() so it cannot keep firing
                        // onTick on views of a closed screen.
                        stopCountDownTimer();
                        Intent userTypeIntent = new Intent(LoginRegActivity.this, UserTypeActivity.class);
                        // The credentials are passed on under the login field names, so the next
                        // screen gets the phone and password just registered.
                        userTypeIntent.putExtra("loginPhone", regPhone);
                        userTypeIntent.putExtra("loginPassword", regPassword);
                        startActivity(userTypeIntent);
                        finish();
                    } else {
                        Toast.makeText(LoginRegActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(LoginRegActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the forgot-password result with result code 2 is handled. setText fires the
        // login-phone watcher, which copies the number into loginPhone again and refreshes the
        // login button state.
        if (requestCode == 1 && resultCode == 2) {
            loginPhone = data.getStringExtra("phonenumber");
            loginregLoginphone.setText(loginPhone);
        }
    }

    /**
     * Turns each location fix into a reverse-geocode request, and its result comes back through
     * onGetReverseGeoCodeResult on the activity.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            lat = location.getLatitude();
            lng = location.getLongitude();

            LatLng mlatLng = new LatLng(lat, lng);
            // The coordinates are in bd09ll, the coordinate type set in onCreate, and they are
            // passed as they are to the geocoder.
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(mlatLng));
        }

        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {

        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On a null result or any error code a long toast is shown and city keeps its previous
        // value, which is "" until a lookup succeeds.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //没有找到检索结果
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        } else {
            // Drops one trailing "市" character, so "北京市" is stored as "北京" while a name without
            // that suffix is kept whole.
            city = result.getAddressDetail().city;
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down, so no further fixes reach the
        // listener.
        locationClient.stop();
        super.onDestroy();
    }
}
