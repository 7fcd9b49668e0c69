/*
 * Bridge object a WebView page calls through JavaScript to show a membership prompt. Each call to
 * actionFromJsWithParam moves itself to the UI thread, logs the parameter and opens a three-button
 * dialog. "Buy online" and "contact service" first pass a login check, then open the membership
 * screen or dial the support number; "got it" only closes the dialog.
 */
package com.callevo.inverter.config;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.callevo.inverter.R;
import com.callevo.inverter.ui.activity.member.OpenMemberActivity;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;

import org.json.JSONException;

/*
 * js调起提示
 */
public class JavaInterface {
    /**
     * Activity used for the UI thread, the dialog, resources and starting screens; it is held for
     * as long as this bridge object lives.
     */
    private Activity mContext;

    public JavaInterface(Activity context) {
        this.mContext = context;
    }


    /*
     * js调起提示，及开通会员 跳转
     */
    @JavascriptInterface
    public void actionFromJsWithParam(String param) throws JSONException {
        // The page calls in on the WebView's bridge thread: the dialog is built on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posts the same call to the main thread and returns; on re-entry the Looper check
            // passes and the dialog is built. The JSONException is caught here because a Runnable
            // cannot throw it.
            mContext.runOnUiThread(() -> {
                try {
                    actionFromJsWithParam(param);
                } catch (JSONException e) {
                    LogUtils.e(e.toString());
                }
            });
            return;
        }
        // The parameter is only logged; the dialog text and buttons are the same whatever the page
        // sends.
        LogUtils.e("" + param);
        GeneralDialog dialog = new GeneralDialog(mContext, android.R.style.Theme_InputMethod);
        dialog.setCloseVisible(View.VISIBLE);
        dialog.setCloseBackground(R.mipmap.icon_dialog_close);
        dialog.setContentTxt("对不起，你没有权限查看该电话。请联系客服购买或升级会员为VIP会员！");
        dialog.setYesBackground(R.drawable.shape_green_corner_background);
        dialog.setYesColor(mContext.getResources().getColor(R.color.white));
        dialog.setCenterTxt("联系客服");
        dialog.setYesTxt("在线购买");
        dialog.setCureTxt("知道了");
        dialog.setCenter(View.VISIBLE);
        dialog.setCenterBackground(R.color.blue_007AF7);
        dialog.setCenterColor(mContext.getResources().getColor(R.color.white));

        dialog.setOnCloseButtonClickListener(Dialog::dismiss);
        // Dismisses first, so the dialog is closed even when the login check fails; on success it
        // opens the membership screen with moduleType "1".
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            if(!CheckLoginDialog.againJudgeLogin(mContext)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("moduleType", "1");
            UiManager.startActivity(mContext, OpenMemberActivity.class, bundle);
            dialog.dismiss();
        });
        // Unlike the other buttons it does not dismiss before the login check, so the dialog stays
        // open if the check fails.
        dialog.setOnCenterButtonClickListener(d -> {
            if(!CheckLoginDialog.againJudgeLogin(mContext)) {
                return;
            }
            // The number dialled comes from the custom_phone string resource.
            CallPhoneUtils.dialPhone(mContext,mContext.getResources().getString(R.string.custom_phone));
            dialog.dismiss();
        });
        dialog.setOnCureButtonClickListener(d -> {
            d.dismiss();
            if(!CheckLoginDialog.againJudgeLogin(mContext)) {
                return;
            }
            dialog.dismiss();
        });
        dialog.show();

    }
}
