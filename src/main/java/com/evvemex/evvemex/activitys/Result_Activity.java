/*
 * Displays the activity_result layout and nothing more: it loads no data, sets up nothing after
 * the layout and ignores every click.
 */
package com.evvemex.evvemex.activitys;

import android.view.View;

import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;

public class Result_Activity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {

    }
}
