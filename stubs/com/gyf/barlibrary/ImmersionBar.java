// Stands in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar).
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * Styles the status bar of an activity's window: its colour and dark or light icons. Unless
 * fitsSystemWindows is set, the content is laid out under the status bar and the view given to
 * statusBarView is made as tall as the bar, to keep the rest of the layout below it.
 */
public class ImmersionBar {

    private final Activity mActivity;
    private final Fragment mFragment;
    private final Window mWindow;

    private View mStatusBarView;
    private int mStatusBarViewId;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private boolean mFitsSystemWindows;
    private boolean mKeyboardEnable;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;

    private ImmersionBar(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        mStatusBarViewId = viewId;
        return this;
    }

    /**
     * @param statusBarColor a colour resource
     */
    public ImmersionBar statusBarColor(int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    /**
     * Dark status bar icons; where the system can't draw them (before API 23) the bar colour is
     * darkened by statusAlpha instead, so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /**
     * Keeps input fields above the soft keyboard.
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    /**
     * Only changes the navigation bar on KitKat (API 19), where it is translucent; on later
     * versions the navigation bar is left as the theme has it.
     */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        // The argument is ignored in this stub, so the navigation bar is never changed here. The
        // library uses it to decide whether the KitKat navigation bar is styled.
        return this;
    }

    public void init() {
        boolean lightIcons = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        int color = mStatusBarColor;
        if (mDarkFont && !lightIcons) {
            color = blend(color, Color.BLACK, mDarkFontAlpha);
        }
        // This stub relies on Window.setStatusBarColor, which exists only from API 21. The library
        // also handles API 19 by making the status bar translucent and adding a coloured view
        // under it.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(color);

        final View decor = mWindow.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags = mFitsSystemWindows ? flags & ~layoutFlags : flags | layoutFlags;
        if (lightIcons) {
            flags = mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);

        if (mStatusBarView != null || mStatusBarViewId != 0) {
            View view = findStatusBarView();
            if (view != null) {
                fitStatusBarView(view);
            } else {
                // A fragment's view is not in the window yet while it is being created.
                decor.post(new Runnable() {
                    @Override
                    public void run() {
                        View view = findStatusBarView();
                        if (view != null) {
                            fitStatusBarView(view);
                        }
                    }
                });
            }
        }

        if (mKeyboardEnable) {
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (!mFitsSystemWindows && mKeyboardListener == null) {
                mKeyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        padAboveKeyboard(decor);
                    }
                };
                decor.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
            }
        }
    }

    public void destroy() {
        if (mKeyboardListener != null) {
            View decor = mWindow.getDecorView();
            decor.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
            mKeyboardListener = null;
            View content = decor.findViewById(android.R.id.content);
            if (content != null) {
                content.setPadding(0, 0, 0, 0);
            }
        }
        mStatusBarView = null;
    }

    private View findStatusBarView() {
        if (mStatusBarView != null) {
            return mStatusBarView;
        }
        if (mFragment != null) {
            View root = mFragment.getView();
            return root == null ? null : root.findViewById(mStatusBarViewId);
        }
        return mActivity.findViewById(mStatusBarViewId);
    }

    private void fitStatusBarView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = getStatusBarHeight();
            view.setLayoutParams(params);
        }
    }

    /**
     * With the content laid out under the status bar the window is not resized for the soft
     * keyboard, so the content gets a bottom padding as tall as the keyboard.
     */
    private void padAboveKeyboard(View decor) {
        View content = decor.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int covered = decor.getHeight() - visible.bottom;
        // Less than a fifth of the window is the navigation bar, not a keyboard.
        int padding = covered > decor.getHeight() / 5 ? covered : 0;
        if (content.getPaddingBottom() != padding) {
            content.setPadding(0, 0, 0, padding);
        }
    }

    private int getStatusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : mActivity.getResources().getDimensionPixelSize(id);
    }

    private static int blend(int color, int with, float ratio) {
        float keep = 1f - ratio;
        int a = (int) (Color.alpha(color) * keep + Color.alpha(with) * ratio);
        int r = (int) (Color.red(color) * keep + Color.red(with) * ratio);
        int g = (int) (Color.green(color) * keep + Color.green(with) * ratio);
        int b = (int) (Color.blue(color) * keep + Color.blue(with) * ratio);
        return Color.argb(a, r, g, b);
    }
}
