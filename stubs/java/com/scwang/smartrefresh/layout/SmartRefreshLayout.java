// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): pull-to-refresh and load-more around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds its single content child (from the layout) between a header and a footer, both hidden
 * until used. A downward drag that starts with the content at its top and goes further than
 * TRIGGER_DP (60 dp) starts a refresh. Scrolling the content to its end (its last item), or an
 * upward drag of that length with the content at its end, starts a load-more. Only one of them runs at a time, until
 * the matching finish call.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int TRIGGER_DP = 60;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int mTriggerDistance;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColorIds;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;
    private boolean mTopAtDown;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTriggerDistance = (int) (TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        LayoutParams params = (LayoutParams) mContent.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(mHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeader.getView().setVisibility(GONE);
        mFooter.getView().setVisibility(GONE);
        applyPrimaryColors();
        // Content scrolled away from its top and now at its end: the user has scrolled to the last item.
        mContent.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                startLoadMore();
            }
        });
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColorIds = primaryColorId;
        if (mHeader != null) {
            applyPrimaryColors();
        }
        return this;
    }

    private void applyPrimaryColors() {
        if (mPrimaryColorIds == null) {
            return;
        }
        for (View view : new View[]{mHeader.getView(), mFooter.getView()}) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), mPrimaryColorIds[0]));
            if (mPrimaryColorIds.length > 1 && view instanceof TextView) {
                ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), mPrimaryColorIds[1]));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContent != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    mTopAtDown = !mContent.canScrollVertically(-1);
                    break;
                case MotionEvent.ACTION_UP:
                    float dy = ev.getY() - mDownY;
                    if (dy > mTriggerDistance && mTopAtDown) {
                        startRefresh();
                    } else if (dy < -mTriggerDistance && !mContent.canScrollVertically(1)) {
                        startLoadMore();
                    }
                    break;
                default:
                    break;
            }
        }
        // Keeps the rest of the gesture coming even when no child takes the touch.
        return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Starts a refresh as a drag would, once the layout is on screen. */
    public void autoRefresh() {
        post(this::startRefresh);
    }

    private void startRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        mHeader.getView().setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mFooter.getView().setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /** A successful refresh starts the list again, so load-more is allowed again. */
    public void finishRefresh(boolean success) {
        if (mRefreshing && success) {
            resetNoMoreData();
        }
        mRefreshing = false;
        mHeader.getView().setVisibility(GONE);
    }

    public void finishLoadMore() {
        mLoading = false;
        mFooter.getView().setVisibility(mNoMoreData ? VISIBLE : GONE);
    }

    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    /** Ends the load-more and allows no other until {@link #resetNoMoreData()}. */
    public void finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        mFooter.setNoMoreData(true);
        finishLoadMore();
    }

    public void resetNoMoreData() {
        mNoMoreData = false;
        mFooter.setNoMoreData(false);
        mFooter.getView().setVisibility(mLoading ? VISIBLE : GONE);
    }
}
