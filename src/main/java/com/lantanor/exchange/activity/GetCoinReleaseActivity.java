/*
 * Screen that publishes a get-coin item and then collects its deposit. It reads the title,
 * content, cover path, optional video path and media list from the launching intent, and takes a
 * total price and a share count from the user. A release click runs a chain of calls, each started
 * from the previous one's success callback: cover upload, an optional video upload, image
 * compression, the release request, a deposit prompt, a pay-type popup, an order request, and
 * finally the WeChat or Alipay manager. The fields price, maxNum, coverStr, videoStr, imgStr,
 * yiyuanId, bail and type carry values from earlier steps to later ones. Payment results come back
 * as broadcasts that are registered in onCreate and unregistered in onDestroy.
 */
package com.lantanor.exchange.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.pay.demo.util.OrderInfoUtil2_0;
import com.nanchen.compresshelper.CompressHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.manager.AliPayManager;
import com.lantanor.exchange.manager.WxPayManager;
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

public class GetCoinReleaseActivity extends AppCompatActivity {

    /**
     * Order number returned by the deposit request; payBail passes it to the payment manager.
     */
    private String orderNum;

    /**
     * Handles the two payment-result actions registered in onCreate. Success shows a toast and
     * closes the screen; an error only shows a toast and leaves the screen open.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.lantanor.exchange.pay.success.Action".equals(action)) {
                Toast.makeText(GetCoinReleaseActivity.this, "夺宝信息发布成功", Toast.LENGTH_SHORT).show();
                finish();
            }
            if ("com.lantanor.exchange.pay.error.Action".equals(action)) {
                Toast.makeText(GetCoinReleaseActivity.this, "支付出现问题", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private LoadingDialog mLoadingDialog;

    /**
     * Created when the field is initialised, so the same instance is both registered in onCreate
     * and unregistered in onDestroy.
     */
    private Receiver mReceiver = new Receiver();

    private String title;
    private String content;
    @BindView(R.id.getcoinrelease_iv_back)
    ImageView getcoinreleaseIvBack;
    @BindView(R.id.getcoinrelease_release)
    ImageView getcoinreleaseRelease;
    @BindView(R.id.getcoinrelease_num)
    EditText getcoinreleaseNum;
    @BindView(R.id.getcoinrelease_price)
    TextView getcoinreleasePrice;
    @BindView(R.id.getcoinrelease_pprice)
    TextView getcoinreleasePprice;

    /**
     * Replaced in onCreate by the "medias" intent extra.
     */
    private ArrayList<BaseMedia> medias = new ArrayList<>();
    private String coverImgPath = "";
    private String videopath = "";

    /**
     * Set only when a usable video path was passed: video is that file and img is its extracted
     * frame, saved as a JPEG.
     */
    private File video, img;

    /**
     * Id of the released item, taken from the release response and sent with the deposit request.
     */
    private int yiyuanId;

    /**
     * First step of the publish chain. The loading dialog shown here stays up through the cover,
     * video and compression steps, and is dismissed on a server error, a network error, a
     * re-login, or the release response.
     */
    private void getcoinreleaseUploadCover() {
        mLoadingDialog.show();
        RequestManager.getInstance(this).getcoinCover(coverImgPath, new RequestCallBack<String>() {
            @Override
            public void onResult(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("msg");
                        // The server signals success with msg "0". Any other value is shown to the
                        // user as the error text.
                        if (msg.equals("0")) {
                            // The server's key for the uploaded cover, sent later with the release
                            // request.
                            coverStr = jsonObject.optString("cover");
                            getcoinreleaseReleasePrePre();
                        } else {
                            mLoadingDialog.dismiss();
                            Toast.makeText(GetCoinReleaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {

                    }
                }
            }

            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                Toast.makeText(GetCoinReleaseActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // The login screen is started on top of this one; this activity is not finished.
                mLoadingDialog.dismiss();
                Toast.makeText(GetCoinReleaseActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GetCoinReleaseActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Second step. The video and its frame are uploaded only when videopath is neither null, nor
     * the literal text "null", nor empty. This is the same test onCreate uses to fill video and
     * img. Otherwise the chain goes straight on to image preparation.
     */
    private void getcoinreleaseReleasePrePre() {
        if (videopath != null && !videopath.equals("null") && !videopath.equals("")) {
            RequestManager.getInstance(this).getcoinVideo(img, video, new RequestCallBack<String>() {
                @Override
                public void onResult(String result) {
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String msg = jsonObject.optString("msg");
                            if (msg.equals("0")) {
                                // Both keys are read from the upload response and sent with the
                                // release request.
                                videoStr = jsonObject.optString("videoStr");
                                imgStr = jsonObject.optString("videoImgStr");
                                getcoinReleasePre();
                            } else {
                                mLoadingDialog.dismiss();
                                Toast.makeText(GetCoinReleaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError() {
                    mLoadingDialog.dismiss();
                    Toast.makeText(GetCoinReleaseActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReLogin() {
                    mLoadingDialog.dismiss();
                    Toast.makeText(GetCoinReleaseActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(GetCoinReleaseActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            getcoinReleasePre();
        }
    }

    /**
     * Start empty, so a release without a video sends empty videoStr and imgStr.
     */
    private String coverStr = "", videoStr = "", imgStr = "";

    /**
     * Third step, run synchronously on the callback's thread. It builds the list of image paths
     * for the release request, one entry per media item and in the same order.
     */
    private void getcoinReleasePre() {

        List<String> imglist = new ArrayList<>();
        File file;
        for (int i = 0; i < medias.size(); i++) {
            String imgUrl = medias.get(i).getPath();
            // GIF files are passed through unchanged, because converting them to JPEG would lose
            // the animation.
            if (imgUrl.endsWith(".gif")) {
                imglist.add(imgUrl);
            } else {
                file = new File(imgUrl);
                // Scales each other image to fit within 1080x1920 and re-encodes it as a JPEG at
                // quality 90.
                File actualImage = new CompressHelper.Builder(this)
                        .setMaxWidth(1080.0f)
                        .setMaxHeight(1920.0f)
                        .setQuality(90)
                        .setFileName("compressimg" + i)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .build()
                        .compressToFile(file);
                imgUrl = actualImage.getPath();
                imglist.add(imgUrl);
            }
        }
        getcoinRelease(imglist);
    }

    /**
     * Final upload, which sends the text fields, price, maxNum, the server keys and the image
     * paths. The dialog is dismissed as soon as any result arrives.
     */
    private void getcoinRelease(List<String> imgPath) {
        RequestManager.getInstance(this).getcoinRelease(title, content, price, maxNum, coverStr, videoStr, imgStr, imgPath, new RequestCallBack<String>() {
            @Override
            public void onResult(String result) {
                mLoadingDialog.dismiss();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("msg");
                        if (msg.equals("0")) {
                            yiyuanId = jsonObject.optInt("yiyuanId");

                            // The deposit is half the total price. The multiplication by 1.0
                            // avoids integer division, so price 25 gives a bail of 12.5, not 12.
                            bail = (float) (price * 1.0 / 2);


                            // Choosing cancel only closes the dialog; the item has already been
                            // released but no deposit has been requested.
                            EasyAlertDialogHelper.createOkCancelDiolag(
                                    GetCoinReleaseActivity.this, "提示", "请支付保证金", "支付", "取消", true,
                                    new EasyAlertDialogHelper.OnDialogActionListener() {
                                        @Override
                                        public void doCancelAction() {

                                        }

                                        @Override
                                        public void doOkAction() {
                                            showPayType();
                                        }
                                    }).show();
                        } else {
                            Toast.makeText(GetCoinReleaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                Toast.makeText(GetCoinReleaseActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                mLoadingDialog.dismiss();
                Toast.makeText(GetCoinReleaseActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GetCoinReleaseActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    //支付方式
    private int type;//type=2是微信  type=3是支付宝
    /**
     * Set once a release succeeds. It is shown in the popup text and used as the payment amount.
     */
    private float bail;

    /**
     * Pay-type chooser. It dims the activity window to alpha 0.5 while the popup is open, and the
     * dismiss listener restores full opacity.
     */
    private void showPayType() {

        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_paytype, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);

        setBackgroundAlpha(0.5f);

        TextView getcoinreleaserule = view.findViewById(R.id.paytype_getcoinreleaserule);
        getcoinreleaserule.setText("发布夺宝需支付保证金" + bail + "元，拍卖结束交易完成会全部退还。如违约，保证金将扣除。");
        getcoinreleaserule.setVisibility(View.VISIBLE);

        view.findViewById(R.id.paytype_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        view.findViewById(R.id.paytype_wxpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before paying, so the dim is cleared and a second tap on
                // the same button is not possible.
                window.dismiss();
                Toast.makeText(GetCoinReleaseActivity.this, "微信支付", Toast.LENGTH_SHORT).show();
                // type must be set before payBail, which reads it both in the request and in the
                // callback.
                type = 2;
                payBail();
            }
        });

        view.findViewById(R.id.paytype_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Toast.makeText(GetCoinReleaseActivity.this, "支付宝支付", Toast.LENGTH_SHORT).show();
                type = 3;
                payBail();
            }
        });

        window.setAnimationStyle(R.style.PopAnimation);

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_getcoin_release, null);
        // Gravity.BOTTOM with zero offsets places the popup along the bottom edge of the screen.
        window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1f);
            }
        });
    }

    // 设置屏幕背景透明效果
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 1 is fully opaque and 0.5 is half
        // transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Both are set only by input parsing. Validation requires price to be divisible by maxNum, so
     * price / maxNum has no remainder.
     */
    private int price, maxNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcoin_release);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        coverImgPath = intent.getStringExtra("coverimgpath");
        // May be null, or the literal text "null", when no video was chosen; the checks below and
        // in getcoinreleaseReleasePrePre cover both cases.
        videopath = intent.getStringExtra("videopath");
        medias = intent.getParcelableArrayListExtra("medias");

        mLoadingDialog = new LoadingDialog(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lantanor.exchange.pay.success.Action");
        filter.addAction("com.lantanor.exchange.pay.error.Action");
        // Paired with unregisterReceiver in onDestroy.
        GetCoinReleaseActivity.this.registerReceiver(mReceiver, filter);

        if (videopath != null && !videopath.equals("null") && !videopath.equals("")) {
            video = new File(videopath);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videopath);
            // getFrameAtTime with no arguments returns a representative frame, which is used as
            // the video's thumbnail.
            Bitmap bitmap = retriever.getFrameAtTime();
            try {
                img = saveFile(bitmap, "videoimg.jpg");
            } catch (IOException e) {
                // If saving fails, img stays null and the video upload later receives no thumbnail
                // file.
                e.printStackTrace();
            }
        }

        // Recalculates the per-share price on every change to the price field, but only once the
        // share count has also been entered.
        getcoinreleasePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    Toast.makeText(GetCoinReleaseActivity.this, "请输入本次夺宝总价格", Toast.LENGTH_SHORT).show();
                } else {
                    price = Integer.valueOf(getcoinreleasePrice.getText().toString());
                    if (getcoinreleaseNum.getText().toString().length() > 0) {
                        int nnn = Integer.valueOf(getcoinreleaseNum.getText().toString());
                        // Shares must be between 1 and the price and must divide the price evenly.
                        // Because nnn < 1 is tested first, a zero share count never reaches the
                        // modulo. For example, price 100 with 8 shares is rejected (100 % 8 = 4),
                        // while 20 shares gives 5 per share. A price of 0 rejects every count.
                        if (nnn < 1 || nnn > price || price % nnn != 0) {
                            Toast.makeText(GetCoinReleaseActivity.this, "请输入合理的夺宝份数", Toast.LENGTH_SHORT).show();
                            getcoinreleasePprice.setText("");
                            // Returning early keeps the previous maxNum and pprice values, but the
                            // per-share text is cleared.
                            return;
                        }
                        maxNum = nnn;
                        pprice = price / maxNum;
                        getcoinreleasePprice.setText(pprice + "");
                    }

                }
            }
        });

        // Runs the same validation from the share field, with separate toasts for a missing price
        // and a missing share count.
        getcoinreleaseNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getcoinreleasePrice.getText().toString().length() == 0) {
                    Toast.makeText(GetCoinReleaseActivity.this, "请输入本次夺宝总价格", Toast.LENGTH_SHORT).show();
                } else {
                    price = Integer.valueOf(getcoinreleasePrice.getText().toString());
                    if (s.toString().length() == 0) {
                        Toast.makeText(GetCoinReleaseActivity.this, "请输入夺宝份数", Toast.LENGTH_SHORT).show();
                    } else {
                        int nnn = Integer.valueOf(getcoinreleaseNum.getText().toString());
                        if (nnn < 1 || nnn > price || price % nnn != 0) {
                            Toast.makeText(GetCoinReleaseActivity.this, "请输入合理的夺宝份数", Toast.LENGTH_SHORT).show();
                            getcoinreleasePprice.setText("");
                        } else {
                            maxNum = nnn;
                            pprice = price / maxNum;
                            getcoinreleasePprice.setText(pprice + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Per-share price, equal to price / maxNum, set each time validation passes.
     */
    private int pprice;

    /**
     * Writes the bitmap as a JPEG at quality 80 into a "videoimage" folder under the app cache.
     * The fixed name passed in means each call overwrites the previous file. mkdir creates only
     * the last folder level, which is enough because the cache directory itself already exists.
     */
    public File saveFile(Bitmap bm, String fileName) throws IOException {
        String ROOT_PATH = getCacheDir().getAbsolutePath();
        String path = ROOT_PATH + "/videoimage/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    @OnClick({R.id.getcoinrelease_iv_back, R.id.getcoinrelease_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon just closes the screen; no request is cancelled.
            case R.id.getcoinrelease_iv_back:
                finish();
                break;
            case R.id.getcoinrelease_release:
                checktoRelease();
                break;
        }
    }

    /**
     * Validates the price and share count again at click time, because the watchers may have left
     * stale values. Only when validation passes does it start the publish chain.
     */
    private void checktoRelease() {
        if (getcoinreleasePrice.getText().toString().length() == 0) {
            Toast.makeText(GetCoinReleaseActivity.this, "请输入本次夺宝总价格", Toast.LENGTH_SHORT).show();
        } else {
            price = Integer.valueOf(getcoinreleasePrice.getText().toString());
            if (getcoinreleaseNum.getText().toString().length() == 0) {
                Toast.makeText(GetCoinReleaseActivity.this, "请输入夺宝份数", Toast.LENGTH_SHORT).show();
            } else {
                int nnn = Integer.valueOf(getcoinreleaseNum.getText().toString());
                if (nnn < 1 || nnn > price || price % nnn != 0) {
                    Toast.makeText(GetCoinReleaseActivity.this, "请输入合理的夺宝份数", Toast.LENGTH_SHORT).show();
                } else {
                    maxNum = nnn;
                    pprice = price / maxNum;
                    getcoinreleasePprice.setText(pprice + "");
                    getcoinreleaseUploadCover();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the superclass teardown, so no payment broadcast reaches
        // a destroyed activity.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    //支付
    private void payBail() {
        // Requests a deposit order for yiyuanId using the chosen type. No loading dialog is shown
        // for this request.
        RequestManager.getInstance(GetCoinReleaseActivity.this).getcoinBail(yiyuanId, type, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        orderNum = result.optString("orderNum");
                        if (type == 2) {
                            // The amount is bail multiplied by 100 and turned into text through
                            // float concatenation, so a bail of 12.5 becomes "1250.0".
                            WxPayManager.getInstance(GetCoinReleaseActivity.this).pay("yiyuanBail", "世界萌宠-萌宠商城", orderNum, bail * 100 + "");
                        } else if (type == 3) {
                            // The order values are set before payV2, which itself takes no order
                            // arguments.
                            OrderInfoUtil2_0.setHuamaoValue(bail, "世界萌宠-萌宠商城", "yiyuanBail", orderNum);
                            AliPayManager.getInstance(GetCoinReleaseActivity.this).payV2();
                        }
                    } else {
                        Toast.makeText(GetCoinReleaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GetCoinReleaseActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(GetCoinReleaseActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GetCoinReleaseActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }
}
