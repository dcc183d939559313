/*
 * Hosts three tab fragments in R.id.fl_content and switches between them from the bottom bar.
 * initData recovers any fragments the fragment manager kept by tag and selects the tab index
 * stored in application. Each switch hides every fragment, highlights one icon and label, adds or
 * shows the chosen fragment and stores the choice back. setData wires the three tab layouts,
 * starts the OCR token request and asks the server whether a different app version exists. Back
 * must be pressed twice within two seconds to finish.
 */
package com.evvemex.evvemex.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.bean.appVersionUpdate_bean;
import com.evvemex.evvemex.enums.TabbarEnum;
import com.evvemex.evvemex.fragment.HomeFragment1;
import com.evvemex.evvemex.fragment.HomeFragment2;
import com.evvemex.evvemex.fragment.HomeFragment3;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.utils.MyGenericsCallback;
import com.evvemex.evvemex.utils.TheUtils;
import com.evvemex.evvemex.view.UpdateDialog;

import java.util.List;

import okhttp3.Call;

/*
 * 底部的那个图标点击change，
 * */
public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_homepage)
    ImageView ivHomepage;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;

    //从左往右的三个图标点击事件View
    @BindViews({R.id.ll_home,
            R.id.ll_zixun, R.id.ll_wode})
    public List<LinearLayout> ll_viewList;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_personal)
    TextView tv_personal;

    /**
     * Each stays null until its tab is first chosen or a fragment with the matching tag is found;
     * setTabSelection and clearSelection test for null to choose between add and show and to
     * decide what to hide.
     */
    private Fragment homepFragment1;
    private Fragment homepFragment2;
    private Fragment homepFragment3;

    //获取Fragment布局管理器
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Static reference to the most recently initialised instance, assigned in initData.
     */
    public static MainActivity mainActivity;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        mainActivity = this;
        // A recreated screen gets back the tab fragments the fragment manager restored.
        homepFragment1 = fragmentManager.findFragmentByTag("homepFragment1");
        homepFragment2 = fragmentManager.findFragmentByTag("homepFragment2");
        homepFragment3 = fragmentManager.findFragmentByTag("homepFragment3");
        // Reopens whichever tab was last selected, because setTabSelection writes each choice back
        // into application.
        setTabSelection(application.getTabIndex());
    }


    @Override
    protected void setData() {
        ll_viewList.get(0).setOnClickListener(this);
        ll_viewList.get(1).setOnClickListener(this);
        ll_viewList.get(2).setOnClickListener(this);
        //初始化ORC
        initAccessToken();
        //检查更新
        Http_appVersionUpdate();
    }


    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken token) {
                // Shared flag other code can read to learn that the OCR token is ready; it is only
                // set to true here, and a failure leaves it unchanged and shows a toast.
                Constant.hasGotToken = true;
                Log.e("ggg", "初始化成功====" + token.getAccessToken());
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Toast.makeText(MainActivity.this, "获取token失败", Toast.LENGTH_SHORT).show();
            }
        }, getApplicationContext());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                setTabSelection(TabbarEnum.ITEM1);
                break;
            case R.id.ll_zixun:
                setTabSelection(TabbarEnum.ITEM2);
                break;
            case R.id.ll_wode:
                setTabSelection(TabbarEnum.ITEM3);
                break;
        }
    }


    /**
     * 设置当前选项卡
     */
    public void setTabSelection(TabbarEnum te) {
        // 开启一个Fragment事务
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Every case follows the same order: clear all tabs, highlight the chosen one, then add
        // its fragment with the tag initData searches for on first use, or show it thereafter. A
        // fragment is added once and afterwards only hidden or shown, so its state persists
        // between switches.
        switch (te) {
            case ITEM1:
                clearSelection(ft);
                //相应按钮效果图标变化
                tv_home.setTextColor(getResources().getColor(R.color.app_color));
                ivHomepage.setImageResource(R.mipmap.icon_home1_ture);

                if (homepFragment1 == null) {
                    homepFragment1 = new HomeFragment1();

                    ft.add(R.id.fl_content, homepFragment1, "homepFragment1");
                } else {
                    ft.show(homepFragment1);
                }
                break;
            case ITEM2:
                clearSelection(ft);
                //相应按钮效果图标变化
                ivMessage.setImageResource(R.mipmap.icon_add_true);
                tv_message.setTextColor(getResources().getColor(R.color.app_color));

                if (homepFragment2 == null) {
                    homepFragment2 = new HomeFragment2();
                    ft.add(R.id.fl_content, homepFragment2, "homepFragment2");
                } else {
                    ft.show(homepFragment2);
                }
                break;
            case ITEM3:
                clearSelection(ft);
                //相应按钮效果图标变化
                ivPersonal.setImageResource(R.mipmap.iv_personal_true);
                tv_personal.setTextColor(getResources().getColor(R.color.app_color));

                if (homepFragment3 == null) {
                    homepFragment3 = new HomeFragment3();
                    ft.add(R.id.fl_content, homepFragment3, "homepFragment3");
                } else {
                    ft.show(homepFragment3);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after the activity's state has been
        // saved, though such a change may be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
        application.setTabIndex(te);
    }

    /**
     * 清除掉所有的选中状态。
     *
     * @param ft
     *            字面上即为-事务
     */
    private void clearSelection(FragmentTransaction ft) {
        // Resets all three icons and labels to their unselected look and hides each fragment
        // already created; tabs not yet opened are skipped.
        ivHomepage.setImageResource(R.mipmap.icon_home1_false);
        tv_home.setTextColor(getResources().getColor(R.color.black));
        if (homepFragment1 != null) {
            ft.hide(homepFragment1);
        }

        ivMessage.setImageResource(R.mipmap.icon_add_false);
        tv_message.setTextColor(getResources().getColor(R.color.black));
        if (homepFragment2 != null) {
            ft.hide(homepFragment2);
        }

        ivPersonal.setImageResource(R.mipmap.iv_personal_false);
        tv_personal.setTextColor(getResources().getColor(R.color.black));
        if (homepFragment3 != null) {
            ft.hide(homepFragment3);
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means no hint has
     * been shown yet.
     */
    private long firstTime = 0;

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a back press counts; repeats from a held key are ignored.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at time 10000 with firstTime 0 shows the hint, stores 10000 and
            // consumes the event; a second press at 11500 is 1500 ms later, so the activity
            // finishes and the event still goes on to super.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }


    //================检测版本更新
    private void Http_appVersionUpdate() {

        // Sends only appType, without the token and signature headers the invoice requests carry.
        OkHttpUtils.post()
                .url(Constant.appVersionUpdate)
                .addParams("appType", "evvemex")
                .build()
                .execute(new MyGenericsCallback<appVersionUpdate_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=================" + e.getMessage());
                    }

                    @Override
                    public void onResponse(appVersionUpdate_bean response, int id) {
                        // Success here is code 2000, not the 200 used by the invoice requests. Any
                        // version name that differs as a string from the installed one, higher or
                        // lower, shows the dialog.
                        if (response.getCode() == 2000) {
                            if (!response.getData().getVersionName().equals(TheUtils.getVersion(MainActivity.this))) {
                                UpdateDialog builder = new UpdateDialog(MainActivity.this, response.getData());
                                builder.show();
                                builder.setOnLeftBtnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        builder.dismiss();
                                    }
                                });
                                builder.setOnRightBtnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Hands the download URL to whichever app handles
                                        // ACTION_VIEW for it, then closes the dialog.
                                        Uri uri = Uri.parse(response.getData().getDownloadUrl());
                                        Intent schemaTypeIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(schemaTypeIntent);
                                        builder.dismiss();
                                    }
                                });
                            }
                        }

                    }
                });
    }
}
