/*
 * Previews a list of image addresses from the "imageList" extra in a swipeable pager. It opens at
 * the "imagePosition" extra and shows a "current/total" counter. ImagePreAdapter builds the pages
 * and can hand back a JCVideoPlayerStandard view, which back presses and pausing check. initView
 * reads the extras that initTitle and initData both need.
 */
package com.callevo.inverter.ui.activity.other;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.callevo.inverter.R;
import com.callevo.inverter.adapter.other.ImagePreAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.radish.framelibrary.widget.HackyViewPager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

/**
 * @desc : 多媒体图片查看
 */

public class ImagePreActivity extends MyBaseActivity {
    @BindView(R.id.tv_actionBar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.id_tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_main_preImage)
    HackyViewPager mMainPreImage;
    /**
     * Null when the extra is absent, and initTitle calls size() on it.
     */
    private ArrayList<String> mMediaFileList;

    /**
     * Zero-based start page, 0 if the extra is absent. It is shown one-based, so index 2 of 5
     * reads "3/5".
     */
    private int mPosition;
    private ImagePreAdapter mImagePreViewAdapter;


    @Override
    protected int initLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_image_pre;
    }

    @Override
    protected void initBundle() {

    }


    @Override
    protected void initView() {
        mMediaFileList = this.getIntent().getStringArrayListExtra("imageList");
        mPosition = this.getIntent().getIntExtra("imagePosition", 0);

    }

    @Override
    protected void initTitle() {
        mTvTitle.setText("图片预览");
        // With a single image the counter is hidden, though its text is still set below.
        if (mMediaFileList.size() == 1) {
            tvActionBarTitle.setVisibility(View.GONE);
        } else {
            tvActionBarTitle.setVisibility(View.VISIBLE);
        }
        tvActionBarTitle.setText(String.format("%d/%d", mPosition + 1, mMediaFileList.size()));
    }

    @Override
    protected void initData() {

        mImagePreViewAdapter = new ImagePreAdapter(ImagePreActivity.this, mMediaFileList);
        mMainPreImage.setAdapter(mImagePreViewAdapter);
        mMainPreImage.setCurrentItem(mPosition);
        // This listener does nothing. The counter is updated by the listener added in
        // initListener.
        mMainPreImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initListener() {
        mMainPreImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes. For example, selecting index 0 of 4 shows
                // "1/4".
                tvActionBarTitle.setText(String.format("%d/%d", position + 1, mMediaFileList.size()));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // When the adapter has a video player and backPress() returns true, the press counts as
        // handled and the screen stays open.
        if (mImagePreViewAdapter.getJCVideoPlayerStandardView() != null) {
            if (mImagePreViewAdapter.getJCVideoPlayerStandardView() != null && JCVideoPlayerStandard.backPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video playback is released whenever the screen pauses, not only when it closes.
        if (mImagePreViewAdapter.getJCVideoPlayerStandardView() != null) {
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }


    /**
     * The return icon closes the preview directly and skips the video back handling in
     * onBackPressed.
     */
    @OnClick({R.id.id_iv_return})
    public void onViewClicked() {
        finish();
    }


}
