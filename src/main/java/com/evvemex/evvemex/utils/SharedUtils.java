/*
 * Holds one static SharedPreferences, opened by init, for plain string values, so init must run
 * before getString or put. Objects take another route. They are Java-serialized, Base64-encoded
 * without line breaks and stored as a string in whatever file the caller names, and getBean
 * reverses those steps.
 */
package com.evvemex.evvemex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Small values in the preferences file chosen by init, and Serializable objects in a named
 * preferences file.
 */
public class SharedUtils {

    private static SharedPreferences preferences;

    public static void init(Context context, String name) {
        // The application context is used so that the static reference does not keep an activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, not as null.
        return preferences.getString(key, "");
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value right away.
        preferences.edit().putString(key, value).apply();
    }

    public static void putBean(Context context, String key, Serializable bean, String fileName) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(bean);
            // The stream is closed before the bytes are taken so that all buffered object data is
            // in them.
            out.close();
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // If anything fails, for example a field that can't be serialized, the trace is
            // printed and nothing is stored.
            e.printStackTrace();
        }
    }

    /**
     * The object stored under key, or null when there is none or it can't be read.
     */
    public static Object getBean(Context context, String key, String fileName) {
        String stored = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
        // A missing key reads as "" and returns null before any decoding is tried.
        if (stored.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
            // The caller casts the result. A stored class that can no longer be loaded or
            // deserialized ends in the catch and returns null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
