/*
 * Plays the OCR service with a MockWebServer whose dispatcher chooses an answer from a map keyed
 * by the last path segment, and points the app at it through the ocr.server property for each
 * test. A typical test waits for the token in the background and taps until the camera is asked
 * for. It then plays CameraActivity and feeds its result back to the screen, follows the app to
 * the result or scan screen and checks the shown and copied texts. Changing the answers map in the
 * middle of a test changes what the next request gets, which is how tests move from success to
 * failure.
 */
package com.evvemex.evvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.evvemex.evvemex.activitys.AddCartypeActivity;
import com.evvemex.evvemex.activitys.Identity_cardActivity;
import com.evvemex.evvemex.activitys.MainActivity;
import com.evvemex.evvemex.activitys.ScanActivity;
import com.evvemex.evvemex.httputils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Jobs 5, 7, 19 and 20: the OCR token, scanning a VAT invoice, and reading cards and documents.
 * The test plays the OCR service on loopback; the camera stand-in takes the photos.
 */
public class OcrJobsTest extends AppTestBase {

    /**
     * InvoiceDate is a %s slot, so each test chooses a date the app can read or one it can't.
     */
    private static final String VAT = "{\"words_result\":{\"InvoiceType\":\"专用发票\",\"InvoiceTypeOrg\":\"北京增值税专用发票\","
            + "\"InvoiceCode\":\"1100\",\"InvoiceNum\":\"0001\",\"InvoiceDate\":\"%s\",\"TotalAmount\":\"100.00\","
            + "\"AmountInFiguers\":\"113.00\",\"PurchaserName\":\"买方\",\"SellerName\":\"卖方\"}}";

    /**
     * JUnit makes a new instance for every test, so each test gets its own server and answers map.
     */
    private final MockWebServer ocr = new MockWebServer();
    /** OCR API (last part of the path) -> answer */
    private final Map<String, String> answers = new HashMap<>();

    @Before
    public void startOcrService() throws Exception {
        // The token answer is checked only by the app. The dispatcher always gives it out without
        // needing a signed request.
        answers.put("token", "{\"access_token\":\"ocr-token\",\"expires_in\":2592000}");
        answers.put("idcard", "{\"words_result\":{\"姓名\":{\"words\":\"张三\"},\"性别\":{\"words\":\"男\"},\"出生\":{\"words\":\"19900101\"},"
                + "\"住址\":{\"words\":\"北京市\"},\"公民身份号码\":{\"words\":\"110101199001011234\"}}}");
        answers.put("bankcard", "{\"result\":{\"bank_card_number\":\"6222 0000\",\"bank_name\":\"工商银行\",\"bank_card_type\":1}}");
        answers.put("business_license", "{\"words_result\":{\"单位名称\":{\"words\":\"某某公司\"},\"社会信用代码\":{\"words\":\"91110000\"},"
                + "\"地址\":{\"words\":\"上海市\"}}}");
        answers.put("vat_invoice", String.format(VAT, "2026-03-04"));
        answers.put("webimage", "{\"words_result\":[{\"words\":\"第一行\"},{\"words\":\"第二行\"}]}");
        answers.put("business_card", "{\"words_result\":{\"NAME\":[\"李四\"],\"TITLE\":[\"经理\"],\"MOBILE\":[\"13800000000\"],"
                + "\"EMAIL\":[\"li@example.com\"],\"ADDR\":[\"广州\"]}}");
        ocr.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // The API name is whatever follows the last slash. For example, "/a/b/idcard"
                // gives "idcard".
                String api = path.substring(path.lastIndexOf('/') + 1);
                // && binds tighter than ||, so the token call always passes. Every other call
                // needs access_token=ocr-token in the query and a body containing "image=".
                boolean signed = api.equals("token") || "ocr-token".equals(request.getRequestUrl().queryParameter("access_token"))
                        && request.getBody().readUtf8().contains("image=");
                // Requests that fail the check get an error object in place of the map's answer.
                return new MockResponse().setBody(signed ? answers.get(api) : "{\"error_code\":110,\"error_msg\":\"bad request\"}");
            }
        });
        ocr.start();
        // Set as a system property so the app's OCR calls reach loopback. It is cleared in @After
        // so that no later test inherits it.
        System.setProperty("ocr.server", ocr.url("/").toString());
    }

    @After
    public void stopOcrService() throws Exception {
        System.clearProperty("ocr.server");
        ocr.shutdown();
    }

    /**
     * Plays the camera for the capture the screen asked for; returns the camera's intent.
     */
    private Intent capture(Activity screen, String expectedContentType) {
        // Takes the camera request the screen has just made, which must target CameraActivity with
        // the expected content type.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(expectedContentType, request.getStringExtra(CameraActivity.KEY_CONTENT_TYPE));
        // Setting up CameraActivity writes the photo to the requested path, and the file must not
        // be empty.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        assertTrue(new File(request.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)).length() > 0);
        // Hands the camera's result code and intent back to the screen, as onActivityResult would
        // receive them.
        shadowOf(screen).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return request;
    }

    /**
     * The token answer comes in the background: taps until the camera opens.
     */
    private void clickOnceTokenIsHad(Activity screen, int button) {
        // Each pass taps and idles. Until the token has arrived a tap starts nothing, and the loop
        // ends once an activity has been asked for. Because of this, the button may be tapped
        // several times.
        waitUntil(() -> {
            click(screen, button);
            return shadowOf(app).peekNextStartedActivity() != null;
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String clipboard() {
        // The copied text is the first item of the primary clip.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void cardButtonsRecogniseEachKindAndResultScreenShowsAndCopiesIt() {
        launch(com.evvemex.evvemex.activitys.WxLoginActivity.class);
        AddCartypeActivity add = start(AddCartypeActivity.class, null);
        assertEquals("选择卡片类型", text(add, R.id.tv_title_name));

        // These arrays run in parallel over card types 0 to 5. The index also equals the "type"
        // extra the result screen receives.
        int[] buttons = {R.id.ll_idcard_button, R.id.ll_yinghangka, R.id.ll_yinyezhizhao, R.id.ll_fapiao, R.id.ll_paitu, R.id.ll_mingpian};
        String[] contentTypes = {CameraActivity.CONTENT_TYPE_ID_CARD_FRONT, CameraActivity.CONTENT_TYPE_BANK_CARD,
                CameraActivity.CONTENT_TYPE_GENERAL, CameraActivity.CONTENT_TYPE_GENERAL, CameraActivity.CONTENT_TYPE_GENERAL,
                CameraActivity.CONTENT_TYPE_GENERAL};
        String[] titles = {"添加身份证", "添加银行卡", "添加营业执照", "添加增值税发票", "添加拍图识字", "添加名片"};
        String[] labels = {"姓名", "类型", "公司名", "发票类型", "图片内容", "姓名"};
        // Most copied texts join their fields with two spaces. The web-image text instead ends
        // each line with a newline.
        String[] copied = {"张三  19900101  北京市  110101199001011234", "工商银行  6222 0000", "某某公司  91110000  上海市",
                "北京增值税专用发票  0001  113.00", "第一行\n第二行\n", "李四  经理  13800000000  li@example.com  广州"};
        // Gives how many value rows each type shows, for example 4 for the ID card. Rows past that
        // count must be hidden.
        int[] shownRows = {4, 2, 3, 3, 1, 5};
        int[] visibleIds = {R.id.tv_value1, R.id.tv_value2, R.id.tv_value3, R.id.tv_value4, R.id.tv_value5};
        for (int type = 0; type < buttons.length; type++) {
            clickOnceTokenIsHad(add, buttons[type]);
            Intent camera = capture(add, contentTypes[type]);
            Identity_cardActivity result = opened(Identity_cardActivity.class);
            assertEquals(type, result.getIntent().getIntExtra("type", -1));
            assertEquals(camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH), result.getIntent().getStringExtra("imgpath"));
            assertEquals(titles[type], text(result, R.id.tv_title_name));
            assertEquals(labels[type], text(result, R.id.tv_item1));
            for (int row = 0; row < visibleIds.length; row++) {
                // For example, the bank card shows 2 rows, so rows 1 and 2 are visible and rows 3
                // to 5 are not.
                assertEquals(titles[type] + " row " + (row + 1), row < shownRows[type],
                        result.findViewById(visibleIds[row]).getVisibility() == View.VISIBLE);
            }
            // Only the business card fills all five rows, so its values are compared one by one.
            if (type == 5) {
                assertEquals("[李四, 经理, 13800000000, li@example.com, 广州]", java.util.Arrays.asList(text(result, R.id.tv_value1),
                        text(result, R.id.tv_value2), text(result, R.id.tv_value3), text(result, R.id.tv_value4),
                        text(result, R.id.tv_value5)).toString());
            }
            click(result, R.id.tv_copy);
            assertEquals(copied[type], clipboard());
        }
    }

    @Test
    public void withoutTokenCaptureIsRefusedAndCancelledCaptureDoesNothing() {
        // The token call now returns an error, so this screen never gets a token.
        answers.put("token", "{\"error_code\":14,\"error_msg\":\"IAM Certification failed\"}");
        launch(com.evvemex.evvemex.activitys.WxLoginActivity.class);
        AddCartypeActivity add = start(AddCartypeActivity.class, null);
        waitUntil(() -> "获取token失败".equals(ShadowToast.getTextOfLatestToast()));
        click(add, R.id.ll_yinghangka);
        // Without a token, a tap is refused with a toast and no camera is asked for.
        assertEquals("token未获取成功", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second screen asks for the token again, and this time it gets one.
        answers.put("token", "{\"access_token\":\"ocr-token\"}");
        AddCartypeActivity again = start(AddCartypeActivity.class, null);
        clickOnceTokenIsHad(again, R.id.ll_mingpian);
        // A cancelled capture sends no recognition request, so the two requests counted are the
        // two token calls.
        shadowOf(again).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(2, ocr.getRequestCount());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The back control finishes the screen.
        click(again, R.id.rl_finish);
        assertTrue(again.isFinishing());
    }

    @Test
    public void failedRecognitionOfEveryCardClosesTheDialog() {
        launch(com.evvemex.evvemex.activitys.WxLoginActivity.class);
        AddCartypeActivity add = start(AddCartypeActivity.class, null);
        // Every API except token now answers an error, so each recognition fails.
        answers.replaceAll((api, answer) -> api.equals("token") ? answer : "{\"error_code\":216201,\"error_msg\":\"image format error\"}");
        for (int button : new int[]{R.id.ll_idcard_button, R.id.ll_yinghangka, R.id.ll_yinyezhizhao, R.id.ll_fapiao, R.id.ll_paitu,
                R.id.ll_mingpian}) {
            clickOnceTokenIsHad(add, button);
            // The content type is read from the request itself because this test checks only how
            // failure is handled.
            capture(add, shadowOf(app).peekNextStartedActivity().getStringExtra(CameraActivity.KEY_CONTENT_TYPE));
            // The progress dialog shows while recognition runs. It must close once recognition
            // fails, and no result screen may be asked for.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    private MainActivity openHomeWithOcr() {
        signIn("openid-scan", "Scan");
        MainActivity main = launch(MainActivity.class);
        // The home screen fetches the OCR token on its own, and scanning is tried only after
        // Constant.hasGotToken is set.
        waitUntil(() -> Constant.hasGotToken);
        return main;
    }

    @Test
    public void scanVatInvoiceFillsFormAndCreatesRecord() {
        MainActivity main = openHomeWithOcr();
        click(main, R.id.ll_fapiao);
        Intent camera = capture(main, CameraActivity.CONTENT_TYPE_GENERAL);
        // The photo file is named with exactly 14 digits followed by ".jpg".
        assertTrue(camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH).matches(".*/\\d{14}\\.jpg"));
        ScanActivity scan = opened(ScanActivity.class);
        assertEquals(camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH), scan.getIntent().getStringExtra("imgpath"));
        // The scan form shows the OCR fields in order: type, code, number, date, amount, buyer and
        // seller.
        assertEquals("[专用发票, 1100, 0001, 2026-03-04, 100.00, 买方, 卖方]", java.util.Arrays.asList(text(scan, R.id.tv_type),
                text(scan, R.id.et_fapiaodaima), text(scan, R.id.et_fapiaohaoma), text(scan, R.id.tv_time), text(scan, R.id.et_price),
                text(scan, R.id.et_company_name), text(scan, R.id.et_company_name_two)).toString());

        ((EditText) scan.findViewById(R.id.et_price)).setText("");
        // An empty amount is refused before anything is sent.
        click(scan, R.id.tv_input);
        assertEquals("请输入发票金额", ShadowToast.getTextOfLatestToast());
        ((EditText) scan.findViewById(R.id.et_price)).setText("120.00");
        // Confirming the type picker replaces the OCR type with the picker's selection.
        click(scan, R.id.tv_select1);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        assertEquals("增值税专用发票", text(scan, R.id.tv_type));

        click(scan, R.id.tv_input);
        // Submitting finishes the scan screen, and the home list then reloads to show two items.
        waitUntil(scan::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> recycler(main.findViewById(R.id.pull_recyclerview)).getAdapter().getItemCount() == 2);
        // The newest record holds the edited amount and the picked type rather than the OCR
        // values, while the number and date come from OCR.
        Map<String, String> stored = backend.records().get(backend.records().size() - 1);
        assertEquals("0001", stored.get("number"));
        assertEquals("120.00", stored.get("money"));
        assertEquals("增值税专用发票", stored.get("type"));
        assertEquals("2026-03-04", stored.get("day"));
    }

    @Test
    public void scanRulesUnreadableDateFailedOcrAndMissingToken() {
        // This date is in a form the scan screen can't read.
        answers.put("vat_invoice", String.format(VAT, "2026年03月04日"));
        MainActivity main = openHomeWithOcr();
        click(main, R.id.ll_fapiao);
        capture(main, CameraActivity.CONTENT_TYPE_GENERAL);
        ScanActivity scan = opened(ScanActivity.class);
        // An unreadable date falls back to today in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(scan, R.id.tv_time));
        ((EditText) scan.findViewById(R.id.et_fapiaodaima)).setText("");
        // An empty invoice code is refused with its own toast.
        click(scan, R.id.tv_input);
        assertEquals("请输入发票代码", ShadowToast.getTextOfLatestToast());

        // With recognition failing, the dialog closes and no scan screen is asked for.
        answers.put("vat_invoice", "{\"error_code\":216201,\"error_msg\":\"image format error\"}");
        click(main, R.id.ll_fapiao);
        capture(main, CameraActivity.CONTENT_TYPE_GENERAL);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the flag cleared, the home tap is refused at once and no camera is asked for.
        Constant.hasGotToken = false;
        click(main, R.id.ll_fapiao);
        assertEquals("token未获取成功", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
