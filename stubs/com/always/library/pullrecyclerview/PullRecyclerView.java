/*
 * Stand-in for com.always.library's PullRecyclerView (the library isn't served): a RecyclerView in
 * a SwipeRefreshLayout. A pull or refreshNoPull() asks for a refresh; showing the last row while
 * load-more is on asks for more, once until stopLoadMore().
 */
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullRecyclerView extends SwipeRefreshLayout {

    public interface OnRecyclerRefreshListener {
        void onPullRefresh();

        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    private final TextView loadDoneTip;
    private BaseRecyclerAdapter adapter;
    private OnRecyclerRefreshListener listener;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private boolean loadDoneTipEnabled;

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(context);
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        loadDoneTip = new TextView(context);
        loadDoneTip.setGravity(Gravity.CENTER);
        loadDoneTip.setVisibility(View.GONE);
        content.addView(loadDoneTip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, View child) {
                return recyclerView.canScrollVertically(-1);
            }
        });
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onPullRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!loadMoreEnabled || loadingMore || listener == null || !(manager instanceof LinearLayoutManager)
                || adapter == null || !adapter.hasRows()) {
            return;
        }
        if (((LinearLayoutManager) manager).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void addHeaderView(View headerView) {
        adapter.setHeaderView(headerView);
    }

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshNoPull() {
        if (listener != null) {
            setRefreshing(true);
            listener.onPullRefresh();
        }
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        showLoadDoneTip();
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    /**
     * With enable, the text shows below the list once load-more is off.
     */
    public void enableLoadDoneTip(boolean enable, int textResId) {
        loadDoneTipEnabled = enable;
        loadDoneTip.setText(textResId);
        showLoadDoneTip();
    }

    private void showLoadDoneTip() {
        loadDoneTip.setVisibility(loadDoneTipEnabled && !loadMoreEnabled ? View.VISIBLE : View.GONE);
    }
}
