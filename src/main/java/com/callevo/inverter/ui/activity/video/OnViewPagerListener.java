/*
 * Declares the three page events a paged list reports: the first page is ready, a page is released
 * (with its direction and position), and a page is selected.
 */
package com.callevo.inverter.ui.activity.video;

public interface OnViewPagerListener {

    /**
     * 初始化加载第一个视频
     */
    void onInitComplete();

    /**
     * 释放视频
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中视频
     */
    void onPageSelected(int position, boolean isBottom);
}
