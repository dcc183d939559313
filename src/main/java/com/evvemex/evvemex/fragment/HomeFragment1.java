/*
 * Shows a paged list of invoice records fetched from the server, under a header that holds a
 * banner and two action buttons, and starts VAT invoice recognition from a camera photo. band_data
 * sets up the list, its refresh and load-more listeners and the header. Http_data then posts a
 * signed page request, and its response fills list_data, the adapter's backing list. The page
 * counter, item_list and list_data are shared between the listeners and the response callback.
 * Tapping the invoice button stores a file name and launches the camera; onActivityResult then
 * runs OCR on that same file and opens ScanActivity with the parsed result.
 */
package com.evvemex.evvemex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evvemex.evvemex.R;
import com.evvemex.evvemex.activitys.InvoiceActivity;
import com.evvemex.evvemex.activitys.ScanActivity;
import com.evvemex.evvemex.activitys.TypeInActivity;
import com.evvemex.evvemex.activitys.WxLoginActivity;
import com.evvemex.evvemex.base.BaseFragment;
import com.evvemex.evvemex.bean.CustomViewsInfo;
import com.evvemex.evvemex.bean.Fapiao_bean;
import com.evvemex.evvemex.bean.record_list_bean;
import com.evvemex.evvemex.eventbus.EventMessage;
import com.evvemex.evvemex.httputils.Constant;
import com.evvemex.evvemex.utils.FileUtil;
import com.evvemex.evvemex.utils.MyGenericsCallback;
import com.evvemex.evvemex.utils.RoundedCornersTransformation;
import com.evvemex.evvemex.utils.TheUtils;
import com.evvemex.evvemex.utils.ToastUtil;
import com.stx.xhb.xbanner.XBanner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment1 extends BaseFragment {
    public static String TAG = HomeFragment1.class.getSimpleName();
    private View headerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.pull_recyclerview)
    PullRecyclerView pull_recyclerview;
    private BaseRecyclerAdapter madapter;
    /**
     * One-based page number sent with each request. Pull refresh resets it to 1, and load-more
     * raises it only after a non-empty page.
     */
    private int page = 1;
    /**
     * Rows from the most recent successful response only; its size decides whether load-more stays
     * enabled and whether the page number advances.
     */
    private List<record_list_bean.DataBean.ListBean> item_list;
    /**
     * All loaded rows, shared by reference with the adapter, so it is changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<record_list_bean.DataBean.ListBean> list_data;
    /**
     * Only the size matters here: init_headerView makes one banner slide per element, so one entry
     * gives one slide.
     */
    private List<String> banner_list;
    /**
     * Request code checked in onActivityResult to recognise the camera's return.
     */
    private final static int REQUEST_CODE_VATINVOICE = 131;
    /**
     * Name of the photo file. It is set just before the camera starts and read again to find the
     * same file when the camera returns.
     */
    private String mfilePath;

    @Override
    protected void initData() {
        list_data = new ArrayList<>();
        item_list = new ArrayList<>();
        banner_list = new ArrayList<>();
        banner_list.add("aaa");
    }

    @Override
    protected void setData() {
        band_data();
    }

    private void init_filePath() {
        // Year-to-second pattern giving a 14-digit string, so two taps within the same second
        // reuse one file name.
        mfilePath = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fapiao:
                init_filePath();
                // While the flag is false, no camera is started and only a toast is shown.
                if (!Constant.hasGotToken) {
                    Toast.makeText(getActivity(), "token未获取成功", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getContext(), CameraActivity.class);
                // The camera writes its photo to this path; onActivityResult rebuilds the same
                // path from mfilePath.
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getActivity().getApplication(), mfilePath).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                startActivityForResult(intent, REQUEST_CODE_VATINVOICE);
                break;
            case R.id.ll_type_in:
                startActivity(TypeInActivity.class);
                break;
        }
    }

    private void band_data() {
        // A span count of 1 lays the records out in a single column.
        XGridLayoutManager gridLayoutManager = new XGridLayoutManager(getContext(), 1);
        pull_recyclerview.setLayoutManager(gridLayoutManager);
        madapter = new BaseRecyclerAdapter(getContext(), R.layout.item_home2, list_data) {
            @Override
            protected void convert_item(BaseViewHolder holder, Object item, int position) {
                // Adapter rows come from list_data, so every item is a ListBean.
                final record_list_bean.DataBean.ListBean bean = (record_list_bean.DataBean.ListBean) item;
                holder.setText(R.id.tv_sell, "开票单位：" + bean.getSell());
                holder.setText(R.id.tv_money, "￥" + bean.getMoney());
                holder.setText(R.id.tv_number, "发票号码：" + bean.getNumber());
                holder.setText(R.id.tv_day, "录入日期：" + bean.getDay());
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeFragment1.this.getContext(), InvoiceActivity.class);
                        // The record id is passed to InvoiceActivity as a string extra named id.
                        intent.putExtra("id", String.valueOf(bean.getId()));
                        HomeFragment1.this.startActivity(intent);
                    }
                });
            }
        };
        pull_recyclerview.setAdapter(madapter);
        pull_recyclerview.setColorSchemeResources(R.color.black);
        pull_recyclerview.enableLoadMore(true);
        pull_recyclerview.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                // Emptying list_data and the adapter and going back to page 1 before fetching
                // makes the refresh start from an empty list.
                list_data.clear();
                page = 1;
                if (madapter != null) {
                    madapter.clear();
                }
                Http_data();
                // Http_data only enqueues the request, so the refresh indicator stops before the
                // response arrives.
                pull_recyclerview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // The page advances only when the last response had rows, so after an empty page
                // the same page is requested again.
                if (item_list.size() > 0) {
                    page++;
                }
                // Waits 1.5 seconds before fetching the next page.
                pull_recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Http_data();
                        pull_recyclerview.stopRefresh();
                        pull_recyclerview.stopLoadMore();
                        // At this point item_list still holds the previous response, because the
                        // request just sent has not answered yet.
                        pull_recyclerview.enableLoadMore(item_list.size() > 0 && item_list.size() >= 12);
                        pull_recyclerview.enableLoadDoneTip(false, R.string.list_end);
                    }
                }, 1500);
            }
        });
        pull_recyclerview.enableLoadDoneTip(false, R.string.list_footer_end);
        //添加头部
        headerView = View.inflate(getContext(), R.layout.header_home1, null);
        // The header must be inflated and added before init_headerView looks up its child views.
        pull_recyclerview.addHeaderView(headerView);
        //处理头部的数据
        init_headerView();
        // Runs last so that the adapter and refresh listener already exist when the first load
        // starts.
        pull_recyclerview.refreshNoPull();
    }

    private void Http_data() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, Object> map = new HashMap<>();
        // The signature is computed from the same timestamp, page and size that are sent as form
        // fields, with the size fixed at 12.
        map.put("timestamp", timestamp);
        map.put("page", page);
        map.put("size", 12);
        String signature = TheUtils.getSignatureStr(map);
        OkHttpUtils.post().url(Constant.record_list)
                .addHeader("Authorization", "Bearer " + Constant.Token)
                .addHeader("signature", signature)
                .addParams("timestamp", timestamp)
                .addParams("page", String.valueOf(page))
                .addParams("size", String.valueOf(12))
                .build()
                .execute(new MyGenericsCallback<record_list_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // No page came, so the next load-more asks for the same page again.
                item_list = new ArrayList<>();
                ToastUtil.showShortToast(e.getMessage());
                hintProgressDialog();
            }

            @Override
            public void onResponse(record_list_bean response, int id) {
                if (response.getCode() == 200) {
                    item_list = response.getData().getList();
                    // Page 1 replaces the list, so overlapping refreshes add it only once.
                    if (page == 1) {
                        list_data.clear();
                    }
                    list_data.addAll(item_list);
                    // A full page suggests more may follow: 12 rows enable load-more, while 11
                    // rows disable it.
                    if (item_list.size() > 0 && item_list.size() >= 12) {
                        pull_recyclerview.enableLoadMore(true);
                    } else {
                        pull_recyclerview.enableLoadMore(false);
                    }
                    // Needed because list_data was changed in place, behind the adapter.
                    madapter.notifyDataSetChanged();
                } else if (response.getCode() == Constant.CODE_403) {
                    TheUtils.getstatus(getContext());
                    startActivity(WxLoginActivity.class);
                }
                // Runs for every response code; codes other than 200 and the 403 constant change
                // nothing else.
                hintProgressDialog();
            }
        });
    }

    private void init_headerView() {
        LinearLayout ll_fapiao = headerView.findViewById(R.id.ll_fapiao);
        LinearLayout ll_type_in = headerView.findViewById(R.id.ll_type_in);
        XBanner banner = headerView.findViewById(R.id.banner);
        // Both buttons route to the fragment's onClick, which switches on the view id.
        ll_fapiao.setOnClickListener(this);
        ll_type_in.setOnClickListener(this);

        List<CustomViewsInfo> list = new ArrayList<>();
        for (int i = 0; i < banner_list.size(); i++) {
            list.add(new CustomViewsInfo("#FFA54F", R.mipmap.banner1));
        }
        banner.setBannerData(R.layout.layout_custom_view, list);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                CustomViewsInfo customViewsInfo = (CustomViewsInfo) model;
                ImageView imageView = view.findViewById(R.id.iv_img);
                // Every slide loads R.mipmap.banner1, shows default_img if loading fails, and
                // caches on disk with DiskCacheStrategy.ALL.
                RequestOptions myOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.default_img)
                        .transform(new RoundedCornersTransformation(0, 0));
                Glide.with(getContext())
                        .load(R.mipmap.banner1)
                        .transition(DrawableTransitionOptions.withCrossFade())//渐变
                        .apply(myOptions)
                        .into(imageView);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // A banner tap only logs its position.
                Log.e("ggg", "==========" + position);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition starts only on a successful camera return that carries this request code.
        if (requestCode == REQUEST_CODE_VATINVOICE && resultCode == Activity.RESULT_OK) {
            showProgressDialog("正在识别中…");
            // The path is rebuilt from mfilePath, the same name that was handed to the camera.
            recFapiao(FileUtil.getSaveFile(getContext(), mfilePath).getAbsolutePath());
        }
    }

    private void recFapiao(final String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        // Recognition runs asynchronously, and both callbacks hide the progress dialog shown in
        // onActivityResult.
        OCR.getInstance(getContext()).recognizeVatInvoice(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // fastjson parses the raw JSON result into Fapiao_bean, which is passed with the
                // image path to ScanActivity as the bundle extras bean and imgpath.
                Fapiao_bean bean = JSON.parseObject(result.getJsonRes(), Fapiao_bean.class);
                Intent intent = new Intent(getContext(), ScanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putString("imgpath", filePath);
                intent.putExtras(bundle);
                startActivity(intent);
                hintProgressDialog();
            }

            @Override
            public void onError(OCRError error) {
                // Recognition failures are only logged; beyond the dialog closing, the user sees
                // nothing.
                LogUtils.e("ggg", "成功======" + error.getMessage());
                hintProgressDialog();
            }
        });
    }

    /**
     * Any EventMessage reloads the list whatever it contains, and because the subscription is
     * sticky, an event posted before registration is also delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)//在ui线程执行
    public void getMessage(EventMessage msg) {
        // pull_recyclerview is set to null when the view binding is cleared, so events that arrive
        // after that are ignored.
        if (pull_recyclerview != null) {
            pull_recyclerview.refreshNoPull();
        }
    }
}
