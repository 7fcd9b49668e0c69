/*
 * Robolectric tests that walk the app's start path through real screens, against the server that
 * InterfaceUrl points at. They cover the consent dialog on SplashActivity, the start-up ad
 * countdown in ActiveAdActivity, MainActivity's tab switching, the publish sheet's login and
 * profile checks and the version check. AppTestCase helpers launch screens, follow started
 * intents, wait on the main looper and log in. The dialog helpers here search every shown dialog,
 * because the publish sheet and its prompts can be up at the same time. Steps inside a test depend
 * on order: for example, consent must be agreed once before a later start skips it.
 */
package com.callevo.inverter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.ui.activity.Frequency.FrequencyConverterReleaseActivity;
import com.callevo.inverter.ui.activity.circle.CircleReleaseActivity;
import com.callevo.inverter.ui.activity.other.ActiveAdActivity;
import com.callevo.inverter.ui.activity.other.MyWebActivity;
import com.callevo.inverter.ui.activity.other.SplashActivity;
import com.callevo.inverter.ui.activity.supply.SecondReleaseActivity;
import com.callevo.inverter.ui.activity.user.LoginActivity;
import com.callevo.inverter.ui.activity.user.PersonalInfoActivity;
import com.callevo.inverter.ui.activity.video.VideoReleaseActivity;
import com.callevo.inverter.utlis.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: consent, system config, start-up ads, MainActivity's tabs, publish sheet and update check. */
public class StartTest extends AppTestCase {

    @Test
    public void consentIsAskedOnceAndSetsUpTheAppOnlyOnAgree() throws Exception {
        // Clearing WX_API first lets the test tell whether the app's init() ran: it must stay null
        // after a refusal and be set after agreeing.
        JGApplication.WX_API = null;
        SplashActivity splash = launch(SplashActivity.class);
        // The policy page and both links are the stand-in's pages at the base address.
        String privacy = InterfaceUrl.getInterfaceUrl("/privacyPolicy.html"), terms = InterfaceUrl.getInterfaceUrl("/userConsentTerms.html");
        // The WebView is read through its Robolectric shadow, which records the last loaded URL
        // even though nothing is rendered.
        assertEquals(privacy, shadowOf((WebView) latestDialog().findViewById(R.id.id_web_view)).getLastLoadedUrl());
        latestDialog().findViewById(R.id.id_tv_privacy_policy).performClick();
        assertEquals(privacy, startedOf(MyWebActivity.class).getStringExtra("url"));
        aSecondLater();
        latestDialog().findViewById(R.id.id_tv_consent_clause).performClick();
        assertEquals(terms, startedOf(MyWebActivity.class).getStringExtra("url"));
        // Both linked pages must really be served as HTML with status 200, not only be named in
        // the intents.
        for (String page : new String[]{privacy, terms}) {
            try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
                assertEquals(200, answer.code());
                assertTrue(answer.header("Content-Type").startsWith("text/html"));
            }
        }
        latestDialog().findViewById(R.id.id_tv_no_agree).performClick();
        settle();
        assertTrue("no-agree closes the app", splash.isFinishing());
        // Refusing starts no further screen, neither the ads nor MainActivity.
        assertNull(nextStartedName());
        assertNull(JGApplication.WX_API);

        // Consent was refused, so it was not stored and a new launch asks again.
        splash = launch(SplashActivity.class);
        Dialog consent = latestDialog();
        consent.findViewById(R.id.id_tv_agree).performClick();
        // The splash finishes only once the start-up ads have been fetched and ActiveAdActivity
        // started, so this wait covers that network round trip.
        waitUntil("the start-up ads", splash::isFinishing);
        assertFalse(consent.isShowing());
        assertEquals(ActiveAdActivity.class.getName(), nextStartedName());
        assertNotNull("init() ran", JGApplication.WX_API);
        // The system config was fetched after agreeing; a field the server returns in it proves
        // the response was parsed and kept.
        assertEquals("客服小周", JGApplication.getConfigSystem().getData().getCustomerServiceName());

        splash = launch(SplashActivity.class);
        waitUntil("the start-up ads", splash::isFinishing);
        // No new dialog was built on the third launch, so the latest dialog is still the one
        // agreed to earlier.
        assertSame("no second consent", consent, ShadowDialog.getLatestDialog());
        assertEquals(ActiveAdActivity.class.getName(), nextStartedName());
    }

    @Test
    public void startUpAdsCountDownToMain() {
        // Back during a countdown: the screen goes, and its countdown with it.
        start();
        // Rebuilds the ad screen from the intent start() produced, presses back and takes it
        // through destroy, so its countdown ends with it instead of later starting a stray
        // MainActivity.
        ActivityController<ActiveAdActivity> left = Robolectric.buildActivity(ActiveAdActivity.class, startedOf(ActiveAdActivity.class)).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();

        ActiveAdActivity ad = startUpAds();
        TextView skip = ad.findViewById(R.id.id_btn_skip);
        // four seeded ads, 3 s each, plus 1 s: the first tick shows 12
        waitUntil("the countdown", () -> "6s跳过".equals(textOf(skip)));
        waitUntil("the end of the countdown", ad::isFinishing);
        // follow asserts that the end of the countdown started MainActivity.
        follow(MainActivity.class);
    }

    @Test
    public void skipOpensMainAndClosingHidesTheAdsForAdBlockDays() {
        ActiveAdActivity ad = startUpAds();
        ad.findViewById(R.id.id_btn_skip).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStartedName());

        ad = startUpAds();
        ad.findViewById(R.id.id_btn_close).performClick();
        // Closing asks for confirmation first; only the confirm button hides the ads and opens
        // MainActivity.
        inDialog("确定").performClick();
        assertEquals(MainActivity.class.getName(), nextStartedName());

        // Right after a close, a new start skips ActiveAdActivity and goes straight to
        // MainActivity.
        start();
        assertEquals("closed ads stay hidden", MainActivity.class.getName(), nextStartedName());

        // Backdating the close by 4 × 24 × 3600 × 1000 = 345,600,000 ms puts it past the hiding
        // period, and startUpAds asserts that the ads show again.
        SharedPreferencesHelper.saveBannerViewTime("ActiveTime", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        startUpAds().findViewById(R.id.id_btn_skip).performClick();
    }

    @Test
    public void withoutTheServerTheAppStillOpens() {
        // With the server gone, start() must still reach MainActivity rather than hang on the
        // config or ads calls.
        standIn.stop();
        standIn = null;
        start();
        assertEquals(MainActivity.class.getName(), nextStartedName());
    }

    @Test
    public void tabBarAndHomeTilesSwitchTabs() {
        // Tab indexes are 0 home, 1 converter, 2 circle, 3 mine; the home tiles must switch tabs
        // just as the tab bar does.
        MainActivity main = launch(MainActivity.class);
        assertTab(main, 0);
        main.findViewById(R.id.id_ll_Circle).performClick();
        assertTab(main, 2);
        tab(main, "首页");
        assertTab(main, 0);
        main.findViewById(R.id.id_ll_demand).performClick();
        assertTab(main, 1);
        tab(main, "我的");
        assertTab(main, 3);
        tab(main, "圈子");
        assertTab(main, 2);
        tab(main, "变频器");
        assertTab(main, 1);
    }

    @Test
    public void publishSheetAsksForLoginThenProfileThenOpensEachReleaseScreen() {
        MainActivity main = launch(MainActivity.class);
        // The publish tab does not switch tabs; it opens the sheet as a dialog.
        tab(main, "发布");
        inShownDialogs(R.id.ll_demand).performClick();
        inShownDialogs("您还未登录，请先登录");
        inShownDialogs("去登录").performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedName());

        // This account is logged in but its profile is incomplete, so the sheet asks for the
        // profile instead of opening a form.
        login("13900000009", "secret9");
        inShownDialogs(R.id.mTvVideo).performClick();
        inShownDialogs("请先完善个人资料");
        inShownDialogs("去完善").performClick();
        assertEquals(PersonalInfoActivity.class.getName(), nextStartedName());

        // A fully set-up user; each of the four entries must open its own release screen, in the
        // order of the two arrays.
        login(USER_PHONE, USER_PASSWORD);
        int[] entries = {R.id.ll_demand, R.id.id_ll_release_supply, R.id.tvReleaseCircle, R.id.mTvVideo};
        Class<?>[] screens = {FrequencyConverterReleaseActivity.class, SecondReleaseActivity.class,
                CircleReleaseActivity.class, VideoReleaseActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Opening a release screen can leave the sheet closed, so it is reopened whenever the
            // next entry is in no shown dialog.
            if (findInShownDialogs(entries[i]) == null) tab(main, "发布");
            inShownDialogs(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStartedName());
        }
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersion() {
        launch(MainActivity.class);
        settle();
        // With the server's default version, no update prompt appears even after all pending work
        // has run.
        assertNull(findInShownDialogs("是否下载新版本？"));

        String url = "https://example.com/inverter-v1.0.4.apk";
        // A versionCode one above the build's own makes the offered version newer, which is the
        // only case that triggers the offer.
        System.setProperty("standin.version", "{\"versionCode\":" + (BuildConfig.VERSION_CODE + 1)
                + ",\"versionName\":\"v1.0.4\",\"url\":\"" + url + "\"}");
        try {
            launch(MainActivity.class);
            waitUntil("the update offer", () -> findInShownDialogs("发现新版本 v1.0.4") != null);
            inShownDialogs("下载").performClick();
            // The download is handed to the system as an ACTION_VIEW intent on the APK URL, not
            // fetched by the app.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(url, download.getDataString());
        } finally {
            // Cleared in finally so that later tests see the default version again, even when an
            // assertion here fails.
            System.clearProperty("standin.version");
        }
    }

    /** A later start (consent given) that the stand-in's start-up ads lead to ActiveAdActivity. */
    private ActiveAdActivity startUpAds() {
        start();
        return follow(ActiveAdActivity.class);
    }

    private static void assertTab(MainActivity main, int index) {
        // Idling the main looper commits pending fragment transactions before their hidden state
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < main.fragments.size(); i++) {
            // Exactly the tab at index is visible and every other fragment is hidden.
            assertEquals("tab " + i, i != index, main.fragments.get(i).isHidden());
        }
    }

    private static View inShownDialogs(Object textOrId) {
        // A String argument is looked up as text; anything else is unboxed as a view id, so a
        // wrong type fails with a ClassCastException.
        View view = textOrId instanceof String ? findInShownDialogs((String) textOrId) : findInShownDialogs((int) textOrId);
        assertNotNull("no shown dialog holds " + textOrId, view);
        return view;
    }

    private static View findInShownDialogs(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Robolectric keeps dismissed dialogs in its shown list, so only dialogs still showing
            // are searched.
            View view = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view != null) return view;
        }
        return null;
    }
}
