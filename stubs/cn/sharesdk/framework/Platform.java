// Stand-in for MobTech ShareSDK's Platform (a share and sign-in service). No service is reachable
// here: share() and showUser() end in the listener's onCancel, on the main thread, and no account
// is ever authorised.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_USER_INFO = 1;
    private static final int ACTION_SHARE = 2;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /**
     * Always false here, unlike ShareSDK, which reports whether a stored sign-in is still valid.
     */
    public boolean isAuthValid() {
        return false;
    }

    /** No account is stored, so there is nothing to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    /** Sign-in never reaches a client app or web page here, so the choice changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        cancel(ACTION_SHARE);
    }

    public void showUser(String account) {
        cancel(ACTION_USER_INFO);
    }

    private void cancel(final int action) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onCancel(Platform.this, action);
                }
            }
        });
    }

    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mUrl;
        private String mImageUrl;
        private Bitmap mImageData;
        private int mShareType;

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            mImageData = imageData;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }
    }
}
