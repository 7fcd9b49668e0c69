/*
 * Shows one supply or purchase listing, fetched by the id passed in the intent, and lets its owner
 * edit, delete, enable or disable it. initView sets up the attribute grid, reads the id and calls
 * loadData. A successful detail response fills the shared entity and status fields, builds the
 * media banner and renders the text through setSupplyDemandDetails. The click handlers read those
 * fields: the contact cover fetches the phone number, and the title's right icon opens a dialog
 * that calls the disable or enable endpoint, each success reloading through loadData. Deletion
 * posts a refresh event and finishes the screen.
 */
package com.callevo.inverter.ui.activity.supply;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.other.AttributesRecyclerAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.SupplyDemandRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.other.AttributesBean;
import com.callevo.inverter.entity.supply.SupplyDemandDetailsBean;
import com.callevo.inverter.ui.activity.other.ImagePreActivity;
import com.callevo.inverter.utlis.CallPhoneUtils;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.DateUtils;
import com.callevo.inverter.utlis.SetViewPermissionDialogUtils;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理-供求详情
 */

public class SecondAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE_PREVIEW = 101;
    private TitleBuilderView titleBuilder;
    @BindView(R.id.id_banner_view_supply_demand)
    BannerView mBannerViewSupply;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.id_tv_price)
    TextView mTvPrice;
    @BindView(R.id.id_tv_number)
    TextView mTvNumber;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_recycler_attributes)
    RecyclerView mRecyclerAttributes;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_detail_content)
    TextView mTvDetailContent;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.id_ll_supply_demand_edit_button)
    LinearLayout mLlSupplyDemandEditButton;
    /**
     * Listing id read from the intent extra "supplyId"; it is sent as the key to the detail,
     * enable and disable requests, and it is null if the extra is absent.
     */
    String supplyId = "";
    /**
     * Listing returned by the last successful detail request; it stays null until then, which is
     * why the contact handler checks it before requesting the number.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * Media URLs for the banner and the preview, with the video URL first when there is one; it is
     * only reassigned when the combined string is non-empty.
     */
    private Object[] split;
    /**
     * Status copied from entity on each load; 1 makes the right icon and the dialog offer
     * disabling, and any other value, including the initial 0, offers enabling.
     */
    private int status;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_administration_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Two columns in a vertical grid, so the name/value attribute items fill the rows two at a
        // time.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);//2列
        manager.setOrientation(GridLayoutManager.VERTICAL);//垂直
        mRecyclerAttributes.setLayoutManager(manager);
        // The id must be read before loadData, because the detail request sends it as its only
        // parameter.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    /**
     * 数据加载
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // The token header is added only when a token exists, so the details can still be fetched
        // without one; the contact, delete, enable and disable requests always add the header.
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the views keep whatever the previous load
                        // showed.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        SupplyDemandDetailsBean supplyDemandDetailsBeanDetails = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        String code = supplyDemandDetailsBeanDetails.getCode();
                        // Only code "000" counts as success; any other code leaves entity, status
                        // and every view unchanged.
                        if ("000".equals(code)) {
                            entity = supplyDemandDetailsBeanDetails.getData();
                            status = entity.getStatus();
                            // The right title icon is swapped on every reload, so it follows the
                            // status returned by the server after each enable or disable.
                            if (status == 1) {
                                titleBuilder.getRightImageView2().setImageResource(R.mipmap.icon_start_up);
                            } else {
                                titleBuilder.getRightImageView2().setImageResource(R.mipmap.icon_shield);
                            }
                            String pic = entity.getPic();
                            String videoUrl = entity.getVideoUrl();
                            // The banner is hidden first so that a listing without media leaves it
                            // hidden; setBannerAdapter makes it visible again only when it has
                            // items.
                            mBannerViewSupply.setVisibility(View.GONE);
                            // Prepending puts the video at index 0: videoUrl "v.mp4" and pic
                            // "a.jpg,b.jpg" give "v.mp4,a.jpg,b.jpg", so three banner items. With
                            // pic "" the result is "v.mp4,", which String.split trims to the
                            // single entry ["v.mp4"].
                            if (StringUtils.isNotEmpty(videoUrl)) {
                                pic = videoUrl + "," + pic;
                                JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                            }
                            //如果图片不为空的话
                            if (StringUtils.isNotEmpty(pic)) {
                                split = pic.split(",");
                                setBannerAdapter();
                            }
                            // Each reload shows the cover again and hides the contact block, so
                            // the phone number has to be fetched again through getShelterContact.
                            mIvShelterContact.setVisibility(View.VISIBLE);
                            mLlContact.setVisibility(View.GONE);
                            //渲染页面
                            setSupplyDemandDetails();

                        }
                    }
                });
    }

    /**
     * 渲染页面
     */
    private void setSupplyDemandDetails() {
        // A supplyType of "2" is rendered as a supply with the price shown; any other value is
        // rendered as a purchase and the price view is hidden.
        if ("2".equals(entity.getSupplyType())) {
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            titleBuilder.setMiddleTitleText("供应详情");
        } else {
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            titleBuilder.setMiddleTitleText("采购详情");
            mTvPrice.setVisibility(View.GONE);
        }
        // A non-empty totalPrice gets the ten-thousand-yuan unit appended, for example "12" shows
        // as "12万元"; an empty one shows the negotiate-by-phone text instead.
        if (StringUtils.isNotEmpty(entity.getTotalPrice())) {
            String totalPrice = entity.getTotalPrice() + "万元";
            mTvPrice.setText(totalPrice);
        } else {
            mTvPrice.setText("电议");
        }
        String time = "发布时间：" + DateUtils.convertToString(entity.getCreateTime(), "yyyy-MM-dd");
        mTvTime.setText(time);
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());
        // The edit and delete bar shows only when a stored userId exists and equals the listing's
        // userId; a missing login or a different owner hides it.
        String userId = (String) SPUtils.get(JGApplication.context, "userId", "");
        if (StringUtils.isNotEmpty(userId)) {
            if (userId.equals(entity.getUserId())) {
                mLlSupplyDemandEditButton.setVisibility(View.VISIBLE);//管理可见
            } else {
                mLlSupplyDemandEditButton.setVisibility(View.GONE);
            }
        } else {
            mLlSupplyDemandEditButton.setVisibility(View.GONE);
        }
        // Attributes are added in a fixed order and empty fields are skipped, so the grid holds
        // between zero and six items; a new adapter replaces the old one on each reload.
        List<AttributesBean> list = new ArrayList<>();
        mTvDistrict.setText("地址:" + entity.getDistrict());
        if (StringUtils.isNotEmpty(entity.getModel()))
            list.add(new AttributesBean("品牌型号", entity.getModel()));
        if (StringUtils.isNotEmpty(entity.getMedium()))
            list.add(new AttributesBean("压缩介质", entity.getMedium()));
        if (StringUtils.isNotEmpty(entity.getPrinciple()))
            list.add(new AttributesBean("工作原理", entity.getPrinciple()));
        if (StringUtils.isNotEmpty(entity.getExhaustNum()))
            list.add(new AttributesBean("排气量", entity.getExhaustNum()));
        if (StringUtils.isNotEmpty(entity.getPressure()))
            list.add(new AttributesBean("压力", entity.getPressure()));
        if (StringUtils.isNotEmpty(entity.getPower()))
            list.add(new AttributesBean("功率", entity.getPower()));
        AttributesRecyclerAdapter attributesRecyclerAdapter = new AttributesRecyclerAdapter(mActivity, list);
        mRecyclerAttributes.setAdapter(attributesRecyclerAdapter);
        mTvDetailContent.setText(entity.getRemark());
    }

    /**
     * 启用Banner
     */
    private void setBannerAdapter() {
        // Any exception during banner setup is only printed, so the banner stays hidden as
        // loadData left it.
        try {
            // Splitting a non-empty string can still give zero entries: "," splits to an empty
            // array, which takes the hiding branch instead of building an empty adapter.
            if (split.length > 0) {
                BannerAdapter adapter = new BannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, split);
                //添加banner相关属性，比如滚动时间。
                mBannerViewSupply.setScrollDuration(3000); //滚动时间3s
                //先设置数据,再开始滚动
                mBannerViewSupply.setAdapter(adapter);
                //先设置监听,再开始滚动
                mBannerViewSupply.setOnItemClickListener((view, position) -> {
                    //点击的item 回调
                    openImagePreview(position);
                });
                // Visibility is set only after the adapter, the listener and the scroll duration
                // are in place, so the banner never appears without data.
                mBannerViewSupply.start();
                mBannerViewSupply.setVisibility(View.VISIBLE);
            } else {
                mBannerViewSupply.setVisibility(View.GONE);//隐藏
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner 点击回调，打开图片预览
     *
     * @param position 点击的位置
     */
    private void openImagePreview(int position) {
        // The position indexes the same combined list as the banner, so when a video exists the
        // pictures start at position 1.
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        ArrayList<String> arrayList = new ArrayList<String>();
        // Copies the Object array into a String list, because the preview screen receives the URLs
        // through a Bundle string list.
        for (int i = 0; i < split.length; i++) {
            arrayList.add((String) split[i]);
        }
        bundle.putStringArrayList("imageList", arrayList);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }

    @Override
    protected void initTitle() {
        // The activity is both the back and the right-icon listener, and onClick tells them apart
        // by view id; the initial right icon is replaced as soon as the details load.
        titleBuilder = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * ButterKnife routes these four views here, and each case first drops a rapid repeat click
     * through NoDoubleClickUtils.
     */
    @OnClick({R.id.id_iv_shelter_contact, R.id.id_tv_phone, R.id.id_ll_supply_demand_edit, R.id.id_ll_supply_demand_close})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.id_iv_shelter_contact:   //获取供应商用户的手机号码
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Login is checked again at click time, and the request waits for entity because
                // it sends the listing's id.
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    if (entity != null) {
                        getShelterContact();
                    }
                }
                break;
            case R.id.id_tv_phone:   //打电话
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) { //点击拨打后，再次判断用户是否登录
                    // Dials entity's phone, which getShelterContact overwrites with the number the
                    // server returns.
                    CallPhoneUtils.dialPhone(mActivity, entity.getUserPhone());
                }
                break;
            case R.id.id_ll_supply_demand_edit:  //编辑
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                supplyDemandEdit();
                break;
            case R.id.id_ll_supply_demand_close: //关闭
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Deletion runs only from the confirm button, after the dialog is dismissed; the
                // other button only dismisses it.
                GeneralDialog myDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                myDialog.setContentTxt("是否删除此条供求信息");
                myDialog.setYesTxt("马上删除");
                myDialog.setCureTxt("稍后再去");
                myDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    supplyDemandClose();
                });
                myDialog.setOnCureButtonClickListener(Dialog::dismiss);
                myDialog.show();
                break;
        }
    }

    /**
     * 获取供应商用户的手机号码
     */
    private void getShelterContact() {
        // Sends the listing id together with the stored userId, which is an empty string when no
        // user is stored.
        HashMap params = new HashMap<>();
        params.put("supplyId", entity.getId());
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求-详情获取手机号" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        String code = bean.getCode();
                        // On success the number is shown and also stored in entity so that dialing
                        // uses it, and the cover is swapped for the contact block. Any other code
                        // passes the listing and the response to SetViewPermissionDialogUtils,
                        // which decides what to show.
                        if ("000".equals(code)) {
                            mTvContactInformation.setText("联系电话：" + bean.getData());
                            entity.setUserPhone(bean.getData());
                            mLlContact.setVisibility(View.VISIBLE);
                            mIvShelterContact.setVisibility(View.GONE);
                        } else {
                            SetViewPermissionDialogUtils dialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            dialogUtils.setSupplyDemandDetailsContactInformation(entity, bean);
                        }
                    }
                });

    }

    /**
     * 删除
     */
    private void supplyDemandClose() {
        Map<String, String> params = new HashMap<>();
        // Deletion keys on entity's id, converted to a string by concatenation, whereas enable and
        // disable send supplyId.
        params.put("ids", "" + entity.getId());
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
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
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        String code = bean.getCode();
                        // On success the server's message is shown and the screen is finished, and
                        // then a SupplyDemandRefreshBus is posted so that its subscribers can
                        // reload.
                        if ("000".equals(code)) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            finish();
                            //通知刷新
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });
    }

    /**
     * 编辑
     */
    private void supplyDemandEdit() {
        Bundle bundle = new Bundle();
        // The whole listing object is handed to the edit screen as a Serializable under
        // "supplyDetailsBean".
        bundle.putSerializable("supplyDetailsBean", entity);
        UiManager.startActivity(mActivity, SecondModificationActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        // Distinguishes the title bar's two views by id; only the back image is guarded against
        // double clicks.
        switch (v.getId()) {
            case R.id.title_left_imageview:  //返回
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                finish();
                break;
            case R.id.title_right_imageview2:
                showDialog();

                break;


        }
    }

    /**
     * The text and the action both depend on status; the confirm listener reads status again when
     * it is pressed, so the value from the latest load decides between shield and startUp.
     */
    private void showDialog() {
        GeneralDialog myDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        myDialog.setTitleTxt("警告");
        LogUtils.i("status=" + status);
        if (status == 1) {
            myDialog.setContentTxt("您将要屏蔽该条供求，是否继续");
            myDialog.setYesTxt("屏蔽");
        } else {
            myDialog.setContentTxt("您将要启动该条供求，是否继续");
            myDialog.setYesTxt("启动");
        }
        myDialog.setCureTxt("取消");
        myDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            LogUtils.i("status=" + status);
            if (status == 1) {
                shield();//屏蔽
            } else {
                startUp(); //启用
            }
        });
        myDialog.setOnCureButtonClickListener(Dialog::dismiss);
        myDialog.show();
    }

    /**
     * 启动
     */
    private void startUp() {
        // Posts supplyId as "ids"; on code "000" loadData refreshes status and the right icon, and
        // any other result is only logged or ignored.
        Map<String, String> map = new HashMap<>();
        map.put("ids", supplyId);
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/enable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        String code = bean.getCode();
                        if ("000".equals(code)) {
                            loadData();
                        }
                    }
                });
    }

    /**
     * 屏蔽
     */
    private void shield() {
        // Posts supplyId as "ids" to the disable endpoint; on "000" the reload through loadData
        // switches status and the icon, so the next dialog offers enabling.
        Map<String, String> map = new HashMap<>();
        map.put("ids", supplyId);
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/disable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        String code = bean.getCode();
                        if ("000".equals(code)) {
                            loadData();
                        }
                    }
                });
    }


    /**
     * onEvent receives refresh events only while the activity is registered with EventBus, and
     * returning true is what requests that registration.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because loadData's response updates views; any posted
     * SupplyDemandRefreshBus triggers a full reload of the listing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        loadData();
    }
}
