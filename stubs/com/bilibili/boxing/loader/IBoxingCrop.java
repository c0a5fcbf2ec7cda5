// Stand-in for Bilibili Boxing (core) IBoxingCrop: the crop step a picker can hand a picked image to.
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface IBoxingCrop {
    void onStartCrop(Context context, Fragment fragment, BoxingCropOption option, String srcPath, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}
