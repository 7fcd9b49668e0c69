/*
 * Builds the "no permission" dialog for three kinds of refused content. The three public methods
 * differ only in the moduleType they pass. Each dialog gives a route to membership, a call to
 * customer service, or a plain dismissal.
 */
package com.callevo.inverter.utlis;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.callevo.inverter.R;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.businesscard.BusinessCardBean;
import com.callevo.inverter.entity.businesscard.CardDetailBean;
import com.callevo.inverter.entity.circle.CircleBean;
import com.callevo.inverter.entity.circle.CircleDetailsBean;
import com.callevo.inverter.entity.supply.SupplyDemandDetailsBean;
import com.callevo.inverter.ui.activity.member.OpenMemberActivity;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;

/**
 * The "no permission" dialog for a refused contact phone, business card or circle post: it shows
 * the server's message and offers a membership (OpenMemberActivity, moduleType "1" phone, "2"
 * card, "3" circle) or a call to customer service.
 */
public class SetViewPermissionDialogUtils {

    private final Activity activity;

    public SetViewPermissionDialogUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Uses only the message of the refusal bean. The entity is not read here.
     */
    public void setSupplyDemandDetailsContactInformation(SupplyDemandDetailsBean.DataBean entity, BaseBean bean) {
        show(bean.getMessage(), "1");
    }

    public void setBusinessCardViewPermissionDialog(BusinessCardBean card, CardDetailBean bean) {
        show(bean.getMessage(), "2");
    }

    public void setCircleViewPermissionDialog(CircleBean circle, CircleDetailsBean bean) {
        show(bean.getMessage(), "3");
    }

    /**
     * The dialog has four exits: the close icon, "知道了", the membership button and the customer
     * service button. The last two dismiss the dialog before leaving it.
     */
    private void show(String message, String moduleType) {
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setCloseVisible(View.VISIBLE);
        dialog.setCloseBackground(R.mipmap.icon_dialog_close);
        // A null or empty server message falls back to the fixed VIP notice, so the dialog never
        // shows blank content.
        dialog.setContentTxt(StringUtils.isNotEmpty(message) ? message : "对不起，你没有查看权限。请联系客服购买或升级会员为VIP会员！");
        dialog.setYesBackground(R.drawable.shape_green_corner_background);
        dialog.setYesColor(activity.getResources().getColor(R.color.white));
        dialog.setYesTxt("开通会员");
        dialog.setCenter(View.VISIBLE);
        dialog.setCenterTxt("联系客服");
        dialog.setCenterBackground(R.color.blue_007AF7);
        dialog.setCenterColor(activity.getResources().getColor(R.color.white));
        dialog.setCureTxt("知道了");
        dialog.setOnCloseButtonClickListener(Dialog::dismiss);
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            Bundle bundle = new Bundle();
            // The moduleType chosen by the caller travels in the bundle, so OpenMemberActivity
            // knows which kind of content was refused.
            bundle.putString("moduleType", moduleType);
            UiManager.startActivity(activity, OpenMemberActivity.class, bundle);
        });
        dialog.setOnCenterButtonClickListener(d -> {
            d.dismiss();
            // The number comes from the custom_phone string resource, not from the server
            // response.
            CallPhoneUtils.dialPhone(activity, activity.getString(R.string.custom_phone));
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }
}
