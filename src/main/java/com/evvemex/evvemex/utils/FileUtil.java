package com.evvemex.evvemex.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the camera saves a photo: one file per name in the app's own files folder.
 */
public class FileUtil {

    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".jpg");
    }
}
