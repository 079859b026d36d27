// Stand-in for okhttputils 1.x's com.lzy.okhttputils.callback.FileCallback: saves the body to
// <external storage>/download/ under the last segment of the URL path.
package com.lzy.okhttputils.callback;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        List<String> segments = response.request().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        if (name.isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File file = new File(dir, name);
        InputStream in = response.body().byteStream();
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
}
