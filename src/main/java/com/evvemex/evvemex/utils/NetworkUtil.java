package com.evvemex.evvemex.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * GETs WeChat's endpoints off the main thread and hands the body to a handler.
 */
public class NetworkUtil {

    /**
     * The handler gets a message with the given what and the body as Bundle "result"; a failure
     * is logged and sends the message without a result.
     */
    public static void sendWxAPI(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OkHttpUtils.getClient().newCall(new Request.Builder().url(url).build()).execute();
                    Bundle data = new Bundle();
                    data.putString("result", response.body().string());
                    Message msg = handler.obtainMessage(what);
                    msg.setData(data);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    LogUtils.e("NetworkUtil", "GET failed: " + e.getMessage());
                    handler.sendEmptyMessage(what);
                }
            }
        }).start();
    }
}
