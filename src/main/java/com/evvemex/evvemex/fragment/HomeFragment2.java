/*
 * Shows a paged, filterable list of records, each with seller, amount, number and entry date, and
 * opens InvoiceActivity with the tapped record's id. Pages of 12 are fetched by a signed POST in
 * Http_data, which reads the shared state (page, keyword and the header's two date fields) at call
 * time and writes the reply into item_list and list_data. Pull-to-refresh and search reset page to
 * 1, and load-more advances it. A full page keeps load-more on. A sticky EventMessage triggers a
 * reload. The lists must exist before band_data hands list_data to the adapter, and
 * init_headerView must assign the date fields before any request reads them.
 */
package com.evvemex.evvemex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evvemex.evvemex.R;
import com.evvemex.evvemex.activitys.InvoiceActivity;
import com.evvemex.evvemex.activitys.WxLoginActivity;
import com.evvemex.evvemex.base.BaseFragment;
import com.evvemex.evvemex.bean.record_list_bean;
import com.evvemex.evvemex.eventbus.EventMessage;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.utils.MyGenericsCallback;
import com.evvemex.evvemex.utils.TheUtils;
import com.evvemex.evvemex.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment2 extends BaseFragment {


    @BindView(R.id.pull_recyclerview)
    PullRecyclerView pull_recyclerview;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;

    /**
     * list_data is the list handed to the adapter, so every page after the first is appended to
     * it. item_list holds only the most recent page, and its size decides load-more.
     */
    private List<record_list_bean.DataBean.ListBean> list_data,item_list;
    private View headerView;
    private TextView tv_startTime,tv_endTime,tv_select;
    private EditText et_selete;
    private BaseRecyclerAdapter madapter;
    //时间
    private TimePickerView pvTime;
    /**
     * Selects which field the date picker fills: 0 writes tv_startTime, and any other value writes
     * tv_endTime.
     */
    private int time_flg = 0;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1 ;
    /**
     * Never null: the search click maps empty input to an empty string before storing it.
     */
    private String keyword = "";


    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }


    @Override
    protected void initData() {
        tv_title_name.setText("发票夹");
        rl_finish.setVisibility(View.GONE);
        // band_data passes list_data straight to the adapter, so both lists must be created here
        // before setData runs.
        list_data = new ArrayList<>();
        item_list = new ArrayList<>();
    }


    @Override
    protected void setData() {
        // The picker is built first so pvTime is not null when a date field is tapped.
        initTimePicker();
        band_data();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_startTime:
                // Set before show() so the picker's select callback knows which text view to fill.
                time_flg = 0 ;
                pvTime.show();
                break;
            case R.id.tv_endTime:
                time_flg = 1 ;
                pvTime.show();

                break;
            case R.id.tv_select:
                keyword = et_selete.getText().toString();
                if (TextUtils.isEmpty(keyword)){
                    keyword = "";
                }
                if (madapter != null){
                    // Going back to page 1 makes onResponse clear list_data instead of appending
                    // the filtered results to the old ones.
                    page = 1 ;
                    madapter.clear();
                    Http_data();
                    // Http_data is asynchronous, so this redraws the cleared list now, and
                    // onResponse notifies again when the new page arrives.
                    madapter.notifyDataSetChanged();
                }
                break;
        }
    }




    private void band_data(){
        // A span count of 1 makes the grid a single column.
        XGridLayoutManager manager = new XGridLayoutManager(getContext(), 1);
        pull_recyclerview.setLayoutManager(manager);
        madapter = new BaseRecyclerAdapter(getContext(), R.layout.item_home2, list_data)  {
            @Override
            protected void convert_item(BaseViewHolder holder, Object o, int position) {
                // The cast holds because the adapter's only data source is list_data, which is
                // typed as ListBean.
                final record_list_bean.DataBean.ListBean item_data = (record_list_bean.DataBean.ListBean) o;
                holder.setText(R.id.tv_sell,"开票单位："+item_data.getSell());
                holder.setText(R.id.tv_money,"￥"+item_data.getMoney());
                holder.setText(R.id.tv_number,"发票号码："+item_data.getNumber());
                holder.setText(R.id.tv_day,"录入日期："+item_data.getDay());


                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent  = new Intent(HomeFragment2.this.getContext(), InvoiceActivity.class);
                        // The id goes into the "id" extra as a String whatever its numeric type,
                        // so InvoiceActivity must read it as a String.
                        intent.putExtra("id",String.valueOf(item_data.getId()));
                        HomeFragment2.this.startActivity(intent);

                    }
                });

            }
        };



        pull_recyclerview.setAdapter(madapter);
        pull_recyclerview.setColorSchemeResources(R.color.black);
        // Load-more starts enabled and is then switched on or off by each response's page size.
        pull_recyclerview.enableLoadMore(true);

        pull_recyclerview.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                list_data.clear();
                page = 1;

                if (madapter != null) {
                    madapter.clear();
                }

                Http_data();

                // The refresh indicator stops straight away, while the request started above
                // finishes in the background.
                pull_recyclerview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // Page advances only past a non-empty page. For example, with pages 1 and 2 each
                // returning 12 items, page goes from 2 to 3.
                if (item_list.size() > 0) {
                    page++;
                }
                // The request waits 1500 ms before it runs.
                pull_recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Http_data();
                        pull_recyclerview.stopRefresh();
                        pull_recyclerview.stopLoadMore();
                        // Http_data has only been started, so item_list is still the previous page
                        // here. The condition reduces to size >= 12: a size of 12 keeps load-more
                        // on, and 11 turns it off until onResponse sets it again.
                        pull_recyclerview.enableLoadMore(item_list.size() > 0 && item_list.size() >= 12);
                        pull_recyclerview.enableLoadDoneTip(false, R.string.list_end);
                    }
                }, 1500);
            }
        });


        pull_recyclerview.enableLoadDoneTip(false,R.string.list_footer_end);


        // The header is inflated on its own with no parent, so its views are looked up by hand in
        // init_headerView rather than bound by the @BindView fields.
        headerView = View.inflate(getContext(), R.layout.header_home2, null); // 头部组件
        pull_recyclerview.addHeaderView(headerView);
        //初始化头部
        init_headerView();

        // Placed after init_headerView so any load it sets off finds tv_startTime and tv_endTime
        // already assigned.
        pull_recyclerview.refreshNoPull();
    }



    private void Http_data(){


        // One timestamp is used for both the signed map and the sent form, so the two match.
        String  timestamp = String.valueOf(System.currentTimeMillis());
        // This map must hold exactly the same keys and values as the addParams calls below,
        // because the signature is computed from it. A new parameter must be added in both places.
        Map <String,Object> params = new HashMap <>();
        params.put("timestamp",timestamp);
        params.put("page",String.valueOf(page));
        // The page size of 12 is the same number the load-more checks compare against, so changing
        // it means changing those checks too.
        params.put("size",String.valueOf(12));
        params.put("keyword",keyword);
        // start_at is whatever tv_startTime shows, since code only gives tv_endTime a default
        // (today).
        params.put("start_at",tv_startTime.getText().toString());
        params.put("end_at",tv_endTime.getText().toString());
        String signature = TheUtils.getSignatureStr(params);
        OkHttpUtils
                .post()
                .url(Constant.record_list)
                .addHeader("Authorization", "Bearer "+Constant.Token)
                .addHeader("signature",signature)
                .addParams("timestamp",timestamp)
                .addParams("page",String.valueOf(page))
                .addParams("size",String.valueOf(12))
                .addParams("keyword",keyword)
                .addParams("start_at",tv_startTime.getText().toString())
                .addParams("end_at",tv_endTime.getText().toString())
                .build()
                .execute(new MyGenericsCallback <record_list_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // No page came, so the next load-more asks for the same page again.
                        item_list = new ArrayList<>();
                        ToastUtil.showShortToast(e.getMessage());
                        hintProgressDialog();

                    }

                    @Override
                    public void onResponse(record_list_bean bean, int id) {

                        if (bean.getCode() == 200) {

                            // Replaces item_list with the returned page, which drives the page
                            // advance in onLoadMore and the size checks below.
                            item_list = bean.getData().getList();
                            // Page 1 replaces the list, so overlapping refreshes add it only once.
                            if (page == 1) {
                                list_data.clear();
                            }
                            list_data.addAll(item_list);

                            // Only a full page of 12 suggests more data: 12 items enable
                            // load-more, and 5 items disable it.
                            if (item_list.size() > 0 && item_list.size() >= 12) {
                                pull_recyclerview.enableLoadMore(true);
                            } else {
                                pull_recyclerview.enableLoadMore(false);
                            }

                            madapter.notifyDataSetChanged();


                        } else {

                            // A 403 code routes to the login screen. Any other non-200 code only
                            // hides the progress dialog.
                            if (bean.getCode() == Constant.CODE_403) {

                                TheUtils.getstatus(getContext());
                                startActivity(WxLoginActivity.class);
                            }
                        }
                        // Runs for every parsed response, whatever its code, so the dialog is
                        // hidden on both success and failure.
                        hintProgressDialog();

                    }
                });

    }


    private void init_headerView(){
        tv_startTime =  headerView.findViewById(R.id.tv_startTime);
        tv_select =  headerView.findViewById(R.id.tv_select);
        tv_endTime =  headerView.findViewById(R.id.tv_endTime);
        et_selete =  headerView.findViewById(R.id.et_selete);


        // The end date starts as today in yyyy-MM-dd form. The start date keeps the layout's
        // initial text until one is picked.
        tv_endTime.setText(getTime(new Date()));



        // The fragment itself is the listener, so these three taps reach onClick.
        tv_startTime.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        tv_endTime.setOnClickListener(this);
    }

    //收到事件时重新加载列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessage message) {

        // The message content is ignored. Because the subscription is sticky, delivery can happen
        // whenever the fragment registers, and the null check skips the reload while the view is
        // unbound.
        if (pull_recyclerview != null){
            pull_recyclerview.refreshNoPull();
        }

    }


    /**
     * Builds one reusable date-only picker shown as a bottom dialog. The type array shows year,
     * month and day and hides hour, minute and second.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (time_flg == 0)
                    tv_startTime.setText(getTime(date));
                else
                    tv_endTime.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Scroll changes are only logged. The field is written only on final selection.
                LogUtils.e("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//以弹窗形式显示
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
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Full width with wrapped height, anchored at the bottom, so the picker spans the
            // screen edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim of 0.1 leaves the list behind the dialog nearly fully visible.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }
    /**
     * Formats with the device's default time zone as a four-digit year, two-digit month and
     * two-digit day joined by dashes, which is also the form sent as start_at and end_at.
     */
    private String getTime(Date date) {
        LogUtils.e("ggg", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
