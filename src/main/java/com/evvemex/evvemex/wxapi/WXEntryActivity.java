/*
 * Receives the results the WeChat Open SDK returns after a login or share request. onCreate and
 * onNewIntent pass the incoming intent to MyStatus.api.handleIntent, which calls back onReq or
 * onResp on this activity. A successful login stores the auth code in the static field and posts
 * it as a sticky LOGIN_STATUS event. Other outcomes show a toast or log a line, then close the
 * screen. The activity registers with EventBusHelper in onCreate and unregisters in onDestroy.
 */
package com.evvemex.evvemex.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.always.library.Utils.LogUtils;
import com.evvemex.evvemex.eventbus.EventBusHelper;
import com.evvemex.evvemex.eventbus.EventMessage;
import com.evvemex.evvemex.eventbus.GlobalEventBus;
import com.evvemex.evvemex.httputils.MyStatus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * 1 是登录
     */
    private static final int RETURN_MSG_TYPE_LOGIN = ConstantsAPI.COMMAND_SENDAUTH;
    /**
     * 2 是分享
     */
    private static final int RETURN_MSG_TYPE_SHARE = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;

    /***
     * 微信登录用
     */
    public static String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.register(this);
        // Handing the intent to the SDK is what triggers onReq or onResp, and only those callbacks
        // call finish(), so without this call the screen would stay open.
        MyStatus.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes a later getIntent() return this newest intent rather
        // than the one that first started the reused activity.
        setIntent(intent);
        MyStatus.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.e("ggg", "onReq: ");
        // Incoming requests are not processed; the screen simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // OK, user-cancel and auth-denied codes are handled here; any other code only closes the screen.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK :
                LogUtils.e("ggg","onResp: 成功"+baseResp.getType());

                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code
                        code = ((SendAuth.Resp) baseResp).code;

                        EventMessage eventMessage = new EventMessage();
                        eventMessage.setMsgType(MyStatus.LOGIN_STATUS);
                        eventMessage.setMessage(code);
                        // A sticky post keeps the event on the bus, so a subscriber that registers
                        // after this activity has finished still receives the code.
                        GlobalEventBus.getBus().postSticky(eventMessage);
                        finish();
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL :
                //发送取消
                //1 是登录
                //2 是分享
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        Toast.makeText(WXEntryActivity.this, "取消登录", Toast.LENGTH_SHORT).show();
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        Toast.makeText(WXEntryActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
                // This finish() closes the screen for every cancel type, including a cancelled
                // login, whose case above does not finish on its own.
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED :
                //发送被拒绝
                LogUtils.e("ggg","onResp: 发送请求被拒绝");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBusHelper.unregister(this);
    }
}
