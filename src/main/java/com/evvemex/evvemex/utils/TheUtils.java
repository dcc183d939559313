/*
 * Gathers the small static helpers the screens call. They sign request parameters with an MD5
 * digest, read app info, sign the user out by clearing the token both in Constant and through
 * SharedUtils, and load images through Glide with a center crop plus RoundedCornersTransformation
 * or with a circle crop. Sign-out writes through SharedUtils, so SharedUtils.init must have run
 * first.
 */
package com.evvemex.evvemex.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evvemex.evvemex.activitys.ShareActivity;
import com.evvemex.evvemex.httputils.Constant;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helpers shared by the screens: request signatures, app info, login state, clipboard and images.
 */
public class TheUtils {

    /**
     * Key the backend shares with the app for request signatures.
     */
    private static final String SIGN_KEY = "evvemex_sign_key";

    /**
     * MD5 (lower-case hex) of the params sorted by name, as "k1=v1&k2=v2&key=SIGN_KEY".
     */
    public static String getSignatureStr(Map<String, Object> params) {
        // Each entry becomes "key=value&". StringBuilder turns a null value into the text "null".
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts keys in natural String order, so the signature does not depend on the
        // caller's map order, and a null key makes it throw. For example, {b=2, a=1} becomes
        // "a=1&b=2&key=…".
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            // Signum 1 keeps the digest positive and %032x pads it with leading zeros, so the
            // result is always 32 lower-case hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Java guarantees both MD5 and UTF-8, so any failure here is rethrown unchecked
            // instead of being returned as a string.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // If the package lookup fails, the version is an empty string.
            return "";
        }
    }

    public static String getAppName(Context context) {
        return ShareActivity.getAppName(context);
    }

    /**
     * Signs out locally: the token is cleared in memory and in storage.
     */
    public static void getstatus(Context context) {
        // Storage is cleared as well as memory, because a later start restores the login from the
        // stored "token" value.
        Constant.Token = "";
        SharedUtils.put("token", "");
    }

    public static Bitmap createViewBitmap(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void copy(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
        ToastUtil.showShortToast("复制成功");
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void loadRound_CenterCrop_Image(Context context, String path, ImageView imageView, int radius) {
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap. The radius is
        // given in dp and converted, and the margin is 0.
        Glide.with(context).load(path)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(dip2px(context, radius), 0)))
                .into(imageView);
    }

    public static void loadCircleCrop(Context context, String url, ImageView imageView, int placeholder) {
        // The same placeholder shows while the image loads and when loading fails.
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
