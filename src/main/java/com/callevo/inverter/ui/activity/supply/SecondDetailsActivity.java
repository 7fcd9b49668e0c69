/*
 * Shows one supply or demand listing fetched by the id passed in the intent, then lets the user
 * reveal the poster's phone, collect or uncollect, share, report, call, and (for the owner) edit
 * or delete it. initView reads supplyId and calls loadData; the detail response fills the shared
 * entity field, which setSupplyDemandDetails, the banner, the recommendation request and every
 * click handler then read. entity stays null until the first successful detail response, so the
 * recommendation request is only started from inside that callback, after the adapter exists.
 * Collection, contact reveal and deletion are separate authorized requests whose success callbacks
 * update entity and the views in place. A SupplyDemandRefreshBus event, which deletion also posts,
 * triggers a full reload through onEvent.
 */
package com.callevo.inverter.ui.activity.supply;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.ImageAdapter;
import com.callevo.inverter.adapter.home.SupplyDetailsAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.SupplyDemandRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.supply.SupplyDemandDetailsBean;
import com.callevo.inverter.entity.supply.SupplyDemandRecommendBean;
import com.callevo.inverter.ui.activity.Frequency.FrequencyReportActivity;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.ui.activity.other.ImagePreActivity;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.DateUtils;
import com.callevo.inverter.utlis.SetViewPermissionDialogUtils;
import com.callevo.inverter.wxapi.WXCallBack;
import com.callevo.inverter.utlis.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @explain 二手旧机详情  和供应一样 所以统一使用
 */

public class SecondDetailsActivity extends MyBaseActivity {

    /**
     * Owner-only edit/delete bar; setSupplyDemandDetails makes it visible only when the stored
     * userId matches the listing's userId.
     */
    @BindView(R.id.id_ll_supply_demand_edit_button)
    LinearLayout mLlSupplyDemandEditButton;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    /**
     * Covers the contact block until the phone is fetched; each successful detail load shows it
     * again and hides mLlContact, and a successful getShelterContact swaps them back.
     */
    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewSupply;
    @BindView(R.id.id_ll_supply_demand_recommendation)
    LinearLayout mLlSupplyDemandRecommendation;
    /**
     * Created only inside loadData when personalized recommendations are enabled;
     * getRecommendList's callback writes into it, so it must exist before that request returns.
     */
    SupplyDetailsAdapter supplyDetailsAdapter;
    /**
     * Null until a detail response with code "000" arrives, then replaced on every reload;
     * collection and contact reveal also mutate it in place.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * Read from the intent in initView and sent to the detail, collect and report requests; the
     * contact and delete requests use entity.getId() instead.
     */
    String supplyId = "";

    @BindView(R.id.tvClassify)
    TextView mTvClassification;
    @BindView(R.id.tvDeliveryTime)
    TextView tvDeliveryTime;
    @BindView(R.id.tvServiceLife)
    TextView tvServiceLife;
    @BindView(R.id.tvPinPai)
    TextView tvPinPai;
    @BindView(R.id.tvXingHao)
    TextView tvXingHao;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvProductBusiness)
    TextView tvProductBusiness;
    /**
     * Icon mirrors entity.isCollect(): set after each detail load and again after each successful
     * collect or cancel request.
     */
    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details2;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // The id must be read before loadData, because the detail request sends it as its only
        // parameter.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    //根据类型 获取相应的 推荐， 同类型
    private void getRecommendList() {
        // Asks for up to 4 listings sharing the current entity's supplyType and category, so it
        // may only run after entity is assigned.
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyType", entity.getSupplyType() + "");
        params.put("number", "4");
        params.put("categoryId", entity.getCategory() + "");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getRecommendList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求推荐" + response);
                SupplyDemandRecommendBean supplyDemandRecommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                // Only a "000" response replaces the adapter's list; any other code, or a network
                // error (which is only logged), leaves the previous list shown.
                if ("000".equals(supplyDemandRecommendBean.getCode())) {
                    supplyDetailsAdapter.setNewInstance(supplyDemandRecommendBean.getData());
                }
            }
        });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // The token header is attached only when a token is stored; otherwise the detail is
        // requested without Authorization. The value is "bearer" directly concatenated with the
        // token.
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                SupplyDemandDetailsBean detailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                // Any other code leaves entity and all views unchanged, so a failed first load
                // keeps entity null and the null-guarded clicks inert.
                if ("000".equals(detailsBean.getCode())) {
                    entity = detailsBean.getData();
                    if (entity.isCollect()) {
                        ivCollect.setImageResource(R.mipmap.supply_collection_true);
                    } else {
                        ivCollect.setImageResource(R.mipmap.supply_collection_false);
                    }
                    String pic = entity.getPic();
                    String videoUrl = entity.getVideoUrl();
                    // The video URL is put in front of the picture list. Example: videoUrl "v.mp4"
                    // and pic "a.jpg,b.jpg" give "v.mp4,a.jpg,b.jpg"; with no pics the result is
                    // just "v.mp4"; with no video, pic is left as it is.
                    if (StringUtils.isNotEmpty(videoUrl)) {
                        pic = StringUtils.isNotEmpty(pic) ? videoUrl + "," + pic : videoUrl;
                    }

                    if (StringUtils.isNotEmpty(pic)) {
                        // Splitting on commas yields one banner item per URL in order, and the
                        // list index is what the banner click later passes as the preview
                        // position.
                        String[] split = pic.split(",");
                        List<String> dataList = Arrays.asList(split);
                        setBannerAdapter(dataList);
                    } else {
                        mBanner.setVisibility(View.GONE);
                    }
                    // Every reload hides the phone again, even if it was revealed before, so the
                    // user must request it anew.
                    mIvShelterContact.setVisibility(View.VISIBLE);
                    mLlContact.setVisibility(View.GONE);
                    setSupplyDemandDetails();

                    // The preference defaults to false, so recommendations stay hidden unless the
                    // flag was explicitly saved as true.
                    boolean recommend = (boolean) SPUtils.get(mActivity, "personalizedRecommendationStatus", false);
                    if (recommend) {
                        // A new adapter is built on each successful load, so a reload through
                        // onEvent replaces the recommendation list rather than appending to it.
                        mRecyclerViewSupply.setHasFixedSize(true);
                        mRecyclerViewSupply.setNestedScrollingEnabled(false);
                        mRecyclerViewSupply.setFocusable(false);
                        mRecyclerViewSupply.setLayoutManager(new LinearLayoutManager(mActivity));
                        supplyDetailsAdapter = new SupplyDetailsAdapter();
                        mRecyclerViewSupply.setAdapter(supplyDetailsAdapter);
                        //获取推荐
                        getRecommendList();
                        mLlSupplyDemandRecommendation.setVisibility(View.VISIBLE);
                    } else {
                        mLlSupplyDemandRecommendation.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 设置界面
     */
    private void setSupplyDemandDetails() {

        // Prefers the full category path; the short category description is the fallback when the
        // full one is empty.
        if (StringUtils.isNotEmpty(entity.getCategoryAllDesc())) {
            mTvClassification.setText(entity.getCategoryAllDesc());
        } else {
            mTvClassification.setText(entity.getCategoryDesc());
        }
        // supplyType "2" gets the supply prefix and any other value the purchase prefix; share()
        // uses a different word for the non-"2" case.
        if ("2".equals(entity.getSupplyType())) {
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
        } else {
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
        }

        tvDeliveryTime.setText(entity.getDeliveryTime());
        tvServiceLife.setText(entity.getServiceLife());
        tvPinPai.setText(entity.getBrand());
        tvXingHao.setText(entity.getModel());
        mTvAddress.setText(entity.getDistrict());

        // Count and unit are joined with no separator. Example: count 5 and unit 台 display as
        // "5台"; with an empty unit only the count is shown.
        if (StringUtils.isNotEmpty(entity.getUnit())) {
            tvNumber.setText(entity.getCount() + entity.getUnit());
        } else {
            tvNumber.setText(entity.getCount());
        }
        tvProductBusiness.setText(entity.getRemark());


        //底部信息
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());

        // An empty stored userId (not logged in) hides the edit bar without comparing ids, so only
        // a matching logged-in user ever sees it.
        String userId = (String) SPUtils.get(JGApplication.context, "userId", "");
        if (StringUtils.isNotEmpty(userId)) {
            if (userId.equals(entity.getUserId())) {
                mLlSupplyDemandEditButton.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandEditButton.setVisibility(View.GONE);
            }
        } else {
            mLlSupplyDemandEditButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置轮播数据
     */
    private void setBannerAdapter(List<String> dataList) {

        try {
            // loadData passes a non-empty string, but splitting can still give nothing. Example:
            // pic "," splits into zero items, so the banner is hidden here.
            if (dataList.size() > 0) {
                // Binds the banner to this activity's lifecycle and styles it: corner radius 10, a
                // circle indicator on the right with margin 30, white for the selected dot and
                // grey for the others.
                mBanner.addBannerLifecycleObserver(this).setAdapter(new ImageAdapter(dataList)).
                        setBannerRound(10).setIndicator(new CircleIndicator(this)).setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                        .setIndicatorNormalColor(Color.parseColor("#999999"));

                // The click passes the same list the banner shows, so position lines up with it,
                // including a leading video URL when one exists.
                mBanner.setOnBannerListener((data, position) -> {
                    openImagePreview(position, dataList);
                });
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while configuring the banner is only printed; the banner's visibility is
            // left as it was before the call.
            e.printStackTrace();
        }
    }

    //banner 点击事件
    private void openImagePreview(int position, List<String> dataList) {
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        //需要重新new一个list
        ArrayList<String> strings = new ArrayList<>();
        for (String s : dataList) {
            strings.add(s);
        }
        bundle.putStringArrayList("imageList", strings);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }


    @OnClick({R.id.id_iv_shelter_contact, R.id.id_ll_supply_demand_close,
            R.id.id_ll_supply_demand_edit, R.id.id_tv_more_collection, R.id.id_tv_more_share, R.id.id_tv_phone,
            R.id.rlBack, R.id.rlKeFu, R.id.rlJuBao
    })
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        Bundle bundle;
        switch (view.getId()) {
            case R.id.id_iv_shelter_contact://供求详情-获取手机号
                // Login must pass first; the request is then made only if the detail has loaded,
                // because it needs entity's id.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_tv_phone:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Dials whatever phone entity holds, which getShelterContact overwrites with the
                // fetched number on success.
                CallPhoneUtils.dialPhone(mActivity, entity.getUserPhone());
                break;
            case R.id.id_ll_supply_demand_close: //供求详情-删除
                // Double-click guard, so rapid taps do not stack several delete confirmations.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                // Confirming dismisses the dialog and then sends the delete request; the other
                // button only dismisses it.
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    supplyDemandClose();
                });
                generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                generalDialog.show();
                break;
            case R.id.id_ll_supply_demand_edit: //供求详情-编辑
                // Hands the loaded entity to the modification screen as a Serializable extra.
                supplyDemandEdit();
                break;

            case R.id.id_tv_more_share: //供求详情-分享
                if (entity == null) break;     // not loaded (yet)
                share();
                break;

            case R.id.id_tv_more_collection://供求详情-收藏
                if (entity == null) break;
                // Removing a collection needs confirmation through cancelCollection; adding one
                // sends the request straight away.
                if (entity.isCollect()) {
                    cancelCollection();
                } else {
                    collection(false);//收藏
                }

                break;

            case R.id.rlBack:
                finish();
                break;
            case R.id.rlKeFu:
                // Dials the customer-service number held in a string resource.
                CallPhoneUtils.dialPhone(mActivity, getResources().getString(R.string.custom_phone));
                break;

            case R.id.rlJuBao:
                // The report screen receives the listing id under the same "supplyId" key that
                // this screen reads.
                bundle = new Bundle();
                bundle.putString("supplyId", supplyId);
                UiManager.startActivity(mActivity, FrequencyReportActivity.class, bundle);
                break;
        }
    }

    /**
     * 发起分享
     */
    private void share() {
        Bundle bundle = new Bundle();
        // Share text, URL and title all come from the loaded entity; shareType is fixed to "1" for
        // this screen.
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【求购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        // These static fields carry the listing id and module type "6" to WXCallBack outside the
        // bundle, so they are set before the share screen starts.
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }


    //取消收藏
    private void cancelCollection() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("您已收藏，是否取消！");
        generalDialog.setYesTxt("取消收藏");
        generalDialog.setCureTxt("关闭");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            collection(true);
            dialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
        generalDialog.show();
    }


    /**
     * 收藏
     */
    private void collection(boolean isCancel) {
        // The flag only chooses the endpoint; both requests send the same supplyId parameter.
        String url = "";
        if (isCancel) {//取消
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {//收藏
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        // Unlike loadData, the token header is sent even when no token is stored.
        OkHttpUtils.post().url(url).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(params).build().execute(new StringCallback() {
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
                    // On success the local flag is flipped instead of reloading. Example:
                    // collected true, cancel succeeds, the flag becomes false and the unfilled
                    // icon is shown.
                    entity.setCollect(!entity.isCollect());
                    if (entity.isCollect()) {
                        ivCollect.setImageResource(R.mipmap.supply_collection_true);
                    } else {
                        ivCollect.setImageResource(R.mipmap.supply_collection_false);
                    }

                }
            }
        });
    }

    /**
     * 获取查看联系方式
     */
    private void getShelterContact() {
        //userId  当前登录的userId
        HashMap<String, String> map = new HashMap<>();
        // Sends the listing id from entity plus the stored userId, which is an empty string when
        // none is saved.
        map.put("supplyId", entity.getId());
        map.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        LogUtils.i(map.toString());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(map).build().execute(new StringCallback() {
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
                    // The returned phone is written back into entity, so a later tap on the phone
                    // button dials the revealed number.
                    entity.setUserPhone(baseBean.getData());
                    mLlContact.setVisibility(View.VISIBLE);
                    mIvShelterContact.setVisibility(View.GONE);
                } else {//显示查看权限弹窗
                    // Any non-"000" code hands both entity and the response to the permission
                    // dialog helper, which decides what to show.
                    new SetViewPermissionDialogUtils(mActivity).setSupplyDemandDetailsContactInformation(entity, baseBean);
                }
            }
        });
    }

    /**
     * 供求详情-删除
     */
    private void supplyDemandClose() {
        HashMap<String, String> params = new HashMap<>();
        // The delete endpoint takes an "ids" parameter; here it carries only this listing's id.
        params.put("ids", entity.getId() + "");
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/remove")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(params).build().execute(new StringCallback() {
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
                    // After a successful delete the screen closes and posts
                    // SupplyDemandRefreshBus, the same event type onEvent handles.
                    finish();
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }

    /**
     * 供求详情-编辑
     */
    private void supplyDemandEdit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplyDetailsBean", entity);
        UiManager.startActivity(mActivity, SecondModificationActivity.class, bundle);
    }

    /**
     * 刷新详情
     *
     * @param supplyDemandRefreshBus 实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        // Any refresh event reloads everything: the contact block is hidden again, the banner is
        // rebuilt and a new recommendation adapter is created.
        loadData();
    }
}
