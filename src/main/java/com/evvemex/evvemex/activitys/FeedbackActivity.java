/*
 * Collects free-text feedback and posts it, signed with a timestamp and sent with the stored
 * bearer token, to the feedback endpoint, closing the screen when the server answers with code
 * 200. Back and send clicks arrive through onViewClicked, which the binding class wires up, while
 * a tap on the edit container goes to onClick and raises the keyboard. Sending is blocked with a
 * toast while the text box is empty.
 */
package com.evvemex.evvemex.activitys;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.always.library.Http.OkHttpUtils;
import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.bean.All_bean;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.utils.MyGenericsCallback;
import com.evvemex.evvemex.utils.TheUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_edit)
    EditText et_edit;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("意见反馈");
    }

    @Override
    protected void setData() {
        // Only ll_edit is routed to onClick; the back and send views get their listeners from
        // FeedbackActivity_ViewBinding instead.
        ll_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_edit:
                showInput(et_edit);
                break;
        }
    }

    @OnClick({R.id.rl_finish, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_send:
                // TextUtils.isEmpty only rejects zero length, so text made only of spaces is still
                // sent.
                if(TextUtils.isEmpty(et_edit.getText().toString())){
                    Toast.makeText(FeedbackActivity.this,"请输入反馈内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                Http_feedback();
                break;
        }
    }

    private void Http_feedback(){
        // One timestamp string is reused for the signature map and the posted params, so both
        // carry the same value.
        String timestamp=String.valueOf(System.currentTimeMillis());
        Map<String,Object> map=new HashMap<>();
        map.put("content",et_edit.getText().toString());
        map.put("timestamp",timestamp);
        // The signature is built from the same two keys and values that are sent as form params
        // below.
        String signature= TheUtils.getSignatureStr(map);
        OkHttpUtils.post().url(Constant.feedback)
                .addHeader("Authorization","Bearer "+Constant.Token)
                .addHeader("signature",signature)
                .addParams("content",et_edit.getText().toString())
                .addParams("timestamp",timestamp)
                .build().execute(new MyGenericsCallback<All_bean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(FeedbackActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(All_bean all_bean, int i) {
                // Any other code leaves the screen open without a message.
                if(all_bean.getCode()==200){
                    finish();
                }
            }
        });
    }

    /**
     * 弹出输入框
     */
    public void showInput(EditText editText) {
        // Focus must move to the box first, since the keyboard is shown for the focused editor.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏输入框
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        // peekDecorView returns null if the window has no decor yet, and then there is no window
        // token to hide the keyboard from.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
