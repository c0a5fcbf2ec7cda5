/*
 * First step of publishing a draw. The title and content are typed; the cover, an optional video
 * and up to nine images come from the Boxing picker. Each picker starts with its own request code,
 * and onActivityResult stores the picked paths by that code. "Next" checks the title, content and
 * cover, then passes everything to GetCoinReleaseActivity as extras and closes this screen, so the
 * choices live on only in those extras.
 */
package com.lantanor.exchange.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.lantanor.exchange.R;
import com.lantanor.networkrequest.model.BaseMedia;

import java.util.ArrayList;

/**
 * First step of a user's draw: title, content, cover image, an optional video and images. The next
 * step, GetCoinReleaseActivity, takes them as extras and asks for the price and shares.
 */
public class GetCoinReleasePreActivity extends AppCompatActivity {

    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int REQUEST_COVER = 1, REQUEST_VIDEO = 2, REQUEST_IMAGES = 3;

    @BindView(R.id.getcoinreleasepre_title)
    EditText getcoinreleasepreTitle;
    @BindView(R.id.getcoinreleasepre_content)
    EditText getcoinreleasepreContent;
    @BindView(R.id.getcoinreleasepre_cover)
    ImageView getcoinreleasepreCover;
    @BindView(R.id.getcoinreleasepre_video)
    TextView getcoinreleasepreVideo;
    @BindView(R.id.getcoinreleasepre_images)
    TextView getcoinreleasepreImages;

    /**
     * The empty string means "not chosen": next rejects an empty cover, and an empty video path is
     * passed on as is.
     */
    private String coverImgPath = "";
    private String videopath = "";
    /**
     * Starts as an empty list, so next always sends a list, even when no images were picked.
     */
    private ArrayList<BaseMedia> medias = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getcoin_release_pre);
        // Must follow setContentView; it creates GetCoinReleasePreActivity_ViewBinding, which
        // fills the fields and routes the taps to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, so earlier choices stay as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ArrayList<BaseMedia> result = Boxing.getResult(data);
        if (requestCode == REQUEST_COVER) {
            // Single-image mode, so the first entry is the chosen cover; it is shown in the cover
            // view at once.
            coverImgPath = result.get(0).getPath();
            Glide.with(this).load(coverImgPath).into(getcoinreleasepreCover);
        } else if (requestCode == REQUEST_VIDEO) {
            // Only the path is kept; the label changes to show that a video was chosen.
            videopath = result.get(0).getPath();
            getcoinreleasepreVideo.setText("已选择视频");
        } else if (requestCode == REQUEST_IMAGES) {
            // A new pick replaces the earlier list rather than adding to it: picking three images
            // and then two leaves two, and the label reads 2.
            medias = result;
            getcoinreleasepreImages.setText("已选择" + medias.size() + "张图片");
        }
    }

    @OnClick({R.id.getcoinreleasepre_iv_back, R.id.getcoinreleasepre_next, R.id.getcoinreleasepre_cover,
            R.id.getcoinreleasepre_video, R.id.getcoinreleasepre_images})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcoinreleasepre_iv_back:
                finish();
                break;
            case R.id.getcoinreleasepre_cover:
                // needCamera adds a camera entry to the picker, shown with this icon.
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white))
                        .withIntent(this, BoxingActivity.class).start(this, REQUEST_COVER);
                break;
            case R.id.getcoinreleasepre_video:
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.VIDEO).needCamera(R.drawable.ic_video_white)
                        .withVideoDurationRes(R.drawable.ic_boxing_play))
                        .withIntent(this, BoxingActivity.class).start(this, REQUEST_VIDEO);
                break;
            case R.id.getcoinreleasepre_images:
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera(R.drawable.ic_boxing_camera_white)
                        .withMaxCount(9))
                        .withIntent(this, BoxingActivity.class).start(this, REQUEST_IMAGES);
                break;
            case R.id.getcoinreleasepre_next:
                String title = getcoinreleasepreTitle.getText().toString().trim();
                String content = getcoinreleasepreContent.getText().toString().trim();
                // Checks run in order: title, then content, then cover. Only the first missing
                // item gets a toast.
                if (title.equals("")) {
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else if (content.equals("")) {
                    Toast.makeText(this, "请输入夺宝内容", Toast.LENGTH_SHORT).show();
                } else if (coverImgPath.equals("")) {
                    Toast.makeText(this, "请选择封面图片", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, GetCoinReleaseActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("content", content);
                    intent.putExtra("coverimgpath", coverImgPath);
                    intent.putExtra("videopath", videopath);
                    // putParcelableArrayListExtra only compiles because BaseMedia is Parcelable;
                    // the next screen reads the list under the "medias" key.
                    intent.putParcelableArrayListExtra("medias", medias);
                    startActivity(intent);
                    // Closing here means back from the next step does not return to this screen.
                    finish();
                }
                break;
        }
    }
}
