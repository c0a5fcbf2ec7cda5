// Stand-in for Bilibili Boxing (core) BoxingConfig: what the picker screen lists (images or
// videos), whether GIFs are included and how many items may be ticked.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    private final Mode mMode;
    private int mCameraRes;
    private boolean mNeedGif;
    private int mMaxCount = 9;
    private int mVideoDurationRes;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    /** Keeps the icon of a camera entry; the stand-in picker lists the media store only. */
    public BoxingConfig needCamera(int cameraRes) {
        mCameraRes = cameraRes;
        return this;
    }

    public BoxingConfig needGif() {
        mNeedGif = true;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        mMaxCount = count;
        return this;
    }

    public BoxingConfig withVideoDurationRes(int res) {
        mVideoDurationRes = res;
        return this;
    }

    public Mode getMode() {
        return mMode;
    }

    public boolean isNeedGif() {
        return mNeedGif;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public int getVideoDurationRes() {
        return mVideoDurationRes;
    }
}
