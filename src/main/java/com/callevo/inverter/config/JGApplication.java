/*
 * Holds process-wide static state and sets up third-party libraries when the app process starts.
 * onCreate stores the application context, installs a shared OkHttp client with token and
 * duplicate-request interceptors, creates a notification channel on Android O and later, and
 * initialises the push factory. init() is not called by onCreate; it registers the push channels,
 * sets a VM policy, configures the album loader and registers the WeChat API. The token, user-id
 * and supply-demand accessors read and write through SPUtils using the static context, so they
 * depend on onCreate or init having set it. Member, user and config beans live only in static
 * fields and are gone when the process dies.
 */
package com.callevo.inverter.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.danikula.videocache.HttpProxyCacheServer;
import com.callevo.inverter.R;
import com.callevo.inverter.entity.ConfigSystem;
import com.callevo.inverter.entity.MemberShowBean;
import com.callevo.inverter.entity.user.UserDetailsBean;
import com.callevo.inverter.utlis.http.SameRequestFilterInterceptor;
import com.callevo.inverter.utlis.http.TokenInterceptor;
import com.callevo.inverter.utlis.imageloader.MediaLoader;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class JGApplication extends BaseApplication {
    public static final String QQ_ID = "YOUR_QQ_APP_ID";
    public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI WX_API;
    public static Context context;
    public static int indext;

    /**
     * Built once when the class loads, by appending a fixed relative folder to the external
     * storage root.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/uploadImage/motor/Images/";
    public static int IMAGE_ITEM_ADD = -1;
    public static String timeId = "";
    /**
     * 1000 * 60 gives 60000 milliseconds, one minute; the field is public and mutable, so any
     * caller can change it.
     */
    public static long millisUntilFinished = 1000 * 60;
    private static MemberShowBean memberShowBean;


    private static UserDetailsBean userTypeBean;

    private static ConfigSystem configSystem;

    /**
     * Lazily builds a default whose data fields are all empty strings, so callers can read
     * getData() fields before a server config arrives; passing null to setConfigSystem makes the
     * next call rebuild that default.
     */
    public static ConfigSystem getConfigSystem() {
        if (configSystem == null) {
            configSystem = new ConfigSystem();
            ConfigSystem.DataBean dataBean = new ConfigSystem.DataBean();
            configSystem.setData(dataBean);
            dataBean.setCreateTime("");
            dataBean.setCustomerServiceName("");
            dataBean.setCustomerServicePhone("");
            dataBean.setCustomerServicePic("");
            dataBean.setId("");
            dataBean.setShareDesc("");
            dataBean.setShareTitle("");
        }
        return configSystem;
    }

    public static void setConfigSystem(ConfigSystem configSystem) {
        JGApplication.configSystem = configSystem;
    }

    /**
     * Persisted through SPUtils under "memberSupplyDemand", with "" when nothing is stored; the
     * cast assumes the stored value is a String.
     */
    public static String getMemberSupplyDemand() {
        return (String) SPUtils.get(context, "memberSupplyDemand", "");
    }

    public static void setMemberSupplyDemand(String memberSupplyDemand) {
        SPUtils.put(context, "memberSupplyDemand", memberSupplyDemand);
    }

    /**
     * Kept only in memory: null until setMemberShowBean runs and not restored after a restart.
     */
    public static MemberShowBean getMemberShowBean() {
        return memberShowBean;
    }

    public static void setMemberShowBean(MemberShowBean memberShowBean) {
        JGApplication.memberShowBean = memberShowBean;
    }

    /**
     * 刷新 token
     */
    public static String getRefresh_token() {
        // Read under the key "refresh_token"; returns "" when no token has been saved.
        return (String) SPUtils.get(context, "refresh_token", "");
    }

    public static void setRefresh_token(String refresh_token) {
        SPUtils.put(context, "refresh_token", refresh_token);
    }

    /**
     * 用户 token
     */
    public static String getAccess_token() {
        // Read under the key "access_token"; returns "" when no token has been saved.
        return (String) SPUtils.get(context, "access_token", "");
    }

    public static void setAccess_token(String access_token) {
        SPUtils.put(context, "access_token", access_token);
    }

    /**
     * 用户 id
     */
    public static String getSavedUserId() {
        // Shares the key "userId" with setUserId despite the different method names.
        return (String) SPUtils.get(context, "userId",
                "");
    }

    public static void setUserId(String userId) {
        SPUtils.put(context, "userId", userId);
    }

    public static UserDetailsBean getUserTypeBean() {
        return userTypeBean;
    }

    public static void setUserTypeBean(UserDetailsBean userTypeBean) {
        JGApplication.userTypeBean = userTypeBean;
    }


    /**
     * Cache server for this Application instance, created on demand by getProxy and reused
     * afterwards.
     */
    private HttpProxyCacheServer proxy;


    /**
     * Casts the application context to JGApplication, so it works only when this class is the
     * app's Application; the first call creates the server and later calls return the same one.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        JGApplication app = (JGApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy(context)) : app.proxy;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs each time a layout needs a default header; the static block registers it on
                // class load, before any SmartRefreshLayout is built.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                ClassicsHeader header = new ClassicsHeader(context);
                // Translate moves the header along with the content while it is pulled.
                header.setSpinnerStyle(SpinnerStyle.Translate);
                return header;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter footer = new ClassicsFooter(context);
                // Same Translate style as the header, so the two behave alike on pull-down and
                // pull-up.
                footer.setSpinnerStyle(SpinnerStyle.Translate);
                return footer;
            }
        });
    }

    /**
     * Uses HttpProxyCacheServer's default settings.
     */
    private HttpProxyCacheServer newProxy(Context context) {
        return new HttpProxyCacheServer(context);
    }

    /**
     * The static context is set before initAlipush because PushServiceFactory.init reads it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        setOkHttpUtils();
        initAlipush();
    }

    /**
     * NotificationChannel exists only from API 26, hence the version check; calling
     * createNotificationChannel again with the same id "1" on later launches is allowed and keeps
     * the settings the user has changed.
     */
    private void initAlipush() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = "1";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "notification channel";
            // 用户可以看到的通知渠道的描述
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // Values alternate off and on, starting with off: a 100 ms wait, then 200 on, 300 off,
            // 400 on, 500 off, 400 on, 300 off, 200 on and 400 off, giving four pulses over 2800
            // ms.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // Only initialises the SDK; registration happens in registerPush, which only init() calls.
        PushServiceFactory.init(context);
    }

    /**
     * 阿里注册消息推送
     */
    private void registerPush() {
        // Registration is asynchronous, and its callback only logs the result, so a failure leaves
        // no trace beyond the log.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(2);
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("阿里推送init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("阿里推送init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        // 注册小米推送,参数: AppId,AppKey
        MiPushRegister.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // 注册华为,参数: 无
        HuaWeiRegister.register(this);
        // 注册 VIVO,参数是Context
        VivoRegister.register(context);
        // 注册OPPO,参数: 上下文,appkey,appSecret
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

    /**
     * Points context at this Application, then registers push, the album loader and WeChat in that
     * order.
     */
    public void init() {
        context = this;
        registerPush();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) builder.detectFileUriExposure();
        AlbumConfig albumConfig = AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build();
        Album.initialize(albumConfig);
        registerWeChat();
    }

    /**
     * 使用okhttp请求时拦截器配置
     */
    private void setOkHttpUtils() {
        // Gives 10-second connect and read timeouts; interceptors run in the order they are added,
        // so TokenInterceptor handles each request before SameRequestFilterInterceptor.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new SameRequestFilterInterceptor())
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * WX_API stays null until this runs through init(), so code that uses it must run after init.
     */
    private void registerWeChat() {
        //注册微信
        WX_API = WXAPIFactory.createWXAPI(this, WECHAT_APPID);
        // 将应用appid 注册到微信
        WX_API.registerApp(WECHAT_APPID);
    }

    /**
     * Runs before onCreate; MultiDex.install makes classes in the secondary dex files loadable.
     */
    @Override
    public void attachBaseContext(Context base) {
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
