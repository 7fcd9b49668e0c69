/*
 * Builds the main screen: a four-tab bottom navigation bar with a center publish button, plus a
 * set of startup requests whose replies may open dialogs. initView starts independent asynchronous
 * GET requests through OkHttpUtils. The member display config is stored in JGApplication. Unviewed
 * coupons and newly opened orders are checked only when an access token exists. The fused member
 * list may offer a trial membership. SharedPreferences flags written through SPUtils record that a
 * dialog was shown. Two EventBus handlers react to login and logout and switch tabs on request.
 */
package com.callevo.inverter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.LoginInBus;
import com.callevo.inverter.bus.MainSwitchFragmentBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.MemberShowBean;
import com.callevo.inverter.entity.OrderNoViewBean;
import com.callevo.inverter.entity.member.FuseMyMemberBean;
import com.callevo.inverter.entity.member.FuseMyMemberListBean;
import com.callevo.inverter.entity.mine.DiscountBean;
import com.callevo.inverter.entity.mine.DiscountListBean;
import com.callevo.inverter.ui.activity.Frequency.FrequencyConverterReleaseActivity;
import com.callevo.inverter.ui.activity.circle.CircleReleaseActivity;
import com.callevo.inverter.ui.activity.supply.SecondReleaseActivity;
import com.callevo.inverter.ui.activity.video.VideoReleaseActivity;
import com.callevo.inverter.ui.fragment.mine.CircleFragment;
import com.callevo.inverter.ui.fragment.mine.FrequencyConverterFragment;
import com.callevo.inverter.ui.fragment.mine.HomePageFragment;
import com.callevo.inverter.ui.fragment.mine.MineFragment;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.LogInUtils;
import com.callevo.inverter.utlis.UpdateManagerUtils;
import com.callevo.inverter.view.dialog.BottomDialog;
import com.callevo.inverter.view.dialog.GetDiscountDialog;
import com.callevo.inverter.view.dialog.TrialMemberDialog;
import com.callevo.inverter.view.dialog.OrderOpenedDialog;
import com.next.easynavigation.view.EasyNavigationBar;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity {
    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;

    /**
     * Positional with normalIcon, selectIcon and the fragments added in initData: entry i of each
     * describes the same tab. onEvent(MainSwitchFragmentBus) selects tabs by these indices.
     */
    private String[] tabText = {"首页", "变频器", "圈子", "我的"};

    //未选中icon
    private int[] normalIcon = {
            R.mipmap.icon_false_home_page,
            R.mipmap.icon_false_second_frequency_converter,
            R.mipmap.icon_false_circle,
            R.mipmap.icon_false_mine
    };

    //选中时icon
    private int[] selectIcon = {
            R.mipmap.icon_true_home_page,
            R.mipmap.icon_true_second_frequency_converter,
            R.mipmap.icon_true_circle,
            R.mipmap.icon_true_mine
    };

    /**
     * Filled in initData with one fragment per tab, in tabText order.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // User info is refreshed only when a token is already stored; a later login does the same
        // through onEvent(LoginInBus).
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            LogInUtils.setInfo(mActivity);
        }
        // Runs whether or not the user is logged in, because its request carries no Authorization
        // header.
        loadData();
        // Both of these requests always send the token header, so they are skipped entirely when
        // no token exists.
        if (!StringUtils.isEmpty(JGApplication.getAccess_token())) {
            getDiscountInfo();
            getIsOrderNotViewed();
        }
        // Runs logged in or not; it adds the header only when a token exists.
        getMemberData();
        // The requests above complete asynchronously, so any dialogs they open can appear in any
        // order relative to each other and to this update check.
        new UpdateManagerUtils(this, 0).update();
    }

    /**
     * 是否查看开通的信息
     */
    private void getIsOrderNotViewed() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getIsOrderNotViewed")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("后台开通未读订单" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("后台开通未读订单" + response);
                // Unlike the other callbacks, no response code is checked here; only the boolean
                // data flag decides whether the dialog opens.
                OrderNoViewBean viewBean = JSON.parseObject(response, OrderNoViewBean.class);
                if (viewBean.isData()) {
                    setNotViewDialog();
                }
            }
        });
    }

    /**
     * 弹出开通信息是否公司沟通
     */
    private void setNotViewDialog() {
        OrderOpenedDialog orderDialog = new OrderOpenedDialog(mActivity);
        orderDialog.show();
        // The flag is written after showing, but getIsOrderNotViewed does not read it, so showing
        // depends only on the server's flag.
        SPUtils.put(mActivity, "isOrderNotView", true);
    }

    private void getMemberData() {
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"));
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" +
                    JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                FuseMyMemberListBean fusedList = JSON.parseObject(response, FuseMyMemberListBean.class);
                // "000" is the success code checked by each of the three code-checking parsers in
                // this class; any other code shows nothing.
                if ("000".equals(fusedList.getCode())) {
                    List<FuseMyMemberBean> listBean = fusedList.getData();
                    // Every entry is scanned, and only entries named as a trial membership can
                    // trigger the dialog.
                    for (FuseMyMemberBean bean : listBean) {
                        if ("体验会员".equals(bean.getMemberFuseName())) {
                            // setTrialMemberDialog writes this flag synchronously, so if several
                            // entries match, only the first shows the dialog. Once the flag is
                            // true, later launches skip it.
                            if (!(boolean) SPUtils.get(mActivity, "isTrialMember", false)) {
                                setTrialMemberDialog(bean);
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * 体验会员领取
     */
    private void setTrialMemberDialog(FuseMyMemberBean bean) {
        // The flag is set as soon as the dialog is shown, whatever the user then does in it.
        TrialMemberDialog memberDialog = new TrialMemberDialog(mActivity, bean);
        memberDialog.show();
        SPUtils.put(mActivity, "isTrialMember", true);
    }

    /**
     * 获取未查看的优惠券
     */
    private void getDiscountInfo() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getCouponNotViewedList")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("获取未查看的优惠券" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("获取未查看的优惠券" + response);
                DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                if ("000".equals(discountListBean.getCode())) {
                    // The coupon list sits at data.content; a null or empty list returns without a
                    // dialog.
                    List<DiscountBean> content = discountListBean.getData().getContent();
                    if (content == null || content.size() == 0) {
                        return;
                    }
                    // The dialog receives the whole unviewed list at once.
                    GetDiscountDialog discountDialog = new GetDiscountDialog(mActivity, content);
                    discountDialog.show();
                }
            }
        });
    }

    private void loadData() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/config/system/get/memberShow")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员配置" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("会员配置" + response);
                MemberShowBean bean = JSON.parseObject(response, MemberShowBean.class);
                if ("000".equals(bean.getCode())) {
                    // The whole bean is kept globally, and its supply/demand member flag is also
                    // mirrored as the string "true" or "false".
                    JGApplication.setMemberShowBean(bean);
                    if (bean.getData().isSupdemMember()) {
                        JGApplication.setMemberSupplyDemand("true");
                    } else {
                        JGApplication.setMemberSupplyDemand("false");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The order of these adds fixes the tab indices 0 to 3 used by selectTab in
        // onEvent(MainSwitchFragmentBus).
        fragments.add(new HomePageFragment());
        fragments.add(new FrequencyConverterFragment());
        fragments.add(new CircleFragment());
        fragments.add(new MineFragment());

        // canScroll(false) stops swiping between tabs. Clicks on the center image go to the
        // listener below, which opens the publish dialog.
        navigationBar.defaultSetting()
                .titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .centerImageRes(R.mipmap.add_image)
                .centerIconSize(40)
                .iconSize(30)
                .tabTextSize(12)
                .tabTextTop(5)
                .normalTextColor(Color.parseColor("#999999"))
                .selectTextColor(Color.parseColor("#0EA9F6"))
                .navigationBackground(Color.parseColor("#ffffff"))
                .mode(1)
                .centerLayoutRule(0)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(false)
                .setOnCenterTabClickListener(view -> {
                    issueDialog();

                    return false;
                })
                .build();
    }

    /**
     * 发布界面弹出框
     */
    private void issueDialog() {
        BottomDialog dialog = new BottomDialog(this, 0, true);
        // With outside touches disabled, the dialog closes only through the close button or after
        // one of the four entries successfully starts its screen.
        dialog.setCanceledOnTouchOutside(false);

        // Inflated with no parent because it becomes the dialog's content through setContentView
        // below.
        View view = this.getLayoutInflater().inflate(R.layout.mine_issue_layout, null);

        LinearLayout releaseConverterLayout = view.findViewById(R.id.ll_demand);
        // Each of the four entries uses the same guard: the login check, then the
        // profile-completeness check. If either fails, the handler returns and the dialog stays
        // open. If both pass, it starts the target activity and then dismisses.
        releaseConverterLayout.setOnClickListener(v -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                return;
            }
            UiManager.startActivity(mActivity, FrequencyConverterReleaseActivity.class);
            dialog.dismiss();
        });
        LinearLayout releaseSecondHandLayout = view.findViewById(R.id.id_ll_release_supply);
        releaseSecondHandLayout.setOnClickListener(v -> {

            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                return;
            }
            UiManager.startActivity(mActivity, SecondReleaseActivity.class);
            dialog.dismiss();
        });
        LinearLayout releaseCircleLayout = view.findViewById(R.id.tvReleaseCircle);
        releaseCircleLayout.setOnClickListener(v -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                return;
            }
            UiManager.startActivity(mActivity, CircleReleaseActivity.class);
            dialog.dismiss();
        });
        LinearLayout releaseVideoLayout = view.findViewById(R.id.mTvVideo);
        releaseVideoLayout.setOnClickListener(v -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                return;
            }
            UiManager.startActivity(mActivity, VideoReleaseActivity.class);
            dialog.dismiss();
        });

        RelativeLayout close = view.findViewById(R.id.rlCloseRelease);
        close.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(view);
        // The design_bottom_sheet frame is looked up after setContentView, so the frame that holds
        // the content can be found. Making it transparent lets the inflated layout's own
        // background show.
        FrameLayout bottomSheet = dialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(getResources().getColor(R.color.transparent));

        dialog.show();
    }

    /**
     * 注册EventBus
     *
     * @return 返回true
     */
    @Override
    protected boolean registerEventBus() {
        // The two @Subscribe handlers below receive events only if this activity is registered
        // with EventBus, which this true return requests.
        return true;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initTitle() {
    }

    /**
     * 登录状态变化：1 登录，2 退出登录
     *
     * @param bus bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInBus bus) {
        // 1 means logged in and refreshes user info. 2 means logged out: it clears the SPUtils
        // preferences for this activity and drops the global user type. Any other value is
        // ignored.
        int login = bus.getLogin();
        switch (login) {
            case 1:
                LogInUtils.setInfo(mActivity);
                break;
            case 2:
                SPUtils.clear(this.mActivity);
                JGApplication.setUserTypeBean(null);
                break;
            default:
                break;
        }
    }

    /**
     * 切换fragment
     *
     * @param bus bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainSwitchFragmentBus bus) {
        // Maps event types to tab indices: 3 goes to the circle tab (2), 4 and 5 to the inverter
        // tab (1), and 6 to the mine tab (3). Other types are ignored, so the home tab (0) is
        // never selected from here.
        int type = bus.getType();
        switch (type) {
            case 3:
                navigationBar.selectTab(2, true);
                break;
            case 4:
            case 5:
                navigationBar.selectTab(1, true);
                break;
            case 6:
                navigationBar.selectTab(3, true);
                break;
            default:
                break;
        }
    }
}
