/*
 * Shows one supply or purchase listing and lets its owner manage it. initView reads the "supplyId"
 * extra and calls loadData, which GETs /supply/getDetail. On a "000" reply it stores the listing
 * in entity and status, and fills the banner, the text fields, the attribute grid and the
 * title-bar icon. Click handlers read that shared state to reveal the contact phone, dial it, edit
 * the listing, delete it (/supply/remove), or toggle it between enabled and disabled
 * (/supply/enable, /supply/disable). A successful toggle and every SupplyDemandRefreshBus event
 * call loadData again. The response handler uses titleBuilder, which initTitle creates, so
 * titleBuilder must exist before the first detail reply arrives.
 */
package com.callevo.inverter.ui.activity.Frequency;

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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyDemandAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;

    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_number)
    TextView mTvNumber;
    @BindView(R.id.id_tv_price)
    TextView mTvPrice;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_detail_content)
    TextView mTvDetailContent;
    @BindView(R.id.id_banner_view_supply_demand)
    BannerView mBannerViewSupply;

    /**
     * Holds the pieces of the comma-split media string, with the video URL first when there is
     * one. openImagePreview reuses it, so banner positions and preview indexes line up.
     */
    private Object[] bannerUrls;
    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;
    @BindView(R.id.id_recycler_attributes)
    RecyclerView mRecyclerAttributes;
    /**
     * Stays null until the first successful detail reply. Every handler that uses it runs only
     * after that reply has arrived.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    private TitleBuilderView titleBuilder;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_ll_supply_demand_edit_button)
    LinearLayout mLlSupplyDemandEditButton;
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    /**
     * Copied from entity on each successful load. A value of 1 selects the shield icon action and
     * the disable request. Any other value selects enable.
     */
    private int status;

    @Override
    protected void initView() {
        // The attribute items are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerAttributes.setLayoutManager(gridLayoutManager);
        // getStringExtra returns null when the extra is absent. In that case the "" default is
        // replaced with null before the request is built.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    /**
     * startUp and shield send this intent value as "ids". supplyDemandClose sends entity.getId()
     * instead.
     */
    String supplyId = "";

    /**
     * Runs on first show, after a successful enable or disable, and on each refresh event. Each
     * run rebuilds the whole screen from the latest reply.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);

        String access_token = JGApplication.getAccess_token();

        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));

        // Only this request leaves out the Authorization header when there is no token. The other
        // requests always add it.
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }

        getBuilder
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
                        SupplyDemandDetailsBean supplyDemandDetails = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        // Only code "000" updates the screen. Any other code, and any transport
                        // error in onError, is just logged, and the previous content stays in
                        // place.
                        if ("000".equals(supplyDemandDetails.getCode())) {
                            entity = supplyDemandDetails.getData();
                            // Example: status 1 sets icon_start_up here, and the dialog then
                            // offers "屏蔽". Status 0 sets icon_shield and offers "启动".
                            status = entity.getStatus();
                            if (status == 1) {
                                titleBuilder.getRightImageView2().setImageResource(R.mipmap.icon_start_up);
                            } else {
                                titleBuilder.getRightImageView2().setImageResource(R.mipmap.icon_shield);
                            }
                            //设置Banner内容
                            String urls = entity.getPic();
                            String videoUrl = entity.getVideoUrl();
                            // The banner is hidden first, so a reply with no media leaves it
                            // hidden even if an earlier load showed it.
                            mBannerViewSupply.setVisibility(View.GONE);
                            if (StringUtils.isNotEmpty(videoUrl)) {
                                // Example: videoUrl "v.mp4" and pic "a.jpg,b.jpg" give
                                // "v.mp4,a.jpg,b.jpg". That yields three banner items, with the
                                // video at position 0.
                                urls = StringUtils.isNotEmpty(urls) ? videoUrl + "," + urls : videoUrl;

                                JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                            }
                            if (StringUtils.isNotEmpty(urls)) {
                                // 使用 String 的 split 方法按逗号拆分
                                bannerUrls = urls.split(",");
                                setBannerAdapter();
                            }
                            //设置联系人
                            mIvShelterContact.setVisibility(View.VISIBLE);
                            mLlContact.setVisibility(View.GONE);
                            setSupplyDemandDetails();
                        }
                    }
                });
    }

    /**
     * Needs entity to be non-null, which loadData guarantees by calling this method only after it
     * assigns entity.
     */
    private void setSupplyDemandDetails() {
        // 2==供应 其余==采购
        if ("2".equals(entity.getSupplyType())) {
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            titleBuilder.setMiddleTitleText("供应详情");
        } else {
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            titleBuilder.setMiddleTitleText("采购详情");
            // Purchase listings hide the price view. Its text is still set below but is not
            // visible.
            mTvPrice.setVisibility(View.GONE);
        }

        // A non-empty total is shown with the "万元" suffix, so "12" becomes "12万元". An empty total
        // shows "电议".
        if (StringUtils.isNotEmpty(entity.getTotalPrice())) {//总价格
            String totalPrice = entity.getTotalPrice() + "万元";
            mTvPrice.setText(totalPrice);
        } else {
            mTvPrice.setText("电议");
        }
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getCreateTime(), "yyyy-MM-dd"));
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());

        // The edit and delete row appears only when the stored userId is non-empty and equals the
        // listing owner's id. Users who are not logged in and other users never see it.
        String userId = (String) SPUtils.get(JGApplication.context, "userId", "");//userId
        if (StringUtils.isNotEmpty(userId)) {
            if (userId.equals(entity.getUserId())) {
                mLlSupplyDemandEditButton.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandEditButton.setVisibility(View.GONE);
            }
        } else {
            mLlSupplyDemandEditButton.setVisibility(View.GONE);
        }

        //设置属性
        List<AttributesBean> attributesBeanList = new ArrayList<>();
        mTvDistrict.setText("地址:" + entity.getDistrict());
        if (StringUtils.isNotEmpty(entity.getModel())) {
            attributesBeanList.add(new AttributesBean("品牌型号", entity.getModel()));
        }
        if (StringUtils.isNotEmpty(entity.getMedium())) {
            attributesBeanList.add(new AttributesBean("压缩介质", entity.getMedium()));
        }
        if (StringUtils.isNotEmpty(entity.getPrinciple())) {
            attributesBeanList.add(new AttributesBean("工作原理", entity.getPrinciple()));
        }
        if (StringUtils.isNotEmpty(entity.getExhaustNum())) {
            attributesBeanList.add(new AttributesBean("排气量", entity.getExhaustNum()));
        }
        if (StringUtils.isNotEmpty(entity.getPressure())) {
            attributesBeanList.add(new AttributesBean("压力", entity.getPressure()));
        }
        if (StringUtils.isNotEmpty(entity.getPower())) {
            attributesBeanList.add(new AttributesBean("功率", entity.getPower()));
        }

        AttributesRecyclerAdapter attributesRecyclerAdapter = new AttributesRecyclerAdapter(mActivity, attributesBeanList);
        mRecyclerAttributes.setAdapter(attributesRecyclerAdapter);
        mTvDetailContent.setText(entity.getRemark());
    }

    /**
     * Called only when the media string is non-empty. A string such as "," still splits into a
     * zero-length array, and the else branch then hides the banner. Any exception from the banner
     * widget is printed and otherwise ignored.
     */
    private void setBannerAdapter() {
        try {
            if (bannerUrls.length > 0) {
                BannerAdapter bannerAdapter = new BannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, bannerUrls);
                mBannerViewSupply.setScrollDuration(3000);
                mBannerViewSupply.setAdapter(bannerAdapter);
                // The clicked position is an index into bannerUrls. This includes position 0 for
                // the video when one was prepended.
                mBannerViewSupply.setOnItemClickListener((view, position) -> {
                    openImagePreview(position);
                });
                mBannerViewSupply.start();
                mBannerViewSupply.setVisibility(View.VISIBLE);
            } else {
                mBannerViewSupply.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the preview list from bannerUrls in banner order. The passed "imagePosition"
     * therefore points at the same item the user tapped.
     */
    private void openImagePreview(int position) {
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);

        ArrayList<String> imagePathList = new ArrayList<>();
        for (int i = 0; i < bannerUrls.length; i++) {
            // Every element is a String, because bannerUrls only holds the result of String.split.
            imagePathList.add((String) bannerUrls[i]);
        }

        bundle.putStringArrayList("imageList", imagePathList);
        UiManager.startActivity(SupplyDemandAdministrationDetailsActivity.this, ImagePreActivity.class, bundle);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        titleBuilder = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_administration_details;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Every case first drops rapid repeat taps. Dialing and revealing the contact also need the
     * login check to pass before anything happens.
     */
    @OnClick({R.id.id_tv_phone, R.id.id_iv_shelter_contact, R.id.id_ll_supply_demand_edit, R.id.id_ll_supply_demand_close})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.id_tv_phone://打电话
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Dials whatever entity holds. After a successful reveal, that is the number
                // returned by getShelterContact.
                CallPhoneUtils.dialPhone(mActivity, entity.getUserPhone());
                break;
            case R.id.id_iv_shelter_contact://查看联系人信息
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Before the detail reply arrives there is no listing id to send, so the tap does
                // nothing.
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_ll_supply_demand_close://供求-关闭
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The listing is removed only when the user confirms. Choosing the cancel text
                // just closes the dialog.
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    supplyDemandClose();
                });
                generalDialog.setOnCureButtonClickListener(dialog -> {
                    dialog.dismiss();
                });
                generalDialog.show();
                break;
            case R.id.id_ll_supply_demand_edit://供求-编辑
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                supplyDemandEdit();
                break;
            default:
                break;
        }
    }


    /**
     * Sends the listing id and the stored userId. On "000" it shows the returned number, copies it
     * into entity so the dial button uses it, and swaps the cover for the contact row. Any other
     * code passes the listing and the reply to SetViewPermissionDialogUtils. Transport errors are
     * only logged.
     */
    private void getShelterContact() {
        Map<String, String> params = new HashMap<>();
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
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            mTvContactInformation.setText("联系电话：" + baseBean.getData());
                            entity.setUserPhone(baseBean.getData());
                            mLlContact.setVisibility(View.VISIBLE);
                            mIvShelterContact.setVisibility(View.GONE);
                        } else {
                            SetViewPermissionDialogUtils permissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            permissionDialogUtils.setSupplyDemandDetailsContactInformation(entity, baseBean);
                        }
                    }
                });
    }

    //供求-关闭
    private void supplyDemandClose() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", entity.getId() + "");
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
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // The screen closes first, and then a refresh event goes out so that
                            // subscribed screens reload their lists. Failure codes and errors
                            // leave the screen open without a message.
                            finish();
                            //刷新数据
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });

    }

    /**
     * Passes the current listing to the edit screen as a Serializable extra. The edit screen
     * therefore starts from the data last loaded here.
     */
    private void supplyDemandEdit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplyDetailsBean", entity);
        UiManager.startActivity(mActivity, FrequencyModificationActivity.class, bundle);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * The left image closes the screen and is guarded against double taps. The right image opens
     * the enable/disable confirmation without that guard.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                SupplyDemandAdministrationDetailsActivity.this.finish();
                break;
            case R.id.title_right_imageview2:
                showDialog();
                break;
        }
    }

    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The prompt text is picked from status when the dialog opens. The confirm handler reads
     * status again, so a reload that happens while the dialog is open changes which request is
     * sent.
     */
    private void showDialog() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setTitleTxt("警告");
        LogUtils.i("status=" + status);
        if (status == 1) {
            generalDialog.setContentTxt("您将要屏蔽该条供求，是否继续");
            generalDialog.setYesTxt("屏蔽");
        } else {
            generalDialog.setContentTxt("您将要启动该条供求，是否继续");
            generalDialog.setYesTxt("启动");
        }
        generalDialog.setCureTxt("取消");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            LogUtils.i("status=" + status);
            if (status == 1) {
                shield();
            } else {
                startUp();
            }
        });
        generalDialog.setOnCureButtonClickListener(dialog -> {
            dialog.dismiss();
        });
        generalDialog.show();
    }

    /**
     * Enables the listing named by the intent's supplyId. On "000" it reloads, which updates
     * status, the title icon and the next dialog text. Other codes and errors are only logged.
     */
    private void startUp() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", supplyId);
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/enable"))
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
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            loadData();
                        }
                    }
                });

    }

    /**
     * Disables the listing named by the intent's supplyId. It reloads on "000" just as startUp
     * does, so the icon and status switch to the enabled-to-disable state.
     */
    private void shield() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", supplyId);
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/disable"))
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
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            loadData();
                        }
                    }
                });
    }
    /**
     * Runs on the main thread, so loadData may update views. Every posted SupplyDemandRefreshBus
     * triggers a reload, including the one supplyDemandClose sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        loadData();
    }
}
