/*
 * A bottom-anchored, full-width sheet that shares a fixed web page through the WeChat SDK to
 * either a chat or the timeline. setData creates and registers the API object in the static
 * MyStatus.api, and weixin_share relies on it being there. Each share tap records the scene in
 * Wx_flg, builds a webpage message titled with the app name and a logo thumbnail, sends it, and
 * closes the sheet without waiting for a result.
 */
package com.evvemex.evvemex.activitys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.httputils.MyStatus;
import com.evvemex.evvemex.utils.TheUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.ll_weixin_pyq)
    LinearLayout ll_weixin_pyq;
    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;
    /**
     * 0 selects the chat scene and 1 the timeline scene; onClick sets it right before each
     * weixin_share call.
     */
    private int Wx_flg = 0;
    /**
     * Scene values sent to WeChat: the chat scene and the timeline scene.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private int WXSceneTimeline = SendMessageToWX.Req.WXSceneTimeline;

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Window win = getWindow();

        final View decorView = win.getDecorView();

        final WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();

        lp.gravity = Gravity.BOTTOM;

        lp.width = getWindowManager().getDefaultDisplay().getWidth();

        getWindowManager().updateViewLayout(decorView, lp);

    }

    @Override
    protected void initData() {

        ll_weixin_pyq.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);

    }

    @Override
    protected void setData() {

        // Stored in a static field so other classes can reach the same registered API instance
        // after this screen closes.
        MyStatus.api = WXAPIFactory.createWXAPI(ShareActivity.this, Constant.WEIXIN_APP_ID, true);
        MyStatus.api.registerApp(Constant.WEIXIN_APP_ID);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                Wx_flg = 0;
                weixin_share();
                break;
            case R.id.ll_weixin_pyq:
                Wx_flg = 1;
                weixin_share();
                break;
            case R.id.tv_finish:
                finish();
                break;
        }
    }


    /**
     * 微信分享
     */
    private void weixin_share() {
        WXWebpageObject webpage = new WXWebpageObject();
        //分享的网址
        webpage.webpageUrl = Constant.SHARE_URL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = TheUtils.getAppName(ShareActivity.this);
        msg.description = "分享旅游攻略";

        // The logo is decoded anew for each share and recycled by bmpToByteArray once it has been
        // encoded.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction 用于唯一标识一个请求，这个参数在IWXAPIEventHandler接口中，微信会回调调用第三方程序（调用方），使用者判断是哪个请求的回调。
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Any value other than 0 falls through to the timeline scene.
        if (Wx_flg == 0) {

            req.scene = mTargetScene;
        } else {
            req.scene = WXSceneTimeline;

        }
        // The sheet finishes right after the request is handed off, whether or not the share later
        // succeeds.
        MyStatus.api.sendReq(req);
        finish();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The quality argument has no effect for PNG, which is lossless. The bitmap must not be
        // used after a recycle.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so the bytes are already complete before
        // this try.
        try {
            output.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // Yields "webpage" followed by the current milliseconds, or just the milliseconds when
        // type is null, so requests sent in different milliseconds get different ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * @param context
     * @return 返回应用名称，失败时返回 null
     */
    public static synchronized String getAppName(Context context) {
        // Resolves the label resource of this package; a label given as a plain string has
        // labelRes 0, getString then throws, and the method returns null.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

}
