package com.lantanor.exchange.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bilibili.boxing.Boxing;
import com.lantanor.exchange.R;
import com.lantanor.networkrequest.model.BaseMedia;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetCoinReleasePreActivityTest {

    /**
     * ButterKnife's bound clicks share a static flag that a posted runnable turns back on; a test
     * that ends right after a click leaves it off (the looper is reset), so start with it on.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A tap, then the looper runs (what the tap posted, the debounce's re-enabling too). */
    private void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(GetCoinReleasePreActivity activity, int viewId, String... paths) {
        tap(activity, viewId);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<BaseMedia> medias = new ArrayList<>();
        for (String path : paths) {
            medias.add(new BaseMedia(path));
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, medias));
    }

    @Test
    public void handsItsFieldsToGetCoinRelease() {
        GetCoinReleasePreActivity activity = Robolectric.buildActivity(GetCoinReleasePreActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.getcoinreleasepre_title)).setText("手机一台");
        ((EditText) activity.findViewById(R.id.getcoinreleasepre_content)).setText("全新未拆封");
        tap(activity, R.id.getcoinreleasepre_next);
        assertEquals("请选择封面图片", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.getcoinreleasepre_cover, "/sdcard/cover.jpg");
        pick(activity, R.id.getcoinreleasepre_images, "/sdcard/1.jpg", "/sdcard/2.jpg");
        tap(activity, R.id.getcoinreleasepre_next);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetCoinReleaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("手机一台", next.getStringExtra("title"));
        assertEquals("全新未拆封", next.getStringExtra("content"));
        assertEquals("/sdcard/cover.jpg", next.getStringExtra("coverimgpath"));
        assertEquals("", next.getStringExtra("videopath"));
        ArrayList<BaseMedia> medias = next.getParcelableArrayListExtra("medias");
        assertEquals(Arrays.asList("/sdcard/1.jpg", "/sdcard/2.jpg"),
                Arrays.asList(medias.get(0).getPath(), medias.get(1).getPath()));
    }
}
