/*
 * Presents a menu of six document kinds, and each tap opens the OCR SDK camera screen with a fixed
 * output file name and its own request code, but only once the OCR access token has arrived.
 * onActivityResult maps the returned request code back to the same file name and calls the
 * matching rec* method, which sends the image to the OCR service asynchronously. Each success
 * callback copies the recognized fields into a Card_bean, putting empty strings in place of most
 * null fields. It then starts Identity_cardActivity with the bean, the image path and an integer
 * type from 0 to 5. The hasGotToken flag is the only mutable state and it gates every capture.
 */
package com.evvemex.evvemex.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.always.library.Utils.LogUtils;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.bean.Card_bean;
import com.evvemex.evvemex.bean.Fapiao_bean;
import com.evvemex.evvemex.bean.Mingpian;
import com.evvemex.evvemex.bean.Yinyezhizhao;
import com.evvemex.evvemex.utils.FileUtil;
import com.evvemex.evvemex.utils.ToastUtil;

import java.io.File;

/**
 * Supplies the layout and the initData/setData hooks of BaseActivity, and acts as the click
 * listener for all menu views.
 */
public class AddCartypeActivity extends BaseActivity {

    /**
     * The six menu rows, assigned from the layout by AddCartypeActivity_ViewBinding and wired to
     * onClick in setData.
     */
    @BindView(R.id.ll_idcard_button)
    LinearLayout ll_idcard_button;
    @BindView(R.id.ll_yinghangka)
    LinearLayout ll_yinghangka;
    @BindView(R.id.ll_yinyezhizhao)
    LinearLayout ll_yinyezhizhao;
    @BindView(R.id.ll_fapiao)
    LinearLayout ll_fapiao;
    @BindView(R.id.ll_paitu)
    LinearLayout ll_paitu;
    @BindView(R.id.ll_mingpian)
    LinearLayout ll_mingpian;

    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    /**
     * Tapping this closes the screen through finish().
     */
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    /**
     * Request code for the ID card capture; the card side is read later from the returned content
     * type, not from this code.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    // 身份证正面拍照
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    // 身份证背面拍照
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * Set to true only by the success callback in initAccessToken and never reset; until then
     * every menu tap shows a toast instead of opening the camera.
     */
    private boolean hasGotToken = false;

    /**
     * Each request code must stay distinct, because onActivityResult uses the code alone to pick
     * both the image file name and the recognizer.
     */
    private static final int REQUEST_CODE_BANKCARD = 111; // 银行卡
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;//营业执照
    private static final int REQUEST_CODE_RECEIPT = 124;//通用小票
    private static final int REQUEST_CODE_BUSINESSCARD = 128;//名片
    private static final int REQUEST_CODE_VATINVOICE = 131;    // 增值发票识别
    private static final int REQUEST_CODE_GENERAL_WEBIMAGE = 110; // 通用网页图片

    @Override
    protected int getContentView() {
        // Layout holding the menu rows, the title text and the close view bound above.
        return R.layout.activity_add_type;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("选择卡片类型");
        // Starts the asynchronous token request; taps made before its callback arrives are refused
        // with a toast.
        initAccessToken();
    }

    @Override
    protected void setData() {
        // All menu views share this activity as listener, so onClick dispatches on the view id.
        ll_idcard_button.setOnClickListener(this);
        ll_yinghangka.setOnClickListener(this);
        ll_yinyezhizhao.setOnClickListener(this);
        ll_fapiao.setOnClickListener(this);
        ll_paitu.setOnClickListener(this);
        ll_mingpian.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_idcard_button:
                // Same guard in every capture branch: without a token, recognition calls cannot be
                // made, so the camera is not opened.
                if (hasGotToken) {
                    Intent intent = new Intent(AddCartypeActivity.this, CameraActivity.class);
                    // The camera writes its picture to this path; onActivityResult rebuilds the
                    // same path from the same name, so the two names must match.
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplication(), "shenfenzheng").getAbsolutePath());
                    // Only the ID card entry sets the native and manual flags; the other entries
                    // pass just the output path and content type.
                    intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                            true);
                    intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                            false);
                    // Front side is requested here; the camera hands back a content type that
                    // onActivityResult uses to choose the side.
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);

                } else {
                    ToastUtil.showLongToast("token未获取成功");
                }
                break;
            case R.id.ll_yinghangka:
                if (hasGotToken) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplication(), "yinhangka").getAbsolutePath());
                    // Bank card content type; the result is routed by REQUEST_CODE_BANKCARD to
                    // recBankCar.
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
                    startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                } else {
                    ToastUtil.showLongToast("token未获取成功");
                }
                break;
            case R.id.ll_yinyezhizhao:
                if (hasGotToken) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplication(), "yinyezhizhao").getAbsolutePath());
                    // The general camera mode is used here and for the remaining entries; the
                    // recognizer is chosen only by the request code passed below.
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                    startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
                } else {
                    ToastUtil.showLongToast("token未获取成功");
                }
                break;
            case R.id.ll_fapiao:
                if (hasGotToken) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplication(), "fapiao").getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                    // The invoice entry reuses the general camera mode; REQUEST_CODE_VATINVOICE
                    // sends the picture to recFapiao.
                    startActivityForResult(intent, REQUEST_CODE_VATINVOICE);
                } else {
                    ToastUtil.showLongToast("token未获取成功");
                }
                break;
            case R.id.ll_paitu:
                if (hasGotToken) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplication(), "tupian").getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                    // REQUEST_CODE_GENERAL_WEBIMAGE routes this picture to recPaitu, which
                    // collects free text.
                    startActivityForResult(intent, REQUEST_CODE_GENERAL_WEBIMAGE);
                } else {
                    ToastUtil.showLongToast("token未获取成功");
                }
                break;
            case R.id.ll_mingpian:
                if (hasGotToken) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplication(), "mingpian").getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                    // REQUEST_CODE_BUSINESSCARD routes this picture to recMingpian.
                    startActivityForResult(intent, REQUEST_CODE_BUSINESSCARD);
                } else {
                    ToastUtil.showLongToast("token未获取成功");
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    /**
     * 获取OCR的token
     */
    private void initAccessToken() {
        // The success callback flips hasGotToken; the error callback only prints and toasts, so
        // the flag stays false and no retry is made here.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                hasGotToken = true;
                Log.e("ggg", "初始化成功");
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                ToastUtil.showLongToast("获取token失败");
            }
        }, getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every branch below runs only for RESULT_OK, so a cancelled capture does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        //照身份证
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            LogUtils.e("ggg", "进入身份证回调");
            // The progress dialog shown in each branch is hidden by the callbacks of the rec*
            // method that branch calls.
            showProgressDialog("正在识别中…");
            if (data != null) {
                // The content type from the camera result selects the side passed to recIDCard;
                // any other value leads to no recognition call.
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // The path is rebuilt from the fixed file name rather than read from the result
                // intent.
                String filePath = FileUtil.getSaveFile(getApplicationContext(), "shenfenzheng").getAbsolutePath();
                Log.e("ggg", "filepath=========" + filePath);
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }
            }
        }
        //照银行卡
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            showProgressDialog("正在识别中…");
            // Unlike the ID card branch, this and the later branches ignore the result intent and
            // read only the known file.
            String filePath = FileUtil.getSaveFile(getApplicationContext(), "yinhangka").getAbsolutePath();
            recBankCar(filePath);
        }
        //照营业执照
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
            showProgressDialog("正在识别中…");
            // The business license picture is read from the file name that the ll_yinyezhizhao tap
            // wrote to.
            String filePath = FileUtil.getSaveFile(getApplicationContext(), "yinyezhizhao").getAbsolutePath();
            recYinye(filePath);
        }
        //照发票
        if (requestCode == REQUEST_CODE_VATINVOICE && resultCode == Activity.RESULT_OK) {
            showProgressDialog("正在识别中…");
            // The invoice picture is read from the file name that the ll_fapiao tap wrote to.
            String filePath = FileUtil.getSaveFile(getApplicationContext(), "fapiao").getAbsolutePath();
            recFapiao(filePath);
        }
        //照通用图片
        if (requestCode == REQUEST_CODE_GENERAL_WEBIMAGE && resultCode == Activity.RESULT_OK) {
            showProgressDialog("正在识别中…");
            // The general picture is read from the file name that the ll_paitu tap wrote to.
            String filePath = FileUtil.getSaveFile(getApplicationContext(), "tupian").getAbsolutePath();
            recPaitu(filePath);
        }
        //照名片
        if (requestCode == REQUEST_CODE_BUSINESSCARD && resultCode == Activity.RESULT_OK) {
            showProgressDialog("正在识别中…");
            // The business card picture is read from the file name that the ll_mingpian tap wrote
            // to.
            String filePath = FileUtil.getSaveFile(getApplicationContext(), "mingpian").getAbsolutePath();
            recMingpian(filePath);
        }
    }

    /**
     * 身份证识别
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Builds the request for one side of the card from the saved picture; quality 50
        // compresses the image before upload.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(50);
        // Recognition is asynchronous; exactly one of onResult or onError is expected per call.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // Any exception while reading fields, such as a null field object from the
                    // result, is caught, a failure toast is shown, and the dialog is still hidden
                    // below.
                    try {
                        Intent intent = new Intent(AddCartypeActivity.this,Identity_cardActivity.class);
                        Bundle bundle = new Bundle();
                        Card_bean card_bean = new Card_bean();
                        card_bean.setAddress(result.getAddress().getWords());
                        // A null words value becomes an empty string so the next screen always
                        // receives a non-null value.
                        if (result.getBirthday().getWords() != null){
                            card_bean.setBirthday(result.getBirthday().getWords());
                        }else {
                            card_bean.setBirthday("");
                        }
                        if (result.getGender().getWords() != null){
                            card_bean.setGender(result.getGender().getWords());
                        }else {
                            card_bean.setGender(result.getGender().getWords());
                        }
                        if (result.getGender().getWords() !=null){
                            card_bean.setGender(result.getGender().getWords());
                        }else {
                            card_bean.setGender("");
                        }
                        // ID number, with the same null-to-empty rule.
                        if (result.getIdNumber().getWords() != null){
                            card_bean.setIdNumber(result.getIdNumber().getWords());
                        }else {
                            card_bean.setIdNumber("");
                        }
                        if (result.getName().getWords() != null){
                            card_bean.setName(result.getName().getWords());
                        }else {
                            card_bean.setName("");
                        }
                        // The receiving activity reads the keys "bean", "imgpath" and "type"; type
                        // 0 marks an ID card, and each rec* method uses its own type from 0 to 5.
                        bundle.putSerializable("bean",card_bean);
                        bundle.putString("imgpath",filePath);
                        bundle.putInt("type",0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(AddCartypeActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both the successful hand-off and the caught failure.
                    hintProgressDialog();
                }
            }

            @Override
            public void onError(OCRError error) {
                // The SDK error message is logged and also shown to the user.
                LogUtils.e("ggg", "======" + error.getMessage());
                Toast.makeText(AddCartypeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hintProgressDialog();
            }
        });
    }


    /**
     * 银行卡识别
     */
    private void recBankCar(String filePath) {
        // Bank card requests carry only the image file, with no extra options.
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));

        // On success the bank card fields are copied and the result screen opens with type 1.
        OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                Intent intent = new Intent(AddCartypeActivity.this,Identity_cardActivity.class);
                Bundle bundle = new Bundle();
                Card_bean card_bean = new Card_bean();
                if (result.getBankCardNumber() != null){
                    card_bean.setBankcardnumber(result.getBankCardNumber());
                }else {
                    card_bean.setBankcardnumber("");
                }
                if (result.getBankCardType() != null){
                    // The card type is stored by its enum constant name.
                    card_bean.setBankcardtype(result.getBankCardType().name());
                }else {
                    card_bean.setBankcardtype("");
                }
                if (result.getBankName() != null){
                    card_bean.setBankName(result.getBankName());
                }else {
                    card_bean.setBankName("");
                }
                bundle.putSerializable("bean",card_bean);
                // Type 1 tells the receiving screen to read the bank card fields.
                bundle.putInt("type",1);
                bundle.putString("imgpath",filePath);
                intent.putExtras(bundle);
                startActivity(intent);
                hintProgressDialog();
            }

            @Override
            public void onError(OCRError error) {
                Toast.makeText(AddCartypeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hintProgressDialog();
            }
        });
    }


    /**
     * 营业执照识别
     */
    private void recYinye(String filePath) {
        // A plain request is used because the license result comes back as raw JSON, not as typed
        // fields.
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));

        OCR.getInstance(this).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // Gson maps the raw JSON into Yinyezhizhao, where each field under words_result
                // carries a words string.
                Gson gson = new Gson();
                Yinyezhizhao yinyezhizhao = gson.fromJson(result.getJsonRes(),Yinyezhizhao.class);
                Intent intent = new Intent(AddCartypeActivity.this,Identity_cardActivity.class);
                Bundle bundle = new Bundle();
                Card_bean card_bean = new Card_bean();
                // Each of the three license fields falls back to an empty string when its words
                // value is null.
                if (yinyezhizhao.getWords_result().getUnitcredit().getWords() != null){
                    card_bean.setUnitcredit(yinyezhizhao.getWords_result().getUnitcredit().getWords());
                }else {
                    card_bean.setUnitcredit("");
                }
                if (yinyezhizhao.getWords_result().getUnitName().getWords() != null){
                    card_bean.setUnitName(yinyezhizhao.getWords_result().getUnitName().getWords());
                }else {
                    card_bean.setUnitName("");
                }
                if (yinyezhizhao.getWords_result().getUnitAddress().getWords() != null){
                    card_bean.setUnitAddress(yinyezhizhao.getWords_result().getUnitAddress().getWords());
                }else {
                    card_bean.setUnitAddress("");
                }
                bundle.putSerializable("bean",card_bean);
                // Type 2 marks a business license.
                bundle.putInt("type",2);
                bundle.putString("imgpath",filePath);
                intent.putExtras(bundle);
                startActivity(intent);
                hintProgressDialog();
            }

            @Override
            public void onError(OCRError error) {
                Toast.makeText(AddCartypeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hintProgressDialog();
            }
        });

    }


    /**
     * 发票识别
     */
    private void recFapiao(String filePath) {
        // Like the license, the invoice result is read from raw JSON.
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(this).recognizeVatInvoice(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // This response is parsed with fastjson's JSON.parseObject, not Gson; Fapiao_bean
                // exposes the invoice fields directly as strings under words_result.
                Fapiao_bean fapiao_bean = JSON.parseObject(result.getJsonRes(), Fapiao_bean.class);
                Intent intent = new Intent(AddCartypeActivity.this,Identity_cardActivity.class);
                Bundle bundle = new Bundle();
                Card_bean card_bean = new Card_bean();
                if (fapiao_bean.getWords_result().getInvoiceNum() != null){
                    card_bean.setInvoiceNum(fapiao_bean.getWords_result().getInvoiceNum());
                }else {
                    card_bean.setInvoiceNum("");
                }
                if (fapiao_bean.getWords_result().getInvoiceTypeOrg() != null){
                    card_bean.setInvoiceTypeOrg(fapiao_bean.getWords_result().getInvoiceTypeOrg());
                }else {
                    card_bean.setInvoiceTypeOrg("");
                }
                if (fapiao_bean.getWords_result().getAmountInFiguers() != null){
                    card_bean.setAmountInFiguers(fapiao_bean.getWords_result().getAmountInFiguers());
                }else {
                    card_bean.setAmountInFiguers("");
                }
                bundle.putSerializable("bean",card_bean);
                // Type 3 marks an invoice.
                bundle.putInt("type",3);
                bundle.putString("imgpath",filePath);
                intent.putExtras(bundle);
                startActivity(intent);
                hintProgressDialog();
            }

            @Override
            public void onError(OCRError error) {
                // On failure this path only logs and hides the dialog; no toast is shown.
                LogUtils.e("ggg", "成功======" + error.getMessage());
                hintProgressDialog();
            }
        });
    }


    /**
     * 通用图片识别
     */
    private void recPaitu(String filePath) {
        // General recognition with orientation detection, so a rotated picture can still be read.
        GeneralBasicParams param = new GeneralBasicParams();
        // 检测图片朝向
        param.setDetectDirection(true);

        param.setImageFile(new File(filePath));

        // Uses the web-image recognizer; the result arrives as a list of recognized lines.
        OCR.getInstance(this).recognizeWebimage(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                // Joins the lines, each followed by a newline; for lines "A" and "B" the text
                // becomes "A\nB\n", and an empty list gives "".
                for (WordSimple wordSimple : result.getWordList()) {
                    sb.append(wordSimple.getWords());
                    sb.append("\n");
                }
                Intent intent = new Intent(AddCartypeActivity.this,Identity_cardActivity.class);
                Bundle bundle = new Bundle();
                Card_bean card_bean = new Card_bean();
                if (sb.toString() != null){
                    card_bean.setStr(sb.toString());
                }else {
                    card_bean.setStr("");
                }
                bundle.putSerializable("bean",card_bean);
                // Type 4 marks free text, stored as a single string.
                bundle.putInt("type",4);
                bundle.putString("imgpath",filePath);
                intent.putExtras(bundle);
                startActivity(intent);
                hintProgressDialog();
            }

            @Override
            public void onError(OCRError error) {
                LogUtils.e("ggg", "error====" + error);
                Toast.makeText(AddCartypeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hintProgressDialog();
            }
        });
    }


    /**
     * 名片识别
     */
    private void recMingpian(String filePath) {
        // Business card results also come back as raw JSON.
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));

        OCR.getInstance(this).recognizeBusinessCard(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // Each field in Mingpian's words_result is a list; only its first entry is kept.
                Mingpian mingpian = JSON.parseObject(result.getJsonRes(), Mingpian.class);
                Intent intent = new Intent(AddCartypeActivity.this,Identity_cardActivity.class);
                Bundle bundle = new Bundle();
                Card_bean card_bean = new Card_bean();
                // An empty list yields an empty string; for example, a NAME list ["x", "y"] stores
                // "x".
                if (mingpian.getWords_result().getNAME().size()>0){
                    card_bean.setNAME(mingpian.getWords_result().getNAME().get(0));
                }else {
                    card_bean.setNAME("");
                }
                if (mingpian.getWords_result().getTITLE().size() >0){
                    card_bean.setTITLE(mingpian.getWords_result().getTITLE().get(0));
                }else {
                    card_bean.setTITLE("");
                }
                if (mingpian.getWords_result().getMOBILE().size() >0){
                    card_bean.setMOBILE(mingpian.getWords_result().getMOBILE().get(0));
                }else {
                    card_bean.setMOBILE("");
                }
                if (mingpian.getWords_result().getEMAIL().size() >0){
                    card_bean.setEMAIL(mingpian.getWords_result().getEMAIL().get(0));
                }else {
                    card_bean.setEMAIL("");
                }
                if (mingpian.getWords_result().getADDR().size() >0){
                    card_bean.setADDR(mingpian.getWords_result().getADDR().get(0));
                }else {
                    card_bean.setADDR("");
                }
                bundle.putSerializable("bean",card_bean);
                // Type 5 marks a business card.
                bundle.putInt("type",5);
                bundle.putString("imgpath",filePath);
                intent.putExtras(bundle);
                startActivity(intent);
                hintProgressDialog();
            }

            @Override
            public void onError(OCRError error) {
                // On failure this path only logs and hides the dialog, with no toast.
                LogUtils.e("ggg", "名片识别失败===" + error.getMessage());
                hintProgressDialog();
            }
        });

    }

}
