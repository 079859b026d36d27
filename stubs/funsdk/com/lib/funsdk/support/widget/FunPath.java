// Stand-in for the camera SDK's FunPath: the folders where pictures and recordings go.
package com.lib.funsdk.support.widget;

import android.content.Context;

import java.io.File;

public class FunPath {

    /**
     * Saved pictures: "photo" under the app's external files dir (its cache dir when there is no
     * external storage). Set once a FunVideoView exists.
     */
    public static String PATH_PHOTO;

    // Recordings, beside PATH_PHOTO.
    static String PATH_VIDEO;
    // Fresh captures, before the user saves them into PATH_PHOTO.
    static String PATH_CAPTURE;

    static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getCacheDir();
        }
        PATH_PHOTO = mkdirs(new File(root, "photo"));
        PATH_VIDEO = mkdirs(new File(root, "video"));
        PATH_CAPTURE = mkdirs(new File(context.getCacheDir(), "capture"));
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    private static String mkdirs(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
