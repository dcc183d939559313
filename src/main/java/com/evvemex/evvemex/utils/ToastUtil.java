package com.evvemex.evvemex.utils;

import android.widget.Toast;

import com.evvemex.evvemex.base.MyApplication;

/**
 * Toasts on the application context, for callers without a context at hand.
 */
public class ToastUtil {

    public static void showShortToast(String text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
