/*
 * Connects Boxing's crop hook to uCrop. onStartCrop launches a square crop of the given file into
 * the option's destination, and onCropFinish turns the returned intent into the output Uri or
 * null.
 */
package com.lantanor.exchange.boxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.UCrop;

public class BoxingUcrop implements IBoxingCrop {
    @Override
    public void onStartCrop(Context context, Fragment fragment, @NonNull BoxingCropOption option, @NonNull String srcPath, int requestCode) {
        Uri uri = new Uri.Builder().scheme("file").appendPath(srcPath).build();
        UCrop.Options options = new UCrop.Options();
        // The output is PNG, capped at the option's maximum width and height, with a fixed 1:1
        // aspect ratio.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.withMaxResultSize(option.getMaxWidth(), option.getMaxHeight());
        options.withAspectRatio(1, 1);
        UCrop.of(uri, option.getDestination()).withOptions(options).start(context, fragment, requestCode);
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent data) {
        // Null is returned both when no intent arrived and when uCrop reported an error, so
        // callers cannot tell these two cases apart.
        if (null == data) {
            return null;
        }
        Throwable cropError = UCrop.getError(data);
        if (null != cropError) {
            return null;
        }
        return UCrop.getOutput(data);
    }
}
