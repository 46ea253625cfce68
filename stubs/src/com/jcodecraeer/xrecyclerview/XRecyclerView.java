// Stand-in for the XRecyclerView library (not served by any registry): a small working RecyclerView with
// pull-to-refresh (a downward pull of at least 60dp that starts with the list at its top, or refresh())
// and load-more (scrolling comes to rest with the last item visible). Each reaches the LoadingListener once
// until refreshComplete() / loadMoreComplete(). No header or footer views are drawn.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {
    private static final float PULL_DP = 60f;

    private LoadingListener mLoadingListener;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    // Y where a pull from the top began; NaN while the list is not at its top.
    private float mPullStartY = Float.NaN;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /** Starts a refresh as the pull gesture does: onRefresh runs unless a refresh is still open. */
    public void refresh() {
        if (mLoadingListener != null && !isRefreshing) {
            isRefreshing = true;
            scrollToPosition(0);
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean atTop = !canScrollVertically(-1);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPullStartY = atTop ? ev.getY() : Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!atTop) {
                    mPullStartY = Float.NaN;
                } else if (Float.isNaN(mPullStartY)) {
                    mPullStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getY() - mPullStartY;
                mPullStartY = Float.NaN;
                if (atTop && pulled >= PULL_DP * getResources().getDisplayMetrics().density) {
                    refresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mPullStartY = Float.NaN;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingMore || isRefreshing) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager) || lm.getChildCount() == 0) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= lm.getItemCount() - 1) {
            isLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
