/*
 * Shows the result of an invoice scan as an editable form and submits it as a new record. initData
 * reads a Fapiao_bean and an image path from the launching intent, prefills the fields from its
 * words_result and loads the image. The type wheel dialog and the date picker only rewrite tv_type
 * and tv_time. The submit button checks the five edit texts, then http_input posts all values with
 * a signature built from the same values. On a 200 reply it posts a sticky EventMessage and closes
 * the screen.
 */
package com.evvemex.evvemex.activitys;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.bean.All_bean;
import com.evvemex.evvemex.bean.Fapiao_bean;
import com.evvemex.evvemex.eventbus.EventMessage;
import com.evvemex.evvemex.eventbus.GlobalEventBus;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.utils.MyGenericsCallback;
import com.evvemex.evvemex.utils.RoundedCornersTransformation;
import com.evvemex.evvemex.utils.TheUtils;
import com.evvemex.evvemex.view.dialog.CenterDialog;
import com.evvemex.evvemex.view.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * One click listener (this activity) serves the back, type, submit and date views; onClick picks
 * the action by view id.
 */
public class ScanActivity extends BaseActivity {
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
    @BindView(R.id.img_card)
    ImageView img_card;
    /**
     * Rebuilt from scratch on every tap of tv_select1, so each opening starts at the first wheel
     * item.
     */
    private CenterDialog types_dialog;
    private Bundle bundle;
    private Fapiao_bean bean;
    private String imgpath;
    private TimePickerView pvTime;

    /**
     * The only two values the type wheel offers; the chosen string goes into tv_type and is later
     * sent as the "type" parameter.
     */
    private String[] industrys = {"增值税专用发票", "增值税普通发票"};
    /**
     * Replaced in careate_types by a fixed-size list backed by industrys, so it cannot be added to
     * afterwards.
     */
    private List<String> types_list;
    @Override
    protected int getContentView() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("扫描结果");
        // The intent must carry extras with a serializable "bean" and a string "imgpath"; without
        // extras getExtras returns null and the next lines fail.
        bundle = getIntent().getExtras();
        bean = (Fapiao_bean) bundle.getSerializable("bean");
        imgpath = bundle.getString("imgpath");
        tv_type.setText(bean.getWords_result().getInvoiceType());
        et_fapiaodaima.setText(bean.getWords_result().getInvoiceCode());
        et_fapiaohaoma.setText(bean.getWords_result().getInvoiceNum());
        // The scanned date is passed through getTime(String), so lenient text such as "2020-3-5"
        // comes out as "2020-03-05", and text that does not parse is replaced by today's date.
        tv_time.setText(getTime(bean.getWords_result().getInvoiceDate()));
        et_price.setText(bean.getWords_result().getTotalAmount());
        et_company_name.setText(bean.getWords_result().getPurchaserName());
        et_company_name_two.setText(bean.getWords_result().getSellerName());

        // NONE keeps the scanned file out of Glide's disk cache, and 10dp is converted to pixels
        // before it is handed to the corner transformation.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .dontAnimate()
                .transform(new RoundedCornersTransformation(TheUtils.dip2px(this, 10), 0));
        Glide.with(this).load(imgpath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(img_card);

        types_list = new ArrayList<>();
        rlFinish.setOnClickListener(this);
        tv_select1.setOnClickListener(this);
        tv_input.setOnClickListener(this);
        tv_selectTime.setOnClickListener(this);

    }

    @Override
    protected void setData() {
        //初始化时间选择器
        initTimePicker();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_select1:
                careate_types();
                break;
            // Checks run in field order and stop at the first empty one with its own toast. Type
            // and date are not checked because they are TextViews that initData and the pickers
            // always fill.
            case R.id.tv_input:
                if (TextUtils.isEmpty(et_fapiaodaima.getText().toString())) {
                    Toast.makeText(this, "请输入发票代码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(et_fapiaohaoma.getText().toString())) {
                    Toast.makeText(this, "请输入发票号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(et_price.getText().toString())) {
                    Toast.makeText(this, "请输入发票金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(et_company_name.getText().toString())) {
                    Toast.makeText(this, "请输入公司名", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(et_company_name_two.getText().toString())) {
                    Toast.makeText(this, "请输入销售方公司名", Toast.LENGTH_SHORT).show();
                    return;
                }

                http_input();

                break;
            case R.id.tv_selectTime:
                //时间选择器
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
        }
    }

    private void http_input() {
        // The timestamp is taken once, so the signed value and the sent value are the same.
        String timestamp = String.valueOf(System.currentTimeMillis());


        // This map exists only to compute the signature. The addParams calls below must send
        // exactly the same keys and values, or the signature no longer matches the body.
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("type", tv_type.getText().toString());
        params.put("code", et_fapiaodaima.getText().toString());
        params.put("number", et_fapiaohaoma.getText().toString());
        params.put("day", tv_time.getText().toString());
        params.put("money", et_price.getText().toString());
        params.put("buy", et_company_name.getText().toString());
        params.put("sell", et_company_name_two.getText().toString());
        // Sent as the fixed string "0" in both the signed map and the body.
        params.put("id", "0");
        String sign = TheUtils.getSignatureStr(params);
        // The bearer token comes from Constant.Token, which StartActivity sets from stored
        // preferences before MainActivity opens.
        OkHttpUtils.post()
                .url(Constant.record_create)
                .addHeader("Authorization", "Bearer " + Constant.Token)
                .addHeader("signature", sign)
                .addParams("timestamp", timestamp)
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
                    }

                    @Override
                    public void onResponse(All_bean bean, int id) {
                        // Posting sticky lets subscribers that register after this screen closes
                        // still receive the refresh message. Any other code leaves the form open
                        // and shows the server message only if one is present.
                        if (bean.getCode() == 200) {
                            EventMessage message = new EventMessage();
                            message.setMsgType(Constant.MESSAGE_TYPE);
                            message.setMessage("发送消息");
                            GlobalEventBus.getBus().postSticky(message);
                            Toast.makeText(ScanActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();

                            finish();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                Toast.makeText(ScanActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }

    /**
     * Builds and shows the type dialog with the wheel preset to index 0. Only the confirm area
     * writes a value back; closing the dialog any other way leaves tv_type unchanged.
     */
    private void careate_types() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View areaView = inflater.inflate(R.layout.dialog_industry_type, null);
        types_dialog = new CenterDialog(this, R.style.ActionSheetDialogStyle);
        final WheelView wv1 = areaView.findViewById(R.id.wv_types);
        RelativeLayout confirm_rl = areaView.findViewById(R.id.rl_confirm);
        types_list = Arrays.asList(industrys);
        wv1.setItems(types_list, 0);
        types_dialog.setContentView(areaView);
        types_dialog.show();

        confirm_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_type.setText(wv1.getSelectedItem());
                types_dialog.dismiss();
            }
        });
    }

    //时间选择器
    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // On confirm, the picked date is written as yyyy-MM-dd through getTime(Date), e.g. the
            // 5th of March 2020 becomes "2020-03-05".
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_time.setText(getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            // Wheel scrolling before confirm only logs and does not touch tv_time.
            @Override
            public void onTimeSelectChanged(Date date) {
                LogUtils.e("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
                .addOnCancelClickListener(new View.OnClickListener() {
                    // Cancel only logs, so tv_time keeps its previous value.
                    @Override
                    public void onClick(View view) {
                        LogUtils.e("pvTime", "onCancelClickListener");
                    }
                }).setDividerColor(getResources().getColor(R.color.color_a7))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.3f)
                .build();


        // The dialog exists because isDialog(true) was set. Its content is stretched to full width
        // and pinned to the bottom, and the window slides in with a light 0.1 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
                //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Uses a new formatter per call in the device's default time zone, so a Date near midnight may
     * print a different day in another zone.
     */
    private String getTime(Date date) {
        LogUtils.e("ggg", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    // 解析失败时返回当天日期
    private String getTime(String timesp) {
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class. Parsing is
        // lenient and reads only a leading yyyy-MM-dd prefix.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = format.parse(timesp);
        } catch (ParseException e) {
            e.printStackTrace();
            return format.format(new Date());
        }
        return format.format(date);
    }


}
