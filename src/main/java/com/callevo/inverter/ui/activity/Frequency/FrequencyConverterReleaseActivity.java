/*
 * A screen where a logged-in user composes and publishes a supply or demand listing: title,
 * category, brand, model, quantity with a unit, a description, up to three pictures and one short
 * video with its thumbnail. On start it fetches the unit and brand option lists from
 * /supply/getUnit, and these feed single-choice dialogs. The supply/demand toggle sets supplyType
 * to "2" or "4" and shows or hides the media sections. Releasing validates the form, opens a wait
 * dialog and runs an asynchronous chain, uploadVideo, then uploadVideoImage, then uploadPictures,
 * then postListing, where each step stores returned URLs in fields that postListing reads. Picker
 * results arrive in onActivityResult, which keeps selImageList and fileList in step.
 */
package com.callevo.inverter.ui.activity.Frequency;

import android.Manifest;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid taps in the picture RecyclerView reach onItemClick through the ImagePickerAdapter listener
 * interface, which the activity registers on itself in initData.
 */
public class FrequencyConverterReleaseActivity extends MyBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener{


    /**
     * A TextView, not an input: tapping it opens the brand list built from brandList, so checkForm
     * can pass only after a brand is picked.
     */
    @BindView(R.id.etPinPai)
    TextView etPinPai;
    @BindView(R.id.etXingHao)
    EditText etXingHao;
    /**
     * Free-text quantity. checkForm tests it only for emptiness, and it is sent as "count" next to
     * the unit shown in tvUnit.
     */
    @BindView(R.id.etVolume)
    EditText etVolume;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etDetails)
    EditText etDetails;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This picture section and llSaveVideo below are visible in supply mode and set to GONE in
     * demand mode.
     */
    @BindView(R.id.llSavePic)
    LinearLayout llSavePic;
    @BindView(R.id.llSaveVideo)
    LinearLayout llSaveVideo;
    @BindView(R.id.tvSupply)
    TextView tvSupply;
    @BindView(R.id.tvDemand)
    TextView tvDemand;

    /**
     * Shows the category name chosen in SupplyDemandClassDialog. The id and name behind it are
     * kept in mClassifyId and mClassifyStr.
     */
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;

    /**
     * The same list instance is handed to the adapter in initData. onActivityResult changes it in
     * place and then calls adapter.setImages.
     */
    private ArrayList<ImageItem> selImageList;                  //当前选择的所有图片
    private ImagePickerAdapter adapter;                     //网格图片的适配器
    /**
     * The position value selectPicture treats as the add tile, as opposed to an existing image it
     * opens in preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * The request codes are checked in onActivityResult together with the picker's result codes,
     * so a result is applied only on the matching path.
     */
    public static final int REQUEST_CODE_SELECT = 100;      //选择图片请求
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * One File per entry of selImageList, in the same order. uploadPictures sends this list, not
     * the ImageItem list.
     */
    private List<File> fileList;
    /**
     * Created when release passes validation. Every end of the upload chain and both outcomes of
     * postListing dismiss it.
     */
    private RadishDialog radishDialog;


    @Override
    protected int initLayout() {
        // The layout is shared by name with the general supply/demand release screen; the view ids
        // bound below must exist in it.
        return R.layout.activity_supply_demand_release;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        //standard title builder
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布供求")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {

        // memberType "616" is sent unchanged in postListing. supplyType "2" is supply mode, the
        // same value tvSupply's click sets, so media uploads are enabled until demand is chosen.
        memberType = "616";
        supplyType = "2";
        // Both requests are asynchronous. Until their responses arrive, unitList and brandList
        // remain null.
        getUnit();
        getBrandList();
        // Created before any picker result, so uploadPictures sees an empty list rather than null
        // when no pictures were picked.
        fileList = new ArrayList<>();
        initImagePicker();
    }
    /**
     * The settings go into the process-wide ImagePicker singleton, so they must be applied before
     * ImageGridActivity is opened from selectPicture.
     */
    private void initImagePicker() {
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());   //设置图片加载器
        ImagePicker.getInstance().setShowCamera(true);                      //显示拍照按钮
        ImagePicker.getInstance().setCrop(false);                           //不允许裁剪
        ImagePicker.getInstance().setSaveRectangle(true);                   //是否按矩形区域保存
        // Field initializers run before initView, so maxImgCount is already 3 here. selectPicture
        // later lowers the limit to the number of free slots.
        ImagePicker.getInstance().setSelectLimit(maxImgCount);              //选中数量限制
        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        ImagePicker.getInstance().setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        ImagePicker.getInstance().setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        ImagePicker.getInstance().setOutPutX(1000);                         //保存文件的宽度。单位像素
        ImagePicker.getInstance().setOutPutY(1000);                         //保存文件的高度。单位像素
    }
    @Override
    protected void initListener() {

    }

    /**
     * Comma-split option list from the server. Index 0 becomes the default unit, and the unit
     * dialog shows the whole array.
     */
    String[] unitList;
    private void getUnit(){
        HashMap<String, String> params = new HashMap<>();
        // Module "6" asks for units. getBrandList calls the same endpoint with module "1" for
        // brands.
        params.put("module","6");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // Only code "000" is taken as success. On any other code, or a network error
                // (onError is empty), unit stays "吨". Example: data "台,套,个" gives unitList [台, 套,
                // 个], and unit and tvUnit become 台.
                if ("000".equals(bean.getCode())) {
                    unitList = bean.getData().split(",");
                    unit = unitList[0];
                    tvUnit.setText(unit);
                }
            }
        });
    }

    String[] brandList;
    private void getBrandList(){
        HashMap<String, String> params = new HashMap<>();
        params.put("module","1");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    // No brand is preselected, unlike the unit. etPinPai stays empty until the
                    // user picks one.
                    brandList = bean.getData().split(",");
                }
            }
        });
    }
    @Override
    protected void initData() {
        selImageList = new ArrayList<>();
        // maxImgCount lets the adapter cap the grid at three images.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three columns match the limit of three pictures, so the grid fits in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A single handler for every clickable view, told apart by view id.
     */
    @OnClick({R.id.tvUnit,R.id.tvSupply,R.id.tvDemand,R.id.id_iv_video_url,R.id.id_btn_release,R.id.id_tv_classification,R.id.etPinPai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_video_url:
                // All three permissions are checked together. If any is missing, the
                // PermissionDialog asks for the set, and modifyVideo runs only once all are
                // granted.
                if (Permissions.isHasPermission(mActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)) {
                    modifyVideo();
                } else {
                    PermissionDialog permissionDialog = new PermissionDialog(mActivity);
                    permissionDialog.setOnPermissionClickListener(() -> Permissions.with(mActivity).permission(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // isAll is true only if every requested permission was granted. A
                            // partial grant shows a toast and does not open the video picker.
                            if (isAll) {
                                modifyVideo();
                            } else {
                                ToastUtil.showShort(mActivity, "部分权限获取失败");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // When quick is true, the user is sent to the app's permission
                            // settings. Otherwise only a failure toast is shown.
                            if (quick) {
                                Permissions.gotoPermissionSettings(mActivity);
                            } else {
                                ToastUtil.showShort(mActivity, "获取权限失败");
                            }
                        }
                    }));
                    permissionDialog.show();
                }
                break;
            case R.id.id_btn_release:
                // Taps within NoDoubleClickUtils' interval are ignored, so one press cannot start
                // two upload chains that share picUrls and the dialog field.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A user who is not logged in stops here, before the form is validated.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // The wait dialog is shown only after validation passes. uploadVideo then starts
                // the upload chain that ends in postListing.
                if (checkForm()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供求");
                    uploadVideo();
                }
                break;
            case R.id.id_tv_classification:
                SupplyDemandClassDialog classDialog = new SupplyDemandClassDialog(mActivity);
                // Stores both the id and the display text. checkForm checks both of them.
                classDialog.setOfferClassDialogClickListener((mClassifyId, mClassifyStr) -> {
                    this.mClassifyId = mClassifyId;
                    this.mClassifyStr = mClassifyStr;
                    mTvClassification.setText(mClassifyStr);
                });
                classDialog.show();
                break;
            case R.id.tvUnit:
                AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
                builder.setTitle("单位");
                // -1 leaves no item preselected. The chosen entry replaces unit, which postListing
                // sends as "unit".
                builder.setSingleChoiceItems(unitList, -1, (dialog, which) -> {
                    unit = unitList[which];
                    tvUnit.setText(unit);
                    dialog.dismiss();
                });
                builder.show();
                break;
            case R.id.etPinPai:
                AlertDialog.Builder brandBuilder=new AlertDialog.Builder(mActivity);
                brandBuilder.setTitle("品牌");
                // Only the text is kept. The brand goes to the server as etPinPai's text, not as
                // an index.
                brandBuilder.setSingleChoiceItems(brandList, -1, (dialog, which) -> {
                    etPinPai.setText(brandList[which]);
                    dialog.dismiss();
                });
                brandBuilder.show();
                break;
            case R.id.tvSupply:
                // Supply mode: "2" is the value every upload step checks, so the selected video,
                // thumbnail and pictures are sent.
                supplyType = "2";
                tvSupply.setTextColor(getResources().getColor(R.color.white));
                tvDemand.setTextColor(getResources().getColor(R.color.black));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_true);
                tvDemand.setBackgroundResource(R.drawable.supply_demand_false);
                llSavePic.setVisibility(View.VISIBLE);
                llSaveVideo.setVisibility(View.VISIBLE);
                break;
            case R.id.tvDemand:
                // Demand mode: "4" makes each upload step skip its media. Hiding the sections does
                // not clear videoFile, videoImageFile or fileList.
                supplyType = "4";
                tvSupply.setTextColor(getResources().getColor(R.color.black));
                tvDemand.setTextColor(getResources().getColor(R.color.white));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_false);
                tvDemand.setBackgroundResource(R.drawable.supply_demand_true);
                llSavePic.setVisibility(View.GONE);
                llSaveVideo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 判断内容
     * 标题 分类 品牌 型号 数量 描述
     */
    private boolean checkForm() {
        if (StringUtils.isEmpty(mEtTitle.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        // Before any category is chosen, mClassifyStr is null, so this is false and the empty id
        // below blocks release. Choosing "全部" clears the id, and postListing turns "" into "2".
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else {
            if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId)) {
                ToastUtil.showShort(mActivity, "请选择分类！");
                return false;
            }
            if (StringUtils.isEmpty(mClassifyStr)) {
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
        return true;
    }

    /**
     * memberType is fixed in initView. supplyType switches between "2" (supply) and "4" (demand).
     */
    String memberType;
    String supplyType;
    /**
     * Empty means no video. postListing leaves out empty video fields.
     */
    String videoUrl = "";
    /**
     * The thumbnail URL from uploadVideoImage. Like videoUrl, it is reset to "" when the video is
     * deleted.
     */
    String videoPic = "";

    /**
     * Each step starts the next one only after a non-null result with code 1. Otherwise the chain
     * ends at that step, the wait dialog closes with 发布失败, and nothing is posted.
     */
    private void uploadVideo() {
        // Media hidden by the demand tab are kept for a switch back, but not sent.
        if (videoFile != null && "2".equals(supplyType)) {
            // The video goes through saveFile and its thumbnail through savePhoto, both under the
            // same remote folder.
            SavePhotoUtils.saveFile(videoFile, "video/inverter/supply", savePhotoBean -> {
                if (null != savePhotoBean && 1 == savePhotoBean.getCode()) {
                    // Only the first https URL from the response is kept.
                    videoUrl = savePhotoBean.getUrl().getHttps().get(0);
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

    private void uploadVideoImage() {
        // Same pattern as uploadVideo for the thumbnail file. A failed result closes the dialog
        // with 发布失败, and pictures are not uploaded.
        if (videoImageFile != null && "2".equals(supplyType)) {
            SavePhotoUtils.savePhoto(videoImageFile, "video/inverter/supply", savePhotoBean -> {
                if (null != savePhotoBean && 1 == savePhotoBean.getCode()) {
                    videoPic = savePhotoBean.getUrl().getHttps().get(0);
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


    /**
     * Holds the uploaded picture URLs, comma-joined, for the "pic" parameter.
     */
    private StringBuffer picUrls = new StringBuffer();

    private void uploadPictures() {
        // A release tapped again after a failure starts the URLs afresh.
        picUrls.setLength(0);
        // Pictures are uploaded only when at least one is selected and the listing is in supply
        // mode. Otherwise the chain moves straight to postListing.
        if (fileList != null && fileList.size() > 0 && "2".equals(supplyType)) {
            SavePhotoUtils.savePhotoMore(mActivity, "inverter/supply", fileList, bean -> {
                // Unlike the video steps, postListing runs whatever the code is. On a failed upload,
                // the listing is posted without pictures.
                if (1 == bean.getCode()) {
                    //获取网络图片路径
                    SavePhotoBean.UrlBean url = bean.getUrl();
                    // Each URL except the last is followed by a comma. Example: a, b, c become
                    // "a,b,c", with no trailing comma.
                    for (int i = 0; i < url.getHttps().size(); i++) {
                        if (!(url.getHttps().size() - 1 == i)) {
                            picUrls.append(url.getHttps().get(i) + ",");
                        } else {
                            picUrls.append(url.getHttps().get(i));
                        }
                    }
                }
                postListing();
            });
        } else {
            postListing();
        }
    }

    /**
     * 提交发布信息
     */
    private void postListing() {
        // Builds the /supply/add form from the fields, from the URLs the upload chain stored and
        // from saved user data, then posts it with the stored bearer token.
        HashMap<String, String> params = new HashMap<>();
        // The description is used as shareContent. A fixed invitation text is used in its place
        // when the description is empty.
        if(StringUtils.isNotEmpty(etDetails.getText().toString()))
            params.put("shareContent",etDetails.getText().toString());
        else
            params.put("shareContent","有意合作的老板请在变频器之家APP与我联系");
        // An empty id, left by choosing "全部" in checkForm, is sent as category "2". Any other
        // chosen id is sent unchanged.
        params.put("categoryId", "".equals(mClassifyId) ? "2" : mClassifyId);
        // "pic", "videoUrl" and "videoPic" are added only when non-empty, so a listing without
        // media carries none of these keys.
        if (picUrls.length() > 0) {
            params.put("pic", picUrls.toString());
        }
        if (StringUtils.isNotEmpty(videoUrl)) {
            params.put("videoUrl", videoUrl);
        }
        if (StringUtils.isNotEmpty(videoPic)) {
            params.put("videoPic", videoPic);
        }
        params.put("modelId", "1");
        params.put("memberType", memberType);
        params.put("supplyType", supplyType);
        // The title field fills both shareTitle and title, just as the description fills both
        // shareContent and remark.
        params.put("shareTitle", mEtTitle.getText().toString());
        params.put("unit", unit);
        params.put("title", mEtTitle.getText().toString());
        params.put("brand", etPinPai.getText().toString());
        params.put("count", etVolume.getText().toString());
        params.put("model", etXingHao.getText().toString());
        params.put("remark", etDetails.getText().toString());
        // User id, name, phone and district come from SharedPreferences through SPUtils, with ""
        // when a key was never stored.
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone",(String) SPUtils.get(JGApplication.context, "phone", ""));
        params.put("district",(String) SPUtils.get(JGApplication.context, "district", ""));
        String token = (String) SPUtils.get(JGApplication.context, "access_token", "");
        // The header value is "bearer" joined directly to the saved access_token.
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/add")).addHeader("Authorization", "bearer" + token);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure also closes the wait dialog, so the user can tap release
                // again.
                ToastUtil.showLong(mActivity, "发布失败");
                radishDialog.dismiss();
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before parsing, so it closes on any HTTP response. A code
                // other than "000" gives no further message and leaves the screen open.
                radishDialog.dismiss();
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    // Data "32" shows a dialog saying the listing awaits review, and the activity
                    // closes when it is confirmed. Any other success data shows the server message
                    // and closes at once.
                    if("32".equals(bean.getData())){
                        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        dialog.setTitleTxt("发布成功");
                        dialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                        // setCure is given View.GONE. The cure listener below only dismisses the
                        // dialog without finishing.
                        dialog.setCure(View.GONE);
                        dialog.setYesTxt("确定");
                        dialog.setOnSureButtonClickListener(mDialog -> {
                            mDialog.dismiss();
                            finish();
                        });
                        dialog.setOnCureButtonClickListener(Dialog::dismiss);
                        dialog.show();
                    }else {
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        finish();
                    }
                    // Posted for both success branches, so subscribers to SupplyDemandRefreshBus
                    // can reload their listings.
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });

    }

    @Override
    public void onItemClick(View view, int position) {
        if (Permissions.isHasPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            selectPicture(position);
        } else {
            PermissionDialog permissionDialog = new PermissionDialog(mActivity);
            permissionDialog.setOnPermissionClickListener(() -> selectPicture(position));
            permissionDialog.show();
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned in both
     * cases.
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
     * Used as the picker's starting limit, as the adapter cap and, minus the current count, as the
     * limit for each new selection.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    /**
     * The last item list returned by the picker. onActivityResult reads it and copies it into
     * selImageList.
     */
    ArrayList<ImageItem> images = null; //照片选择结果回调

    private void selectPicture(int position) {
        // An existing image opens the preview with delete support. It returns through
        // RESULT_CODE_BACK with REQUEST_CODE_PREVIEW.
        if (position != IMAGE_ITEM_ADD) {//查看大图
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onClick(View v, AdapterView<?> parent, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            // Only free slots can be chosen: with one picture already selected,
                            // the limit is 3 - 1 = 2.
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(mActivity, ImageGridActivity.class);
                            // With EXTRAS_TAKE_PICKERS set, the grid screen goes straight to the
                            // camera. The album choice below opens the plain grid.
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
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result code tells a new selection from a preview return. The request code
        // is checked as well before data is used.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // A new selection is added to the existing pictures, while a preview return
                    // replaces them.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    } else {
                        // fileList is rebuilt from the whole selImageList, not only the new items,
                        // so both lists stay the same length and order.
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
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the full list left after any deletions, so the old list
                    // is cleared before copying.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    } else {
                        fileList.clear();
                    }
                    for (ImageItem item : selImageList) {
                        fileList.add(new File(item.path));
                    }
                }
            }
        }
    }


    /**
     * Null means no video is chosen. modifyVideo uses this to choose between the delete/re-upload
     * menu and opening the picker directly.
     */
    private File videoFile;
    /**
     * The thumbnail file written by BitmapUtil in getVideo and uploaded in uploadVideoImage.
     */
    File videoImageFile;

    /**
     * 已有视频时可删除或重新上传，否则直接选择视频
     */
    final void modifyVideo() {
        // With a video already chosen, a bottom menu offers 删除视频 at index 0 and 上传视频 at index 1.
        if (videoFile != null) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("删除视频");
            arrayList.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(arrayList);
            listBottomDialog.setCallback(index -> {
                switch (index) {
                    case 0:
                        // All four video fields are cleared and the add image is restored, so
                        // postListing sends no video keys.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                    default:
                        break;
                }
            });
            listBottomDialog.show();
        } else {
            getVideo();
        }
    }

    /**
     * 视频选择
     */
    private void getVideo() {
        // The selector shows the camera, allows one item and sets a 30 shooting-time limit. Its
        // callback receives a list of paths.
        MediaSelector.get()
                .showCamera(true)
                .setSelectMode(0)
                .setMaxCount(1)
                .setShootingTime(30)
                .setMediaType(2)
                .setListener(list -> {
                    LogUtils.i(list.toString());
                    // Only the first returned path is used, which matches the maximum count of 1.
                    String path = list.get(0);
                    if (StringUtils.isNotEmpty(path)) {
                        long videoTime = VideoUtlis.getVideoTime(path);
                        // Accepts lengths below 31 * 1000 = 31000. If getVideoTime returns
                        // milliseconds, a 30.5 s clip (30500) passes and a 31.2 s clip (31200)
                        // gets the too-long toast.
                        if (videoTime < 31 * 1000) {
                            videoFile = new File(path);
                            // One thumbnail bitmap is both saved to a file for upload and shown in
                            // mIvVideoUrl as the preview.
                            Bitmap videoThumbnail = VideoUtlis.getVideoThumbnail(path);
                            String image = BitmapUtil.saveBitmap(mActivity, videoThumbnail);
                            videoImageFile = new File(image);
                            mIvVideoUrl.setImageBitmap(videoThumbnail);
                        } else {
                            ToastUtil.showShort("视频时长太长，请选择小于30秒");
                        }
                    }
                })
                .jump(this);
    }


    //ButterKnife
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;


    //Normal Data
    private String mClassifyId, mClassifyStr;
    /**
     * The default unit until getUnit succeeds and replaces it with the server's first entry. It is
     * sent as "unit".
     */
    String unit = "吨";
}
