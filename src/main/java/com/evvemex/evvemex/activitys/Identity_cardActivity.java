/*
 * Shows the result of recognizing one kind of card or document: the image from the imgpath extra
 * plus labelled text rows taken from a Card_bean. The type extra, coded 0 to 5 as the type field
 * notes, picks the title, which labels and values are filled or hidden, and which values the copy
 * button joins. Values are only filled when the bean is non-null, and the copy text is read back
 * from the value views, not from the bean.
 */
package com.evvemex.evvemex.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.evvemex.R;
import com.evvemex.evvemex.base.BaseActivity;
import com.evvemex.evvemex.bean.Card_bean;
import com.evvemex.evvemex.utils.TheUtils;

public class Identity_cardActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.img_card)
    ImageView img_card;
    @BindView(R.id.tv_value1)
    TextView tv_value1;
    @BindView(R.id.tv_value2)
    TextView tv_value2;
    @BindView(R.id.tv_value3)
    TextView tv_value3;
    @BindView(R.id.tv_value4)
    TextView tv_value4;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_item1)
    TextView tv_item1;
    @BindView(R.id.tv_item2)
    TextView tv_item2;
    @BindView(R.id.tv_item3)
    TextView tv_item3;
    @BindView(R.id.tv_item4)
    TextView tv_item4;
    @BindView(R.id.tv_item5)
    TextView tv_item5;
    @BindView(R.id.tv_value5)
    TextView tv_value5;
    private int type;//0 身份证  1 银行卡  2 营业执照  3 增值税发票  4 拍图识字  5 名片
    Bundle bundle;
    /**
     * Recognition result from the "bean" extra; it may be null, and every fill branch checks that
     * first.
     */
    Card_bean card_bean;
    private String imgpath;
    @Override
    protected int getContentView() {
        return R.layout.activity_identity_card;
    }

    @Override
    protected void initData() {
        rl_finish.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // The launching intent must carry extras, since bundle is dereferenced without a null
        // check.
        bundle = getIntent().getExtras();
        card_bean = (Card_bean) bundle.getSerializable("bean");
        // A missing type defaults to 0, the identity card layout; values outside 0 to 5 leave the
        // title and all rows as the layout defines them.
        type = bundle.getInt("type", 0);
        imgpath=bundle.getString("imgpath");
        if(type==0){
            tv_title_name.setText("添加身份证");
        }else if(type==1){
            tv_title_name.setText("添加银行卡");
        }else if(type==2){
            tv_title_name.setText("添加营业执照");
        }else if(type==3){
            tv_title_name.setText("添加增值税发票");
        }else if(type==4){
            tv_title_name.setText("添加拍图识字");
        }else if(type==5){
            tv_title_name.setText("添加名片");
        }

        // The image is loaded before any type branch, so it shows for every type, even when the
        // bean is null.
        TheUtils.loadRound_CenterCrop_Image(Identity_cardActivity.this,imgpath,img_card,10);


        //设置值
        if(type==0){
            //身份证
            if(card_bean!=null){
                // Type 0 fills four values and keeps the labels the layout already has for them.
                tv_value1.setText(card_bean.getName());
                tv_value2.setText(card_bean.getBirthday());
                tv_value3.setText(card_bean.getAddress());
                tv_value4.setText(card_bean.getIdNumber());
            }

        }else if(type==1){
            if(card_bean!=null){
                // For bank cards only two rows remain; rows 3 and 4 are hidden, label and value
                // alike.
                tv_item1.setText("类型");
                tv_item2.setText("卡号");
                tv_item3.setVisibility(View.GONE);
                tv_item4.setVisibility(View.GONE);

                tv_value1.setText(card_bean.getBankName());
                tv_value2.setText(card_bean.getBankcardnumber());
                tv_value3.setVisibility(View.GONE);
                tv_value4.setVisibility(View.GONE);
            }


        }else if(type==2){
            if(card_bean!=null){
                // Types 2 and 3 share a three-row shape: row 4 is hidden and rows 1 to 3 are
                // relabelled.
                tv_item1.setText("公司名");
                tv_item2.setText("税号");
                tv_item3.setText("单位地址");
                tv_item4.setVisibility(View.GONE);

                tv_value1.setText(card_bean.getUnitName());
                tv_value2.setText(card_bean.getUnitcredit());
                tv_value3.setText(card_bean.getUnitAddress());
                tv_value4.setVisibility(View.GONE);
            }


        }else if(type==3){
            if(card_bean!=null){
                tv_item1.setText("发票类型");
                tv_item2.setText("发票号码");
                tv_item3.setText("发票金额");
                tv_item4.setVisibility(View.GONE);

                tv_value1.setText(card_bean.getInvoiceTypeOrg());
                tv_value2.setText(card_bean.getInvoiceNum());
                tv_value3.setText(card_bean.getAmountInFiguers());
                tv_value4.setVisibility(View.GONE);
            }
        }else if(type==4){
            if(card_bean!=null){
                // Recognized text goes into a single row; rows 2 to 4 are hidden.
                tv_item1.setText("图片内容");
                tv_item2.setVisibility(View.GONE);
                tv_item3.setVisibility(View.GONE);
                tv_item4.setVisibility(View.GONE);

                tv_value1.setText(card_bean.getStr());
                tv_value2.setVisibility(View.GONE);
                tv_value3.setVisibility(View.GONE);
                tv_value4.setVisibility(View.GONE);
            }
        }else if(type==5){
            if(card_bean!=null){
                tv_item1.setText("姓名");
                tv_item2.setText("职位");
                tv_item3.setText("联系方式");
                tv_item4.setText("邮箱");
                tv_item5.setText("地址");
                // Row 5 is made visible only for type 5, the one type that fills five values.
                tv_item5.setVisibility(View.VISIBLE);
                tv_value5.setVisibility(View.VISIBLE);
                tv_value1.setText(card_bean.getNAME());
                tv_value2.setText(card_bean.getTITLE());
                tv_value3.setText(card_bean.getMOBILE());
                tv_value4.setText(card_bean.getEMAIL());
                tv_value5.setText(card_bean.getADDR());
            }
        }



    }

    @Override
    public void onClick(View view) {
        // rl_finish and tv_copy were registered in initData with this activity as listener.
        switch (view.getId()){
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_copy:
                // Copy joins the values shown for the current type with two spaces, e.g. type 1
                // with values A and 1234 gives "A  1234". With a null bean whatever text the value
                // views already hold is copied.
                if(type==0){
                    TheUtils.copy(Identity_cardActivity.this,tv_value1.getText().toString()+"  "+tv_value2.getText().toString()
                    +"  "+tv_value3.getText().toString()+"  "+tv_value4.getText().toString());
                }else if(type==1){
                    TheUtils.copy(Identity_cardActivity.this,tv_value1.getText().toString()+"  "+tv_value2.getText().toString());
                }else if(type==2||type==3){
                    TheUtils.copy(Identity_cardActivity.this,tv_value1.getText().toString()+"  "+tv_value2.getText().toString()
                            +"  "+tv_value3.getText().toString());
                }else if(type==4){
                    TheUtils.copy(Identity_cardActivity.this,tv_value1.getText().toString());
                }else if(type==5){
                    TheUtils.copy(Identity_cardActivity.this,tv_value1.getText().toString()+"  "+tv_value2.getText().toString()
                            +"  "+tv_value3.getText().toString()+"  "+tv_value4.getText().toString()+"  "+tv_value5.getText().toString());
                }
                break;
        }
    }
}
