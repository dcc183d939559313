/*
 * Stand-in for com.always.library's HttpUtils (the library isn't served): a GET through
 * OkHttpUtils' client, the body handed to the callback on the main thread. A failure is logged.
 */
package com.always.library.Adapter;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    public interface HttpCallback {
        void onSuccess(String response);
    }

    public void get(String url, final HttpCallback callback) {
        OkHttpUtils.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("HttpUtils", "GET failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                OkHttpUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(body);
                    }
                });
            }
        });
    }
}
