// Stand-in for TakePhoto's com.jph.takephoto.app.TakePhotoImpl: starts the picker, then copies,
// centre-crops and optionally compresses the picked image on the calling thread.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK_FROM_GALLERY_CROP = 1005;
    private static final String KEY_OUTPUT_URI = "takephoto_output_uri";
    private static final String KEY_COMPRESS_MAX_SIZE = "takephoto_compress_max_size";

    private final TContextWrap mContextWrap;
    private final TakeResultListener mListener;
    private Uri mOutPutUri;
    private CompressConfig mCompressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mContextWrap = TContextWrap.of(activity);
        mListener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        mContextWrap = TContextWrap.of(fragment);
        mListener = listener;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        mOutPutUri = outPutUri;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            if (mContextWrap.getFragment() != null) {
                mContextWrap.getFragment().startActivityForResult(intent, RC_PICK_FROM_GALLERY_CROP);
            } else {
                mContextWrap.getActivity().startActivityForResult(intent, RC_PICK_FROM_GALLERY_CROP);
            }
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(TResult.of(null), "No application can pick an image");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // This stub ignores showCompressDialog. TakePhoto shows a progress dialog while it
        // compresses when that flag is true.
        mCompressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        mOutPutUri = savedInstanceState.getParcelable(KEY_OUTPUT_URI);
        int maxSize = savedInstanceState.getInt(KEY_COMPRESS_MAX_SIZE, 0);
        if (maxSize > 0) {
            mCompressConfig = new CompressConfig.Builder().setMaxSize(maxSize).create();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT_URI, mOutPutUri);
        if (mCompressConfig != null) {
            outState.putInt(KEY_COMPRESS_MAX_SIZE, mCompressConfig.getMaxSize());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY_CROP) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            mListener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || mOutPutUri == null) {
            mListener.takeFail(TResult.of(null), "No image was picked");
            return;
        }
        String originalPath = null;
        try {
            Context context = mContextWrap.getActivity();
            File picked = copyToCache(context, data.getData());
            try {
                // The cropped image is always a centre square, made with no screen shown, and the
                // CropOptions are ignored. TakePhoto instead opens a crop screen, either its own
                // or the system's.
                originalPath = cropCentreSquare(picked, new File(mOutPutUri.getPath()));
            } finally {
                picked.delete();
            }
            String compressPath = null;
            if (mCompressConfig != null) {
                compressPath = compress(context, originalPath, mCompressConfig.getMaxSize());
            }
            mListener.takeSuccess(TResult.of(TImage.of(originalPath, compressPath)));
        } catch (IOException e) {
            mListener.takeFail(TResult.of(originalPath == null ? null : TImage.of(originalPath, null)), e.getMessage());
        }
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        File file = new File(context.getCacheDir(), "takephoto_" + System.currentTimeMillis());
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private static String cropCentreSquare(File source, File target) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            throw new IOException("The picked file is not an image");
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        writeJpeg(square, 100, target);
        return target.getPath();
    }

    /**
     * Lowers the JPEG quality step by step, then the size, until the file is at most maxSize
     * bytes (or the image cannot get smaller).
     */
    private static String compress(Context context, String path, int maxSize) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Cannot read " + path);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = encode(bitmap, quality);
        while (bytes.size() > maxSize) {
            if (quality > 10) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * 4 / 5),
                        Math.max(1, bitmap.getHeight() * 4 / 5), true);
            } else {
                break;
            }
            bytes = encode(bitmap, quality);
        }
        File file = new File(context.getCacheDir(), "compress_" + new File(path).getName());
        OutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return file.getPath();
    }

    private static ByteArrayOutputStream encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        return bytes;
    }

    private static void writeJpeg(Bitmap bitmap, int quality, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
