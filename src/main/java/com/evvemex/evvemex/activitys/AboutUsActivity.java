/*
 * Shows the about screen. BaseActivity's onCreate takes the layout from getContentView, then
 * initData sets the title and hooks up the back area, then setData fills in the app name and
 * version from TheUtils. Tapping the back area closes the screen.
 */
package com.evvemex.evvemex.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.utils.TheUtils;

/**
 * About screen: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("关于我们");
        // The activity is its own listener, since BaseActivity implements View.OnClickListener, so
        // this click lands in onClick below.
        rl_finish.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        tv_app_name.setText(TheUtils.getAppName(this));
        // The version gets a leading V: if getVersion returns 1.2, the text reads V1.2.
        tv_version.setText("V" + TheUtils.getVersion(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }
}
