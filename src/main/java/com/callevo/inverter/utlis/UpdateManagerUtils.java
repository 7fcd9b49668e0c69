/*
 * Checks the server's latest version once per call and compares it with this build's version code.
 * When the server's is higher, it shows a dialog that opens the download link. Nothing is shown on
 * a failed request, a non-"000" code or an equal or lower version.
 */
package com.callevo.inverter.utlis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.BuildConfig;
import com.callevo.inverter.config.InterfaceUrl;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Asks the server for the newest version and, when it is newer than this build, offers its
 * download in the browser.
 */
public class UpdateManagerUtils {

    /**
     * Used both to show the dialog and to start the link's Intent, so the check is tied to this
     * activity.
     */
    private final Activity activity;

    /**
     * @param mode 0: the automatic check on start, the only one the app makes (silent when up to date)
     */
    public UpdateManagerUtils(Activity activity, int mode) {
        this.activity = activity;
    }

    /**
     * Asynchronous. The dialog appears, if at all, from the response callback.
     */
    public void update() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/config/version/get"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("版本更新" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("版本更新" + response);
                        JSONObject json = JSON.parseObject(response);
                        if (!"000".equals(json.getString("code"))) {
                            return;
                        }
                        JSONObject data = json.getJSONObject("data");
                        // For example, a server versionCode of 12 against a build of 11 offers the
                        // update, while 11 or lower stays silent. The dialog is also skipped when
                        // the activity is finishing by the time the response arrives.
                        if (data.getIntValue("versionCode") > BuildConfig.VERSION_CODE && !activity.isFinishing()) {
                            offer(data.getString("versionName"), data.getString("url"));
                        }
                    }
                });
    }

    private void offer(String versionName, String url) {
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("发现新版本 " + versionName);
        dialog.setContentTxt("是否下载新版本？");
        dialog.setYesTxt("下载");
        dialog.setCureTxt("以后再说");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            // ACTION_VIEW on the URL hands the download to whichever app handles the link, usually
            // the browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }
}
