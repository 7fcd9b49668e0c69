package com.callevo.inverter.utlis;

import android.app.Activity;
import android.app.Dialog;

import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.ui.activity.user.LoginActivity;
import com.callevo.inverter.ui.activity.user.PersonalInfoActivity;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;

/**
 * Gates for actions that need a signed-in user or a complete profile. Each answers true when the
 * action may go on; otherwise it offers the way there in a dialog and answers false.
 */
public class CheckLoginDialog {

    public static boolean againJudgeLogin(Activity activity) {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        offer(activity, "您还未登录，请先登录", "去登录", LoginActivity.class);
        return false;
    }

    /**
     * Complete means a stored name and district ("//" when the profile screen saved none), the
     * profile fields that LogInUtils and PersonalInfoActivity keep in SP.
     */
    public static boolean isTheDataPerfect(Activity activity) {
        String name = (String) SPUtils.get(activity, "name", "");
        String district = (String) SPUtils.get(activity, "district", "");
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(district.replace("/", ""))) {
            return true;
        }
        offer(activity, "请先完善个人资料", "去完善", PersonalInfoActivity.class);
        return false;
    }

    private static void offer(Activity activity, String content, String yes, Class<?> target) {
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt(content);
        dialog.setYesTxt(yes);
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            UiManager.startActivity(activity, target);
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }
}
