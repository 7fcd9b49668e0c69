/*
 * Reads a link, a title and a description from the launching intent and shows the title and
 * description. A tap sends all three as a WeChat webpage message to a chat or to moments, and
 * cancel closes the sheet. The same three fields feed both the text views and the message, so a
 * caller that omits an extra leaves that part null.
 */
package com.callevo.inverter.ui.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * The share sheet: sends the page shareUrl with shareTitle and shareDesc to a WeChat chat or to
 * the moments through JGApplication.WX_API.
 */
public class ShareActivity extends MyBaseActivity {
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;
    @BindView(R.id.tv_share_desc)
    TextView tvShareDesc;

    private String shareUrl;
    private String shareTitle;
    private String shareDesc;

    @Override
    protected void initBundle() {
        // These keys must match the ones the starting screen puts into the intent. A missing extra
        // leaves its field null.
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        tvShareTitle.setText(shareTitle);
        tvShareDesc.setText(shareDesc);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("分享")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_wechat_friend, R.id.tv_wechat_moments, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Every id bound to this method in ShareActivity_ViewBinding has a case here. The scene
        // constant chooses between a single chat and moments.
        switch (view.getId()) {
            case R.id.tv_wechat_friend:
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.tv_wechat_moments:
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void share(int scene) {
        // WX_API is made by JGApplication.init(), which runs once the user agreed to the terms.
        if (JGApplication.WX_API == null) {
            ToastUtil.showShort("微信分享暂不可用");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareTitle;
        message.description = shareDesc;
        // The app logo is scaled to 120 by 120 pixels and used as the message thumbnail.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
        message.setThumbImage(Bitmap.createScaledBitmap(logo, 120, 120, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fixed prefix is joined with the current milliseconds, so each request carries its own
        // transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // When sendReq returns false, the user is told WeChat is not installed. The sheet stays
        // open so they can try again or cancel, and it closes only after a send succeeds.
        if (JGApplication.WX_API.sendReq(req)) {
            finish();
        } else {
            ToastUtil.showShort("请先安装微信");
        }
    }
}
