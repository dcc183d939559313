/*
 * Shows one invoice's details, fetched by the id passed in the launching intent, and lets the user
 * delete the invoice or share a picture of it to WeChat. initData reads the id, wires the click
 * handlers and registers the shared MyStatus.api WeChat handle. setData then posts a signed
 * request and fills the text views from the reply. Delete asks for confirmation in a dialog, posts
 * a signed delete request and, on success, broadcasts a sticky event and closes the screen.
 * Sharing renders the ll_img layout to a bitmap and sends it with a 100x100 thumbnail prepared on
 * a background thread.
 */
package com.evvemex.evvemex.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.bean.All_bean;
import com.evvemex.evvemex.bean.record_show_bean;
import com.evvemex.evvemex.eventbus.EventMessage;
import com.evvemex.evvemex.eventbus.GlobalEventBus;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.httputils.MyStatus;
import com.evvemex.evvemex.utils.MyGenericsCallback;
import com.evvemex.evvemex.utils.TheUtils;
import com.evvemex.evvemex.view.CentreDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class InvoiceActivity extends BaseActivity {
    /**
     * Side length in pixels of the square thumbnail attached to a shared image; the source bitmap
     * is stretched to this size whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 100;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_sell)
    TextView tv_sell;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    /**
     * Invoice id from the intent extra "id". It is sent, and signed, with both the detail request
     * and the delete request, and is null if the extra is absent.
     */
    private String id;


    @Override
    protected int getContentView() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("发票详情");
        id = getIntent().getStringExtra("id");
        rlFinish.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        // The handle is stored in a static field, so shareImageToWx, which reads MyStatus.api,
        // depends on this assignment having run first.
        MyStatus.api = WXAPIFactory.createWXAPI(this, Constant.WEIXIN_APP_ID, true);
        MyStatus.api.registerApp(Constant.WEIXIN_APP_ID);
    }

    @Override
    protected void setData() {
        Http_data();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_delete:
                View dialogView = View.inflate(this, R.layout.dialog_tuichu, null);

                CentreDialog dialog = new CentreDialog(this, R.style.ActionSheetDialogStyle);
                dialog.setContentView(dialogView);
                dialog.show();
                TextView tv_left = dialogView.findViewById(R.id.tv_left);
                TextView tv_right = dialogView.findViewById(R.id.tv_right);
                TextView tv_title = dialogView.findViewById(R.id.tv_title);
                tv_title.setText("确定删除此发票？");
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Http_delete only queues the request, so the dialog closes at once and
                        // the result arrives later through the delete callback.
                        Http_delete();

                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_share:
                // Captures ll_img as it is drawn at that moment, so sharing before the details
                // arrive gives a picture with empty fields. The title is the app name, and
                // WXSceneSession sends the image to a single chat.
                shareImageToWx(TheUtils.createViewBitmap(ll_img), TheUtils.getAppName(this),"斗图聊天必备",SendMessageToWX.Req.WXSceneSession);
                break;
        }
    }

    //发票详情
    private void Http_data() {
        // The signature is computed over exactly the timestamp and id that are then sent as form
        // parameters, so both sets must be changed together.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("id", id);
        String signature = TheUtils.getSignatureStr(params);

        OkHttpUtils.post()
                .url(Constant.record_show)
                .addHeader("Authorization", "Bearer " + Constant.Token)
                .addHeader("signature", signature)
                .addParams("timestamp", timestamp)
                .addParams("id", id)
                .build()
                .execute(new MyGenericsCallback<record_show_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hintProgressDialog();
                    }

                    @Override
                    public void onResponse(record_show_bean response, int id) {
                        // Codes other than 200 and 403 leave the fields as laid out, and the
                        // progress dialog is hidden on every path, including errors.
                        if (response.getCode() == 200) {
                            tv_type.setText(response.getData().getInfo().getType());
                            tv_type1.setText(response.getData().getInfo().getType());
                            tv_sell.setText(response.getData().getInfo().getSell());
                            tv_buy.setText(response.getData().getInfo().getBuy());
                            tv_money.setText(response.getData().getInfo().getMoney());
                            tv_day.setText(response.getData().getInfo().getDay());
                            tv_code.setText(response.getData().getInfo().getCode());
                            tv_number.setText(response.getData().getInfo().getNumber());
                        } else if (response.getCode() == Constant.CODE_403) {
                            // On 403, TheUtils.getstatus is called and the login screen is opened,
                            // but this screen is not finished.
                            TheUtils.getstatus(InvoiceActivity.this);
                            startActivity(WxLoginActivity.class);
                        }
                        hintProgressDialog();
                    }
                });
    }

    private void Http_delete() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("id", id);
        String signature = TheUtils.getSignatureStr(params);

        OkHttpUtils.post()
                .url(Constant.delete)
                .addHeader("Authorization", "Bearer " + Constant.Token)
                .addHeader("signature", signature)
                .addParams("timestamp", timestamp)
                .addParams("id", id)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    // A network failure leaves this screen open and shows the error.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(InvoiceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(All_bean response, int id) {
                        if (response.getCode() == 200) {
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setMsgType(Constant.MESSAGE_TYPE);
                            eventMessage.setMessage("发送消息");
                            // Posted sticky so that a subscriber registering after this screen
                            // closes can still receive it. The screen finishes only on code 200,
                            // so a rejected delete keeps it open and shows the server's message.
                            GlobalEventBus.getBus().postSticky(eventMessage);
                            finish();
                        } else {
                            Toast.makeText(InvoiceActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // 分享图片到微信
    public void shareImageToWx(final Bitmap bitmap, String title, String description, final int flag) {
        //用要分享的图片初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        //构造一个WXMediaMessage对象，用于封装要分享的内容
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        //填写微信消息标题和描述
        msg.title = title;
        msg.description = description;

        //设置缩略图
        final Bitmap[] thumbBmp = {Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)};
        // 在线程中生成缩略图数据并发送消息
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    thumbBmp[0] = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // needRecycle is true, so the thumbnail is recycled once its PNG bytes are taken
                // and must not be drawn afterwards.
                msg.thumbData = bmpToByteArray(thumbBmp[0], true);
                //构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Produces a tag such as "img" followed by the current milliseconds, so successive
                // shares carry different transaction tags.
                req.transaction = buildTransaction("img");
                req.message = msg;
                //选择发送到朋友或者朋友圈
                req.scene = flag;
                MyStatus.api.sendReq(req);
            }
        }).start();
    }

    /**
     * Encodes the bitmap as PNG into a byte array; PNG is lossless, so the quality argument 100
     * has no effect. With needRecycle true the bitmap is recycled after encoding, which is why the
     * result is read from the stream rather than from bmp.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp,
                                        final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns type followed by the current time in milliseconds, or only the milliseconds when
     * type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

}
