/*
 * Shows a contact screen whose copy button puts the displayed invitation code text on the system
 * clipboard and confirms with a toast, while the back area closes the screen. The view fields are
 * filled by ContactActivity_ViewBinding, and initData relies on them already being set when it
 * attaches this activity as click listener.
 */
package com.evvemex.evvemex.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.utils.ToastUtil;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_invitation_code)
    TextView tv_invitation_code;

    @Override
    protected int getContentView() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("联系客服");
        // Both views share this activity as listener; onClick tells them apart by view id.
        rl_finish.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
    }

    @Override
    protected void setData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_copy:
                copy(tv_invitation_code.getText().toString());
                break;
        }
    }

    /**
     * Returns true after the clip is set and the toast shown; any exception, such as a null
     * clipboard service, is swallowed and yields false.
     */
    private boolean copy(String str) {
        try {
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cmb.setPrimaryClip(ClipData.newPlainText("Label", str));
            ToastUtil.showShortToast("复制成功");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
