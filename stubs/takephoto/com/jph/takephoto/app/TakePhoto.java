// Stand-in for TakePhoto's com.jph.takephoto.app.TakePhoto: picking an image from the gallery,
// cropping and compressing it, as PersonalInfoActivity and PersonalFragment use it.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /**
     * Lets the user pick an image; the cropped image is written to outPutUri (a file Uri).
     */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /**
     * A null config turns compression off.
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
