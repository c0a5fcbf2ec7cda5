package com.lantanor.networkrequest.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的图片或视频（图片选择器返回，上传时读取路径）
 */
public class BaseMedia implements Parcelable {

    private String path;

    public BaseMedia(String path) {
        this.path = path;
    }

    protected BaseMedia(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseMedia> CREATOR = new Creator<BaseMedia>() {
        @Override
        public BaseMedia createFromParcel(Parcel in) {
            return new BaseMedia(in);
        }

        @Override
        public BaseMedia[] newArray(int size) {
            return new BaseMedia[size];
        }
    };
}
