/*
 * Posts a status of one of three kinds, chosen by the "type" intent extra: "text", "imagetext" or
 * "video". In the media modes, a grid over medias opens the Boxing picker and removes items
 * through the adapter's close callback, while SELECTLIMIT tracks how many more can be added. A
 * Baidu LocationClient keeps lat/lng updated, and each fix triggers a reverse geocode that fills
 * the city label. Release validates the input, then releaseDynamic uploads text, compressed
 * images, or a video plus an extracted frame through RequestManager. On msg "0" it hands the new
 * post back with result code 2 and finishes.
 */
package com.lantanor.exchange.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.nanchen.compresshelper.CompressHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.ReleaseImgAdapter;
import com.lantanor.exchange.view.ImageGridView;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.model.BaseMedia;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文字图片视频动态发布页
 */
public class ReleaseActivity extends BaseActivity implements OnGetGeoCoderResultListener, ReleaseImgAdapter.OnCloseClickListener {

    /**
     * Request code given to the picker and matched in onActivityResult. Only the grid's item click
     * starts the picker.
     */
    private static final int REQUEST_CODE = 1024;

    @BindView(R.id.releaseimagetext_iv_back)
    ImageView releaseimagetextIvBack;
    @BindView(R.id.releaseimagetext_location)
    TextView releaseimagetextLocation;
    @BindView(R.id.releaseimagetext_release)
    TextView releaseimagetextRelease;
    @BindView(R.id.releaseimagetext_content)
    EditText releaseimagetextContent;
    @BindView(R.id.releaseimagetext_image)
    ImageGridView releaseimagetextImage;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Read from the intent in onCreate. Every branch in this class compares against it, so the
     * extra must be present and hold one of the three values.
     */
    private String type;

    /**
     * Remaining number of selectable items, not a fixed cap. onActivityResult subtracts what was
     * picked and onButtonClick adds one back per removal. For example, from 5 with three images
     * picked it becomes 2, and the next picker opens with withMaxCount(2).
     */
    private int SELECTLIMIT = 5;//最多选择5张
    private int mediatype = 0;//0-图片，1-视频
    private ArrayList<BaseMedia> medias = new ArrayList<>();
    private ReleaseImgAdapter ImgAdapter;
    private LoadingDialog mLoadingDialog;

    private String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "compressPicture" + File.separator;

    LocationClient locationClient;
    public MyLocationListener myListener = new MyLocationListener();
    GeoCoder mSearch = null;

    /**
     * img is the JPEG of a video frame and video is the chosen file. Both are set after picking a
     * video and cleared together on removal, and release in video mode requires both.
     */
    private File img, video;
    private String compressfilepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this);
        type = getIntent().getStringExtra("type");
        // Only the two media modes build the grid, so in text mode ImgAdapter stays null and the
        // grid is hidden.
        if (type.equals("imagetext")) {
            releaseimagetextImage.setVisibility(View.VISIBLE);
            mediatype = 0;
            initImgGrid();
        } else if (type.equals("text")) {
            releaseimagetextImage.setVisibility(View.GONE);
        } else if (type.equals("video")) {
            releaseimagetextImage.setVisibility(View.VISIBLE);
            // A video post holds a single file, so the picker limit drops to 1.
            SELECTLIMIT = 1;
            mediatype = 1;
            initImgGrid();
        }

        // lat and lng stay 0 until the first fix arrives, so a post made before then sends "0.0"
        // for both.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(myListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(600000); // 定时定位，(10*60*1000)十分钟更新一次位置
        locationClient.setLocOption(option);
        locationClient.start();

        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Reverse-geocode answers come back to onGetReverseGeoCodeResult on this activity.
        mSearch.setOnGetGeoCodeResultListener(this);

    }

    private void initImgGrid() {
        ImgAdapter = new ReleaseImgAdapter(this, medias, SELECTLIMIT, mediatype);
        releaseimagetextImage.setAdapter(ImgAdapter);
        releaseimagetextImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a tap at the position equal to the current item count opens the picker.
                // Taps on existing items do nothing here.
                if (i == getDataSize()) {
                    if (type.equals("imagetext")) {
                        // Multiple images, GIFs allowed, with a camera entry, capped at the
                        // remaining SELECTLIMIT at the moment of the tap.
                        BoxingConfig imageConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                                .needGif().needCamera(R.drawable.ic_boxing_camera_white)
                                .withMaxCount(SELECTLIMIT);
                        Boxing.of(imageConfig).withIntent(ReleaseActivity.this, BoxingActivity.class)
                                .start(ReleaseActivity.this, REQUEST_CODE);
                    }
                    if (type.equals("video")) {
                        BoxingConfig videoConfig = new BoxingConfig(BoxingConfig.Mode.VIDEO)
                                .needCamera(R.drawable.ic_video_white)
                                .withVideoDurationRes(R.drawable.ic_boxing_play);
                        Boxing.of(videoConfig).withIntent(ReleaseActivity.this, BoxingActivity.class)
                                .start(ReleaseActivity.this, REQUEST_CODE);
                    }

                }
            }
        });
        ImgAdapter.setButtonClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release_image_text;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            final ArrayList<BaseMedia> result = Boxing.getResult(data);
            if (requestCode == REQUEST_CODE) {
                // Picked items are appended, so a second pick adds to the first instead of
                // replacing it, and the remaining limit shrinks by the count picked.
                SELECTLIMIT = SELECTLIMIT - result.size();
                medias.addAll(result);
                ImgAdapter.notifyDataSetChanged();
                if (type.equals("video")) {
                    video = new File(result.get(0).getPath());
                    // A frame of the video is saved as a JPEG and uploaded with it as its image.
                    // If saving throws, img stays null, and release then asks for a video again.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(medias.get(0).getPath());
                    Bitmap bitmap1 = retriever.getFrameAtTime();
                    try {
                        img = saveFile(bitmap1, "videoimg.jpg");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @OnClick({R.id.releaseimagetext_iv_back, R.id.releaseimagetext_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.releaseimagetext_iv_back:
                finish();
                break;
            case R.id.releaseimagetext_release:
                if (type.equals("imagetext")) {
                    if (medias.size() < 1) {
                        Toast.makeText(ReleaseActivity.this, "  请至少选择一张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        releaseDynamic();
                    }
                } else if (type.equals("text")) {
                    // Text mode rejects empty input and also the literal text "null".
                    if (releaseimagetextContent.getText().toString().equals("") || releaseimagetextContent.getText().toString().equals("null")) {
                        Toast.makeText(ReleaseActivity.this, "请输入要发布的文字", Toast.LENGTH_SHORT).show();
                    } else {
                        releaseDynamic();
                    }
                } else if (type.equals("video")) {
                    // Video mode checks the saved frame and file rather than the size of medias.
                    if (img == null || video == null) {
                        Toast.makeText(ReleaseActivity.this, "  请添加视频文件", Toast.LENGTH_SHORT).show();
                    } else {
                        releaseDynamic();
                    }
                }
                break;
        }
    }

    /**
     * 以jpg格式保存图片
     *
     * @param bitmap
     * @param fileName
     * @throws IOException
     */
    public File saveFile(Bitmap bitmap, String fileName) throws IOException {
        // The frame goes to a videoimage folder inside the app cache. Because the caller passes a
        // fixed name, each save overwrites the previous frame.
        String filePath = getCacheDir().getAbsolutePath() + "/videoimage/";
        File destDir = new File(filePath);
        if (!destDir.exists()) {
            destDir.mkdir();
        }
        File file = new File(filePath + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // JPEG at quality 80. The stream is flushed and closed before the file is returned, so the
        // upload reads complete data.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return file;
    }

    private void releaseDynamic() {
        // Content is read once and sent unchanged for every type. The dialog shown next is
        // dismissed in each callback branch.
        String content = releaseimagetextContent.getText().toString();
        mLoadingDialog.show();
        if (type.equals("text")) {
            // Coordinates go out as strings built from the doubles, e.g. "0.0" before the first
            // fix.
            RequestManager.getInstance(ReleaseActivity.this).releaseText(content, lat + "", lng + "", new RequestCallBack<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    mLoadingDialog.dismiss();
                    if (result != null) {
                        String falg = result.optString("msg");
                        // The server signals success with msg equal to "0". Any other msg is shown
                        // to the user as the error text.
                        if (falg.equals("0")) {
                            Toast.makeText(ReleaseActivity.this, "文字动态发布成功", Toast.LENGTH_SHORT).show();
                            JSONObject dynamic = result.optJSONObject("dynamic");
                            int id = dynamic.optInt("id");
                            String content = dynamic.optString("content");
                            Intent intent = new Intent();
                            // The caller gets the new post through result code 2. The type extra
                            // is 1 for text, 2 for image-text and 3 for video, plus the post's id
                            // and content, and for media posts its image URL.
                            intent.putExtra("release", 1);
                            intent.putExtra("type", 1);
                            intent.putExtra("id", id);
                            intent.putExtra("content", content);
                            setResult(2, intent);
                            finish();
                        } else {
                            Toast.makeText(ReleaseActivity.this, falg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError() {
                    mLoadingDialog.dismiss();
                    Toast.makeText(ReleaseActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReLogin() {
                    mLoadingDialog.dismiss();
                    Toast.makeText(ReleaseActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ReleaseActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
            });
        } else if (type.equals("imagetext")) {
            List<String> mediaList = new ArrayList<>();
            for (int i = 0; i < medias.size(); i++) {
                String path = medias.get(i).getPath();
                // GIFs are uploaded unchanged, since re-encoding them as JPEG would lose the
                // animation. Other images are scaled to fit 1080 by 1920 and re-encoded at quality
                // 90.
                if (path.endsWith(".gif")) {
                    mediaList.add(path);
                } else {
                    // The file name carries the item's index, so images from one post compress to
                    // distinct files instead of overwriting each other.
                    File filePath = new CompressHelper.Builder(this)
                            .setMaxWidth(1080f)  // 最大宽度
                            .setMaxHeight(1920f) // 最大高度
                            .setQuality(90)    // 压缩质量
                            .setFileName("compressimg" + i) // 设置你需要修改的文件名
                            .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                            .build()
                            .compressToFile(new File(path));
                    mediaList.add(filePath.getPath());
                }
            }

            // The path list keeps the order of medias, mixing original GIF paths with compressed
            // files.
            releaseimagetext(content, mediaList);
        } else if (type.equals("video")) {
            RequestManager.getInstance(ReleaseActivity.this).releaseVideoText(content, lat + "", lng + "", img, video, new RequestCallBack<String>() {
                @Override
                public void onResult(String result) {
                    mLoadingDialog.dismiss();
                    if (result != null) {
                        try {
                            // This callback returns raw text, so it is parsed here. A parse
                            // failure only prints the stack trace, leaving the dialog dismissed
                            // and the screen open without a message.
                            JSONObject jsonObject = new JSONObject(result);
                            String falg = jsonObject.optString("msg");
                            if (falg.equals("0")) {
                                Toast.makeText(ReleaseActivity.this, "视频动态发布成功", Toast.LENGTH_SHORT).show();
                                JSONObject dynamic = jsonObject.optJSONObject("dynamic");
                                int id = dynamic.optInt("id");
                                String content = dynamic.optString("content");
                                String img = dynamic.optString("img");
                                Intent intent = new Intent();
                                intent.putExtra("release", 1);
                                intent.putExtra("type", 3);
                                intent.putExtra("id", id);
                                intent.putExtra("content", content);
                                intent.putExtra("imgurl", img);
                                setResult(2, intent);
                                finish();
                            } else {
                                Toast.makeText(ReleaseActivity.this, falg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError() {
                    mLoadingDialog.dismiss();
                    Toast.makeText(ReleaseActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReLogin() {
                    mLoadingDialog.dismiss();
                    Toast.makeText(ReleaseActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ReleaseActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Sends the image-text post with the path list prepared by releaseDynamic. It follows the same
     * msg "0" success rule and returns type 2 plus the server's img URL to the caller.
     */
    private void releaseimagetext(String content, List<String> urls) {
        RequestManager.getInstance(ReleaseActivity.this).releaseImageText(content, lat + "", lng + "", urls, new RequestCallBack<String>() {
            @Override
            public void onResult(String result) {
                mLoadingDialog.dismiss();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String falg = jsonObject.optString("msg");
                        if (falg.equals("0")) {
                            Toast.makeText(ReleaseActivity.this, "求购发布成功", Toast.LENGTH_SHORT).show();
                            JSONObject dynamic = jsonObject.optJSONObject("dynamic");
                            int id = dynamic.optInt("id");
                            String content = dynamic.optString("content");
                            String img = dynamic.optString("img");
                            Intent intent = new Intent();
                            intent.putExtra("release", 1);
                            intent.putExtra("type", 2);
                            intent.putExtra("id", id);
                            intent.putExtra("content", content);
                            intent.putExtra("imgurl", img);
                            setResult(2, intent);
                            finish();
                        } else {
                            Toast.makeText(ReleaseActivity.this, falg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                Toast.makeText(ReleaseActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                mLoadingDialog.dismiss();
                Toast.makeText(ReleaseActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ReleaseActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    private int getDataSize() {
        // Item count that locates the picker-opening position in the grid.
        return medias == null ? 0 : medias.size();
    }

    @Override
    public void onButtonClick(int index, int state) {
        // index is the position of the closed item. Removing it gives one slot back to the picker
        // limit.
        medias.remove(index);
        SELECTLIMIT++;
        // In video mode the only item is the video, so its file and frame are dropped too, and
        // release refuses until a new one is picked.
        if (type.equals("video")) {
            video = null;
            img = null;
        }
        ImgAdapter.notifyDataSetChanged();
    }

    private double lat, lng;

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A missing location keeps the previous coordinates and label.
            if (location == null) {
                return;
            }
            // Each fix overwrites the coordinates used by the next post and starts a reverse
            // geocode that refreshes the city label.
            lat = location.getLatitude();
            lng = location.getLongitude();
            LatLng ptCenter = new LatLng(lat, lng);
            // 反Geo搜索
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On failure a toast is shown and the label keeps its previous text.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详情检索失败
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            String city = reverseGeoCodeResult.getAddressDetail().city;
            // A trailing 市 is removed so the label shows only the city name.
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
            releaseimagetextLocation.setText(city);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so the listener stops issuing geocode requests once the screen is
        // gone.
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses topView as the status-bar placeholder and requests dark status-bar text.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).init();
    }

}
