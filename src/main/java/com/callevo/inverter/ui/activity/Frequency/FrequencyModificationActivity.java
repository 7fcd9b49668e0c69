/*
 * An Android screen for editing an existing supply or demand listing. It takes the record from the
 * intent extra "supplyDetailsBean", fills the form with it, and loads the unit and brand choices
 * from the server. It then lets the user change the pictures, the video, the category, the unit
 * and the brand. Picture state is shared across four fields: selImageList is what the grid shows,
 * originalPicture holds URLs already on the server, fileList holds local files still to upload,
 * and picUrls builds the "pic" value. On release, checkForm validates the form, then uploadVideo,
 * uploadVideoImage, uploadPictures and postUpdate run in that order through callbacks. postUpdate
 * posts everything to /supply/update.
 */
package com.callevo.inverter.ui.activity.Frequency;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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

import org.greenrobot.eventbus.EventBus;

public class FrequencyModificationActivity extends MyBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Request code for ImagePreviewDelActivity; onActivityResult accepts it only together with
     * ImagePicker.RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Request code for ImageGridActivity (camera or album); onActivityResult accepts it only with
     * ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * selectPicture treats a clicked position equal to this value as the add tile rather than an
     * existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.llSavePic)
    LinearLayout llSavePic;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etPinPai)
    TextView etPinPai;
    @BindView(R.id.etXingHao)
    EditText etXingHao;
    @BindView(R.id.etVolume)
    EditText etVolume;
    @BindView(R.id.etDetails)
    EditText etDetails;

    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * Raw comma-separated picture URLs from the record; only setSupplyDetailsView reads it.
     */
    private String pic;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * The record being edited: the source of every initial form value and of the supplyId sent on
     * update.
     */
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llSaveVideo)
    LinearLayout llSaveVideo;

    /**
     * Wait dialog opened on release; each ending of the upload chain dismisses it, whether that
     * ending is a failure toast or postUpdate's callbacks.
     */
    private RadishDialog radishDialog;
    /**
     * Copied from the record and sent back unchanged; the value "4" hides the picture and video
     * sections.
     */
    String supplyType;

    private ImagePickerAdapter adapter;
    /**
     * Local files for pictures whose path is not in originalPicture, that is, pictures not yet on
     * the server.
     */
    private List<File> fileList;
    /**
     * Category id sent as categoryId; an empty value is replaced by "2" in postUpdate.
     */
    private String mClassifyId;
    private String mClassifyStr;

    /**
     * Both arrays stay null until their GET responses arrive with code "000".
     */
    String[] unitList;
    String[] brandList;

    @Override
    protected int initLayout() {
        return R.layout.activity_frequency_modification;
    }


    /**
     * Thumbnail of the picked video saved as a file so uploadVideoImage can send it; null when no
     * new video was picked.
     */
    File videoImageFile;


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

        // The caller must put the record under "supplyDetailsBean"; supplyType and every later
        // form value are read from it.
        this.supplyDetailsBeanData = (SupplyDemandDetailsBean.DataBean) getIntent().getSerializableExtra("supplyDetailsBean");
        this.supplyType = supplyDetailsBeanData.getSupplyType();
        if (supplyType.equals("4")) {
            llSavePic.setVisibility(View.GONE);
            llSaveVideo.setVisibility(View.GONE);
        } else {
            llSavePic.setVisibility(View.VISIBLE);
            llSaveVideo.setVisibility(View.VISIBLE);
        }

        // Fixed member type that postUpdate sends as "memberType".
        memberType = "616";

        // Both requests are asynchronous, so unitList and brandList are filled later and the unit
        // text may change after the form is shown.
        getUnit();
        getBrandList();

        // Starts empty, so if no new picture is picked, uploadPictures skips the upload and goes
        // straight to postUpdate.
        fileList = new ArrayList<>();
        initImagePicker();
        setSupplyDetailsView();
    }

    private void setSupplyDetailsView() {
        // Seeding videoUrl and videoPic from the record means an untouched video is sent back
        // unchanged by postUpdate.
        videoUrl = supplyDetailsBeanData.getVideoUrl();
        videoPic = supplyDetailsBeanData.getVideoPic();

        // The thumbnail is loaded from getVideoPic only when the record has a video URL; otherwise
        // the view keeps its layout image.
        if (StringUtils.isNotEmpty(videoUrl)) {
            GlideUtils.loadImg(mActivity, supplyDetailsBeanData.getVideoPic(), mIvVideoUrl);
        }

        // Created here on first use; initData builds the adapter around this same list, so it must
        // exist before initData runs.
        if (selImageList == null) {
            selImageList = new ArrayList<>();
        }

        pic = supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(pic)) {
            // Empty pieces between commas are skipped. For example, "u1,,u2" gives two images.
            // Each kept URL is added to the selection, recorded in originalPicture, and seeded
            // into picUrls.
            String[] picS = pic.split(",");
            try {
                // originalPicture is emptied first, so it always matches the URLs of the record
                // being loaded.
                originalPicture.clear();
                for (String s : picS) {
                    if (StringUtils.isNotEmpty(s)) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = s;
                        selImageList.add(imageItem);
                        originalPicture.add(s);
                        picUrls.append(s).append(",");
                    }
                }
            } catch (Exception e) {
            }
        }

        mEtTitle.setText(supplyDetailsBeanData.getTitle());
        mEtTitle.setText(supplyDetailsBeanData.getTitle());
        // Converted to a string so that checkForm and postUpdate can compare it with "".
        mClassifyId = String.valueOf(supplyDetailsBeanData.getCategory());
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc());

        etPinPai.setText(supplyDetailsBeanData.getBrand());
        etXingHao.setText(supplyDetailsBeanData.getModel());
        etDetails.setText(supplyDetailsBeanData.getRemark());
        // getCount is shown as text, and postUpdate sends the edited text back as "count".
        etVolume.setText(supplyDetailsBeanData.getCount());
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings persist; selectPicture later narrows
        // the select limit to the free slots.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());    //设置图片加载器
        imagePicker.setShowCamera(true);                        //显示拍照按钮
        imagePicker.setCrop(false);                              //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                    //是否按矩形区域保存
        // maxImgCount is already 3 here because field initializers run before initView.
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                            //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                                //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                                //保存文件的高度。单位像素
    }


    @Override
    protected void initTitle() {
        // The back arrow finishes the screen without sending anything.
        TitleBuilderView mTitle = new TitleBuilderView(this);
        mTitle.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求修改")
                .setLeftTextOrImageListener(view -> finish());
    }

    /**
     * Sends a GET to /supply/getUnit with module "6" and splits a "000" response's data on commas
     * into unitList. The record's own unit wins; otherwise the first entry is used, so data "a,b"
     * with an empty record unit sets unit to "a". Network errors are ignored, and unit keeps its
     * earlier value.
     */
    private void getUnit() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "6");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"));
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    unitList = baseBean.getData().split(",");

                    if (StringUtils.isNotEmpty(supplyDetailsBeanData.getUnit())) {
                        unit = supplyDetailsBeanData.getUnit();
                        tvUnit.setText(unit);
                    } else {
                        // String.split drops trailing empty strings, so data such as "," yields
                        // zero entries and unit is left unchanged.
                        if (unitList.length != 0) {
                            unit = unitList[0];
                            tvUnit.setText(unit);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same endpoint as getUnit but with module "1"; errors are ignored, so the brand picker has no
     * choices until a successful response.
     */
    private void getBrandList() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "1");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"));
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    // brandList is filled the same way from module "1" and stays null until that
                    // response arrives.
                    brandList = baseBean.getData().split(",");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter holds selImageList and the limit maxImgCount; after each picker result
        // onActivityResult hands the updated list back through setImages.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three-column grid of picture tiles.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Opens the media selector for a single video, with camera capture limited to 30 seconds. Only
     * the first returned path is used. A clip is accepted when VideoUtlis reports a time below
     * 31000, so 30500 passes and 31000 is rejected with a toast.
     */
    private void getVideo() {
        MediaSelector
                .get()
                .showCamera(true)
                .setSelectMode(0)
                .setMaxCount(1)
                .setShootingTime(30)
                .setMediaType(2)
                .setListener(mediaPathList -> {
                    LogUtils.i(mediaPathList.toString());
                    String path = mediaPathList.get(0);
                    if (StringUtils.isNotEmpty(path)) {


                        if (VideoUtlis.getVideoTime(path) < 31000) {
                            // videoFile and videoImageFile are replaced only for an accepted clip;
                            // a rejected clip leaves any earlier pick in place.
                            videoFile = new File(path);

                            // The thumbnail is written to a file and also shown directly, so the
                            // preview does not wait for any upload.
                            Bitmap imageBitmap = VideoUtlis.getVideoThumbnail(path);
                            String imagePath = BitmapUtil.saveBitmap(mActivity, imageBitmap);
                            videoImageFile = new File(imagePath);


                            mIvVideoUrl.setImageBitmap(imageBitmap);
                        } else {
                            ToastUtil.showShort("视频时长太长，请选择小于30秒");
                        }


                    }
                })
                .jump(this); //启动
    }

    /**
     * Local video picked in this session; null means there is no new video to upload. A video
     * already on the record is not held here, so for it modifyVideo opens the picker directly.
     */
    private File videoFile;

    /**
     * With a newly picked video, offers a bottom list where position 0 deletes and position 1
     * re-picks. Without one, it goes straight to getVideo.
     */
    final void modifyVideo() {
        if (videoFile != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(list);
            listBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Clearing videoUrl and videoPic to empty strings means postUpdate leaves
                        // both keys out of the request.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        // Puts back the add-image drawable so the tile looks empty again.
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            listBottomDialog.show();
        } else {
            getVideo();
        }
    }

    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url, R.id.id_tv_classification, R.id.tvUnit, R.id.etPinPai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The single-choice list is built from brandList, and the chosen entry is written into
            // the brand text field.
            case R.id.etPinPai:
                AlertDialog.Builder brandBuilder = new AlertDialog.Builder(mActivity);
                brandBuilder.setTitle("品牌");
                //    指定下拉列表的显示数据
                brandBuilder.setSingleChoiceItems(brandList, -1,
                        (dialog, which) -> {
                            etPinPai.setText(brandList[which]);
                            dialog.dismiss();
                        });
                brandBuilder.show();
                break;
            case R.id.id_btn_release:
                // Ignores taps that come too close together, so the upload chain is not started
                // twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //进行登录状态的二次判断
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                // The wait dialog is opened before the chain starts, and it is closed only inside
                // postUpdate's callbacks.
                if (checkForm()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供求");
                    uploadVideo();
                }
                break;
            case R.id.id_iv_video_url:
                // modifyVideo runs at once only if the storage and camera permissions are all
                // granted.
                if (Permissions.isHasPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    modifyVideo();
                } else {
                    // After the explanation dialog, the permissions are requested; modifyVideo
                    // runs only when every one is granted. A quick denial opens the system
                    // settings instead.
                    new PermissionDialog(mActivity).setOnPermissionClickListener(() -> Permissions.with(mActivity).permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if (all) {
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
            case R.id.id_tv_classification: //选择分类
                // The chosen category updates both the id and the label that checkForm and
                // postUpdate read.
                SupplyDemandClassDialog supplyDemandClassDialog = new SupplyDemandClassDialog(mActivity);
                supplyDemandClassDialog.setOfferClassDialogClickListener((classId, className) -> {
                    mClassifyId = classId;
                    mClassifyStr = className;
                    mTvClassification.setText(className);
                });
                supplyDemandClassDialog.show();
                break;

            case R.id.tvUnit:
                // Choosing an entry sets unit, which postUpdate sends, and refreshes its label.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                //    设置一个下拉的列表选择项
                builder.setSingleChoiceItems(unitList, -1,
                        (dialog, which) -> {
                            unit = unitList[which];
                            tvUnit.setText(unit);
                            dialog.dismiss();
                        });
                builder.show();
                break;
        }
    }

    //判断数据是否完成
    private boolean checkForm() {
        if (StringUtils.isEmpty(mEtTitle.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        // With mClassifyStr "全部", mClassifyId becomes "" and the category check is skipped; any
        // other label needs both a non-empty id and a non-empty label.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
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

        return true;
    }

    /**
     * Set to "616" in initView.
     */
    String memberType;
    /**
     * An empty string means "not set": postUpdate leaves out videoUrl and videoPic when they are
     * empty.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * Default unit, used until getUnit's response or the unit dialog replaces it.
     */
    String unit = "吨";

    /**
     * Sends the form in a fixed chain: video file, then video thumbnail, then pictures, then
     * postUpdate. Each upload step goes on to the next only when the callback bean is non-null and
     * its code is 1. Any other result stops the chain before postUpdate runs, closing the wait dialog
     * with 供应发布失败.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "video/inverter/supply", bean -> {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        // The first HTTPS URL returned becomes the new videoUrl, replacing the
                        // record's value.
                        videoUrl = bean.getUrl().getHttps().get(0);
                        uploadVideoImage();
                        return;
                    }
                }
                radishDialog.dismiss();
                ToastUtil.showLong(mActivity, "供应发布失败");
            });
        } else {
            // With no new video, videoUrl keeps the record's value or the "" set by delete.
            uploadVideoImage();
        }
    }

    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "video/inverter/supply", bean -> {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        // The first HTTPS URL returned becomes the new videoPic.
                        videoPic = bean.getUrl().getHttps().get(0);
                        uploadPictures();
                        return;
                    }
                }
                radishDialog.dismiss();
                ToastUtil.showLong(mActivity, "供应发布失败");
            });
        } else {
            uploadPictures();
        }
    }


    /**
     * Unlike the two steps before it, this step calls postUpdate whatever code the picture upload
     * returns. Returned URLs are appended to picUrls only on code 1, after the remaining
     * original URLs, which a release tapped again after a failure starts from afresh.
     */
    private void uploadPictures() {
        // Rebuilt from scratch on each call. For example, with originalPicture [a, b] and a
        // selection of [a, local], the buffer becomes "a," before any new uploads are added.
        picUrls.setLength(0);
        for (ImageItem imageItem : selImageList) {
            if (originalPicture.contains(imageItem.path)) picUrls.append(imageItem.path).append(",");
        }
        if (fileList != null && fileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "inverter/supply", fileList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = bean.getUrl();
                    // Joins the returned URLs with commas and leaves no comma after the last one,
                    // so [x, y] appends "x,y".
                    for (int i = 0; i < urlBean.getHttps().size(); i++) {
                        if (urlBean.getHttps().size() - 1 != i) {
                            picUrls.append(urlBean.getHttps().get(i)).append(",");
                        } else {
                            picUrls.append(urlBean.getHttps().get(i));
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
     * Holds the comma-joined picture URLs that are sent as "pic". It starts with every existing
     * URL, each followed by a comma, and new uploads are appended after them, the last one without
     * a comma. For example, existing "a,b" plus new uploads x and y gives "a,b,x,y". With no new
     * uploads it keeps its trailing comma, as in "a,b,". uploadPictures rebuilds it from the
     * existing URLs that remain in the selection.
     */
    private StringBuffer picUrls = new StringBuffer();
    /**
     * URLs that came with the record. Both uploadPictures and onActivityResult use it to tell
     * already-uploaded pictures from local ones.
     */
    ArrayList<String> originalPicture = new ArrayList<>();

    /**
     * Builds the form from the fields and stored user details and posts it to /supply/update with
     * the saved access token in the Authorization header. On code "000", data "32" shows a review
     * notice that finishes on confirm; any other data shows the server message and finishes. Both
     * paths post a refresh event. Any other code only closes the wait dialog, and the screen stays
     * open.
     */
    private void postUpdate() {

        String accessToken = (String) SPUtils.get(JGApplication.context, "access_token", "");
        Map params = new HashMap<>();
        // checkForm has already rejected an empty description, so the fallback text applies only
        // if postUpdate is reached some other way.
        if (StringUtils.isNotEmpty(etDetails.getText().toString())) {
            params.put("shareContent", etDetails.getText().toString());
        } else {
            params.put("shareContent", "有意合作的老板请在变频器之家App与我联系");
        }

        // An empty buffer leaves "pic" out of the request; for example, removing every picture and
        // adding none gives length 0.
        if (picUrls.length() > 0) {
            params.put("pic", picUrls.toString());
        }

        if (StringUtils.isNotEmpty(videoUrl)) {
            params.put("videoUrl", videoUrl);
        }
        if (StringUtils.isNotEmpty(videoPic)) {
            params.put("videoPic", videoPic);
        }

        // The empty id set by checkForm for "全部" is sent as "2".
        params.put("categoryId", "".equals(mClassifyId) ? "2" : mClassifyId);
        // Identifies the record being updated.
        params.put("supplyId", supplyDetailsBeanData.getId() + "");
        params.put("modelId", "1");
        params.put("memberType", memberType);
        params.put("supplyType", supplyType);
        params.put("shareTitle", mEtTitle.getText().toString());
        params.put("unit", unit);
        params.put("title", mEtTitle.getText().toString());
        params.put("brand", etPinPai.getText().toString());

        params.put("count", etVolume.getText().toString());
        params.put("model", etXingHao.getText().toString());
        params.put("remark", etDetails.getText().toString());
        // User fields come from shared preferences and fall back to "" when absent.
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        params.put("district", (String) SPUtils.get(JGApplication.context, "district", ""));
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/update")).addHeader("Authorization", "bearer" + accessToken);
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // A network failure keeps the screen open, so the user can tap release again and
                // restart the whole chain.
                ToastUtil.showLong(mActivity, "供应发布失败");
                radishDialog.dismiss();
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // Closed before parsing, so it is gone whatever the response code is.
                radishDialog.dismiss();

                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    // This data value selects the review dialog instead of a toast.
                    if ("32".equals(baseBean.getData())) {
                        final GeneralDialog guideDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        guideDialog.setTitleTxt("发布成功");
                        guideDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                        guideDialog.setCure(View.GONE);
                        guideDialog.setYesTxt("确定");
                        guideDialog.setOnSureButtonClickListener(dialog -> {
                            dialog.dismiss();
                            finish();

                        });
                        guideDialog.setOnCureButtonClickListener(Dialog::dismiss);
                        guideDialog.show();
                    } else {
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        finish();
                    }
                    // Listeners for SupplyDemandRefreshBus are told on every "000" response, even
                    // while the review dialog is still open.
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });

    }


    @Override
    public void onItemClick(View view, int position) {
        if (Permissions.isHasPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            selectPicture(position);
        } else {
            new PermissionDialog(mActivity).setOnPermissionClickListener(() -> selectPicture(position)).show();
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned in both
     * cases.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Upper limit on pictures in the grid, including those already on the record.
     */
    private int maxImgCount = 3;               //允许选择图片最大数

    /**
     * The add tile offers camera or album and sets the select limit to the free slots, so with one
     * picture already present, 3 - 1 = 2 can be picked. Any other position opens the preview,
     * where pictures can be deleted.
     */
    private void selectPicture(int position) {
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onClick(View v, AdapterView<?> parent, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(mActivity, ImageGridActivity.class);
                            // This extra makes the grid screen open the camera straight away.
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent albumIntent = new Intent(mActivity, ImageGridActivity.class);
                            startActivityForResult(albumIntent, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }
                }
            }, names);

        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The preview receives the adapter's current list and returns the full remaining list
            // on RESULT_CODE_BACK.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Holds the most recent picker or preview result.
     */
    ArrayList<ImageItem> images = null;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended after the existing ones, so the grid keeps its order.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);

                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    } else {
                        fileList.clear();
                    }

                    // Rebuilds fileList from the whole selImageList, not only the newly picked
                    // images. Items loaded from the existing record are already uploaded and are
                    // left out.
                    for (ImageItem imageItem : selImageList) {
                        if (!originalPicture.contains(imageItem.path)) fileList.add(new File(imageItem.path));
                        try {
                            // Pauses 100 ms for each item in the selection, so three items take
                            // about 300 ms.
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
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Clearing first means pictures deleted in the preview drop out of both the
                    // grid and, through the rebuild below, the upload list and picUrls.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);

                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    } else {
                        fileList.clear();
                    }

                    // Only new pictures are uploaded; uploadPictures sends the remaining original URLs first.
                    for (ImageItem imageItem : selImageList) {
                        if (!originalPicture.contains(imageItem.path)) fileList.add(new File(imageItem.path));
                    }
                }
            }
        }
    }

}
