// Stand-in for okhttputils 1.x's com.lzy.okhttputils.callback.AbsCallback: turns the response
// into T on the network thread; onSuccess and onError run on the main thread.
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * call is null when the request could not be built; response is null when none arrived.
     */
    public abstract void onError(Call call, Response response, Exception e);
}
