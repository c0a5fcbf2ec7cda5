package com.lantanor.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantanor.networkrequest.model.BaseMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.Store;

/** The steps the screen tests share: taps and touches, texts, lists, popups, toasts and picked files. */
public final class Screens {

    private Screens() {
    }

    /** The stand-in's data. */
    public static Store store(ServerRule server) {
        return server.server().store();
    }

    /** Runs the main looper for 10 ms of its clock: posted work runs, lists lay out, ButterKnife takes clicks again. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Runs the main looper for seconds of its clock. */
    public static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A tap on a view, then the looper runs (see idle). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Taps the view id once ButterKnife's shared debouncer takes clicks again: the looper runs before
     * the tap, and what the tap posts is left for later (unlike tap(View)).
     */
    public static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Types text into the edit box id. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types text into the box and runs its search action. */
    public static void search(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The text a TextView shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text the TextView id of the screen shows. */
    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** The text of the view id in the list's laid-out child at index child (headers count). */
    public static String text(RecyclerView list, int child, int id) {
        return text(list.getChildAt(child).findViewById(id));
    }

    /** The latest toast's text. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the looper until the latest toast is text. */
    public static void waitToast(ServerRule server, String text) throws InterruptedException {
        server.idleUntil(() -> text.equals(toast()));
    }

    /** The intent the screen started last, which must be for the activity class screen. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity the screen started last, which must be screen, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The screen created and resumed with one int extra. */
    public static <T extends Activity> T open(Class<T> screen, String extra, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view id (tap(Activity, int)) and opens the screen the tap starts, which must be screen. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from, id);
        return next(from, screen);
    }

    /** The items of a list with a BaseQuickAdapter. */
    public static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Measures and lays out the list at 480×800. */
    public static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    /** The child childId of the item at position (after the adapter's headers), scrolled into view. */
    public static View row(RecyclerView list, int position, int childId) {
        int headers = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position + headers);
        idle();
        return list.findViewHolderForAdapterPosition(position + headers).itemView.findViewById(childId);
    }

    /** A finger's tap on a child view of a row, as touch events to the list, for lists that take taps by touch. */
    public static void touch(RecyclerView list, View child) {
        int[] at = new int[2];
        int[] origin = new int[2];
        child.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + child.getWidth() / 2f;
        float y = at[1] - origin[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** touch on the child childId of the item at position (row), then the looper runs. */
    public static void touch(RecyclerView list, int position, int childId) {
        touch(list, row(list, position, childId));
        idle();
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types text into the showing popup's edit box and taps its button. */
    public static void popup(int editId, String text, int buttonId) {
        ((EditText) popup().findViewById(editId)).setText(text);
        tap(popup().findViewById(buttonId));
    }

    /** Taps the positive button of the latest alert dialog, then the looper runs. */
    public static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Clicks the first clickable span of the view's text. */
    public static void clickSpan(TextView view) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
    }

    /** A small real PNG in the app's cache folder, as a picked photo; its path. */
    public static String png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** Hands the screen the files as the Boxing picker it started last gives them back. */
    public static void pick(Activity screen, String... paths) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BoxingActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<BaseMedia> medias = new ArrayList<>();
        for (String path : paths) {
            medias.add(new BaseMedia(path));
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, medias));
    }
}
