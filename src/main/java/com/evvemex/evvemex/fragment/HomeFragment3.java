/*
 * Profile screen: on setData it fetches the user's nickname and avatar with a signed POST and
 * shows them. Five rows, wired through the binding class, open contact, feedback, about and share
 * screens or ask to log out. Logging out confirms in a dialog, then posts to the logout endpoint.
 * Only a 200 reply clears the stored token and sends the user to the login screen, closing
 * MainActivity through its static reference. A 403 on the profile request follows the same login
 * route without clearing the token.
 */
package com.evvemex.evvemex.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.evvemex.evvemex.R;
import com.evvemex.evvemex.activitys.AboutUsActivity;
import com.evvemex.evvemex.activitys.ContactActivity;
import com.evvemex.evvemex.activitys.FeedbackActivity;
import com.evvemex.evvemex.activitys.MainActivity;
import com.evvemex.evvemex.activitys.ShareActivity;
import com.evvemex.evvemex.activitys.WxLoginActivity;
import com.evvemex.evvemex.base.BaseFragment;
import com.evvemex.evvemex.bean.All_bean;
import com.evvemex.evvemex.bean.My_bean;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.utils.MyGenericsCallback;
import com.evvemex.evvemex.utils.SharedUtils;
import com.evvemex.evvemex.utils.TheUtils;
import com.evvemex.evvemex.utils.ToastUtil;
import com.evvemex.evvemex.view.CentreDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeFragment3 extends BaseFragment {

    private  static  String  TAG = "HomeFragment3";


    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.ll_ll_feedback)
    LinearLayout llLlFeedback;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_yaoqing)
    LinearLayout llYaoqing;
    @BindView(R.id.ll_tuichu)
    LinearLayout llTuichu;


    @Override
    protected int getContentView() {
        return R.layout.fragment_personal;
    }


    /**
     * Nothing to prepare: the views come from the binding class and the data from http_my.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void setData() {
        http_my();
    }


    /**
     * Row clicks arrive through onViewClicked, which the binding class wires, so this listener
     * stays empty.
     */
    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.ll_kefu, R.id.ll_ll_feedback, R.id.ll_about, R.id.ll_yaoqing, R.id.ll_tuichu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_kefu:
                startActivity(ContactActivity.class);
                break;
            case R.id.ll_ll_feedback:
                startActivity(FeedbackActivity.class);

                break;
            case R.id.ll_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_yaoqing:
                startActivity(ShareActivity.class);

                break;
            case R.id.ll_tuichu:

                // 一个自定义的布局，作为显示的内容
                View contentView = View.inflate(getContext(), R.layout.dialog_tuichu, null);
                final CentreDialog dialog = new CentreDialog(getContext(),R.style.ActionSheetDialogStyle);
                dialog.setContentView(contentView);//将布局设置给Dialog
                dialog.show();
                TextView tv_left = contentView.findViewById(R.id.tv_left);
                TextView tv_right = contentView.findViewById(R.id.tv_right);
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes at once, while the logout request runs in the
                        // background. The login screen opens only when that request returns 200.
                        http_logout();
                        dialog.dismiss();
                    }
                });

                break;
        }
    }

    private void  http_my(){



        String  timestamp = String.valueOf(System.currentTimeMillis());
        Map <String,Object> params = new HashMap <>();
        // Only the timestamp is signed and sent. The same value goes into both, so the signature
        // matches the form.
        params.put("timestamp",timestamp);
        String signature = TheUtils.getSignatureStr(params);
        OkHttpUtils
                .post()
                .url(Constant.my)
                .addHeader("Authorization", "Bearer "+Constant.Token)
                .addHeader("signature",signature)
                .addParams("timestamp",timestamp)
                .build()
                .execute(new MyGenericsCallback <My_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the name and avatar keep whatever the
                        // layout shows.
                        LogUtils.e(TAG,"失败======"+e.getMessage());

                    }

                    @Override
                    public void onResponse(My_bean bean, int id) {

                        if (bean.getCode() == 200) {
                            tv_name.setText(bean.getData().getUserInfo().getNickname());
                            // The avatar is loaded into iv_head with a circular crop, and
                            // R.mipmap.default_head is passed along with the URL.
                            TheUtils.loadCircleCrop(getContext(),bean.getData().getUserInfo().getAvatar(),iv_head,R.mipmap.default_head);

                        } else {

                            // A 403 sends the user to login and closes MainActivity if its static
                            // reference is set. Other codes show the server message only when it
                            // is non-empty.
                            if (bean.getCode() == Constant.CODE_403) {

                                TheUtils.getstatus(getContext());
                                startActivity(WxLoginActivity.class);
                                if (MainActivity.mainActivity  != null)
                                    MainActivity.mainActivity.finish();
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                Toast.makeText(getContext(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });



    }


    private void  http_logout(){



        String  timestamp = String.valueOf(System.currentTimeMillis());
        Map <String,Object> params = new HashMap <>();
        params.put("timestamp",timestamp);
        String signature = TheUtils.getSignatureStr(params);
        OkHttpUtils
                .post()
                .url(Constant.logout)
                .addHeader("Authorization", "Bearer "+Constant.Token)
                .addHeader("signature",signature)
                .addParams("timestamp",timestamp)
                .build()
                .execute(new MyGenericsCallback <All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the token and session are left as they were.
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(All_bean bean, int id) {
                        if (bean.getCode() == 200) {

                            // Constant.Token goes into the Authorization header of every request
                            // here, so it is cleared in memory and in the saved "token" value
                            // before the login screen opens.
                            TheUtils.getstatus(getContext());
                            Constant.Token = "";
                            SharedUtils.put("token","");
                            startActivity(WxLoginActivity.class);
                            if (MainActivity.mainActivity  != null)
                                MainActivity.mainActivity.finish();

                        } else {


                            // A failed logout leaves the user signed in and shows the server
                            // message if one came back.
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                Toast.makeText(getContext(),bean.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });



    }

}
