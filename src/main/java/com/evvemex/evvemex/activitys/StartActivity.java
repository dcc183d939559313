/*
 * Splash screen that fades in its layout for three seconds and then routes by a stored token. With
 * no token it opens WxLoginActivity. Otherwise it copies the token and the saved user info into
 * the static fields in Constant before opening MainActivity, so later requests can send the token.
 */
package com.evvemex.evvemex.activitys;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.bean.Login_bean;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.utils.SharedUtils;

public class StartActivity extends BaseActivity{
    @BindView(R.id.rl_splash)
    LinearLayout rlSplash;

    /**
     * Starts empty and is replaced in initData by the saved value, which an empty check later
     * treats as logged out.
     */
    private String token = "";


    @Override
    protected int getContentView() {
        return R.layout.activity_start;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initData() {

        // Opens the "pxb" preference store, which must happen before the getString call below.
        SharedUtils.init(this, "pxb");

        token = SharedUtils.getString("token");

        start_Animation();
    }

    @Override
    protected void setData() {

    }
    /**
     * 启动动画
     */
    private void start_Animation() {
        // 渐变展示启动屏
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                // An empty or missing token sends the user to login; either way the splash
                // finishes so Back does not return to it.
                if (TextUtils.isEmpty(token)) {
                    StartActivity.this.startActivity(WxLoginActivity.class);
                    StartActivity.this.finish();
                } else {
                    Constant.Token = token;
                    // The saved user object is read from a separate key and file given in
                    // Constant, not from the "pxb" store.
                    Constant.DataBean = (Login_bean.DataBean.UserInfoBean) SharedUtils.getBean(StartActivity.this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
                    StartActivity.this.startActivity(MainActivity.class);
                    StartActivity.this.finish();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // The fade lasts 3000 ms, and routing waits for onAnimationEnd, so the splash always shows
        // for that long.
        aa.setDuration(3000);
        rlSplash.startAnimation(aa);
    }
}
