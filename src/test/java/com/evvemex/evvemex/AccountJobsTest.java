/*
 * Drives the account screens under Robolectric, mostly starting from AppTestBase's launcher path.
 * Backend and WeChat traffic are real HTTP calls answered in the background, so tests poll with
 * waitUntil instead of asserting straight after a click. WeChat's side is played in two ways: an
 * OkHttp interceptor answers requests to api.weixin.qq.com and passes everything else on, and the
 * test calls onResp on WXEntryActivity directly. Checks read the static login state in Constant
 * and SharedUtils, which AppTestBase resets before each test.
 */
package com.evvemex.evvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.evvemex.evvemex.activitys.AboutUsActivity;
import com.evvemex.evvemex.activitys.ContactActivity;
import com.evvemex.evvemex.activitys.FeedbackActivity;
import com.evvemex.evvemex.activitys.MainActivity;
import com.evvemex.evvemex.activitys.ShareActivity;
import com.evvemex.evvemex.activitys.WxLoginActivity;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.utils.SharedUtils;
import com.evvemex.evvemex.view.UpdateDialog;
import com.evvemex.evvemex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Jobs 1, 2, 4, 13, 14 and 16: splash with a token, WeChat login, version check, profile, logout
 * and feedback, from the app's start against the backend stand-in.
 */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void splashWithStoredTokenRestoresLoginAndOpensMain() {
        // signIn stores the token and nickname where the splash looks for them, so launch ends on
        // MainActivity rather than on the login screen.
        String token = signIn("openid-splash", "Ann");
        launch(MainActivity.class);
        assertEquals(token, Constant.Token);
        assertEquals("Ann", Constant.DataBean.getNickname());
    }

    @Test
    public void wechatLoginSignsInAtBackendAndOpensMain() {
        WxLoginActivity login = launch(WxLoginActivity.class);
        ImageView select = login.findViewById(R.id.iv_select);

        // The first tap is refused because the agreement box is not ticked yet.
        click(login, R.id.ll_wxLogin);
        assertEquals("请同意用户协议，隐私协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.iv_select);
        // Ticking the box swaps its image, which is checked here by resource id.
        assertEquals(R.mipmap.iv_gouxuan_true, shadowOf(select.getDrawable()).getCreatedFromResId());
        click(login, R.id.ll_wxLogin);
        // With the box ticked, the tap gets past the agreement check and stops at the
        // WeChat-installed check.
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());

        // The login still goes ahead because playWechatLogin hands WXEntryActivity the auth answer
        // directly.
        playWechatLogin(login, "1", "wx-openid-1", "Tom");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("wx-openid-1", login.openid);
        assertEquals("Tom", Constant.DataBean.getNickname());
        assertNotEquals("", Constant.Token);
        // The token lands both in memory and in the "token" preference that the splash reads on
        // the next start.
        assertEquals(Constant.Token, SharedUtils.getString("token"));
    }

    /**
     * Plays WeChat's part of a login: its auth answer with code n, its access token AT-n and its
     * user info; waits until the login screen has signed in and closed.
     */
    private void playWechatLogin(WxLoginActivity login, String n, String openid, String nickname) {
        // Code n and access token AT-n tie every request to this round. The interceptor asserts
        // them, so a request left over from another round fails the test.
        answerWechat(n, "{\"access_token\":\"AT-" + n + "\",\"openid\":\"" + openid + "\"}",
                "{\"openid\":\"" + openid + "\",\"nickname\":\"" + nickname + "\",\"headimgurl\":\"\"}");
        // The login screen finishing shows that the backend login and the start of MainActivity
        // are done.
        waitUntil(login::isFinishing);
    }

    /**
     * WeChat's auth answer with code n, then its token and user-info endpoints answer these bodies
     * (a null token answer fails the request).
     */
    private void answerWechat(String n, String tokenAnswer, String userInfoAnswer) {
        // The new client is built from the base client and shares its dispatcher, so the
        // running-calls wait in @After still covers these requests.
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            if (!chain.request().url().host().equals("api.weixin.qq.com")) {
                // Requests to any other host, such as the backend login, go out unchanged.
                return chain.proceed(chain.request());
            }
            // Any WeChat path other than the token endpoint is treated as the user-info call.
            boolean token = chain.request().url().encodedPath().equals("/sns/oauth2/access_token");
            // For example, with n "1" the token call must carry code=CODE-1 and the user-info call
            // access_token=AT-1.
            assertEquals(token ? "CODE-" + n : "AT-" + n, chain.request().url().queryParameter(token ? "code" : "access_token"));
            if (token && tokenAnswer == null) {
                // An IOException thrown in the interceptor fails the call, just as a missing
                // network would.
                throw new java.io.IOException("no network");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), token ? tokenAnswer : userInfoAnswer)).build();
        }).build());
        // The entry screen is started with an empty intent, and its onResp is then called with a
        // successful auth response.
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "CODE-" + n;
        entry.onResp(resp);
        // The entry screen closes itself at once, and the token exchange continues in the
        // background.
        assertTrue(entry.isFinishing());
        // Idling runs the main-thread work posted by onResp, so the caller can then see the
        // progress dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wechatLoginFailuresCloseTheProgressDialog() {
        WxLoginActivity login = launch(WxLoginActivity.class);
        String token = "{\"access_token\":\"AT-1\",\"openid\":\"wx-failed\"}";
        // no token answer, one that isn't JSON, WeChat's error object, user info that isn't JSON,
        // and the backend refusing a login without openid
        String[][] answers = {{null, null}, {"<html>", null}, {"{\"errcode\":40029,\"errmsg\":\"invalid code\"}", null},
                {token, "oops"}, {token, "{\"openid\":\"\",\"nickname\":\"N\",\"headimgurl\":\"\"}"}};
        // Each round must close its progress dialog before the next round starts. The toast
        // checked afterwards comes from the last round, where the backend refuses an empty openid.
        for (String[] answer : answers) {
            answerWechat("1", answer[0], answer[1]);
            // The dialog is already up before any answer has been handled.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals("缺少openid", ShadowToast.getTextOfLatestToast());
        // No round signs in, so the login screen stays open and no other screen is asked for.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wechatLoginAgainAfterLogoutStartsFree() {
        WxLoginActivity login = launch(WxLoginActivity.class);
        playWechatLogin(login, "1", "wx-first", "Amy");
        MainActivity main = next(MainActivity.class);
        click(main, R.id.ll_wode);
        click(main, R.id.ll_tuichu);
        // The dialog's right button confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Logging out finishes MainActivity and asks for the login screen, which next() opens
        // below.
        waitUntil(main::isFinishing);

        // the first login's answer is not taken again: no "正在登录…" blocks the new screen
        WxLoginActivity again = next(WxLoginActivity.class);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        playWechatLogin(again, "2", "wx-second", "Ben");
        next(MainActivity.class);
        // The second round's nickname shows that the new login replaced the first user's data.
        assertEquals("Ben", Constant.DataBean.getNickname());
    }

    @Test
    public void wechatCancelAndDenialCloseTheEntryScreen() {
        launch(WxLoginActivity.class);
        WXEntryActivity cancelled = start(WXEntryActivity.class, new Intent());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancel shows a toast and closes the entry screen.
        cancelled.onResp(resp);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());

        WXEntryActivity denied = start(WXEntryActivity.class, new Intent());
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // A denial closes the entry screen too, and neither case asks for another screen.
        denied.onResp(resp);
        assertTrue(denied.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseButtonsCloseOrDownload() {
        // Setting the installed version to 0.9.0, below the backend's 1.0.0, makes the version
        // check find an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        signIn("openid-version", "Vic");
        launch(MainActivity.class);
        // The check runs in the background after launch, so the test waits for the dialog to
        // appear.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.0.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        // The left button closes the dialog and starts nothing.
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same dialog is shown again so that the right button can be tried.
        dialog.show();
        // The right button opens the backend's apk address with ACTION_VIEW and closes the dialog.
        dialog.findViewById(R.id.tv_right).performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/evvemex.apk", download.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionShowsNoDialog() throws InterruptedException {
        signIn("openid-same", "Sam");
        launch(MainActivity.class);
        // This is the same toast OcrJobsTest sees when the token request fails, used here as a
        // sign that start-up requests have come back. The 300 ms pause and the idle then give the
        // version answer time to land before the check.
        waitUntil(() -> "获取token失败".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    /**
     * Signs in, opens the profile tab and waits until the background profile load shows the
     * nickname.
     */
    private MainActivity openProfile(String nickname) {
        signIn("openid-" + nickname, nickname);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_wode);
        TextView name = main.findViewById(R.id.tv_name);
        waitUntil(() -> nickname.equals(name.getText().toString()));
        return main;
    }

    @Test
    public void profileShowsUserAndRowsOpenTheirScreens() {
        MainActivity main = openProfile("Pat");
        // Rows and screens are paired by index.
        int[] rows = {R.id.ll_kefu, R.id.ll_ll_feedback, R.id.ll_about, R.id.ll_yaoqing};
        Class<?>[] screens = {ContactActivity.class, FeedbackActivity.class, AboutUsActivity.class, ShareActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileWithRefusedTokenReturnsToLogin() {
        signIn("openid-stale", "Old");
        // The stored token is overwritten with one the backend does not know, so the profile load
        // is refused.
        SharedUtils.put("token", "no-such-token");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_wode);
        // A refused token ends the session. MainActivity finishes, the login screen is asked for
        // and the in-memory token is cleared.
        waitUntil(main::isFinishing);
        assertEquals(WxLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Constant.Token);
    }

    @Test
    public void logoutAsksThenSignsOutEverywhere() {
        MainActivity main = openProfile("Lou");
        String token = Constant.Token;
        click(main, R.id.ll_tuichu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The left button cancels, so the dialog closes and the token stays.
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(token, Constant.Token);

        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.ll_tuichu);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitUntil(main::isFinishing);
        assertEquals(WxLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Constant.Token);
        assertEquals("", SharedUtils.getString("token"));
        // the backend no longer knows the token: a later profile load is refused
        Constant.Token = token;
        // MainActivity is started directly, skipping the splash, so the restored in-memory token
        // is the one used.
        MainActivity again = start(MainActivity.class, null);
        click(again, R.id.ll_wode);
        waitUntil(again::isFinishing);
    }

    @Test
    public void feedbackNeedsTextThenIsStoredAndCloses() {
        MainActivity main = openProfile("Fay");
        click(main, R.id.ll_ll_feedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        EditText edit = feedback.findViewById(R.id.et_edit);

        // Tapping the surrounding area moves focus to the text field.
        click(feedback, R.id.ll_edit);
        assertTrue(edit.hasFocus());
        // Empty feedback is refused with a toast.
        click(feedback, R.id.tv_send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        edit.setText("扫描很快");
        click(feedback, R.id.tv_send);
        waitUntil(feedback::isFinishing);
        // The backend keeps each feedback text it receives.
        assertTrue(backend.feedback().contains("扫描很快"));
    }
}
