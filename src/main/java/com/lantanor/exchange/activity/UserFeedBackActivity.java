/*
 * Collects feedback as text and up to nine pictures and sends it through RequestManager.
 * BaseActivity receives the layout through setLayoutId and the status bar setup through
 * initImmersionBar, and onCreate then builds the picture grid. The picker result and the grid's
 * close button grow and shrink the shared media list and SELECTLIMIT. Submit requires either text
 * or a picture, compresses non-GIF pictures, and closes the screen once the server accepts.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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

public class UserFeedBackActivity extends BaseActivity implements ReleaseImgAdapter.OnCloseClickListener {
    /**
     * Request code that links the picker launch in initImgGrid to the matching branch in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 1024;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.userfeedback_iv_back)
    ImageView userfeedbackIvBack;
    @BindView(R.id.userfeedback_submit)
    TextView userfeedbackSubmit;
    @BindView(R.id.userfeedback_content)
    EditText userfeedbackContent;
    @BindView(R.id.userfeedback_image)
    ImageGridView userfeedbackImage;
    /**
     * content holds the feedback text, which is read when submit is tapped.
     */
    private String content,type;
    /**
     * Set to 1 when at least one picture is attached and to 0 otherwise, and sent with the text.
     */
    private int hasImage;
    private ReleaseImgAdapter ImgAdapter;
    /**
     * Free picture slots out of nine; each picker result lowers it, each removal raises it, and it
     * is also the picker's max count.
     */
    private int SELECTLIMIT = 9;
    private int mediatype=0;
    /**
     * Chosen pictures; the grid adapter is built on this same list, so changes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<BaseMedia> medias = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_feed_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initImgGrid();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses topView as the status bar spacer and asks for dark status bar text.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).init();
    }

    private void initImgGrid() {
        ImgAdapter=new ReleaseImgAdapter(this,medias,SELECTLIMIT,mediatype);
        userfeedbackImage.setAdapter(ImgAdapter);
        userfeedbackImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the cell whose position equals the picture count opens the picker; with
                // three pictures, only position 3 opens it.
                if (i == getDataSize()) {
                    BoxingConfig multiImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                            .needGif()
                            .needCamera(R.drawable.ic_boxing_camera_white);
                    // The picker may return no more than the free slots, e.g. 9 minus 4 already
                    // chosen leaves 5.
                    multiImgConfig.withMaxCount(SELECTLIMIT);
                    Boxing.of(multiImgConfig).withIntent(UserFeedBackActivity.this, BoxingActivity.class).start(UserFeedBackActivity.this, REQUEST_CODE);
                }
            }
        });
        ImgAdapter.setButtonClickListener(this);
    }

    private int getDataSize() {
        return medias == null ? 0 : medias.size();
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
                    // limit 9 with 4 picked leaves 5.
                    SELECTLIMIT -= result.size();
                    medias.addAll(result);
                    ImgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.userfeedback_iv_back, R.id.userfeedback_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userfeedback_iv_back:
                finish();
                break;
            case R.id.userfeedback_submit:
                content=userfeedbackContent.getText().toString();
                // Worked out before the empty check, so hasImage always matches the list that gets
                // sent.
                if (medias.size()==0){
                    hasImage=0;
                }else {
                    hasImage=1;
                }
                // Blocks only when both parts are empty: a picture without text, or text without a
                // picture, is accepted.
                if (content.equals("")&&(medias.size()==0)){
                    Toast.makeText(this,"请填写您的反馈内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                submitUserFeedBackPre();
                break;
        }
    }

    private void submitUserFeedBackPre() {
        List<String> images_path = new ArrayList<>();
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
                File newFile = new CompressHelper.Builder(UserFeedBackActivity.this)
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
        submitUserFeedBack(images_path);
    }

    private void submitUserFeedBack(List<String> img_path) {
        RequestManager.getInstance(this).userFeedBack(
                content,
                hasImage,
                img_path,
                new RequestCallBack<String>() {
                    @Override
                    public void onResult(String result) {
                        // A null body is ignored, and a body that is not valid JSON is only
                        // logged.
                        if (result!=null){
                            try {
                                JSONObject obj=new JSONObject(result);
                                String msg=obj.optString("msg");
                                // A msg of "0" means the feedback was accepted, so the screen
                                // closes without setting a result. Any other msg is shown to the
                                // user as it came.
                                if (msg.equals("0")){
                                    Toast.makeText(UserFeedBackActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                                    finish();
                                }else {
                                    Toast.makeText(UserFeedBackActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(UserFeedBackActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(UserFeedBackActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                        // Opens the login screen without finishing this one, so coming back from
                        // login returns to the feedback form.
                        Intent intent = new Intent(UserFeedBackActivity.this, LoginRegActivity.class);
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
