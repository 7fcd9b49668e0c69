/*
 * Edits an existing supply or demand entry received in the launching Intent. The entry's fields,
 * pictures and video are copied into the form, unit and brand choices are fetched, and the user
 * can change up to three pictures and one short video. Release validates the form, then runs a
 * callback chain of uploadVideo, uploadVideoImage, uploadPictures and postUpdate, each step
 * starting the next from its callback. Picture state is split across selImageList (the grid),
 * originalPicture (URLs already stored) and fileList (new local files), and picUrls is rebuilt
 * from them at release.
 */
package com.callevo.inverter.ui.activity.supply;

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
import com.callevo.inverter.entity.supply.SupplyDemandDetailsBean;
import com.callevo.inverter.utlis.BitmapUtil;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.GlideUtils;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as the ImagePickerAdapter item listener in initData, so taps on the picture grid
 * arrive at onItemClick.
 */
public class SecondModificationActivity extends MyBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etVolume)
    EditText etVolume;
    @BindView(R.id.etServiceLife)
    EditText etServiceLife;
    @BindView(R.id.etDeliveryTime)
    EditText etDeliveryTime;
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.llSaveVideo)
    LinearLayout llSaveVideo;
    @BindView(R.id.llSavePic)
    LinearLayout llSavePic;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * The entry being edited, read from the "supplyDetailsBean" extra in initView; its id is sent
     * as supplyId, and its unit, category and media are the starting values.
     */
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;
    @BindView(R.id.etXingHao)
    TextView etXingHao;
    @BindView(R.id.etPinPai)
    EditText etPinPai;
    @BindView(R.id.etDetails)
    EditText etDetails;

    /**
     * Category id sent as categoryId; set from the entry, then replaced by the classification
     * dialog. An empty value is sent as "3".
     */
    private String mClassifyId;
    private String mClassifyStr;
    /**
     * Copies the loaded entry into the form. The entry's pic field is a comma-separated list of
     * URLs. Each URL becomes a grid item and is also appended, with a trailing comma, to
     * picUrls, so new uploads can be appended after it. Example: "a.jpg,b.jpg" gives
     * "a.jpg,b.jpg," and two grid items.
     */
    private void setSupplyDetailsView(){
        // The entry's stored video is kept as URLs only and videoFile stays null, so postUpdate
        // resends these URLs unless a new video is uploaded or the video is deleted in
        // modifyVideo. GlideUtils loads the preview from videoUrl.
        videoUrl = supplyDetailsBeanData.getVideoUrl();
        videoPic = supplyDetailsBeanData.getVideoPic();
        if (StringUtils.isNotEmpty(videoUrl)){
            GlideUtils.loadImg(mActivity,supplyDetailsBeanData.getVideoUrl(),mIvVideoUrl);
        }
        // selImageList is the list handed to the adapter in initData, so it is created here if
        // absent before loaded pictures are added.
        if (selImageList == null) {
            selImageList = new ArrayList<>();
        }
        pic = supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(pic)) {
            String[] split = pic.split(",");
            try {
                // Cleared so originalPicture holds only this entry's stored URLs; onActivityResult
                // and uploadPictures use it to tell stored pictures from new local files.
                originalPicture.clear();
                for (String picUrl : split) {
                    if (StringUtils.isNotEmpty(picUrl)) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = picUrl;
                        selImageList.add(imageItem);
                        originalPicture.add(picUrl);
                        picUrls.append(picUrl + ",");
                    }
                }
            } catch (Exception e) {
            }
        }
        mEtTitle.setText(supplyDetailsBeanData.getTitle());
        mEtTitle.setText(supplyDetailsBeanData.getTitle());
        // getCategory is turned into a string because mClassifyId is sent as a form value;
        // checkForm and postUpdate read it.
        mClassifyId = String.valueOf(supplyDetailsBeanData.getCategory());
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc());

        etPinPai.setText(supplyDetailsBeanData.getBrand());
        etXingHao.setText(supplyDetailsBeanData.getModel());
        etDetails.setText(supplyDetailsBeanData.getRemark());

        etVolume.setText(supplyDetailsBeanData.getCount());
        etServiceLife.setText(supplyDetailsBeanData.getServiceLife());
        etDeliveryTime.setText(supplyDetailsBeanData.getDeliveryTime());
    }

    /**
     * Set to "616" in initView and sent unchanged as memberType.
     */
    String memberType;

    /**
     * Local files of pictures picked in this screen that are not in originalPicture;
     * onActivityResult rebuilds it after each pick or preview, and uploadPictures uploads it.
     */
    private List<File> fileList;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The extra must be present, since its supplyType is read at once. For type "4" the
        // picture and video sections are hidden, but the media values loaded by
        // setSupplyDetailsView are still sent on update.
        supplyDetailsBeanData = (SupplyDemandDetailsBean.DataBean) getIntent().getSerializableExtra("supplyDetailsBean");
        supplyType = supplyDetailsBeanData.getSupplyType();
        if (supplyType.equals("4")){
            llSavePic.setVisibility(View.GONE);
            llSaveVideo.setVisibility(View.GONE);
        }else {
            llSavePic.setVisibility(View.VISIBLE);
            llSaveVideo.setVisibility(View.VISIBLE);
        }
        memberType = "616";
        // Both requests are asynchronous; their responses fill unitList and pinPaiList later, and
        // the unit label is set only when getUnit's response arrives.
        getUnit();
        getBrandList();
        fileList = new ArrayList<>();
        initImagePicker();
        // Runs after initImagePicker and after fileList is created; it fills selImageList,
        // originalPicture and picUrls from the entry.
        setSupplyDetailsView();
    }

    /**
     * Taken from the entry and sent back unchanged in postUpdate; value "4" hides the media
     * sections.
     */
    String supplyType;

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求修改")
                .setLeftTextOrImageListener(v -> finish());

    }

    /**
     * Unit options split from the server's comma-separated string; null until getUnit succeeds.
     */
    String[] unitList;

    /**
     * Fetches the unit options with module 6. On code "000" the entry's own unit wins, and only
     * when it is empty is the first option used. Example: data "X,Y" with an empty entry unit
     * gives unitList ["X","Y"] and unit "X". On error or another code nothing changes and unit
     * keeps its default.
     */
    private void getUnit() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "6");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"));
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    unitList = baseBean.getData().split(",");
                    if (StringUtils.isNotEmpty(supplyDetailsBeanData.getUnit())){
                        unit =supplyDetailsBeanData.getUnit();
                        tvUnit.setText(unit);
                    }else {
                        if (unitList.length!=0){
                            unit = unitList[0];
                            tvUnit.setText(unit);
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_sencond_modification;
    }

    @Override
    protected void initData() {
        // The adapter gets selImageList and the limit of three, laid out three per row;
        // selImageList must already exist here, as setSupplyDetailsView creates it.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Server URLs of the video and its thumbnail: loaded from the entry, replaced by the upload
     * chain, cleared when the video is deleted. postUpdate sends each only when non-empty.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * Default unit, kept until getUnit sets another or the user picks one from the unit dialog.
     */
    String unit = "吨";

    /**
     * Opens the media picker for one video with camera shooting enabled, and uses only the first
     * returned path. A clip is accepted when VideoUtlis.getVideoTime reports less than 31000; then
     * its file and a thumbnail saved by BitmapUtil become videoFile and videoImageFile, and the
     * thumbnail is shown. videoUrl and videoPic keep the old URLs until the upload chain replaces
     * them.
     */
    private void getVideo() {
        MediaSelector.get().showCamera(true)
                .setSelectMode(0)//选择模式
                .setMaxCount(1)//视频时，这里是视频数量
                .setShootingTime(30)//拍摄录制的时长，单位秒
                .setMediaType(2)//媒体类型
                .setListener((List<String> path) -> {
                    //选择结果回调
                    LogUtils.i(path.toString());
                    String videoPath = path.get(0);
                    if (StringUtils.isNotEmpty(videoPath)) {
                        if (VideoUtlis.getVideoTime(videoPath) < 31000L) {
                            videoFile = new File(videoPath);
                            Bitmap videoThumbnail = VideoUtlis.getVideoThumbnail(videoPath);
                            String imageUrl = BitmapUtil.saveBitmap(mActivity, videoThumbnail);
                            videoImageFile = new File(imageUrl);
                            mIvVideoUrl.setImageBitmap(videoThumbnail);
                        } else {
                            ToastUtil.showShort("视频时长太长，请选择小于30秒");
                        }
                    }
                }).jump(this);
    }

    /**
     * Local video picked in this screen; null for a video loaded from the entry. modifyVideo and
     * uploadVideo branch on it.
     */
    private File videoFile;

    /**
     * One handler for the unit, classification, video, brand and release views.
     */
    @OnClick({R.id.id_iv_video_url, R.id.id_btn_release, R.id.tvUnit, R.id.id_tv_classification, R.id.etPinPai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvUnit:
                // Lists unitList with nothing preselected; the chosen item becomes both unit and
                // the label text.
                AlertDialog.Builder unitBuilder = new AlertDialog.Builder(mActivity);
                unitBuilder.setTitle("单位");
                unitBuilder.setSingleChoiceItems(unitList, -1, (dialog, which) -> {
                    unit = unitList[which];
                    tvUnit.setText(unit);
                    dialog.dismiss();
                });
                unitBuilder.show();
                break;
            case R.id.id_tv_classification:
                SupplyDemandClassDialog supplyDemandClassDialog = new SupplyDemandClassDialog(mActivity);
                // The dialog returns both id and label; both are kept because checkForm reads the
                // label and postUpdate sends the id.
                supplyDemandClassDialog.setOfferClassDialogClickListener((classifyId, classifyStr) -> {
                    mClassifyId = classifyId;
                    mClassifyStr = classifyStr;
                    mTvClassification.setText(classifyStr);
                });
                supplyDemandClassDialog.show();
                break;
            case R.id.id_iv_video_url:
                // With all three permissions granted the video menu opens at once; otherwise
                // PermissionDialog is shown first, and the system request must grant all of them
                // before modifyVideo runs.
                if (Permissions.isHasPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    modifyVideo();
                } else {
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() -> {
                        Permissions.with(mActivity)
                                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")       //申请多个权限结果回调一次
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean isAll) {
                                        if (isAll) {
                                            modifyVideo();
                                        } else {
                                            ToastUtil.showShort(mActivity, "部分权限获取失败");
                                        }
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean isNeverAsk) {
                                        // isNeverAsk means the system will not ask again, so the
                                        // settings page is opened instead of a toast.
                                        if (isNeverAsk) {
                                            //权限被永久拒绝时，去设置页面开启权限
                                            Permissions.gotoPermissionSettings(mActivity);
                                        } else {
                                            ToastUtil.showShort(mActivity, "获取权限失败");
                                        }
                                    }
                                });
                    }).show();
                }
                break;
            case R.id.etPinPai:
                // The brand is chosen from pinPaiList, filled by getBrandList; the field is an
                // EditText but its click opens this list.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("品牌");
                builder.setSingleChoiceItems(pinPaiList, -1, (dialog, which) -> {
                    etPinPai.setText(pinPaiList[which]);
                    dialog.dismiss();
                });
                builder.show();
                break;
            case R.id.id_btn_release:
                // Order matters: the double-click guard and login check run before validation, and
                // the wait dialog is created before uploadVideo because every end of the chain
                // dismisses radishDialog.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (checkForm()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供求");
                    // 显示进度条
                    uploadVideo();
                }
                break;

        }
    }

    /**
     * Brand options, fetched from the same endpoint as units but with module 1.
     */
    String[] pinPaiList;
    /**
     * On code "000" the comma-separated data is split into pinPaiList; on error or another code it
     * stays as it was.
     */
    private void getBrandList() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "1");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"));
        getBuilder.params(params).build().execute(new StringCallback() {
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
     * Checks fields in a fixed order and stops at the first empty one with a toast: title,
     * category, brand, model, count, description, delivery time, service life. The category label
     * "全部" passes and clears mClassifyId, which postUpdate then sends as categoryId "3".
     */
    private boolean checkForm() {
        if (StringUtils.isEmpty(mEtTitle.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else {
            if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
                ToastUtil.showShort(mActivity, "请选择分类！");
                return false;
            }
        }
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
     * With a video picked in this screen, offers delete or re-pick; otherwise goes straight to the
     * picker. A video loaded from the entry leaves videoFile null, so for it this goes directly to
     * getVideo.
     */
    final void modifyVideo() {
        if (videoFile != null) {
            ArrayList<String> deleteNames = new ArrayList<>();
            deleteNames.add("删除视频");
            deleteNames.add("上传视频");
            ListBottomDialog deleteBottomDialog = new ListBottomDialog(mActivity);
            deleteBottomDialog.setList(deleteNames);
            deleteBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Clearing both URLs makes postUpdate leave out videoUrl and videoPic.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        // 拍摄视频
                        getVideo();
                        break;
                    default:
                        break;
                }
            });
            deleteBottomDialog.show();
        } else {
            // 拍摄视频
            getVideo();
        }
    }

    /**
     * Upload chain: video, then thumbnail, then pictures, then the update. Each file step
     * continues only when the upload reports code 1. Otherwise the chain stops here, the wait
     * dialog closes with 供应发布失败, and no update request is sent.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            // The video goes through saveFile while the thumbnail uses savePhoto, both under the
            // same folder path. The first https URL returned replaces videoUrl.
            SavePhotoUtils.saveFile(videoFile, "video/inverter/supply", (SavePhotoBean bean) -> {
                if (bean == null || 1 != bean.getCode()) {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "供应发布失败");
                    return;
                }
                videoUrl = bean.getUrl().getHttps().get(0);
                uploadVideoImage();
            });
        } else {
            uploadVideoImage();
        }
    }

    File videoImageFile;

    /**
     * Uploads the thumbnail when a new video was picked, stores its first https URL in videoPic,
     * then continues to uploadPictures; failure ends the chain the same way as in uploadVideo.
     */
    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "video/inverter/supply", (SavePhotoBean bean) -> {
                if (bean == null || 1 != bean.getCode()) {
                    radishDialog.dismiss();
                    ToastUtil.showLong(mActivity, "供应发布失败");
                    return;
                }
                videoPic = bean.getUrl().getHttps().get(0);
                uploadPictures();
            });
        } else {
            uploadPictures();
        }
    }

    /**
     * Builds the pic value: kept original URLs in grid order, each followed by a comma, then the
     * URLs of newly uploaded files joined by commas. Example: kept "a.jpg" plus uploads returning
     * "x" and "y" gives "a.jpg,x,y"; with no new files it stays "a.jpg,".
     */
    private void uploadPictures() {
        // The remaining original URLs come first, afresh when a failed update is released again.
        picUrls.setLength(0);
        for (ImageItem itemImg : selImageList) {
            if (originalPicture.contains(itemImg.path)) picUrls.append(itemImg.path + ",");
        }
        if (fileList != null && fileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "inverter/supply", fileList, (SavePhotoBean bean) -> {
                // When the picture upload does not report code 1, no new URLs are added, but
                // postUpdate still runs with the kept originals only.
                if (1 == bean.getCode()) {
                    // 图片保存成功
                    SavePhotoBean.UrlBean urlBean = bean.getUrl();
                    // The last URL gets no trailing comma, so new URLs join without a comma at the
                    // end.
                    for (int x = 0; x < urlBean.getHttps().size(); x++) {
                        if (urlBean.getHttps().size() - 1 != x) {
                            picUrls.append(urlBean.getHttps().get(x) + ",");
                        } else {
                            picUrls.append(urlBean.getHttps().get(x));
                        }
                    }
                }
                postUpdate();
            });
        } else {
            postUpdate();
        }
    }

    /**
     * The entry's raw comma-separated picture string, parsed in setSupplyDetailsView.
     */
    private String pic;
    /**
     * URLs stored with the entry; any grid item whose path is in this list counts as already
     * uploaded and is never added to fileList.
     */
    ArrayList<String> originalPicture = new ArrayList<String>();

    /**
     * Sends the edited entry as a form POST to /supply/update with the stored access token in the
     * Authorization header. Field values are read from the views at this moment, and user identity
     * comes from SPUtils, empty when not stored.
     */
    private void postUpdate() {
        Map params = new HashMap<>();
        if (StringUtils.isNotEmpty(etDetails.getText().toString())) {
            params.put("shareContent", etDetails.getText().toString());
        } else {
            // Used only when the description is empty; checkForm already requires a description
            // before the chain starts.
            params.put("shareContent", "有意合作的老板请在变频器之家App与我联系");
        }
        // pic, videoUrl and videoPic are left out when empty, so the request carries no empty
        // values for them.
        if (picUrls.length() > 0) {
            params.put("pic", picUrls.toString());
        }
        if (StringUtils.isNotEmpty(videoUrl)) {
            params.put("videoUrl", videoUrl);
        }
        if (StringUtils.isNotEmpty(videoPic)) {
            params.put("videoPic", videoPic);
        }
        // An empty category id, as set by checkForm for "全部", is sent as "3".
        params.put("categoryId", "".equals(mClassifyId) ? "3" : mClassifyId);
        params.put("supplyId",supplyDetailsBeanData.getId()+"");
        params.put("modelId", "1");
        params.put("memberType", memberType);
        params.put("supplyType", supplyType);
        params.put("shareTitle", mEtTitle.getText().toString());
        params.put("unit", unit);
        params.put("serviceLife", etServiceLife.getText().toString());
        params.put("deliveryTime", etDeliveryTime.getText().toString());
        params.put("title", mEtTitle.getText().toString());
        params.put("brand", etPinPai.getText().toString());
        params.put("count", etVolume.getText().toString());
        params.put("model", etXingHao.getText().toString());
        params.put("remark", etDetails.getText().toString());

        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        params.put("district", (String) SPUtils.get(JGApplication.context, "district", ""));
        String accessToken = (String) SPUtils.get(JGApplication.context, "access_token", "");

        PostFormBuilder postBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + accessToken);
        postBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mActivity, "供应发布失败");
                radishDialog.dismiss();
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The wait dialog is closed on every response; on a code other than "000" the
                // screen stays open with no message.
                radishDialog.dismiss();
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    // Data "32" shows a review notice and closes the screen only when its button
                    // is pressed; any other data shows the server message and closes at once. In
                    // both cases SupplyDemandRefreshBus is posted so subscribers can reload.
                    if ("32".equals(baseBean.getData())) {
                        GeneralDialog releaseWarDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        releaseWarDialog.setTitleTxt("发布成功");
                        releaseWarDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                        releaseWarDialog.setCure(View.GONE);
                        releaseWarDialog.setYesTxt("确定");
                        releaseWarDialog.setOnSureButtonClickListener(dialog -> {
                            dialog.dismiss();
                            finish();
                        });
                        releaseWarDialog.setOnCureButtonClickListener(Dialog::dismiss);
                        releaseWarDialog.show();
                    } else {
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        finish();
                    }
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });

    }

    /*************************************动态增加图片*******************************************/
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes for picking and previewing; onActivityResult checks them together with the
     * ImagePicker result codes.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Grid limit; the picker limit is derived from it minus the pictures already shown.
     */
    private int maxImgCount = 3;
    private ImagePickerAdapter adapter;
    /**
     * Grid contents in display order: ImageItems whose path is either a stored URL or a local
     * file.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * Last list returned from a picker or preview screen.
     */
    ArrayList<ImageItem> images = null;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Wait dialog opened on release and dismissed at each end of the upload chain.
     */
    private RadishDialog radishDialog;
    /**
     * Filled in setSupplyDetailsView and rebuilt from scratch in uploadPictures before it is sent.
     */
    private StringBuffer picUrls = new StringBuffer();

    /**
     * Configures the shared ImagePicker singleton: camera shown, no cropping, and a limit of three
     * that selectPicture later lowers.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());        //设置图片加载器
        imagePicker.setShowCamera(true);                          //显示拍照按钮
        imagePicker.setCrop(false);                               //不裁剪
        imagePicker.setSaveRectangle(true);                      //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);                //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);      //裁剪框的形状
        imagePicker.setFocusWidth(800);                          //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                         //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                            //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }

    /**
     * Grid tap handler; with the storage and camera permissions it opens selection directly,
     * otherwise once the PermissionDialog button is pressed.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (Permissions.isHasPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            selectPicture(position);
        } else {
            new PermissionDialog(mActivity).setOnPermissionClickListener(() -> selectPicture(position)).show();
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> listItems) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, listItems);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Position IMAGE_ITEM_ADD (-1) marks the add cell and offers camera or album; any other
     * position opens the preview and delete screen at that picture.
     */
    private void selectPicture(int position) {
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog((view, parent, which, id) -> {
                switch (which) {
                    case 0:
                        // Limits a pick to the free slots. Example: two pictures shown leaves 3 -
                        // 2 = 1.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        //启动拍照
                        Intent takeIntent = new Intent(mActivity, ImageGridActivity.class);
                        takeIntent.putExtra("TAKE", true);
                        startActivityForResult(takeIntent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(mActivity, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                }
            }, names);
        } else {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current list and the starting position; returning
            // with RESULT_CODE_BACK delivers the possibly shortened list.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Picks append to the grid, while previews replace it, which is how deletions take effect.
     * After both, fileList is rebuilt from every grid item not in originalPicture, so earlier
     * picks are not uploaded twice and removed ones not at all.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // New items are appended after those already shown, and the adapter is given
                    // the updated list.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);

                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    } else {
                        fileList.clear();
                    }
                    for (ImageItem itemImg : selImageList) {
                        if (!originalPicture.contains(itemImg.path)) fileList.add(new File(itemImg.path));
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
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
                    // Only new pictures are uploaded; uploadPictures sends the remaining original URLs first.
                    for (ImageItem itemImg : selImageList) {
                        if (!originalPicture.contains(itemImg.path)) fileList.add(new File(itemImg.path));
                    }
                }
            }
        }
    }
}
