/*
 * Shows the signed-in user's profile and lets them edit it: avatar, name, company name, supply and
 * demand text, identity (user type) and a province/city/district address. initData starts two
 * independent requests; one loads the user's details into the fields and widgets, and the other
 * fills the identity picker list. Area picks arrive through the AreaUntil callbacks, and choosing
 * a higher level clears the lower ones. The avatar is tracked by two shared fields: imgUrl holds a
 * remote URL and headFile holds a newly picked local file. On save, the inputs are read, a picked
 * file is uploaded first to get a URL, and then the update is posted; on success the values are
 * cached in SPUtils, a LoginInBus event is posted and the screen closes.
 */
package com.callevo.inverter.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.LoginInBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.user.UserDetailsBean;
import com.callevo.inverter.entity.user.UserType;
import com.callevo.inverter.entity.user.UserTypeBean;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.SavePhotoUtils;
import com.callevo.inverter.utlis.imageloader.GlideImageLoader;
import com.callevo.inverter.view.ClearWriteEditText;
import com.callevo.inverter.view.TitleBuilderView;
import com.callevo.inverter.view.dialog.BaseShowDialog;
import com.callevo.inverter.view.dialog.ListBottomDialog;
import com.callevo.inverter.view.dialog.PermissionDialog;
import com.callevo.inverter.view.dialog.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.until.AreaUntil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener, View.OnClickListener {

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_ll_head_portrait)
    LinearLayout mLlHeadPortrait;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_ll_identity)
    LinearLayout mLlIdentity;
    @BindView(R.id.id_et_supply_information)
    ClearWriteEditText mEtSupplyInformation;
    @BindView(R.id.id_et_demand_information)
    ClearWriteEditText mEtDemandInformation;
    @BindView(R.id.id_et_corporate_name)
    ClearWriteEditText mEtCorporateName;
    @BindView(R.id.id_et_member_name)
    ClearWriteEditText mEtMemberName;
    /**
     * Result list from the image picker. Only the first item is read, which matches the select
     * limit of one.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Request code used to launch ImageGridActivity; onActivityResult handles only results
     * carrying this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int IMAGE_ITEM_ADD = -1;

    private AreaUntil areaUntil;
    /**
     * Area names come from splitting the server's district string or from the AreaUntil callbacks.
     * The ids are set only by the callbacks. saveInfo sends the names, not the ids.
     */
    private String mCityName = "";
    private String mProvinceName = "";
    private String mDistrictName = "";
    private String cityId = "";
    private String provinceId = "";
    private String districtId = "";
    /**
     * Applied in initImagePicker and again before each picker launch in showPhotoDialog.
     */
    private int maxImgCount = 1;   //允许选择图片最大数 只能选一张
    private int maxImgListCount = 3;   //允许选择图片最大数
    private TitleBuilderView titleBuilderView;
    private List<String> identityList = new ArrayList<>();
    /**
     * Stays null until the user-type request succeeds, and setIdentity does nothing while it is
     * null. identityList holds the names in the same order, so one dialog position indexes both
     * lists.
     */
    private List<UserType> userTypeList;
    /**
     * Set by the identity picker. saveInfo sends the identity as the text shown in mTvIdentity
     * (through mStrIdentity), not these fields.
     */
    private int userType;
    private String userTypeStr = "";
    /**
     * Server details. setUserInformation reads the name straight from it, so it must be assigned
     * before that call.
     */
    private UserDetailsBean.DataBean data;
    /**
     * These strings first hold the server values and are overwritten with the trimmed widget text
     * by getInputContent just before saving.
     */
    private String mStrIdentity = "";
    private String mStrCompanyName = "";
    private String mStrDemandInfo = "";
    private String mStrSupplyInfo = "";
    /**
     * Wait dialog opened in preservation. It is dismissed on upload failure and on both outcomes
     * of the update request.
     */
    private RadishDialog radishDialog;
    private String mStrName = "";
    /**
     * Remote avatar URL. It is cleared when a new file is picked or the avatar is deleted, and
     * replaced by the uploaded URL before saving. It is sent as avatarUrl even when empty.
     */
    private String imgUrl = "";


    @Override
    protected void initBundle() {

    }

    String title;
    /**
     * Slash-joined "province/city/district" string from the server, split in setUserInformation.
     */
    private String mDistrictStr = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        // Area picker bound to this activity; initListener registers the activity for its
        // province, city and county callbacks.
        areaUntil = new AreaUntil(this);
        initImagePicker();

    }

    /**
     * Local file of a newly picked avatar. When it is non-null, preservation uploads it before
     * sending the update.
     */
    private File headFile;

    // 图片选择器
    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings carry over to every later launch of
        // ImageGridActivity from this screen.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素


    }

    //已有权限则直接展示弹框，否则先弹出权限说明
    private void getPermission() {
        // When all three permissions are already held, the explanation dialog is skipped and the
        // photo source dialog opens at once.
        if (Permissions.isHasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            showPhotoDialog();
        } else {
            // Explanation dialog; its confirm action starts the runtime permission request in
            // getHeadImgUrl.
            PermissionDialog permissionDialog = new PermissionDialog(mActivity);
            permissionDialog.setOnPermissionClickListener(() -> {
                getHeadImgUrl();
            });
            permissionDialog.show();
        }
    }


    @Override
    protected void initTitle() {
        // The activity is the listener for the left back image, and onClick finishes on it.
        titleBuilderView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("我的资料")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // Replaced before loading; the user-type request clears it and fills it with names.
        identityList = new ArrayList<>();
        loadData();
    }

    private void loadData() {
        // Loads the current user's details with the bearer token in the header and no body
        // parameters.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the error is only logged, and the fields keep their empty
                        // initial values.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        final UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                        // Fields are filled only when the code equals "000". Any other code leaves
                        // the screen blank, with no message.
                        if ("000".equals(userDetailsBean.getCode())) {
                            data = userDetailsBean.getData();
                            mStrName = data.getName();
                            mDistrictStr = data.getDistrict();//省市区
                            imgUrl = data.getAvatarUrl();
                            mStrIdentity = data.getUserType();
                            mStrDemandInfo = data.getCompanyDetails();
                            mStrCompanyName = data.getCompanyName();
                            mStrSupplyInfo = data.getMainBusiness();
                            setUserInformation();
                        }
                    }
                });
        //    查询角色：/user/userType/getList
        Map<String, String> params = new HashMap<>();
        // Page 0 with size Integer.MAX_VALUE, sent as "2147483647", asks for all user types in one
        // page.
        params.put("page", "0");
        params.put("size", Integer.MAX_VALUE + "");
        LogUtils.i("/user/userType/getList");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserTypeBean userTypeBean = JSON.parseObject(response, UserTypeBean.class);
                        if ("000".equals(userTypeBean.getCode())) {
                            userTypeList = userTypeBean.getData().getContent();
                            // Cleared before refilling so that each name's index matches its
                            // position in userTypeList.
                            identityList.clear();
                            for (UserType type : userTypeList) {

                                identityList.add(type.getName());
                            }

                        }
                    }
                });

    }

    /**
     * Fills the widgets from the loaded fields. The avatar uses the remote URL when present and
     * the app logo otherwise, rounded with radius 250.
     */
    private void setUserInformation() {
        if (StringUtils.isNotEmpty(imgUrl)) {
            ImageLoaderManager.loadRoundImage(mActivity, imgUrl, mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
        }
        mEtMemberName.setText(data.getName());
        mEtDemandInformation.setText(mStrDemandInfo);
        mEtSupplyInformation.setText(mStrSupplyInfo);
        mTvIdentity.setText(mStrIdentity);
        mEtCorporateName.setText(mStrCompanyName);
        // Example: "P/C/D" splits into three parts and fills all three levels. "P/C" fills
        // province and city; then split[2] throws, the catch swallows it, and the district stays
        // blank.
        if (StringUtils.isNotEmpty(mDistrictStr)) {
            String[] split = mDistrictStr.split("/");
            try {
                mTvProvince.setText(split[0]);
                mProvinceName = split[0];
                mTvCity.setText(split[1]);
                mCityName = split[1];
                mTvDistrict.setText(split[2]);
                mDistrictName = split[2];
            } catch (Exception e) {

            }
        }
    }


    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with its own RESULT_CODE_ITEMS rather than RESULT_OK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");


                if (images != null) {
                    // Shows the picked image at once. Clearing imgUrl below makes headFile the
                    // only avatar source, so the next save uploads it.
                    ImageLoaderManager.loadRoundImage(mActivity, images.get(0).path, mIvHeadPortrait, 250);
                    headFile = new File(images.get(0).path);

                    imgUrl = "";
                }


            }

        }

    }


    @OnClick({R.id.id_iv_head_portrait, R.id.id_ll_head_portrait, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_tv_identity, R.id.id_ll_identity, R.id.id_btn_preservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_preservation:
                //保存
                preservation();
                break;

            case R.id.id_ll_identity:
            case R.id.id_tv_identity:
                // A click that isDoubleClick flags as too quick after the previous one is ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {
                } else {
                    setIdentity();
                }
                break;//选择身份
            case R.id.id_iv_head_portrait:
            case R.id.id_ll_head_portrait:
                if (NoDoubleClickUtils.isDoubleClick()) {
                } else {
                    // With an existing avatar (remote or newly picked), a list offers delete or
                    // update; otherwise it goes straight to the permission check and photo choice.
                    if (StringUtils.isNotEmpty(imgUrl)||headFile!=null){
                        ArrayList<String> stringArrayList = new ArrayList<>();
                        stringArrayList.add("删除头像");
                        stringArrayList.add("更新头像");
                        ListBottomDialog dialog = new ListBottomDialog(mActivity);
                        dialog.setList(stringArrayList);
                        dialog.setCallback(position -> {
                            switch (position) {
                                // Delete clears both sources and shows the default head, so the
                                // next save sends an empty avatarUrl.
                                case 0:
                                    //删除头像
                                    headFile=null;
                                    imgUrl="";
                                    ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait, 250);
                                    break;
                                case 1:
                                        getPermission();
                                    break;
                            }
                        });
                        dialog.show();
                    }else {
                        getPermission();

                    }

                }
                break;//更换头像
            case R.id.id_tv_province:
                // Opens the province list; the choice returns in OnProvinceClickListener.
                areaUntil.getProvinceDatas();

                break;
            case R.id.id_tv_city:
                // A city can only be picked after a province. The placeholder "请选择" counts as not
                // chosen, as does an empty name.
                if (TextUtils.isEmpty(mProvinceName) || "请选择".equals(mProvinceName) || "".equals(mProvinceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProvinceName);

                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                // District lookup needs both the province and the city name.
                areaUntil.getDistrictDatasName(mProvinceName, mCityName);
                break;

        }

    }

    //选择身份
    private void setIdentity() {
        // Returns while the user-type list has not loaded, so the tap does nothing.
        if (userTypeList == null) {
            return;
        }
        ListBottomDialog dialog = new ListBottomDialog(this);
        dialog.setList(identityList);
        dialog.setCallback(position -> {

            // The position indexes both lists because they were filled in the same loop order.
            mTvIdentity.setText(identityList.get(position));
            userType = userTypeList.get(position).getId();
            userTypeStr = userTypeList.get(position).getName();
        });
        dialog.show();
    }

    //获取权限
    private void getHeadImgUrl() {
        // Asks for the same three permissions checked in getPermission. The photo dialog opens
        // only if all are granted; a partial grant shows a toast instead.
        Permissions.with(mActivity)
                .constantRequest()
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            showPhotoDialog();
                        } else {
                            ToastUtil.showShort(mActivity, "部分权限获取失败");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            //被永久拒绝授权，则去提示用户手动开启
                            Permissions.gotoPermissionSettings(mActivity);
                        } else {
                            ToastUtil.showShort(mActivity, "获取权限失败");
                        }
                    }
                });
    }


    //图片选择 相机相册
    private void showPhotoDialog() {
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("相册");
        // Position 0 opens the camera, and position 1 opens the album grid.
        showDialog((view, parent, position, id) -> {
            Intent intent;
            switch (position) {
                case 0:
                    //直接拍照
                    ImagePicker.getInstance().setSelectLimit(maxImgCount);
                    intent = new Intent(this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, REQUEST_CODE_SELECT);

                    break;


                case 1:
                    //相册
                    ImagePicker.getInstance().setSelectLimit(maxImgCount);
                    intent = new Intent(this, ImageGridActivity.class);

                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                    break;
            }

        }, items);


    }

    //弹框
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // Skips showing while the activity is finishing, but the dialog is still returned.
        if (!this.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }


    @Override
    public void OnProvinceClickListener(String province, String provinceId) {
        mTvCity.setText("");
        mTvDistrict.setText("");
        districtId = "";
        mDistrictName = "";
        cityId = "";
        mCityName = "";
        this.provinceId = provinceId;
        mTvProvince.setText(province);
        this.mProvinceName = province;
    }

    @Override
    public void OnCityClickListener(String city, String cityId) {

        mTvDistrict.setText("");
        districtId = "";
        mDistrictName = "";
        this.cityId = cityId;
        this.mCityName = city;
        mTvCity.setText(city);
    }

    @Override
    public void OnCountyClickListener(String district, String districtId) {

        this.districtId = districtId;
        this.mDistrictName = district;
        mTvDistrict.setText(district);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }


    /**
     * Guards against a double tap, checks the login state, then reads the inputs, opens the wait
     * dialog, uploads a picked avatar if one exists, and saves.
     */
    private void preservation() {
        //保存

        if (NoDoubleClickUtils.isDoubleClick()){
            return ;
        }
        if (!CheckLoginDialog.againJudgeLogin(this)){

            return ;
        }
        // Must run before saveInfo, which reads the mStr fields rather than the widgets.
        getInputContent();
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity,"修改资料");
        if (headFile != null) {
            // Upload success here means a non-null result with code 1. The first https URL becomes
            // imgUrl, and only then is the update posted.
            SavePhotoUtils.savePhoto(headFile, "inverter/avater", savePhotoBean -> {
                if (savePhotoBean != null && 1 == savePhotoBean.getCode()) {
                    imgUrl = savePhotoBean.getUrl().getHttps().get(0);
                    saveInfo();
                } else {
                    // On upload failure the update is not sent; the dialog closes and the user
                    // stays on the screen.
                    radishDialog.dismiss();
                    ToastUtil.showLong(PersonalInfoActivity.this, "修改失败");
                }
            });
        } else {
            saveInfo();
        }


    }

    private void saveInfo() {
        //    修改资料：/user/userInfo/update
        Map<String, String> params = new HashMap<>();
        params.put("addCard", "true");
        params.put("companyName", mStrCompanyName);
        // The three area names with "/" between them, the same shape setUserInformation splits
        // when loading.
        params.put("district", StringUtils.appand(mProvinceName, "/", mCityName, "/", mDistrictName));
        params.put("name", mStrName);
        // Password and phone come from SPUtils under the keys "password" and "username", with ""
        // when absent.
        params.put("password", (String) SPUtils.get(mActivity, "password", ""));
        params.put("phone", (String) SPUtils.get(mActivity, "username", ""));
        // The identity text read from mTvIdentity, which is either the server value or the name
        // last picked in the dialog.
        params.put("userType", mStrIdentity);
        params.put("avatarUrl", imgUrl);
        params.put("companyDetails", mStrDemandInfo);
        params.put("mainBusiness", mStrSupplyInfo);
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"));
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the screen stays open for another try.
                        ToastUtil.showShort(mActivity,"修改失败");
                        radishDialog.dismiss();
                        LogUtils.i("修改失败"+e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog closes before parsing. A code other than "000" leaves the
                        // screen open with no toast.
                        radishDialog.dismiss();
                        LogUtils.i("修改成功"+response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());

                            // On success the saved values are written to SPUtils under name,
                            // avatarUrl, userType and district.
                            SPUtils.put(mActivity, "name", mStrName);
                            SPUtils.put(mActivity, "avatarUrl", imgUrl);
                            SPUtils.put(mActivity, "userType", mStrIdentity);
                            SPUtils.put(mActivity, "district", StringUtils.appand(mProvinceName, "/", mCityName, "/", mDistrictName));
                            // Posts LoginInBus(3) on the default EventBus and then closes this
                            // screen.
                            EventBus.getDefault().post(new LoginInBus(3));
                            finish();


                        }
                    }
                });

    }

    private void getInputContent() {
        // All values are trimmed. Identity is taken from the TextView, so it is the displayed
        // name.
        mStrName = mEtMemberName.getText().toString().trim();
        mStrIdentity = mTvIdentity.getText().toString().trim();
        mStrSupplyInfo = mEtSupplyInformation.getText().toString().trim();
        mStrDemandInfo = mEtDemandInformation.getText().toString().trim();
        mStrCompanyName = mEtCorporateName.getText().toString().trim();
    }


}
