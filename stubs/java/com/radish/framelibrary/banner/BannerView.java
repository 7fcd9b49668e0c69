// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * An image pager that moves to the next page every scroll duration once started, wrapping at the end.
 */
public class BannerView extends FrameLayout {

    private final ViewPager mViewPager;
    private BannerAdapter mAdapter;
    private OnItemClickListener mListener;
    private int mScrollDuration = 3000;
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount());
            postDelayed(this, mScrollDuration);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Time in ms each page stays before the next one. */
    public void setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
    }

    public void setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        adapter.onItemClickListener = mListener;
        mViewPager.setAdapter(adapter);
    }

    /** Reports the index of the tapped page. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        if (mAdapter != null) {
            mAdapter.onItemClickListener = listener;
        }
    }

    public void start() {
        removeCallbacks(mNextPage);
        postDelayed(mNextPage, mScrollDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
