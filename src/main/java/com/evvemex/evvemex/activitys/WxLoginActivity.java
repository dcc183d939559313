/*
 * Runs WeChat sign-in. A consent toggle on iv_select must be on before the login row sends an
 * authorisation request through the shared MyStatus.api created in initData. The code for it
 * arrives as a sticky EventMessage of type MyStatus.LOGIN_STATUS, and getMessage then starts three
 * requests, each launched from the previous callback. The first exchanges the code for an access
 * token, read in handler. The second fetches the user profile, and the third posts openid, avatar
 * and nickname to the app's login endpoint. Success stores the token and user info and opens
 * MainActivity. The failure branches hide the progress dialog.
 */
package com.evvemex.evvemex.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.always.library.Adapter.HttpUtils;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.bean.Login_bean;
import com.evvemex.evvemex.bean.Weixin_result;
import com.evvemex.evvemex.bean.Weixin_userinfo;
import com.evvemex.evvemex.eventbus.EventMessage;
import com.evvemex.evvemex.eventbus.GlobalEventBus;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.httputils.MyStatus;
import com.evvemex.evvemex.utils.MyGenericsCallback;
import com.evvemex.evvemex.utils.NetworkUtil;
import com.evvemex.evvemex.utils.SharedUtils;
import com.evvemex.evvemex.utils.TheUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WxLoginActivity extends BaseActivity {

    @BindView(R.id.ll_wxLogin)
    LinearLayout ll_wxLogin;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    private static String TAG = "WxLoginActivity";
    /**
     * Filled from the profile response in get_Userinfo and read by http_wx_login.
     */
    public String openid = "";
    /**
     * Only the values 0 and 1 are ever assigned.
     */
    private int flg = 0;//0为没选中，1为选中

    @Override
    protected void initData() {
        ll_wxLogin.setOnClickListener(this);
        iv_select.setOnClickListener(this);

        // Kept in a static field, so the instance made here is the one onClick later uses.
        MyStatus.api = WXAPIFactory.createWXAPI(this, null);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select:
                // Each tap flips flg between 0 and 1 and swaps the checkbox icon to match.
                if (flg == 0) {
                    flg = 1;
                    iv_select.setImageResource(R.mipmap.iv_gouxuan_true);
                } else if (flg == 1) {
                    flg = 0;
                    iv_select.setImageResource(R.mipmap.iv_gouxuan_false);
                }
                break;
            case R.id.ll_wxLogin:
                // Nothing is sent until the toggle is on; otherwise a toast asks for consent.
                if (flg == 1) {
                    if (!MyStatus.api.isWXAppInstalled()) {
                        Toast.makeText(WxLoginActivity.this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show();
                    } else {
                        // The app id is registered right before each request is sent.
                        MyStatus.api.registerApp(Constant.WEIXIN_APP_ID);
                        SendAuth.Req req = new SendAuth.Req();
                        // Asks for the userinfo scope, which the profile request in get_Userinfo
                        // depends on; state is a fixed tag.
                        req.scope = "snsapi_userinfo";
                        req.state = "wx_login";
                        MyStatus.api.sendReq(req);
                    }
                } else {
                    Toast.makeText(WxLoginActivity.this, "请同意用户协议，隐私协议", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Being sticky, a code posted while this activity is not subscribed still arrives once it
     * registers. Removing the event stops a later registration from starting the login chain a
     * second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(EventMessage eventMessage) {
        if (eventMessage.getMsgType() == MyStatus.LOGIN_STATUS) {
            GlobalEventBus.getBus().removeStickyEvent(eventMessage);
            showProgressDialog("正在登录…");
            WXGetAccessToken(eventMessage.getMessage());
        }
    }

    private void WXGetAccessToken(String code) {

        // Builds the token-exchange request from the app id, secret and code.
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", Constant.WEIXIN_APP_ID, Constant.WEIXIN_SECRET, code);

        // handleMessage below expects the reply as a string under the bundle key "result".
        NetworkUtil.sendWxAPI(handler, url, 1);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            JSONObject jsonObject = null;
            // A missing or non-JSON result ends the flow with the dialog hidden and no message
            // shown.
            try {
                jsonObject = new JSONObject(data.getString("result"));
            } catch (Exception e) {
                hintProgressDialog();
                return;
            }

            String result = jsonObject.toString();
            Weixin_result weixin_result = JSON.parseObject(result, Weixin_result.class);

            String access_token = weixin_result.getAccess_token();
            String openid = weixin_result.getOpenid();
            // A reply without access_token stops the flow here; openid is passed on without a
            // check.
            if (access_token == null) {
                hintProgressDialog();
                return;
            }
            get_Userinfo(access_token, openid);
        }
    };

    private void get_Userinfo(String access_token, String openid) {
        // The token and openid go straight into the query string.
        final String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        new HttpUtils().get(url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    LogUtils.e("ggg","获取用户信息===="+response);
                    Weixin_userinfo weixin_userinfo = JSON.parseObject(response, Weixin_userinfo.class);

                    // Written through WxLoginActivity.this because the parameter named openid
                    // hides the field, and http_wx_login reads the field.
                    WxLoginActivity.this.openid = weixin_userinfo.getOpenid();
                    LogUtils.e("ggg","用户信息openid====="+WxLoginActivity.this.openid);
                    http_wx_login(weixin_userinfo.getNickname(), weixin_userinfo.getHeadimgurl());
                } catch (Exception e) {
                    // Any parse failure, including a null profile, hides the dialog without
                    // showing a message.
                    hintProgressDialog();
                }
            }
        });
    }

    private void http_wx_login(String nickname, String headimgurl) {
        // As in the sign-up of records, one timestamp feeds both the signature map and the params,
        // and the four keys must match the addParams calls. No Authorization header is sent, since
        // no token exists yet.
        String time = String.valueOf(System.currentTimeMillis());
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("openid", openid);
        paraMap.put("avatar", headimgurl);
        paraMap.put("nickname", nickname);
        paraMap.put("timestamp", time);
        LogUtils.e("ggg", "nickname====" + nickname);
        String signature = TheUtils.getSignatureStr(paraMap);

        OkHttpUtils
                .post()
                .url(Constant.userLogin)
                .addHeader("signature", signature)
                .addParams("openid", openid)
                .addParams("avatar", headimgurl)
                .addParams("nickname", nickname)
                .addParams("timestamp", time)
                .build()
                .execute(new MyGenericsCallback<Login_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "失败======" + e.getMessage());
                        hintProgressDialog();
                    }

                    @Override
                    public void onResponse(Login_bean response, int id) {
                        if (response.getCode() == 200) {
                            // Constant.Token is what later requests, such as TypeInActivity's,
                            // send as the bearer token.
                            Constant.Token = response.getData().getApi_token();
                            Constant.DataBean = response.getData().getUser_info();
                            // Persists the user info and the token so they outlive the in-memory
                            // Constant fields.
                            SharedUtils.putBean(WxLoginActivity.this, Constant.SHARE_OBJECT_KEY, response.getData().getUser_info(), Constant.SHARE_FILE_NAME);
                            SharedUtils.put("token", response.getData().getApi_token());
                            hintProgressDialog();
                            startActivity(MainActivity.class);
                            // Finishing removes the login screen, so back from MainActivity does
                            // not return here.
                            finish();
                        } else {
                            hintProgressDialog();
                            Toast.makeText(WxLoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wx_login;
    }
}
