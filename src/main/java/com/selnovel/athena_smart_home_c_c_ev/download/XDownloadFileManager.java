/*
 * Holds a process-wide cache path and one XFileCacheManager; setFileManager ignores a null path or
 * a size of zero or less, updates the path otherwise, but creates the manager only on the first
 * valid call.
 */
package com.selnovel.athena_smart_home_c_c_ev.download;

public class XDownloadFileManager
{
    private static String mFileCachePath = null;
    private static XFileCacheManager mFileCacheManager = null;

    public static void setFileManager(String path, long maxSize)
    {
        //设置文件缓存管理器，在文件下载或查询时使用

        if(path != null && maxSize > 0) {
            mFileCachePath = path;

            if (mFileCacheManager == null) {
                mFileCacheManager = new XFileCacheManager(mFileCachePath, maxSize);
            }
        }
    }

    public static String getFileCachePath() {
        return mFileCachePath;
    }
}
