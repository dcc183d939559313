/*
 * Stand-in for com.always.library's LogUtils (the library isn't served): Android's log.
 */
package com.always.library.Utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
