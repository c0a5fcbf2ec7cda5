// Stand-in for Bilibili Boxing (core) BoxingCropOption: where a crop goes and its largest size.
package com.bilibili.boxing.model.config;

import android.net.Uri;

public class BoxingCropOption {
    private final Uri mDestination;
    private final int mMaxWidth;
    private final int mMaxHeight;

    public BoxingCropOption(Uri destination, int maxWidth, int maxHeight) {
        mDestination = destination;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    public Uri getDestination() {
        return mDestination;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }
}
