// Stand-in for TakePhoto's com.jph.takephoto.model.CropOptions. The stand-in always crops in
// process to a centre square, so withOwnCrop does not change the result.
package com.jph.takephoto.model;

public class CropOptions {

    private boolean mWithOwnCrop;

    private CropOptions() {
    }

    public static class Builder {

        private final CropOptions mOptions = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            mOptions.mWithOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return mOptions;
        }
    }
}
