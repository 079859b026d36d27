/*
 * Makes sure a cache directory exists and, once at construction, deletes its files oldest first by
 * last-modified time until their total length is at most maxSize.
 */
package com.selnovel.athena_smart_home_c_c_ev.download;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 文件缓存目录管理：创建目录，超过最大容量时从最旧的文件开始删除
 */
public class XFileCacheManager
{
    private final File mCacheDir;
    private final long mMaxSize;

    public XFileCacheManager(String path, long maxSize)
    {
        mCacheDir = new File(path);
        mMaxSize = maxSize;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        trimToSize();
    }

    private void trimToSize()
    {
        File[] files = mCacheDir.listFiles();
        // listFiles returns null when the path isn't a readable directory, such as after mkdirs
        // fails.
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Example: files of 40, 30 and 50 bytes, oldest first, total 120 with maxSize 60; removing
        // 40 leaves 80, removing 30 leaves 50 and the loop stops.
        for (int i = 0; i < files.length && size > mMaxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
