/*
 * Shows a web page whose title and address come from the intent's "name" and "url" extras, with a
 * progress bar and back handling that follows web history. initView sets up the title bar.
 * initData configures the WebView, starts loading pageUrl, and installs a progress listener and a
 * link client. The title back image and the Back key both step back through the WebView's history
 * first, and leave the screen only when no earlier page exists. tel: links open the dialer, and
 * other links are left to the WebView.
 */
package com.callevo.inverter.ui.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;

/**
 * @function：自定义网页显示
 */
public class MyWebActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.progressbar)
    ProgressBar mClausePb;
    @BindView(R.id.webview)
    WebView mClauseWebview;
    /**
     * Read from "url" in initView and loaded in initData.
     */
    private String pageUrl;

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        pageUrl = getIntent().getStringExtra("url");
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(name)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        mClauseWebview.getSettings().setLoadWithOverviewMode(true);
        mClauseWebview.getSettings().setUseWideViewPort(true);
        // DOM storage and windows opened by scripts are enabled here, on top of the settings
        // AdClickActivity uses.
        mClauseWebview.getSettings().setDomStorageEnabled(true);
        //WebView支持分栏布局
        mClauseWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mClauseWebview.getSettings().setDisplayZoomControls(false);//隐藏缩放工具
        mClauseWebview.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
        mClauseWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mClauseWebview.getSettings().setJavaScriptEnabled(true);
        mClauseWebview.getSettings().setSupportZoom(true);
        mClauseWebview.getSettings().setBuiltInZoomControls(true);
        //设置缓存
        mClauseWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 加载网络图片
        mClauseWebview.getSettings().setBlockNetworkImage(false);
        //允许图片等兼容的混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mClauseWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置WebView初始化显示比例
        mClauseWebview.setInitialScale(30);
        //获得手机的dpi
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        // Exact HIGH maps to FAR and exact MEDIUM maps to MEDIUM. Any other density, including
        // higher ones, maps to CLOSE.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {// 根据dpi设置默认的缩放密度
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mClauseWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        //设置缓存
        mClauseWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置默认编码
        mClauseWebview.getSettings().setDefaultTextEncodingName("utf-8");
        //加载网页
        mClauseWebview.loadUrl(pageUrl);
        //监听进度条,注意WebChromeClient和WebViewClient是处理WebView的两个方面
        mClauseWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            //监听进度变化
            public void onProgressChanged(WebView view, int progress) {
                // 100 hides the bar. Any lower value shows it and sets its position, so each new
                // page load brings it back.
                if (progress == 100) {
                    mClausePb.setVisibility(View.GONE);
                } else {
                    mClausePb.setVisibility(View.VISIBLE);
                    mClausePb.setProgress(progress);
                }
            }
        });
        //tel:链接打开拨号界面，其它链接交给WebView处理
        mClauseWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link opens the dialer and reloads the current page. Returning true keeps
                // the WebView from loading the tel: address.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                    return true;
                }
                // Returning false lets the WebView load the link itself in this view. That page
                // then joins its history, so goBack can reach it.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Logs the address of each finished page.
                LogUtils.i(url);
            }
        });

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                // Goes one page back in web history when possible, otherwise closes the screen.
                if (mClauseWebview.canGoBack()) {
                    mClauseWebview.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is consumed by returning true only when history can go back. Otherwise the
        // default handling runs.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (mClauseWebview.canGoBack()) {
                mClauseWebview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
