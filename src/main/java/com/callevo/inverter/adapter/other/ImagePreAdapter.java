/*
 * Pages through media URLs in a ViewPager, building each page's view fresh in instantiateItem and
 * removing it in destroyItem. FormatUtils.getFileType decides for each URL whether the page is a
 * video player, set up with the URL and given a poster through Glide, or a fit-center ImageView.
 * The most recently made player is kept in mPlayer, so the host can reach it through
 * getJCVideoPlayerStandardView.
 */
package com.callevo.inverter.adapter.other;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.radish.framelibrary.utils.FormatUtils;

import java.util.ArrayList;

import cn.jzvd.Jzvd;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * One page per media URL: a player for a video, else the picture fitted to the page.
 */
public class ImagePreAdapter extends PagerAdapter {
    private final Activity mActivity;
    private final ArrayList<String> mUrls;
    /**
     * Replaced by each video page as it is made; earlier players are not kept.
     */
    private JCVideoPlayerStandard mPlayer;

    public ImagePreAdapter(Activity activity, ArrayList<String> urls) {
        mActivity = activity;
        mUrls = urls;
    }

    /**
     * The last video player made, or null when no page is a video.
     */
    public JCVideoPlayerStandard getJCVideoPlayerStandardView() {
        return mPlayer;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = mUrls.get(position);
        View view;
        if ("video".equals(FormatUtils.getFileType(url))) {
            mPlayer = new JCVideoPlayerStandard(mActivity);
            mPlayer.setUp(url, "", Jzvd.SCREEN_NORMAL);
            // Glide gets the video's own URL for the poster, so the poster is whatever Glide can
            // decode from that address.
            Glide.with(mActivity).load(url).into(mPlayer.posterImageView);
            view = mPlayer;
        } else {
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(mActivity).load(url).into(imageView);
            view = imageView;
        }
        // The view must be added to the container before it is returned, because the pager only
        // lays out views it holds.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
