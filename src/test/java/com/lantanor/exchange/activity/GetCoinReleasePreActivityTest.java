/*
 * Drives the screen that collects a coin-release draft and checks what it hands on. With a title
 * and content typed but no cover chosen, Next is refused with a toast. Once a cover and two images
 * are picked, Next starts GetCoinReleaseActivity with every field as an intent extra. The @Before
 * step runs ahead of each test so that taps are not swallowed by ButterKnife's debounce.
 */
package com.lantanor.exchange.activity;

import static com.lantanor.exchange.Screens.pick;
import static com.lantanor.exchange.Screens.started;
import static com.lantanor.exchange.Screens.tap;
import static com.lantanor.exchange.Screens.toast;
import static com.lantanor.exchange.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class GetCoinReleasePreActivityTest {

    /**
     * ButterKnife's bound clicks share a static flag that a posted runnable turns back on; a test
     * that ends right after a click leaves it off (the looper is reset), so start with it on.
     */
    @Before
    public void clicksEnabled() throws Exception {
        // The flag is static, so reflection with a null receiver sets it for every bound listener
        // at once.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void handsItsFieldsToGetCoinRelease() {
        GetCoinReleasePreActivity activity = Robolectric.buildActivity(GetCoinReleasePreActivity.class).setup().get();
        type(activity, R.id.getcoinreleasepre_title, "手机一台");
        type(activity, R.id.getcoinreleasepre_content, "全新未拆封");
        tap(activity.findViewById(R.id.getcoinreleasepre_next));
        // Read with toast() straight after the tap, so the missing-cover check happens on the
        // screen itself without waiting on anything.
        assertEquals("请选择封面图片", toast());

        tap(activity.findViewById(R.id.getcoinreleasepre_cover));
        // Supplies the chosen path for the picker that the cover tap just before opened, as if the
        // user had chosen this one file.
        pick(activity, "/sdcard/cover.jpg");
        tap(activity.findViewById(R.id.getcoinreleasepre_images));
        pick(activity, "/sdcard/1.jpg", "/sdcard/2.jpg");
        tap(activity.findViewById(R.id.getcoinreleasepre_next));

        Intent next = started(activity, GetCoinReleaseActivity.class);
        assertEquals("手机一台", next.getStringExtra("title"));
        assertEquals("全新未拆封", next.getStringExtra("content"));
        assertEquals("/sdcard/cover.jpg", next.getStringExtra("coverimgpath"));
        // No video was picked, so the extra is the empty string rather than absent.
        assertEquals("", next.getStringExtra("videopath"));
        // The images travel as BaseMedia parcelables and are compared by path, in the order they
        // were picked.
        ArrayList<BaseMedia> medias = next.getParcelableArrayListExtra("medias");
        assertEquals(Arrays.asList("/sdcard/1.jpg", "/sdcard/2.jpg"),
                Arrays.asList(medias.get(0).getPath(), medias.get(1).getPath()));
    }
}
