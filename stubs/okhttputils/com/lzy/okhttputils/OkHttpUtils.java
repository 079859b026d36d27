// Stand-in for okhttputils 1.x's com.lzy.okhttputils.OkHttpUtils: entry points for GET and POST
// requests, carried out by okhttp3.
package com.lzy.okhttputils;

import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

public class OkHttpUtils {

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
