/*
 * Lets the user compose a goods listing (up to nine photos, title, description, price, quantity,
 * type and city) and submit it through RequestManager. onCreate binds the views, starts periodic
 * location updates, builds the photo grid and fetches the type list. Each location fix is kept in
 * lat/lng and reverse-geocoded into the city label. The photo list medias is shared by the grid
 * adapter, the picker result and the delete callback, and SELECTLIMIT tracks how many more photos
 * the picker may add. A successful release triggers a second request, and the activity finishes
 * only when that request returns a result.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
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
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.ReleaseImgAdapter;
import com.lantanor.exchange.model.TypeList;
import com.lantanor.exchange.view.ImageGridView;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.model.BaseMedia;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives reverse-geocode results from its own GeoCoder and photo-delete taps from the grid
 * adapter.
 */
public class GoodsReleaseActivity extends AppCompatActivity implements OnGetGeoCoderResultListener,ReleaseImgAdapter.OnCloseClickListener {

    @BindView(R.id.releasegoods_iv_back)
    ImageView releasegoodsIvBack;
    @BindView(R.id.releasegoods_release)
    ImageView releasegoodsRelease;
    @BindView(R.id.releasegoods_content)
    EditText releasegoodsContent;
    @BindView(R.id.releasegoods_image)
    ImageGridView releasegoodsImage;
    @BindView(R.id.releasegoods_location)
    TextView releasegoodsLocation;
    @BindView(R.id.releasegoods_title)
    EditText releasegoodsTitle;
    @BindView(R.id.releasegoods_num)
    EditText releasegoodsNum;
    @BindView(R.id.releasegoods_price)
    EditText releasegoodsPrice;
    @BindView(R.id.goods_release_typetext)
    TextView releasegoodsType;

    /**
     * Matched in onActivityResult so that only picker results change the photo list.
     */
    private static final int REQUEST_CODE = 1024;//图片选择界面requestCode
    /**
     * Starts at 9 and stays at 9 minus the photos now chosen: each picker result subtracts the
     * number added and each delete adds one back. For example, picking 4 and then deleting 1
     * leaves 6 more allowed.
     */
    private int SELECTLIMIT = 9; //图片最大选择数
    private ArrayList<BaseMedia> medias = new ArrayList<>();
    private ReleaseImgAdapter ImgAdapter;
    /**
     * Snapshot of the form fields, taken when the release button is tapped and read by
     * releaseGoods.
     */
    private String title,content,city,num,price;
    private List<TypeList> typeList = new ArrayList<>();
    /**
     * Stays null until the type request succeeds, and the type picker will not open before then.
     */
    private String[] typeArray = null; //选项
    /**
     * Server id of the chosen type, looked up in typeList at the picked index; stays 0 if the user
     * never picks one.
     */
    private int type = 0;

    /**
     * Latest fix from the location listener, sent with the release request; both are 0 until the
     * first fix arrives.
     */
    private double lat,lng;
    LocationClient locationClient;
    private LoadingDialog mLoadingDialog;
    /**
     * Created with the activity so it already exists when onCreate registers it with the location
     * client.
     */
    public MyLocationListener myListener = new MyLocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_release);
        ButterKnife.bind(this);

        //加载提示对话框
        mLoadingDialog = new LoadingDialog(this);

        //获取定位
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(myListener); //注册定位监听
        //根据需要定位选项
        LocationClientOption mOption = new LocationClientOption();
        mOption.setOpenGps(true);// 打开gps
        mOption.setCoorType("bd09ll"); // 设置坐标类型
        // 600000 ms means a new fix, and so a new reverse geocode, every ten minutes while the
        // client runs.
        mOption.setScanSpan(600000);  // 设置定位的间隔
        locationClient.setLocOption(mOption);
        locationClient.start(); //开始定位
        //转换地址
        mSearch = GeoCoder.newInstance();
        // Results of reverseGeoCode calls come back to this activity's onGetReverseGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);

        // Must follow ButterKnife.bind, because it uses the bound grid view.
        initImgGrid();
        getGoodType();
    }

    //获取商品类型
    private void getGoodType() {
        RequestManager.getInstance(getApplicationContext()).getGoodsType(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject s) {
                if(s != null){
                    String msg = s.optString("msg");
                    // The msg field carries the status: "0" means success, and any other value is
                    // shown to the user as the error text.
                    if(msg.equals("0")){
                        JSONArray ja = s.optJSONArray("typeList");
                        for (int i = 0; i < ja.length(); i++) {
                            TypeList t = new TypeList();
                            t.parse(ja.optJSONObject(i));
                            typeList.add(t);
                        }
                        // typeArray mirrors typeList index for index, so the index the picker
                        // returns also finds the type's id in typeList.
                        typeArray = new String[typeList.size()];
                        for(int i = 0;i < typeList.size();i++){
                            typeArray[i] = typeList.get(i).getType();
                        }
                    }else{
                        Toast.makeText(GoodsReleaseActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GoodsReleaseActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(GoodsReleaseActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsReleaseActivity.this, LoginRegActivity.class);
                // Opens the login screen on top of this one without finishing it.
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the photo list and the limit unchanged.
        if(resultCode == RESULT_OK) {
            ArrayList<BaseMedia> addList = Boxing.getResult(data);
            switch (requestCode){
                case REQUEST_CODE:
                    // With 9 allowed and 3 photos returned, the next picker launch is capped at 6.
                    SELECTLIMIT = SELECTLIMIT - addList.size();
                    medias.addAll(addList);
                    ImgAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    //初始化select图片选择框
    private void initImgGrid() {
        // The adapter holds the medias list itself, so changes made here appear after
        // notifyDataSetChanged.
        ImgAdapter = new ReleaseImgAdapter(this,  medias, SELECTLIMIT);
        releasegoodsImage.setAdapter(ImgAdapter);
        releasegoodsImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the photo count is the cell after the last photo, which
                // opens the picker; taps on photos do nothing here. With 3 photos, tapping
                // position 3 opens it.
                if (position == getDataSize()) {
                    // Multi-image picker with GIFs and the camera allowed, capped at the remaining
                    // SELECTLIMIT; the result returns through onActivityResult with REQUEST_CODE.
                    Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needGif().needCamera(R.drawable.ic_boxing_camera_white).withMaxCount(SELECTLIMIT)).withIntent(GoodsReleaseActivity.this, BoxingActivity.class).start(GoodsReleaseActivity.this, REQUEST_CODE);
                }
            }
        });
        ImgAdapter.setButtonClickListener(this); //删除事件
    }

    @OnClick({R.id.releasegoods_iv_back, R.id.releasegoods_release, R.id.goods_release_typetext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.releasegoods_iv_back:
                finish();
                break;
            case R.id.releasegoods_release: //发布
                content = releasegoodsContent.getText().toString();
                title = releasegoodsTitle.getText().toString();
                city = releasegoodsLocation.getText().toString();
                num = releasegoodsNum.getText().toString();
                price = releasegoodsPrice.getText().toString();

                // Checks run in the order photos, title, price, quantity and stop at the first
                // failure, so only one toast appears; description, city and type are not checked.
                if(medias.size() < 1){
                    Toast.makeText(GoodsReleaseActivity.this,"请至少选择一张图片",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(title.equals("")){
                    Toast.makeText(GoodsReleaseActivity.this,"请输入商品标题",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(price.equals("")){
                    Toast.makeText(GoodsReleaseActivity.this,"请输入商品单价",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(num.equals("")){
                    Toast.makeText(GoodsReleaseActivity.this,"请输入商品数量",Toast.LENGTH_SHORT).show();
                    return;
                }

                releaseGoods();

                break;
            case R.id.goods_release_typetext:
                // Until the type list has loaded there is nothing to pick, so the tap is ignored.
                if (typeArray == null) {
                    break;
                }
                // 商品类型选择器
                OptionPicker picker = new OptionPicker(this, typeArray);
                picker.setCanceledOnTouchOutside(false);
                picker.setDividerRatio(0);
                picker.setSelectedIndex(0);    // 第一项
                picker.setCycleDisable(true);
                picker.setTextSize(16);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        releasegoodsType.setText(item);
                        // Safe to index typeList with the picker index because typeArray was built
                        // from typeList in the same order.
                        type = typeList.get(index).getId();
                    }
                });
                picker.show();
                break;
        }
    }

    //发布商品
    private void releaseGoods() {
        // Each of the three callbacks below dismisses the dialog.
        mLoadingDialog.show();
        // lat and lng are sent as text through string concatenation, so 31.2 is sent as "31.2".
        RequestManager.getInstance(this).UPLOADGOODS(content, title + "", lat + "", lng + "", type, city, price, num, medias, new RequestCallBack<String>() {
            @Override
            public void onResult(String s) {
                mLoadingDialog.dismiss();
                if (s != null) {
                    try {
                        // This reply arrives as a string and is parsed here. A malformed body only
                        // prints the stack trace and leaves the screen open.
                        JSONObject js = new JSONObject(s);
                        String msg = js.optString("msg");
                        if (msg.equals("0")) {
                            Toast.makeText(GoodsReleaseActivity.this, "商品发布成功，等待后台审核", Toast.LENGTH_SHORT).show();
                            // After a successful release a second request tagged "goods" is made.
                            // The activity finishes only when that request returns a result; on
                            // its error the screen stays open.
                            RequestManager.getInstance(GoodsReleaseActivity.this).changeGoldBean("goods", new RequestCallBack<JSONObject>() {
                                @Override
                                public void onResult(JSONObject s) {
                                    finish();
                                }

                                @Override
                                public void onError() {

                                }

                                @Override
                                public void onReLogin() {
                                    Toast.makeText(GoodsReleaseActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(GoodsReleaseActivity.this, LoginRegActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            Toast.makeText(GoodsReleaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                Toast.makeText(GoodsReleaseActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                mLoadingDialog.dismiss();
                Toast.makeText(GoodsReleaseActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsReleaseActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Treats a null list as empty, so the add cell is position 0.
     */
    private int getDataSize() {
        return (medias == null) ? 0 : medias.size();
    }

    /**
     * Called from the adapter's delete button. Removing a photo shifts the later photos down one
     * position, and the limit grows by one so the picker can fill the freed slot.
     */
    @Override
    public void onButtonClick(int position, int value) {
        medias.remove(position);
        SELECTLIMIT = SELECTLIMIT + 1; // 删除后可再选一张
        ImgAdapter.notifyDataSetChanged();
    }



    /**
     * 定位
     */
    GeoCoder mSearch = null; // 搜索模块
    /**
     * Receives periodic fixes from locationClient, stores the coordinates and asks mSearch to turn
     * them into an address.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, and lat/lng keep their previous values.
            if (location == null) return;

            lat = location.getLatitude() ; // 纬度
            lng = location.getLongitude() ; // 经度

            LatLng point = new LatLng(lat, lng);
            // 反Geo搜索
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(point));

        }

        @Override
        public void onConnectHotSpotMessage(String message, int code) {
        }

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * Shows a toast on a missing or failed result. Otherwise it takes the city name and drops a
     * trailing 市, so 上海市 is shown as 上海.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(GoodsReleaseActivity.this, "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
        } else {
            String city = result.getAddressDetail().city;
            if(city.endsWith("市")){
                city = city.substring(0,city.length()-1);
            }
            releasegoodsLocation.setText(city);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location updates started in onCreate before the activity is torn down.
        locationClient.stop();
        super.onDestroy();
    }

}
