/*
 * Stand-in for the OCR service SDK's OCR client (the SDK isn't served, and the service can't be
 * had here). It asks the service at the address in the system property ocr.server (this machine
 * by default) for a token, sends photos there as the service's public API takes them (form field
 * image in Base64, with access_token) and builds the results from its JSON answers. Callbacks run
 * on the main thread; a failed request or an error answer goes to onError.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileInputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each photo, Base64-encoded in a form field, to the address in the ocr.server property and
 * parses the JSON answer, while the SDK calls the service's own host. The token comes from a
 * client_credentials request that carries no keys, while the SDK's initAccessToken reads the
 * license file bundled with the app.
 */
public class OCR {

    private interface Parser<T> {
        T parse(String json) throws Exception;
    }

    private static OCR instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String accessToken = "";

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    private static String server() {
        return System.getProperty("ocr.server", "http://127.0.0.1:8687/");
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        FormBody body = new FormBody.Builder().add("grant_type", "client_credentials").build();
        send(new Request.Builder().url(server() + "oauth/2.0/token").post(body).build(), listener, json -> {
            String token = new JSONObject(json).getString("access_token");
            accessToken = token;
            return new AccessToken(token);
        });
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        recognize("idcard", params, listener, IDCardResult::new);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        recognize("bankcard", params, listener, BankCardResult::new);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("business_license", params, listener, OcrResponseResult::new);
    }

    public void recognizeVatInvoice(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("vat_invoice", params, listener, OcrResponseResult::new);
    }

    public void recognizeWebimage(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize("webimage", params, listener, GeneralResult::new);
    }

    public void recognizeBusinessCard(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("business_card", params, listener, OcrResponseResult::new);
    }

    private <T> void recognize(String api, OcrRequestParams params, OnResultListener<T> listener, Parser<T> parser) {
        FormBody.Builder body = new FormBody.Builder();
        try {
            body.add("image", Base64.encodeToString(readImage(params), Base64.NO_WRAP));
        } catch (IOException e) {
            deliverError(listener, new OCRError("can't read the photo: " + e.getMessage()));
            return;
        }
        for (Map.Entry<String, String> param : params.getParams().entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        String url = server() + "rest/2.0/ocr/v1/" + api + "?access_token=" + accessToken;
        send(new Request.Builder().url(url).post(body.build()).build(), listener, parser);
    }

    private static byte[] readImage(OcrRequestParams params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params.getImageQuality() >= 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(params.getImageFile().getAbsolutePath());
            if (bitmap == null) {
                throw new IOException("not a picture: " + params.getImageFile());
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, params.getImageQuality(), out);
            return out.toByteArray();
        }
        try (InputStream in = new FileInputStream(params.getImageFile())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private <T> void send(Request request, final OnResultListener<T> listener, final Parser<T> parser) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, new OCRError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject answer = new JSONObject(json);
                    if (answer.has("error_code")) {
                        // Only error_msg is kept here, while the SDK's OCRError also carries the
                        // service's error code.
                        deliverError(listener, new OCRError(answer.optString("error_msg")));
                        return;
                    }
                    final T result = parser.parse(json);
                    mainHandler.post(() -> listener.onResult(result));
                } catch (Exception e) {
                    deliverError(listener, new OCRError("unreadable answer: " + e.getMessage()));
                }
            }
        });
    }

    private void deliverError(final OnResultListener<?> listener, final OCRError error) {
        mainHandler.post(() -> listener.onError(error));
    }
}
