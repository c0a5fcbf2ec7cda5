/*
 * Collects an enterprise's certification data and submits it for review. The name, phone and email
 * are typed in. Three photos are each chosen with the Boxing single-image picker and uploaded as
 * soon as they are picked; the server path returned for each is kept and then shown with Glide.
 * The address and its coordinates come back from a location screen. onActivityResult handles every
 * returning screen and then re-checks all seven values to set the submit button's selected state.
 * Submitting validates the values in a fixed order, sends them through RequestManager.enterCert,
 * and on success opens the success screen and returns result code 2.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.gu.baidumaploc.activity.LocationActivity;
import com.lantanor.exchange.R;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.model.BaseMedia;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.exchange.util.EmptyUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseCertificationActivity extends BaseActivity {

    @BindView(R.id.enterpise_back)
    ImageView enterpiseBack;
    @BindView(R.id.enterprisecert_jump)
    TextView enterprisecertJump;
    @BindView(R.id.enterprisecert_name)
    EditText enterprisecertName;
    @BindView(R.id.enterprisecert_businesslicense)
    ImageView enterprisecertBusinesslicense;
    @BindView(R.id.enterprisecert_legalpersonimg1)
    ImageView enterprisecertLegalpersonimg1;
    @BindView(R.id.enterprisecert_legalpersonimg2)
    ImageView enterprisecertLegalpersonimg2;
    @BindView(R.id.enterprisecert_phone)
    EditText enterprisecertPhone;
    @BindView(R.id.enterprisecert_email)
    EditText enterprisecertEmail;
    @BindView(R.id.enterprisecert_address)
    TextView enterprisecertAddress;
    @BindView(R.id.enterprisecert_submit)
    TextView enterprisecertSubmit;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Last files picked for each image slot; they are only handed to the upload, while validation
     * and submission use the server paths below.
     */
    private File img,idImg1,idImg2;
    /**
     * Set only by a successful type-1 upload, so it stays null until then and checkBeforeSubmit
     * blocks on it.
     */
    private String enterpriseUrl;//营业执照
    private String idCardPositive;//身份证正面
    private String idCardnegative;//身份证反面

    /**
     * Re-read from the views in checkBeforeSubmit and onActivityResult before each use, so their
     * stored values may lag behind the screen between those calls.
     */
    private String  name, phone, email,address;//企业名称，入驻联系人电话，商家联系邮箱，店铺城市地址
    /**
     * Set only from the location screen's result under request code 3, and passed to enterCert as
     * received.
     */
    private String lat;//纬度
    private String lng;//经度
    @Override
    protected int setLayoutId() {
        return R.layout.activity_enterprise_certification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView serves as the status bar spacer with dark status icons; keyboardEnable(true)
        // lets the layout adjust when the soft keyboard opens.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
    }

    @OnClick({R.id.enterpise_back, R.id.enterprisecert_jump, R.id.enterprisecert_businesslicense, R.id.enterprisecert_legalpersonimg1, R.id.enterprisecert_legalpersonimg2, R.id.enterprisecert_address, R.id.enterprisecert_submit})
    public void onViewClicked(View view) {
        // Request codes 0 to 2 pick the license, ID front and ID back images, and 3 picks the
        // address; onActivityResult branches on the same numbers. Back and jump both close the
        // screen without setting a result.
        switch (view.getId()) {
            case R.id.enterpise_back:
                finish();
                break;
            case R.id.enterprisecert_jump:
                finish();
                break;
            // 营业执照
            case R.id.enterprisecert_businesslicense:
                // Request code 0 marks the result as the business license; the picked image comes
                // back through onActivityResult.
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white))
                        .withIntent(EnterpriseCertificationActivity.this, BoxingActivity.class).start(EnterpriseCertificationActivity.this, 0);
                break;
                // 法人身份证正面
            case R.id.enterprisecert_legalpersonimg1:
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white))
                        .withIntent(EnterpriseCertificationActivity.this, BoxingActivity.class).start(EnterpriseCertificationActivity.this, 1);
                break;
                // 法人身份证反面
            case R.id.enterprisecert_legalpersonimg2:
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white))
                        .withIntent(EnterpriseCertificationActivity.this, BoxingActivity.class).start(EnterpriseCertificationActivity.this, 2);
                break;
                // 选择店铺的地址
            case R.id.enterprisecert_address:
                Intent intent = new Intent(EnterpriseCertificationActivity.this, LocationActivity.class);
                // Request code 3 routes the returned address, lat and lng extras to the address
                // branch of onActivityResult.
                startActivityForResult(intent, 3);
                break;
                // 提交
            case R.id.enterprisecert_submit:
                checkBeforeSubmit();
                break;
        }
    }

    // 判断是否填写
    private void checkBeforeSubmit() {
        // Values are read from the views at click time. Checks run in order and stop at the first
        // gap, so with both name and license missing only the name message is shown.
        name = enterprisecertName.getText().toString();
        phone = enterprisecertPhone.getText().toString();
        email = enterprisecertEmail.getText().toString();
        address = enterprisecertAddress.getText().toString();
        // 判断是否填写所有项目
        if (EmptyUtil.isEmpty(name)) {
            Toast.makeText(this, "请填写企业名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The image checks test the uploaded server paths, not the picked files, so an image whose
        // upload failed still blocks submission.
        if (EmptyUtil.isEmpty(enterpriseUrl)) {
            Toast.makeText(this, "1请上传企业营业执照照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyUtil.isEmpty(idCardPositive)) {
            Toast.makeText(this, "1请上传企业法人的身份证照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyUtil.isEmpty(idCardnegative)) {
            Toast.makeText(this, "1请上传企业法人的手持身份证照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyUtil.isEmpty(phone)) {
            Toast.makeText(this, "请填写联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyUtil.isEmpty(email)) {
            Toast.makeText(this, "请填写联系邮箱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyUtil.isEmpty(address)) {
            Toast.makeText(this, "请选择店铺地址", Toast.LENGTH_SHORT).show();
            return;
        }
        enterprisecertSubmit();
    }

    // 提交审核
    private void enterprisecertSubmit() {
        // lat and lng are sent as they stand and are null if the address branch of
        // onActivityResult has never run.
        RequestManager.getInstance(this).enterCert(enterpriseUrl, idCardPositive, idCardnegative, name, phone, email, address, lat, lng, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {

                // A null result is ignored with no message to the user.
                if (result != null) {
                    String msg = result.optString("msg");
                    // A msg of "0" means success. Any other msg is shown as a toast. optString
                    // returns an empty string when the key is absent, so that case also takes the
                    // else branch.
                    if (msg.equals("0")) {
                        Intent intent = new Intent(EnterpriseCertificationActivity.this, EnCertSubmitSucceedActivity.class);
                        startActivity(intent);
                        // The caller gets result code 2 with isPass 0; the result has to be set
                        // before finish() for the caller to receive it.
                        Intent intentResult = new Intent();
                        intentResult.putExtra("isPass", 0);
                        setResult(2, intentResult);
                        finish();
                    } else {
                        Toast.makeText(EnterpriseCertificationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(EnterpriseCertificationActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {

                // The login screen is opened on top, and this screen stays in the back stack.
                Toast.makeText(EnterpriseCertificationActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(EnterpriseCertificationActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With null data, for example after a cancelled picker, nothing is stored, but the
        // completeness check below still runs.
        if (data != null) {
            // 营业执照
            if (requestCode == 0) {
                // SINGLE_IMG mode is used, so only the first media entry is read. The upload type
                // is the request code plus one: code 0 becomes type 1.
                final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                img = new File(medias.get(0).getPath());
                enterpriseCertUploadImg(1, img);
            }
            // 法人身份证正面
            if (requestCode == 1) {
                final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                idImg1 = new File(medias.get(0).getPath());
                enterpriseCertUploadImg(2, idImg1);
            }
            // 法人身份证反面
            if (requestCode == 2) {
                final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                idImg2 = new File(medias.get(0).getPath());
                enterpriseCertUploadImg(3, idImg2);
            }
            // 获取地址
            if (requestCode == 3) {
                // The address branch overwrites address, lat and lng together and puts the address
                // into the view, so the re-read below picks the same text back up.
                address = data.getStringExtra("address");
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                enterprisecertAddress.setText(address);
            }
        }

        //判断是否全部填写
        name = enterprisecertName.getText().toString();
        phone = enterprisecertPhone.getText().toString();
        email = enterprisecertEmail.getText().toString();
        address = enterprisecertAddress.getText().toString();

        // The button is marked selected only when all seven values are non-empty, the same
        // conditions checkBeforeSubmit tests. This only changes its look; the click still runs the
        // full validation.
        if (!(EmptyUtil.isEmpty(name)) && !(EmptyUtil.isEmpty(enterpriseUrl)) && !(EmptyUtil.isEmpty(idCardPositive)) && !(EmptyUtil.isEmpty(idCardnegative)) && !(EmptyUtil.isEmpty(phone)) && !(EmptyUtil.isEmpty(email)) && !(EmptyUtil.isEmpty(address))) {
            enterprisecertSubmit.setSelected(true);
        } else {
            enterprisecertSubmit.setSelected(false);
        }

    }
    /**
     * Type picks the field and the view to fill: 1 is the license, 2 the ID front, 3 the ID back.
     * Picking again uploads again and replaces the stored path.
     */
    private void enterpriseCertUploadImg(final int type, File file) {
        RequestManager.getInstance(this).encertUploadImg(file, new RequestCallBack<String>() {
            @Override
            public void onResult(String result) {
                if (result != null) {
                    try {
                        // The raw response string is parsed here. A JSONException is only printed,
                        // so the user sees no message.
                        JSONObject returnJson = new JSONObject(result);
                        String msg = returnJson.optString("msg");

                        if (msg.equals("0")) {

                            if (type == 1) {

                                // pictureUrl is stored as returned and later sent to enterCert as
                                // the license path.
                                enterpriseUrl = returnJson.optString("pictureUrl");
                                // The stored path is relative and gets a fixed server base
                                // prepended for display. The placeholder shows while loading, and
                                // dontAnimate skips the fade-in.
                                Glide.with(EnterpriseCertificationActivity.this).load("http://203.0.113.10:8080/app/"+enterpriseUrl).placeholder(R.drawable.business_license_add).dontAnimate().into(enterprisecertBusinesslicense);
                            }
                            if (type == 2) {
                                idCardPositive = returnJson.optString("pictureUrl");
                                Glide.with(EnterpriseCertificationActivity.this).load("http://203.0.113.10:8080/app/"+idCardPositive).placeholder(R.drawable.id_1).dontAnimate().into(enterprisecertLegalpersonimg1);
                            }

                            if (type == 3) {
                                idCardnegative = returnJson.optString("pictureUrl");
                                Glide.with(EnterpriseCertificationActivity.this).load("http://203.0.113.10:8080/app/"+idCardnegative).placeholder(R.drawable.id_2).dontAnimate().into(enterprisecertLegalpersonimg2);
                            }
                            // The success toast is shown for any type once msg is "0".
                            Toast.makeText(EnterpriseCertificationActivity.this, "上传图片成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(EnterpriseCertificationActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError() {
                Toast.makeText(EnterpriseCertificationActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {

                Toast.makeText(EnterpriseCertificationActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(EnterpriseCertificationActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }
}
