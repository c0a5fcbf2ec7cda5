/*
 * Runs once per process before any activity: it sets up the shared-preference helper, gives the
 * Boxing picker its media loader and crop implementations, and initializes the file downloader.
 */
package com.lantanor.exchange;

import android.app.Application;

import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.lantanor.exchange.boxing.BoxingGlideLoader;
import com.lantanor.exchange.boxing.BoxingUcrop;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 应用启动时的初始化：本地数据、图片选择器的加载器和裁剪、文件下载
 */
public class ExchangeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtil.init(this);
        // The picker's loader and crop must be set here, before any screen such as
        // GetCoinReleasePreActivity opens the picker.
        BoxingMediaLoader.getInstance().init(new BoxingGlideLoader());
        BoxingCrop.getInstance().init(new BoxingUcrop());
        FileDownloader.setup(this);
    }
}
