/*
 * Lets the user enter a record by hand and send it to the server. The record is made of a type,
 * code, number, date, amount, buyer and seller. initData wires the click listeners and setData
 * builds the date picker once. onClick then routes each tap to closing the screen, choosing the
 * type from a wheel dialog, choosing a date, or submitting. Submitting checks the required fields
 * in order, then http_input signs and posts the form. On a 200 reply a sticky event goes out on
 * the global bus before the screen closes.
 */
package com.evvemex.evvemex.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.bean.All_bean;
import com.evvemex.evvemex.eventbus.EventMessage;
import com.evvemex.evvemex.eventbus.GlobalEventBus;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.utils.MyGenericsCallback;
import com.evvemex.evvemex.utils.TheUtils;
import com.evvemex.evvemex.view.dialog.CenterDialog;
import com.evvemex.evvemex.view.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @Description:手动录入
 */
public class TypeInActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_select1)
    TextView tv_select1;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_input)
    TextView tv_input;
    @BindView(R.id.et_fapiaodaima)
    EditText et_fapiaodaima;
    @BindView(R.id.et_fapiaohaoma)
    EditText et_fapiaohaoma;
    @BindView(R.id.tv_selectTime)
    TextView tv_selectTime;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_company_name_two)
    EditText et_company_name_two;
    /**
     * Replaced by a new dialog each time careate_types runs; only the latest one is dismissed by
     * its confirm button.
     */
    private CenterDialog types_dialog;
    /**
     * The wheel shows these in array order, and index 0 is preselected.
     */
    private String[] industrys = {"增值税专用发票", "增值税普通发票"};
    /**
     * Starts as an empty list, then points at a fixed-size list backed by industrys, so it must
     * not be added to or removed from.
     */
    private List<String> types_list;
    /**
     * Stays null until setData builds it, which is why the date tap checks it.
     */
    private TimePickerView pvTime;

    @Override
    protected int getContentView() {
        return R.layout.activity_type_in;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("手动录入");
        types_list = new ArrayList<>();
        // The activity is the listener for all four views, and onClick tells them apart by view
        // id.
        rlFinish.setOnClickListener(this);
        tv_select1.setOnClickListener(this);
        tv_input.setOnClickListener(this);
        tv_selectTime.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        initTimePicker();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_select1:
                careate_types();
                break;
            case R.id.tv_input:
                // Checks run top to bottom and only the first failing field is reported, so each
                // tap shows at most one toast. tv_type is not checked and is sent as displayed.
                if (TextUtils.isEmpty(et_fapiaodaima.getText().toString())) {
                    Toast.makeText(this, "请输入发票代码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_fapiaohaoma.getText().toString())) {
                    Toast.makeText(this, "请输入发票号码", Toast.LENGTH_SHORT).show();
                } else if (tv_time.getText().toString().equals("请选择开票日期")) {
                    Toast.makeText(this, "请选择开票日期", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_price.getText().toString())) {
                    Toast.makeText(this, "请输入发票金额", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_company_name.getText().toString())) {
                    Toast.makeText(this, "请输入公司名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_company_name_two.getText().toString())) {
                    Toast.makeText(this, "请输入销售方公司名", Toast.LENGTH_SHORT).show();
                } else {
                    http_input();
                }
                break;
            case R.id.tv_selectTime:
                // Guards a tap that arrives before setData has built the picker.
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
        }
    }

    private void http_input() {
        // One timestamp string feeds both the signed map and the posted params, so the signature
        // and the body carry the same value.
        String time = String.valueOf(System.currentTimeMillis());
        // The keys and values here must mirror the addParams calls below one for one. The
        // signature is computed from this map, so a field added to only one list makes the signed
        // data differ from what is sent.
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("timestamp", time);
        paraMap.put("type", tv_type.getText().toString());
        paraMap.put("code", et_fapiaodaima.getText().toString());
        paraMap.put("number", et_fapiaohaoma.getText().toString());
        paraMap.put("day", tv_time.getText().toString());
        paraMap.put("money", et_price.getText().toString());
        paraMap.put("buy", et_company_name.getText().toString());
        paraMap.put("sell", et_company_name_two.getText().toString());
        // New records are always sent with id "0".
        paraMap.put("id", "0");
        String signature = TheUtils.getSignatureStr(paraMap);

        OkHttpUtils
                .post()
                .url(Constant.record_create)
                .addHeader("Authorization", "Bearer " + Constant.Token)
                .addHeader("signature", signature)
                .addParams("timestamp", time)
                .addParams("type", tv_type.getText().toString())
                .addParams("code", et_fapiaodaima.getText().toString())
                .addParams("number", et_fapiaohaoma.getText().toString())
                .addParams("day", tv_time.getText().toString())
                .addParams("money", et_price.getText().toString())
                .addParams("buy", et_company_name.getText().toString())
                .addParams("sell", et_company_name_two.getText().toString())
                .addParams("id", "0")
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "==========" + e.getMessage());
                        // On a failed request the screen stays open with its input, so the user
                        // can submit again.
                        Toast.makeText(TypeInActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(All_bean response, int id) {
                        // Only code 200 counts as success; any other code keeps the screen open.
                        if (response.getCode() == 200) {

                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setMsgType(Constant.MESSAGE_TYPE);
                            eventMessage.setMessage("发送消息");
                            // Posted as sticky, so a subscriber that registers after this call
                            // still receives the Constant.MESSAGE_TYPE event.
                            GlobalEventBus.getBus().postSticky(eventMessage);

                            Toast.makeText(TypeInActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // A non-200 reply shows the server message only when it is non-empty;
                            // otherwise the tap gives no feedback.
                            if (!TextUtils.isEmpty(response.getMsg())) {
                                Toast.makeText(TypeInActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 发票类型
     */
    private void careate_types() {
        // Each call inflates a fresh view and dialog, so the wheel always reopens at index 0
        // instead of at the last choice.
        View view = LayoutInflater.from(TypeInActivity.this).inflate(R.layout.dialog_industry_type, null);
        types_dialog = new CenterDialog(TypeInActivity.this, R.style.ActionSheetDialogStyle);
        WheelView wv1 = view.findViewById(R.id.wv_types);
        RelativeLayout rl_confirm = view.findViewById(R.id.rl_confirm);
        types_list = Arrays.asList(industrys);
        wv1.setItems(types_list, 0);
        types_dialog.setContentView(view);
        types_dialog.show();
        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the wheel's current item into tv_type, and http_input later sends that
                // text as "type".
                tv_type.setText(wv1.getSelectedItem());
                types_dialog.dismiss();
            }
        });
    }

    //时间控件
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // The confirm callback writes the chosen date, formatted by getTime, into tv_time. The
        // boolean array shows only the year, month and day columns and hides hours, minutes and
        // seconds.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_time.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Logs each wheel change and does not change any state.
                        LogUtils.e("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.e("pvTime", "onCancelClickListener");
                    }
                })
                .setDividerColor(getResources().getColor(R.color.color_a7))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.3f)
                .build();

        // getDialog is only non-null in dialog mode, and the null checks skip the restyling
        // otherwise.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Makes the picker container span the full width at its content height, pinned to the
            // bottom with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // The dialog window gets a slide animation, bottom gravity and a light dim. With 0.1f
            // the background stays mostly visible, where 0 is no dimming and 1 is fully dark.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Formats in the device's default time zone. Months and days are zero-padded, so a four-digit
     * year always gives ten characters.
     */
    private String getTime(Date date) {
        LogUtils.e("ggg", "choice date millis: " + date.getTime());

        // A new formatter is made on each call, so no SimpleDateFormat instance is shared.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
