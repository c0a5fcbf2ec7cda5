/*
 * Plays a video full screen in a looping player and lets the user save it to a gallery folder for
 * a fee of 10 units of the app's currency. The URL comes from the "videourl" intent extra.
 * Playback starts on its own in onCreate, and all players are released in onPause. A download tap
 * first shows a confirmation dialog, then runs checkGoldBean. Only a "0" reply starts the
 * FileDownloader task, and only a completed download reports the charge through changeGoldBean and
 * asks the media scanner to index the file.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

import org.json.JSONObject;

public class DynamicVideoActivity extends AppCompatActivity {

    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @BindView(R.id.dynamicvideo_iv_back)
    ImageView dynamicvideoIvBack;
    @BindView(R.id.dynamicvideo_iv_download)
    ImageView dynamicvideoIvDownload;
    /**
     * Read once in onCreate; both the player and downloadVideo use this same value.
     */
    private String videourl;
    /**
     * A folder under the public DCIM directory; each download is saved here as a separate file.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws. The
        // fullscreen flag also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dynamic_video);
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "付货宝";
        // Binding has to follow setContentView so the ids can be found; videoplayer is used right
        // after this.
        ButterKnife.bind(this);

        videourl = getIntent().getStringExtra("videourl");

        videoplayer.setUp(videourl, 2, "");
        // The player's own back and fullscreen buttons are hidden, leaving the activity's back
        // icon as the way out.
        videoplayer.backButton.setVisibility(View.GONE);
        videoplayer.fullscreenButton.setVisibility(View.GONE);
        // Simulating a tap on the start button begins playback without the user pressing play.
        videoplayer.startButton.performClick();
        videoplayer.loop = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player here stops playback and audio when the screen goes to the
        // background.
        JCVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.dynamicvideo_iv_back, R.id.dynamicvideo_iv_download})
    public void onViewClicked(View view) {
        // Both icons share this handler, and the view id decides which action runs.
        switch (view.getId()) {
            case R.id.dynamicvideo_iv_back:
                finish();
                break;
            case R.id.dynamicvideo_iv_download:
                // Confirming this dialog does not charge anything yet; it only starts the balance
                // check below.
                EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "下载视频需要消耗10个元宝", "确定", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        // The "download" action is checked first, and the msg field of the JSON
                        // reply decides the outcome.
                        RequestManager.getInstance(DynamicVideoActivity.this).checkGoldBean("download", new RequestCallBack<JSONObject>() {
                            @Override
                            public void onError() {
                                Toast.makeText(DynamicVideoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResult(JSONObject jsonObject) {

                                // A null reply is dropped without any message to the user.
                                if (jsonObject != null) {
                                    String msgcode = jsonObject.optString("msg");
                                    // optString returns an empty string when "msg" is absent, so
                                    // that case falls through to the final branch and shows an
                                    // empty toast.
                                    if (msgcode.equals("0")) {
                                        downloadVideo();
                                    } else if (msgcode.equals("元宝不足")) {
                                        EasyAlertDialogHelper.createOkCancelDiolag(DynamicVideoActivity.this, "提示", "可用元宝不足，是否前往充值", "确定", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                            @Override
                                            public void doCancelAction() {

                                            }

                                            @Override
                                            public void doOkAction() {
                                                Intent intent = new Intent(DynamicVideoActivity.this, RechargeActivity.class);
                                                startActivity(intent);
                                            }
                                        }).show();
                                    } else {
                                        Toast.makeText(DynamicVideoActivity.this, msgcode, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(DynamicVideoActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                // The login screen is opened on top, and this activity stays on
                                // the back stack.
                                Intent intent = new Intent(DynamicVideoActivity.this, LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }).show();

                break;
        }
    }

    public void downloadVideo() {
        String url = videourl;
        // The file name is the current time in milliseconds, so successive downloads don't
        // overwrite each other. For example, a time of 123456 gives 123456.mp4 inside path.
        String videoname = System.currentTimeMillis()+".mp4";
        final String filepath = path + File.separator + videoname;
        FileDownloader.getImpl().create(videourl)
                .setPath(filepath, false)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Runs when the task is queued, before any bytes arrive. The charge itself
                        // is reported only after completion.
                        Toast.makeText(DynamicVideoActivity.this, "下载视频，消耗10元宝", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Toast.makeText(DynamicVideoActivity.this, "视频已下载到相册", Toast.LENGTH_SHORT).show();
                        // changeGoldBean is called only here, so a download that ends in error()
                        // never reports a charge.
                        changeGoldBean();
                        // let the media scanner pick up the new file so it shows in the gallery
                        Uri uri = Uri.parse("file://" + filepath);
                        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scannerIntent.setData(uri);
                        sendBroadcast(scannerIntent);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Network and storage failures both end up here and only show a message.
                        Toast.makeText(DynamicVideoActivity.this, "视频下载遇到问题，请检查网络环境及手机可用存储空间后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * Reports the finished download with the same "download" action that checkGoldBean used before
     * it started.
     */
    private void changeGoldBean() {
        RequestManager.getInstance(this).changeGoldBean("download", new RequestCallBack<JSONObject>() {
            @Override
            public void onError() {

            }

            @Override
            public void onReLogin() {

            }

            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject!=null)
                {
                    String msgcode = jsonObject.optString("msg");
                    if (msgcode.equals("0"))
                    {

                    }
                }
            }
        });
    }
}
