// Stand-in for TakePhoto's com.jph.takephoto.model.TImage: paths of the cropped image and of its
// compressed copy (null when compression is off).
package com.jph.takephoto.model;

public class TImage {

    private final String mOriginalPath;
    private final String mCompressPath;

    private TImage(String originalPath, String compressPath) {
        mOriginalPath = originalPath;
        mCompressPath = compressPath;
    }

    public static TImage of(String originalPath, String compressPath) {
        return new TImage(originalPath, compressPath);
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }
}
