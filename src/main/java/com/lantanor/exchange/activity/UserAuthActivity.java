/*
 * Lets a user file an authentication request with a name, a phone number, optional social and
 * email contacts, up to three pictures, and the device's latest city and coordinates. On create it
 * fills in the name box when the caller passes isPass 1. It then starts periodic location updates,
 * and its listener sends each fix to a reverse geocoder whose callback stores the city. The picker
 * result and the grid's close button grow and shrink the shared media list and SELECTLIMIT. Submit
 * checks the form, compresses non-GIF pictures, sends everything through RequestManager, and
 * returns result code 2 when the server accepts.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.nanchen.compresshelper.CompressHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.ReleaseImgAdapter;
import com.lantanor.exchange.view.ImageGridView;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.model.BaseMedia;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthActivity extends AppCompatActivity implements ReleaseImgAdapter.OnCloseClickListener, OnGetGeoCoderResultListener {
    /**
     * Request code that links the picker launch in initImgGrid to the matching branch in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 1024;
    @BindView(R.id.userauth_iv_back)
    ImageView userauthIvBack;
    @BindView(R.id.userauth_content)
    EditText userauthContent;
    @BindView(R.id.userauth_submit)
    TextView userauthSubmit;
    @BindView(R.id.userauth_phone)
    EditText userauthPhone;
    @BindView(R.id.userauth_wechat)
    EditText userauthWechat;
    @BindView(R.id.userauth_qq)
    EditText userauthQq;
    @BindView(R.id.userauth_weibo)
    EditText userauthWeibo;
    @BindView(R.id.userauth_email)
    EditText userauthEmail;
    /**
     * Form values read at submit time; before that, authContent holds the name that the caller
     * passed in.
     */
    private String authContent,phone,weixin,qq,weibo,email;
    @BindView(R.id.userauth_image)
    ImageGridView userauthImage;
    private ReleaseImgAdapter ImgAdapter;
    LocationClient locationClient;
    /**
     * Location callback that onCreate registers with locationClient; it is built together with the
     * activity, so it exists before registration.
     */
    public MyLocationListener myListener = new MyLocationListener();
    GeoCoder mSearch = null;
    /**
     * Latest located coordinates; they stay 0.0 until the first fix, so a submit before then sends
     * "0.0" for both.
     */
    private double lat,lng;
    /**
     * City from the latest reverse geocode; it stays empty until the geocoder answers and is set
     * to a fixed placeholder when the lookup fails.
     */
    private String city="";
    /**
     * Status passed by the caller; only the value 1 makes the previous name show in the form.
     */
    private int isPass;
    /**
     * Free picture slots out of three; each picker result lowers it, each removal raises it, and
     * it is also the picker's max count.
     */
    private int SELECTLIMIT = 3;
    /**
     * Chosen pictures; the grid adapter is built on this same list, so changes appear after
     * notifyDataSetChanged.
     */
    private List<BaseMedia> medias = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth);
        ButterKnife.bind(this);

        Intent intent=getIntent();
        authContent=intent.getStringExtra("renZheng");
        isPass=intent.getIntExtra("isPass",0);
        if (isPass==1){
            // The stored name is shown only when it is present, non-empty and not the literal text
            // "null"; a missing extra or "null" leaves the box empty.
            if ((authContent!=null)&&(!authContent.equals(""))&&(!authContent.equals("null"))){
                userauthContent.setText(authContent);
            }
        }

        //定位初始化
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); //打开GPS
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new fix every 600000 ms, i.e. every ten minutes, and each fix starts a fresh
        // reverse geocode.
        option.setScanSpan(600000);
        locationClient.setLocOption(option);
        locationClient.start(); //开启定位
        //地理位置解析
        mSearch = GeoCoder.newInstance();
        // Answers to reverseGeoCode calls arrive in onGetReverseGeoCodeResult below.
        mSearch.setOnGetGeoCodeResultListener(this);

        initImgGrid();
    }

    private void initImgGrid() {
        // The adapter receives the limit as it stands at this moment.
        ImgAdapter=new ReleaseImgAdapter(this,medias,SELECTLIMIT);
        userauthImage.setAdapter(ImgAdapter);
        userauthImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the cell whose position equals the picture count opens the picker; taps on
                // picture cells do nothing here. With two pictures, only position 2 opens it.
                if (i == getDataSize()) {
                    BoxingConfig multiImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                            .needGif()
                            .needCamera(R.drawable.ic_boxing_camera_white);
                    // The picker may return no more than the free slots, e.g. 3 minus 2 already
                    // chosen leaves 1.
                    multiImgConfig.withMaxCount(SELECTLIMIT);
                    Boxing.of(multiImgConfig).withIntent(UserAuthActivity.this, BoxingActivity.class).start(UserAuthActivity.this, REQUEST_CODE);
                }
            }
        });
        ImgAdapter.setButtonClickListener(this);
    }

    private int getDataSize() {
        return medias == null ? 0 : medias.size();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so the listener does not fire after the screen is destroyed.
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult geoCodeResult) {
        // A null result or any error code stores the placeholder city instead of a real one.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址获取失败
            city="未知";
        } else {
            AddressComponent addressDetail = geoCodeResult.getAddressDetail();
            city = addressDetail.city;
            // Drops a trailing 市, so 北京市 becomes 北京; a name without that suffix stays unchanged.
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
        }
    }
    //实现定位回调
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息

            if (location == null) {
                // With no fix, the previous coordinates are kept and no geocode is started.
                return;
            }

            lat=location.getLatitude();
            lng=location.getLongitude();
            // Each fix overwrites lat and lng and starts a reverse geocode whose answer updates
            // city later, on its own callback.
            LatLng ptCenter = new LatLng(lat,lng);
            // 反Geo搜索
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        }

        @Override
        public void onConnectHotSpotMessage(String bdLocation, int day) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both the list and the limit unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<BaseMedia> result = Boxing.getResult(data);
            switch (requestCode) {
                case REQUEST_CODE:
                    // Subtracts the returned count from the free slots before appending, e.g.
                    // limit 3 with 2 picked leaves 1.
                    SELECTLIMIT -= result.size();
                    medias.addAll(result);
                    ImgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.userauth_iv_back, R.id.userauth_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userauth_iv_back:
                finish();
                break;
            case R.id.userauth_submit:
                authSubmitPre();
                break;
        }
    }

    /**
     * Reads every box and checks the name, then the phone, then the pictures, stopping with a
     * toast at the first gap. The social and email fields may stay empty.
     */
    private void authSubmitPre() {
        authContent=userauthContent.getText().toString();
        phone=userauthPhone.getText().toString();
        weixin=userauthWechat.getText().toString();
        qq=userauthQq.getText().toString();
        weibo=userauthWeibo.getText().toString();
        email=userauthEmail.getText().toString();
        if (authContent.length()==0){
            Toast.makeText(this,"请输入认证名称",Toast.LENGTH_SHORT).show();
            return;
        }
        if (phone.length()==0){
            Toast.makeText(this,"请输入电话号码",Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> images_path = new ArrayList<>();
        if (medias.size()<1){
            Toast.makeText(this,"请选择认证图片",Toast.LENGTH_SHORT).show();
            return;
        }
        // The index i keeps compressed file names distinct within one submit, such as compressimg0
        // and compressimg1, and keeps the path order the same as the grid order.
        for (int i = 0; i < medias.size(); i++) {
            BaseMedia photo = medias.get(i);
            String compressedImgPath = photo.getPath();
            // GIF paths are sent unchanged so the compressor does not re-encode them as JPEG.
            if (compressedImgPath.endsWith(".gif")){
                images_path.add(compressedImgPath);
            }else {
                //普通图片压缩
                File newFile = new CompressHelper.Builder(UserAuthActivity.this)
                        .setMaxWidth(1080)
                        .setMaxHeight(1920)
                        .setQuality(90)
                        .setFileName("compressimg"+i)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .build()
                        .compressToFile(new File(compressedImgPath));
                images_path.add(newFile.getPath());
            }
        }
        authSubmit(images_path);
    }

    /**
     * Sends the form values, the coordinates as text, the city and the upload paths; the callbacks
     * below handle the outcome.
     */
    private void authSubmit(List<String> images_path) {
        RequestManager.getInstance(this).userAuth(
                authContent,
                phone,
                weixin,
                qq,
                weibo,
                email,
                lat+"",
                lng+"",
                city,
                images_path,
                new RequestCallBack<String>() {
                    @Override
                    public void onResult(String result) {
                        // A null body is ignored, and a body that is not valid JSON is only
                        // logged.
                        if (result!=null){
                            try {
                                JSONObject obj=new JSONObject(result);
                                String msg=obj.optString("msg");
                                // A msg of "0" means the request was accepted: the caller gets
                                // result code 2 with isPass 2 and the screen closes. Any other msg
                                // is shown to the user as it came.
                                if (msg.equals("0")){
                                    Toast.makeText(UserAuthActivity.this,"认证信息已提交，请等待审核，审核期间将继续使用原有认证信息",Toast.LENGTH_LONG).show();
                                    Intent intent=new Intent();
                                    intent.putExtra("isPass",2);
                                    setResult(2,intent);
                                    finish();
                                }else {
                                    Toast.makeText(UserAuthActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(UserAuthActivity.this,"网络请求失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(UserAuthActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                        // Opens the login screen without finishing this one, so coming back from
                        // login returns to the filled form.
                        Intent intent = new Intent(UserAuthActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onButtonClick(int position, int direction) {
        // Removes by index, because position is an int, and then gives the slot back.
        medias.remove(position);
        // a removed image frees one selection slot again
        SELECTLIMIT++;
        ImgAdapter.notifyDataSetChanged();
    }
}
