/*
 * Builds the form for publishing a supply or demand listing, collects up to three pictures and one
 * short video, and posts the listing to the server. On start it fetches the unit list and the
 * brand list, and the two choice dialogs read from those lists. Picked pictures are held twice:
 * selImageList feeds the grid adapter, and fileList mirrors it as File objects for upload.
 * Releasing runs a chain of callbacks: uploadVideo, then uploadVideoImage, then uploadPictures,
 * then postListing. Each step writes its URL into a field that postListing reads, and the wait
 * dialog opened before the chain is closed at its end.
 */
package com.callevo.inverter.ui.activity.supply;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cmcy.medialib.utils.MediaSelector;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.ImagePickerAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.SupplyDemandRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.mine.SavePhotoBean;
import com.callevo.inverter.utlis.BitmapUtil;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.SavePhotoUtils;
import com.callevo.inverter.utlis.imageloader.GlideImageLoader;
import com.callevo.inverter.view.TitleBuilderView;
import com.callevo.inverter.view.dialog.BaseShowDialog;
import com.callevo.inverter.view.dialog.ListBottomDialog;
import com.callevo.inverter.view.dialog.PermissionDialog;
import com.callevo.inverter.view.dialog.SelectDialog;
import com.callevo.inverter.view.dialog.SupplyDemandClassDialog;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the grid's item-click listener, so taps on the add cell or on a picked picture come back
 * through onItemClick.
 */
public class SecondReleaseActivity extends MyBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.tvSupply)
    TextView tvSupply;
    @BindView(R.id.tvDemand)
    TextView tvDemand;
    /**
     * Set to "616" in initView and sent unchanged as memberType.
     */
    String memberType;
    /**
     * Either "2" (supply tab) or "4" (demand tab). The tab handlers set it and postListing sends it.
     */
    String supplyType;
    @BindView(R.id.etPinPai)
    TextView etPinPai;
    @BindView(R.id.etXingHao)
    EditText etXingHao;
    @BindView(R.id.etDeliveryTime)
    EditText etDeliveryTime;
    @BindView(R.id.etVolume)
    EditText etVolume;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etDetails)
    EditText etDetails;
    @BindView(R.id.etServiceLife)
    EditText etServiceLife;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    /**
     * Opened by the release button and closed by whichever upload or post step ends the chain,
     * whether it succeeds or fails.
     */
    private RadishDialog radishDialog;
    /**
     * Stays null until a category is picked, which makes checkForm reject the form.
     */
    private String mClassifyId;
    private String mClassifyStr;
    /**
     * Both files are set together when a video shorter than 31 seconds is picked, and cleared
     * together when it is deleted. The upload steps use them only while the supply tab is active.
     */
    private File videoFile;
    File videoImageFile;
    @BindView(R.id.llSavePic)
    LinearLayout llSavePic;
    @BindView(R.id.llSaveVideo)
    LinearLayout llSaveVideo;
    // 视频地址
    String videoUrl = "";
    // 视频缩略图
    String videoPic = "";

    /**
     * Default unit, replaced by the first entry of the server's unit list once getUnit succeeds.
     */
    String unit = "吨";
    /**
     * Filled only when the matching request returns code "000". After an error or another code the
     * field keeps its earlier value.
     */
    String[] unitList;
    String[] pinPaiList;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Drives the picker limit, the adapter's capacity and the remaining-count sum in
     * selectPicture.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    //图片列表
    ArrayList<ImageItem> images = null;
    /**
     * Rebuilt from selImageList after every picker result, so it always matches the grid's order
     * and size when uploadPictures reads it.
     */
    private List<File> fileList;
    /**
     * Comma-joined picture URLs from the last picture upload, read by postListing as "pic".
     */
    private StringBuffer picUrls = new StringBuffer();//所有图片的地址
    /**
     * Grid position that selectPicture treats as the add cell rather than a picked picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布供求")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_release1;
    }

    @Override
    protected void initBundle() {

    }



    @Override
    protected void initView() {
        // These defaults match the supply tab, so the media sections start visible and the uploads
        // are enabled.
        memberType = "616";
        supplyType = "2";
        // Both requests run asynchronously, so the unit and brand dialogs have no entries until
        // their responses arrive.
        getUnit();
        getBrandList();
        fileList = new ArrayList<>();
        initImagePicker();
    }

    /**
     * Uses the same endpoint as getUnit, with module "1" instead of "6", and splits the returned
     * data on commas into the brand choices.
     */
    private void getBrandList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "1");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit")).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    pinPaiList = baseBean.getData().split(",");

                }

            }
        });
    }

    /**
     * ImagePicker is a process-wide singleton, so these settings apply to every picker opened
     * later. selectPicture lowers the selection limit again before each pick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                        //是否裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Fetches the units with module "6". On code "000" the first unit becomes the current one and
     * is shown, so a reply of "kg,t" sets unit to "kg".
     */
    private void getUnit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "6");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit")).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    unitList = baseBean.getData().split(",");
                    unit = unitList[0];
                    tvUnit.setText(unit);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is given this same list instance, and onActivityResult edits it before
        // calling setImages again.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three columns, so the three allowed pictures fit on one row together with the add cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Opens the media selector for a single video, with camera capture limited to 30 seconds. The
     * listener receives a list of paths and uses only the first.
     */
    private void getVideo() {
        MediaSelector.get().showCamera(true)
                .setSelectMode(0)
                .setMaxCount(1)
                .setShootingTime(30)
                .setMediaType(2)
                .setListener(media -> {
                    LogUtils.i(media.toString());
                    String videoPath = media.get(0);
                    if (StringUtils.isNotEmpty(videoPath)) {
                        // The duration is in milliseconds. A 30.5 s clip (30500) passes the check
                        // below, while a 31 s clip (31000) is rejected with a toast and leaves any
                        // earlier video in place.
                        long len = VideoUtlis.getVideoTime(videoPath);
                        if (len < 31 * 1000) {
                            videoFile = new File(videoPath);
                            Bitmap videoThumb = VideoUtlis.getVideoThumbnail(videoPath);
                            // The thumbnail is written to a file so that uploadVideoImage can
                            // upload it later, and the same bitmap is shown in the video cell.
                            String imagePath = BitmapUtil.saveBitmap(mActivity, videoThumb);
                            videoImageFile = new File(imagePath);
                            mIvVideoUrl.setImageBitmap(videoThumb);
                        } else {
                            ToastUtil.showShort("视频时长太长，请选择小于30秒");
                        }
                    }
                })
                .jump(this);
    }

    /**
     * [修改 || 删除 ||上传] 视频
     */
    final void modifyVideo() {
        // With a video already chosen, a bottom list offers delete or replace. Without one, the
        // selector opens at once.
        if (videoFile != null) {
            ArrayList<String> mList = new ArrayList<>();
            mList.add("删除视频");
            mList.add("上传视频");
            ListBottomDialog mBottomDialog = new ListBottomDialog(mActivity);
            mBottomDialog.setList(mList);
            mBottomDialog.setCallback(position -> {
                switch (position) {
                    // Delete clears both files and both URLs, so the next release sends no video
                    // fields, and the cell goes back to the add image.
                    case 0:
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    // Replace opens the selector again; the old files stay until a new clip is
                    // accepted.
                    case 1:
                        getVideo();
                        break;
                }
            });
            mBottomDialog.show();
        } else {
            getVideo();
        }
    }

    @OnClick({R.id.id_btn_release, R.id.id_tv_classification, R.id.id_iv_video_url, R.id.tvSupply, R.id.tvDemand, R.id.tvUnit, R.id.etPinPai})
    public void onViewClicked(View view) {

        // Every view in the OnClick list is dispatched here by its id.
        switch (view.getId()) {
            case R.id.etPinPai:
                AlertDialog.Builder brandBuilder = new AlertDialog.Builder(mActivity);
                brandBuilder.setTitle("品牌");
                // The chosen brand is shown in the field, and postListing reads the field text as
                // "brand".
                brandBuilder.setSingleChoiceItems(pinPaiList, -1, (dialog, which) -> {
                    etPinPai.setText(pinPaiList[which]);
                    dialog.dismiss();
                });
                brandBuilder.show();
                break;
            // Supply sends "2" and shows the picture and video sections. Demand sends "4" and
            // hides them. Media already picked stays in the fields, but the upload steps skip it
            // whenever supplyType is not "2".
            case R.id.tvSupply:
                supplyType = "2";
                tvSupply.setTextColor(getResources().getColor(R.color.white));
                tvDemand.setTextColor(getResources().getColor(R.color.black));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_true);
                tvDemand.setBackgroundResource(R.drawable.supply_demand_false);
                llSavePic.setVisibility(View.VISIBLE);
                llSaveVideo.setVisibility(View.VISIBLE);

                break;
            case R.id.tvDemand:
                supplyType = "4";
                tvSupply.setTextColor(getResources().getColor(R.color.black));
                tvDemand.setTextColor(getResources().getColor(R.color.white));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_false);
                tvDemand.setBackgroundResource(R.drawable.supply_demand_true);
                llSavePic.setVisibility(View.GONE);
                llSaveVideo.setVisibility(View.GONE);

                break;
            // The unit choice updates both the field sent as "unit" and the label.
            case R.id.tvUnit:
                AlertDialog.Builder unitBuilder = new AlertDialog.Builder(mActivity);
                unitBuilder.setTitle("单位");
                unitBuilder.setSingleChoiceItems(unitList, -1, (dialog, which) -> {
                    unit = unitList[which];
                    tvUnit.setText(unit);
                    dialog.dismiss();
                });
                unitBuilder.show();
                break;
            case R.id.id_iv_video_url:
                // The video path needs storage and camera access. Without them an explanation
                // dialog is shown first, and its confirm asks for all three permissions.
                if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() -> {
                        Permissions.with(mActivity).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // Only a full grant opens the video flow; a partial grant just
                                // shows a toast.
                                if (isAll) {
                                    modifyVideo();
                                } else {
                                    ToastUtil.showShort(mActivity, "部分权限获取失败");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // When the request is refused outright (quick), the app's settings
                                // page is opened so the user can grant access there.
                                if (quick) {
                                    Permissions.gotoPermissionSettings(mActivity);
                                } else {
                                    ToastUtil.showShort(mActivity, "获取权限失败");
                                }
                            }
                        });
                    }).show();
                }
                break;
            case R.id.id_tv_classification:
                SupplyDemandClassDialog supplyDemandClassDialog = new SupplyDemandClassDialog(mActivity);
                // The dialog returns an id and a label. checkForm checks both, and only the id is
                // sent.
                supplyDemandClassDialog.setOfferClassDialogClickListener((classifyId, classifyStr) -> {
                    mClassifyId = classifyId;
                    mClassifyStr = classifyStr;
                    mTvClassification.setText(classifyStr);
                });
                supplyDemandClassDialog.show();
                break;
            case R.id.id_btn_release:
                // Ignores a rapid second tap so that the upload chain cannot start twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Stops here if the login check returns false.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (checkForm()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供求");
                    // The wait dialog must exist before the chain starts, because every failure
                    // and finish path in it calls dismiss.
                    uploadVideo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks fields in display order and stops at the first empty one, showing a toast for it.
     * Returning true is the only path to the upload chain.
     */
    private boolean checkForm() {
        if (StringUtils.isEmpty(mEtTitle.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        // The label that stands for all categories is accepted without an id. Its id is cleared so
        // the root category "3" goes out.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        }

        // The brand is filled only from the brand dialog, so this fails until a brand has been
        // chosen.
        if (StringUtils.isEmpty(etPinPai.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入品牌！");
            return false;
        }
        if (StringUtils.isEmpty(etXingHao.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入型号！");
            return false;
        }
        if (StringUtils.isEmpty(etVolume.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入数量！");
            return false;
        }
        if (StringUtils.isEmpty(etDetails.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入产品描述！");
            return false;
        }

        if (StringUtils.isEmpty(etDeliveryTime.getText().toString())) {
            ToastUtil.showShort(mActivity, "请出场时间！");
            return false;
        }
        if (StringUtils.isEmpty(etServiceLife.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入使用年限！");
            return false;
        }
        return true;
    }

    /**
     * Upload order is video, then video thumbnail, then pictures, then the listing request. For
     * the video and the thumbnail, the next step starts only when the upload reports code 1;
     * otherwise the wait dialog closes with 发布失败. A missing file, or media hidden by the demand
     * tab, skips straight to the next step.
     */
    private void uploadVideo() {
        if (videoFile != null && "2".equals(supplyType)) {
            SavePhotoUtils.saveFile(videoFile, "video/inverter/supply", savePhotoBean -> {
                // Only code 1 counts as success, and the first https URL is taken as the video
                // address.
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                    SavePhotoBean.UrlBean mUrl = savePhotoBean.getUrl();
                    videoUrl = mUrl.getHttps().get(0);
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "发布失败");
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * Same pattern as uploadVideo, for the thumbnail file saved in getVideo. Its URL is sent as
     * "videoPic".
     */
    private void uploadVideoImage() {
        if (videoImageFile != null && "2".equals(supplyType)) {
            SavePhotoUtils.savePhoto(videoImageFile, "video/inverter/supply", savePhotoBean -> {
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                    SavePhotoBean.UrlBean mUrl = savePhotoBean.getUrl();
                    // On success control moves on to the pictures, and on failure the chain ends
                    // here.
                    videoPic = mUrl.getHttps().get(0);
                    // 最后上传图片
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "发布失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    private void uploadPictures() {
        // A release tapped again after a failure starts the URLs afresh.
        picUrls.setLength(0);
        // Uploads all files in one call, in fileList order, so the URLs keep the grid order.
        if (fileList != null && fileList.size() > 0 && "2".equals(supplyType)) {
            SavePhotoUtils.savePhotoMore(mActivity, "inverter/supply", fileList, savePhotoBean -> {

                // If the result code is not 1, picUrls stays empty and the listing is still
                // posted, just without a "pic" field.
                if (1 == savePhotoBean.getCode()) {
                    SavePhotoBean.UrlBean mUrl = savePhotoBean.getUrl();
                    // Joins the URLs with commas and no trailing comma. For three URLs a, b and c
                    // the result is "a,b,c"; for one URL it is just "a".
                    for (int i = 0; i < mUrl.getHttps().size(); i++) {
                        if (mUrl.getHttps().size() - 1 != i) {
                            picUrls.append(mUrl.getHttps().get(i)).append(",");
                        } else {
                            picUrls.append(mUrl.getHttps().get(i));
                        }
                    }
                }
                // The post runs after the upload callback, because picUrls must be filled before
                // postListing reads it.
                postListing();
            });
        } else {
            postListing();

        }
    }

    /**
     * Builds the form parameters from the fields and the URLs set by the upload steps, then posts
     * them with the stored access token. Optional media keys are added only when they have a
     * value.
     */
    private void postListing() {
        HashMap<String, String> map = new HashMap<>();
        // The fallback text is used only when the details field is empty.
        if (StringUtils.isNotEmpty(etDetails.getText().toString())) {
            map.put("shareContent", etDetails.getText().toString());
        } else {
            map.put("shareContent", "有意合作的老板请在变频器之家App与我联系");

        }
        // Picture and video keys are left out entirely when nothing was uploaded for them.
        if (picUrls.length() > 0) {
            map.put("pic", picUrls.toString());
        }
        if (StringUtils.isNotEmpty(videoUrl)) {
            map.put("videoUrl", videoUrl);
        }
        if (StringUtils.isNotEmpty(videoPic)) {
            map.put("videoPic", videoPic);
        }
        // An empty id, which checkForm sets for the all-categories label, is sent as the root
        // category "3".
        map.put("categoryId", "".equals(mClassifyId) ? "3" : mClassifyId);
        map.put("modelId", "1");
        map.put("serviceLife", etServiceLife.getText().toString());
        map.put("deliveryTime", etDeliveryTime.getText().toString());
        map.put("memberType", memberType);
        map.put("supplyType", supplyType);
        map.put("shareTitle", mEtTitle.getText().toString());
        map.put("unit", unit);
        map.put("title", mEtTitle.getText().toString());
        map.put("brand", etPinPai.getText().toString());
        map.put("count", etVolume.getText().toString());
        map.put("model", etXingHao.getText().toString());
        map.put("remark", etDetails.getText().toString());
        // User details come from shared preferences, with an empty string as the default for each
        // missing key.
        map.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        map.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        map.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        map.put("district", (String) SPUtils.get(JGApplication.context, "district", ""));
        // The token is joined directly after the "bearer" prefix in the Authorization header.
        String token = (String) SPUtils.get(JGApplication.context, "access_token", "");
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/add")).addHeader("Authorization", "bearer" + token).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure closes the wait dialog and keeps the activity open, so the
                // form can be released again.
                ToastUtil.showLong(mActivity, "发布失败");
                radishDialog.dismiss();
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed for every response before the code is checked. A code other
                // than "000" closes nothing else and shows no message.
                radishDialog.dismiss();
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    // Data "32" means the listing is waiting for review. A dialog explains this
                    // and finishes the activity only when it is confirmed.
                    if ("32".equals(baseBean.getData())) {
                        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        generalDialog.setTitleTxt("发布成功");
                        generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                        generalDialog.setCure(View.GONE);
                        generalDialog.setYesTxt("确定");
                        generalDialog.setOnSureButtonClickListener(dialog -> {
                            dialog.dismiss();
                            finish();
                        });
                        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                        generalDialog.show();
                    } else {
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        finish();
                    }
                    // Posted for both successful outcomes so that subscribed listing screens can
                    // reload.
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }

    /**
     * Picture taps need the same permissions as the video cell. Without them, the explanation
     * dialog's confirm calls selectPicture directly.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            selectPicture(position);
        } else {
            new PermissionDialog(mActivity).setOnPermissionClickListener(() -> selectPicture(position)).show();
        }
    }

    /**
     * Returns the dialog even when it was not shown because the activity is finishing.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void selectPicture(int position) {
        // The add cell offers camera or album. The limit is set to the slots left, so with one
        // picture already picked, 3 - 1 = 2 more can be chosen.
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog((view, parent, which, id) -> {
                switch (which) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(mActivity, ImageGridActivity.class);
                        // The "TAKE" extra makes the grid activity start with the camera; the
                        // album option leaves it out.
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent albumIntent = new Intent(mActivity, ImageGridActivity.class);
                        startActivityForResult(albumIntent, REQUEST_CODE_SELECT);
                        break;
                }

            }, names);


        } else {
            // Tapping a picked picture opens the preview with delete, starting at that picture.
            // Its result comes back as RESULT_CODE_BACK carrying the list that remains.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection result is added to the current pictures, while a preview result replaces
        // them, so deletions made in the preview take effect.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended, so two picked earlier plus one new one leave three
                    // in selImageList.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    // fileList is cleared and rebuilt from the whole selection rather than only
                    // the new items, so it never holds duplicates or files that were removed.
                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    } else {
                        fileList.clear();
                    }
                    for (ImageItem item : selImageList) {
                        fileList.add(new File(item.path));
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {                                                      //预览图片返回
            // The whole list is replaced here, because the preview returns only the pictures that
            // were not deleted.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    } else {
                        fileList.clear();
                    }
                    // Rebuilt in the same order as selImageList so the upload order matches the
                    // grid.
                    for (ImageItem item : selImageList) {
                        fileList.add(new File(item.path));
                    }
                }
            }
        }
    }
}
