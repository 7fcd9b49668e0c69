/*
 * Lets a user compose a circle post of text, up to two images and one optional short video, then
 * uploads the media and submits the post. Picked images are tracked twice: selImageList feeds the
 * grid adapter, and fileList holds matching File objects for upload. Both are rebuilt in
 * onActivityResult after every picker or preview result. The video and its thumbnail come from
 * MediaSelector and stay as local files until the release button is pressed. That press reads and
 * checks the text, opens a wait dialog and runs the callback chain uploadVideo, uploadVideoImage,
 * uploadPictures, release, where each step fills videoUrl, videoPic or picUrls for the final form
 * post.
 */
package com.callevo.inverter.ui.activity.circle;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cmcy.medialib.utils.MediaSelector;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.ImagePickerAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.CircleRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.ConfigSystem;
import com.callevo.inverter.entity.mine.SavePhotoBean;
import com.callevo.inverter.utlis.BitmapUtil;
import com.callevo.inverter.utlis.MapParamsUtils;
import com.callevo.inverter.utlis.SavePhotoUtils;
import com.callevo.inverter.utlis.imageloader.GlideImageLoader;
import com.callevo.inverter.view.CusNumEditText;
import com.callevo.inverter.view.TitleBuilderView;
import com.callevo.inverter.view.dialog.BaseShowDialog;
import com.callevo.inverter.view.dialog.ListBottomDialog;
import com.callevo.inverter.view.dialog.PermissionDialog;
import com.callevo.inverter.view.dialog.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.VideoUtlis;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the title bar back image and as the item click listener of the
 * image grid adapter.
 */
public class CircleReleaseActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.circle_release_content_et)
    CusNumEditText mContentEt;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rebuilt from the full current image list after each picker or preview result, so its size
     * and order match the thumbnails shown; uploadPictures sends it as it stands.
     */
    private ArrayList<File> fileList;
    public static final int IMAGE_ITEM_ADD = -1;
    //查看大图的请求码
    public static final int REQUEST_CODE_PREVIEW = 101;
    private static final int UPDATE_TIME = 5000;
    /**
     * Replaced with an empty buffer on every release press, so URLs from an earlier failed attempt
     * are not carried over; uploadPictures fills it and release reads it.
     */
    private StringBuffer picUrls;
    private RadishDialog radishDialog;
    /**
     * Stay empty until the video and thumbnail uploads succeed; release always sends both keys, so
     * a post without a video sends empty strings.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * Set together by getVideo and cleared together by the delete option in modifyVideo; a null
     * value makes the matching upload step pass straight to the next one.
     */
    private File videoFile;
    private File videoImageFile;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    private String content;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_release;
    }

    @Override
    protected void initView() {
        // Created here so that fileList exists before the first picker result arrives and before
        // any release press.
        fileList = new ArrayList<>();
        //图片选择
        initImagePicker();
    }

    /**
     * 图片选择设置
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // maxImgCount is declared further down, but as an instance field initializer it already
        // holds 2 when this runs; selectPicture later lowers the limit to the number of free
        // slots.
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子发布")
                .setLeftTextOrImageListener(this);
        // Caps the editor at 150 characters and starts it empty.
        mContentEt.setMaxLength(150);
        mContentEt.getEditText().setText("");
    }

    /**
     * Shared by the adapter and the picker limit; free slots are maxImgCount minus
     * selImageList.size(), so with one image chosen only one more can be picked.
     */
    private int maxImgCount = 2; //允许选择图片最大数

    @Override
    protected void initData() {
        //初始化图片list
        selImageList = new ArrayList<>();
        // The adapter shares selImageList and is reset with it after each result; selectPicture
        // treats position IMAGE_ITEM_ADD (-1) as the add cell and any other position as an image
        // index.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    private String longitude = "";
    private String latitude = "";

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned in either
     * case.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * All three storage and camera permissions must already be held to go straight to
     * selectPicture; otherwise the PermissionDialog click leads there instead.
     */
    @Override
    public void onItemClick(View view, int position) {
        //检查权限
        if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            selectPicture(position);
        } else {
            new PermissionDialog(mActivity).setOnPermissionClickListener(() -> selectPicture(position)).show();
        }
    }

    private void selectPicture(int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog((view, parentView, which, id) -> {
                    switch (which) {
                        case 0: // 拍照
                            // The picker is a shared singleton, so the limit is reset to the free
                            // slots before each launch; with one image already chosen it becomes
                            // 1.
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(CircleReleaseActivity.this.mActivity, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            startActivityForResult(new Intent(CircleReleaseActivity.this.mActivity, ImageGridActivity.class), REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview receives the adapter's current list and the tapped index, and
                // returns under REQUEST_CODE_PREVIEW with RESULT_CODE_BACK.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    public static final int REQUEST_CODE_SELECT = 100;
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by result code first, then by request code. Picker results add to
        // the existing selection, while preview results replace it because items may have been
        // deleted there.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    } else {
                        fileList.clear();
                    }
                    // Files come from the whole selection, not only the new items; one kept image
                    // plus one new one gives two files.
                    for (ImageItem imageItem : selImageList) {
                        fileList.add(new File(imageItem.path));
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    } else {
                        fileList.clear();
                    }
                    // The returned list now equals selImageList, so fileList again mirrors the
                    // grid.
                    for (ImageItem imageItem : images)
                        fileList.add(new File(imageItem.path));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar back image is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            default:
                break;
        }
    }

    private void getVideo() {
        // Asks MediaSelector for at most one item with camera shooting capped at 30; the result
        // callback reads only the first path.
        MediaSelector.get().showCamera(true).
                setSelectMode(0).
                setMaxCount(1).
                setShootingTime(30).
                setMediaType(2).
                setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(List<String> list) {
                        LogUtils.i(list.toString());
                        String videoPath = list.get(0);
                        if (StringUtils.isNotEmpty(videoPath)) {
                            long duration = VideoUtlis.getVideoTime(videoPath);
                            // Only a duration below 31000 is accepted. Otherwise a toast is shown
                            // and any previously chosen video, thumbnail and preview stay as they
                            // were.
                            if (duration < 31000) {
                                videoFile = new File(videoPath);
                                Bitmap bitmap = VideoUtlis.getVideoThumbnail(videoPath);
                                // The extracted frame is saved to a file so uploadVideoImage can
                                // send it, and the same bitmap becomes the tile image.
                                String path = BitmapUtil.saveBitmap(mActivity, bitmap);
                                videoImageFile = new File(path);
                                mIvVideoUrl.setImageBitmap(bitmap);
                            } else {
                                ToastUtil.showShort("视频时长太长，请选择小于30秒");
                            }
                        }
                    }
                }).jump(this);
    }

    /**
     * With a video present, offers delete or replace. Delete clears all four video fields and
     * restores the add drawable, so the next release skips both video uploads. Without a video it
     * goes straight to the selector.
     */
    final void modifyVideo() {
        if (null != videoFile) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            dialog.show();
        } else {
            getVideo();
        }
    }

    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_release:
                // Repeated taps caught by NoDoubleClickUtils return early, which keeps a second
                // chain from starting while one runs.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                } else {
                    getInputContent();
                    if (checkForm()) {
                        // Every exit of the chain must close this dialog: the failure branches of
                        // the two video steps and both callbacks in release do so.
                        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布圈子");
                        picUrls = new StringBuffer();
                        uploadVideo();
                    }
                }
                break;
            case R.id.id_iv_video_url:
                //检查权限
                if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    modifyVideo();
                } else {
                    // Unlike the image grid, this path requests the permissions itself. Full grant
                    // opens modifyVideo, a partial grant shows a toast, and a denial with quick
                    // set opens the settings page.
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() ->
                            Permissions.with(mActivity).permission(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE).
                                    request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean isAll) {
                                            if (isAll) {
                                                modifyVideo();
                                            } else {
                                                ToastUtil.showShort(mActivity, "部分权限获取失败");
                                            }
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {
                                            if (quick) {
                                                Permissions.gotoPermissionSettings(mActivity);
                                            } else {
                                                ToastUtil.showShort(mActivity, "获取权限失败");
                                            }
                                        }
                                    })).show();
                }
                break;
        }
    }

    /**
     * Chain order: video, thumbnail, images, post. The video and thumbnail steps only continue on
     * code 1. Otherwise the chain stops at that step, closing the wait dialog with 圈子发布失败.
     */
    private void uploadVideo() {
        if (null != videoFile) {
            // The video is sent with saveFile, and only the first returned https URL is kept.
            SavePhotoUtils.saveFile(videoFile, "video/inverter/circle", bean -> {
                if (null != bean && 1 == bean.getCode()) {
                    videoUrl = bean.getUrl().getHttps().get(0);
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子发布失败");
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * Uploads the saved thumbnail with savePhoto and keeps its first https URL. As with the video,
     * only a non-null bean with code 1 continues the chain.
     */
    private void uploadVideoImage() {
        if (null != videoImageFile) {
            SavePhotoUtils.savePhoto(videoImageFile, "video/inverter/supply", bean -> {
                if (null != bean && 1 == bean.getCode()) {
                    videoPic = bean.getUrl().getHttps().get(0);
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "圈子发布失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    private void uploadPictures() {
        // All files go in one savePhotoMore call. On code 1 the returned URLs are joined with
        // commas and no trailing comma, so [a, b] becomes "a,b". release runs for any code; when
        // the code is not 1, picUrls stays empty and no pic key is sent.
        if (fileList != null && fileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "inverter/circle", fileList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean url = bean.getUrl();
                    for (int i = 0; i < url.getHttps().size(); i++) {
                        if (url.getHttps().size() - 1 != i) {
                            picUrls.append(url.getHttps().get(i) + ",");
                        } else {
                            picUrls.append(url.getHttps().get(i));
                        }
                    }
                }
                release();
            });
        } else {
            release();
        }
    }

    /**
     * Builds the form from the shared parameters of MapParamsUtils.getMap, then adds fixed ids,
     * the post text and user fields read from SPUtils. The later puts replace any shared entry
     * with the same key, and each user field falls back to an empty string when nothing is stored.
     */
    private void release() {
        Map<String, String> requestParams = new HashMap<>();
        //获取公共参数
        requestParams.putAll(MapParamsUtils.getMap());
        requestParams.put("categoryId", "1");
        requestParams.put("modelId", "1");
        requestParams.put("memberType", "516");
        requestParams.put("district", JGApplication.getUserTypeBean().getData().getDistrict());
        // The pic key is added only when at least one image URL was collected.
        if (picUrls.length() > 0) {
            requestParams.put("pic", picUrls.toString());
        }
        requestParams.put("title", content);
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        // The share title comes from the system config when it is loaded, else from a string
        // resource.
        if (configSystem != null) {
            requestParams.put("shareTitle", configSystem.getData().getShareTitle());
        } else {
            requestParams.put("shareTitle", getString(R.string.txt_shareTitle));
        }
        requestParams.put("shareContent", content);
        requestParams.put("videoUrl", videoUrl);
        requestParams.put("videoPic", videoPic);
        requestParams.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        requestParams.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        requestParams.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        LogUtils.i(requestParams.toString());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/add"))//地址
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(requestParams)//参数
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "圈子发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        // The response is parsed with fastjson into BaseBean, and only code "000"
                        // is acted on. For any other code the dialog is closed and the screen
                        // stays as it is.
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            // Data "32" shows a confirmation dialog whose button finishes the
                            // activity; any other data shows the server message and finishes at
                            // once. Both branches post CircleRefreshBus(1, "") so listeners can
                            // refresh.
                            if ("32".equals(bean.getData())) {
                                GeneralDialog hintDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                hintDialog.setTitleTxt("发布成功");
                                hintDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                hintDialog.setCure(View.GONE);
                                hintDialog.setYesTxt("确定");
                                hintDialog.setOnSureButtonClickListener(dialog -> {
                                    dialog.dismiss();
                                    finish();
                                });
                                hintDialog.setOnCureButtonClickListener(Dialog::dismiss);
                                hintDialog.show();
                                EventBus.getDefault().post(new CircleRefreshBus(1, ""));
                            } else {
                                ToastUtil.showShort(mActivity, bean.getMessage());
                                finish();
                                EventBus.getDefault().post(new CircleRefreshBus(1, ""));
                            }
                        }
                    }
                });
    }

    private void getInputContent() {
        // Must run before checkForm, which validates the cached value rather than the editor.
        content = mContentEt.getEditText().getText().toString();
    }

    private boolean checkForm() {
        // TextUtils.isEmpty checks only length, so text made only of spaces passes.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "内容不能为空！");
            return false;
        }
        return true;
    }
}
