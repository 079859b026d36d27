// Stand-in for okhttputils 1.x's com.lzy.okhttputils.request.BaseRequest: parameters, timeout and
// execution shared by GET and POST; callbacks are delivered on the main thread.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    protected final Map<String, List<String>> urlParams = new LinkedHashMap<>();
    private long connectTimeout;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        List<String> values = urlParams.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParams.put(key, values);
        }
        values.add(value);
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R connTimeOut(long connTimeOut) {
        this.connectTimeout = connTimeOut;
        return self();
    }

    protected abstract Request generateRequest();

    /**
     * Sends the request asynchronously. The callback's onSuccess gets the parsed body of a 2xx
     * response; onError gets network failures, other status codes and parse errors.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        // This stub reports only onSuccess and onError. The okhttputils execute also calls the
        // callback's onBefore and onAfter hooks and reports progress.
        final Handler delivery = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = generateRequest();
        } catch (final RuntimeException e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        OkHttpClient client = CLIENT;
        if (connectTimeout > 0) {
            client = CLIENT.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (final Exception e) {
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }
}
