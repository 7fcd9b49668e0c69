/*
 * Opens an advertisement page in a WebView. The title bar text comes from the intent's "name"
 * extra and the address from its "url" extra. initView sets up the title bar, whose back image
 * finishes the screen through onClick. initData configures the WebView settings, starts loading
 * adUrl and installs the clients. A progress bar tracks loading and hides at 100 percent. tel:
 * links open the dialer, and other links stay in this WebView.
 */
package com.callevo.inverter.ui.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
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

/**
 * @function：广告点击跳转
 */
public class AdClickActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Set from the "url" extra in initView. It must be set before initData loads it.
     */
    private String adUrl;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        adUrl = getIntent().getStringExtra("url");

        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(name)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        //WebView支持分栏布局
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setDisplayZoomControls(false);//隐藏缩放工具
        mWebView.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        //设置缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 加载网络图片
        mWebView.getSettings().setBlockNetworkImage(false);
        //允许图片等兼容的混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置WebView初始化显示比例
        mWebView.setInitialScale(30);
        //获得手机的dpi
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        // Only exact HIGH and MEDIUM densities get FAR and MEDIUM. Every other value, including
        // higher densities, gets CLOSE.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {// 根据dpi设置默认的缩放密度
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        //设置缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置默认编码
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        //加载网页
        mWebView.loadUrl(adUrl);
        //在当前WebView中打开链接
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);    //在当前的webview中跳转到新的url
                return true;
            }
        });

        //监听进度条,注意WebChromeClient和WebViewClient是处理WebView的两个方面
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            //监听进度变化
            public void onProgressChanged(WebView view, int progress) {
                // Any value below 100 shows the bar again and moves it, so a later page load makes
                // it reappear.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(progress);
                }
            }
        });
        //tel:链接打开拨号界面，其它链接在当前WebView中打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link opens the dialer with the number filled in, and the current page
                // reloads. Returning true stops the WebView from loading the tel: address itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                    return true;
                }
                // Any other link is loaded in this view and true is returned, so the link does not
                // leave this WebView.
                view.loadUrl(url);    //在当前的webview中跳转到新的url
                return true;
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_ad_click;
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


    /**
     * title_left_imageview is the back image set by TitleBuilderView. It closes the page without
     * going back through web history.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            default:
                break;
        }
    }
}
