// Stand-in for TakePhoto's com.jph.takephoto.compress.CompressConfig: the largest size, in bytes,
// of the compressed image.
package com.jph.takephoto.compress;

public class CompressConfig {

    private int mMaxSize;

    private CompressConfig() {
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public static class Builder {

        private final CompressConfig mConfig = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            mConfig.mMaxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return mConfig;
        }
    }
}
