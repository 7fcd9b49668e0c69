/*
 * Posts a short video in two network steps. A tap on the tile checks camera and storage
 * permissions and opens a picker for one clip, whose file and thumbnail are kept. A tap on release
 * checks the description and file, uploads the file through SavePhotoUtils, then sends the first
 * returned link with the description to /video/add. One wait dialog, opened before the upload,
 * stays up across both requests and is dismissed on each end path. On success, the server's data
 * value decides between a notice dialog and an immediate close.
 */
package com.callevo.inverter.ui.activity.video;

import android.Manifest;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cmcy.medialib.utils.MediaSelector;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.utlis.SavePhotoUtils;
import com.callevo.inverter.view.CusNumEditText;
import com.callevo.inverter.view.TitleBuilderView;
import com.callevo.inverter.view.dialog.BaseShowDialog;
import com.callevo.inverter.view.dialog.PermissionDialog;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.VideoUtlis;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Releases a short video: pick one, describe it, upload it, then post it. A new video waits for review.
 */
public class VideoReleaseActivity extends MyBaseActivity {
    /**
     * All three are needed before the picker opens; a partial grant leaves it closed.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.video_release_content_et)
    CusNumEditText mContentEt;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * Null until a clip is picked; the release tap refuses to start while it is null.
     */
    private File videoFile;
    /**
     * Shared by the upload and post callbacks, each of which dismisses it on its own end path.
     */
    private RadishDialog radishDialog;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_video_release;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("视频发布")
                .setLeftTextOrImageListener(v -> finish());
        // Limits the description box to 150 characters.
        mContentEt.setMaxLength(150);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.id_iv_video_url) {
            // With all three permissions already held, the picker opens at once. Otherwise an
            // explanation dialog comes first, and the system request runs only after its button is
            // tapped.
            if (Permissions.isHasPermission(mActivity, PERMISSIONS)) {
                getVideo();
            } else {
                new PermissionDialog(mActivity).setOnPermissionClickListener(() ->
                        Permissions.with(mActivity).permission(PERMISSIONS).request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // isAll is false when only some permissions were granted; the
                                // picker needs all of them, so it stays closed.
                                if (isAll) {
                                    getVideo();
                                } else {
                                    ToastUtil.showShort(mActivity, "部分权限获取失败");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                ToastUtil.showShort(mActivity, "获取权限失败");
                            }
                        })).show();
            }
            // Stops a tile tap from falling through to the release checks below.
            return;
        }
        // A description of only spaces passes, since TextUtils.isEmpty does not trim. The
        // description is checked before the file, so an empty one is reported even when no clip is
        // chosen.
        String describe = mContentEt.getEditText().getText().toString();
        if (TextUtils.isEmpty(describe)) {
            ToastUtil.showShort(mActivity, "视频描述不能为空！");
        } else if (videoFile == null) {
            ToastUtil.showShort(mActivity, "请选择视频");
        } else {
            // Opened before the upload and kept in a field, because the callbacks in release()
            // close it later.
            radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布视频");
            SavePhotoUtils.saveFile(videoFile, "video/inverter/video", bean -> {
                // Upload success is code 1 here, while the post below treats "000" as success.
                // Only the first https link of the upload result is posted.
                if (bean != null && bean.getCode() == 1) {
                    release(describe, bean.getUrl().getHttps().get(0));
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "视频上传失败");
                }
            });
        }
    }

    /** Records or picks one video; its first frame shows on the tile. */
    private void getVideo() {
        // At most one item is returned and shooting is capped at 30, so list.get(0) in the
        // listener is the chosen clip.
        MediaSelector.get().showCamera(true).setSelectMode(0).setMaxCount(1).setShootingTime(30).setMediaType(2)
                .setListener(list -> {
                    // A second pick replaces both the file and the thumbnail, so only the last
                    // choice is uploaded.
                    videoFile = new File(list.get(0));
                    mIvVideoUrl.setImageBitmap(VideoUtlis.getVideoThumbnail(list.get(0)));
                }).jump(this);
    }

    private void release(String describe, String videoAddress) {
        // Sent as form parameters: the description text and the link returned by the upload.
        Map<String, String> map = new HashMap<>();
        map.put("describe", describe);
        map.put("videoAddress", videoAddress);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/video/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed post leaves the screen open with videoFile still set, so
                        // tapping release again uploads the file anew.
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                        ToastUtil.showLong(mActivity, "视频发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed first in every outcome, before parsing, so a parse failure
                        // cannot leave the wait dialog showing.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // A code other than "000" shows the server message and keeps the screen
                        // open for another try.
                        if (!"000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                        } else if ("32".equals(bean.getData())) {
                            GeneralDialog hintDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                            hintDialog.setTitleTxt("发布成功");
                            hintDialog.setContentTxt("视频已发布，请耐心等待客服审核，审核通过后会在视频中展示！");
                            // Passes View.GONE for the cure button, so the notice shows only the
                            // 确定 button, which also finishes the activity.
                            hintDialog.setCure(View.GONE);
                            hintDialog.setYesTxt("确定");
                            hintDialog.setOnSureButtonClickListener(dialog -> {
                                dialog.dismiss();
                                finish();
                            });
                            hintDialog.setOnCureButtonClickListener(Dialog::dismiss);
                            hintDialog.show();
                        } else {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            finish();
                        }
                    }
                });
    }
}
