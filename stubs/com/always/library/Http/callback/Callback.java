/*
 * Stand-in for com.always.library's HTTP callback (the library isn't served): the answer is parsed
 * off the main thread, then onResponse or onError runs on the main thread.
 */
package com.always.library.Http.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
