/*
 * Runs the user actions on one circle post and sends the resulting changes to the server. handle
 * checks the login, then dispatches on the bus event's type. Share and phone call stay on the
 * device. Collect, comment and delete all go through post, which sends a form POST with the bearer
 * token and shows the server's message as a toast. The done callback runs only when the reply's
 * code is "000".
 */
package com.callevo.inverter.ui.activity.circle;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.bus.CircleListBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.circle.CircleBean;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.utlis.CallPhoneUtils;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The actions on one circle post, shared by the circle tab, my posts and the details screen. Each
 * needs a login; done runs once the server has taken a change.
 */
public class CircleActions {
    /**
     * The context for dialogs, toasts, the comment pop-up and new screens; pending requests keep
     * it referenced until they answer.
     */
    private final Activity activity;
    /**
     * Never run for share or call, which post nothing, and not on a failed request or a reply code
     * other than "000".
     */
    private final Runnable done;

    public CircleActions(Activity activity, Runnable done) {
        this.activity = activity;
        this.done = done;
    }

    /** A row button: 1 share, 2 collect or uncollect, 3 comment, 4 delete after a confirmation, 5 call the poster. */
    public void handle(CircleListBus bus, View anchor) {
        // Checked for every type, share and call included; when the check fails nothing else
        // happens here.
        if (!CheckLoginDialog.againJudgeLogin(activity)) {
            return;
        }
        CircleBean entity = bus.getEntity();
        // A type outside 1 to 5 matches no case and does nothing.
        switch (bus.getType()) {
            case 1:
                share(entity);
                break;
            case 2:
                collect(entity);
                break;
            case 3:
                comment(entity, anchor);
                break;
            case 4:
                // A new dialog is built for each delete request; only its sure button sends the
                // removal.
                GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
                dialog.setContentTxt("是否删除此条圈子信息");
                dialog.setYesTxt("马上删除");
                dialog.setCureTxt("稍后再去");
                dialog.setOnSureButtonClickListener(d -> {
                    d.dismiss();
                    // Delete sends the post id under the key ids, with no content, since content
                    // is null.
                    post("/circle/remove", "ids", entity.getId(), null);
                });
                dialog.setOnCureButtonClickListener(Dialog::dismiss);
                dialog.show();
                break;
            case 5:
                // Dials the poster's phone number taken from the entity, passed on as it stands.
                CallPhoneUtils.dialPhone(activity, entity.getUserPhone());
                break;
        }
    }

    /** ShareActivity shares the post; WXCallBack records it as module "6". */
    public void share(CircleBean entity) {
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        bundle.putString("shareTitle", entity.getShareTitle());
        // Set before ShareActivity starts; because these fields are static, a later share
        // overwrites them.
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(activity, ShareActivity.class, bundle);
    }

    /** Cancels the collect of a collected post, else collects it. */
    public void collect(CircleBean entity) {
        // The path is chosen from the entity's isCollect as it is now; the entity is not changed
        // here, so its flag changes only when the caller reloads it in done.
        post(entity.isCollect() ? "/circle/collect/cancel" : "/circle/collect/add", "circleId", entity.getId(), null);
    }

    /** A comment of 1 to 50 characters, typed in a pop-up at the bottom of anchor. */
    public void comment(CircleBean entity, View anchor) {
        ShowCommentPopupWindows popup = new ShowCommentPopupWindows(activity);
        popup.setOnItemClickListener((view, comment, position) -> {
            // An empty or null comment stops here, and the pop-up stays open.
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.showShort(activity, "评论不能为空");
                return;
            }
            // length() counts UTF-16 units: 50 CJK characters pass and 51 fail, while a character
            // outside the basic plane counts as two.
            if (comment.length() > 50) {
                ToastUtil.showShort(activity, "评论最多为50字！");
                return;
            }
            // The pop-up closes as soon as the request is sent, before any reply; a failure then
            // shows only the error toast.
            post("/circle/comment/add", "circleId", entity.getId(), comment);
            popup.dismiss();
        });
        popup.show(anchor, Gravity.BOTTOM, 0, 0);
    }

    /** Posts key=value (and content, when given) and shows the server's message. */
    private void post(String path, String key, String value, String content) {
        Map<String, String> params = new HashMap<>();
        // A single key and value, e.g. circleId with the post's id for a collect.
        params.put(key, value);
        // Only comment passes content, so its form carries circleId and content.
        if (content != null) {
            params.put("content", content);
        }
        // The token is appended straight after "bearer" with no space, as CircleDetailsActivity
        // also sends it.
        OkHttpUtils.post()
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .url(InterfaceUrl.getInterfaceUrl(path))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // A failed request shows a generic failure toast and never runs done.
                        ToastUtil.showShort(activity, "操作失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // The server's message is shown whether or not the code means success.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(activity, baseBean.getMessage());
                        // Only the code "000" counts as accepted; any other code leaves done
                        // unrun.
                        if ("000".equals(baseBean.getCode())) {
                            done.run();
                        }
                    }
                });
    }
}
