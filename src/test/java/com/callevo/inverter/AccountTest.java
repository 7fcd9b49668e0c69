/*
 * Robolectric tests that drive the account screens through their views. Each test launches or
 * follows activities, taps views, and waits with waitUntil for answers that arrive asynchronously.
 * It then checks views, toasts, stored preferences and the session held in JGApplication. Private
 * helpers open the mine tab, log out through settings and open the detail screen of listing 1.
 * recommendationShown opens a new detail screen on each call, so it reflects the setting at that
 * moment.
 */
package com.callevo.inverter;

import android.Manifest;
import android.content.Intent;
import android.widget.Switch;

import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.mine.CustomerServiceActivity;
import com.callevo.inverter.ui.activity.mine.MessageActivity;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.ui.activity.other.MyWebActivity;
import com.callevo.inverter.ui.activity.setup.SetUpActivity;
import com.callevo.inverter.ui.activity.user.LoginActivity;
import com.callevo.inverter.ui.activity.user.PersonalInfoActivity;
import com.callevo.inverter.view.dialog.ListBottomDialog;
import com.radish.framelibrary.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in and out, profile, settings, messages, customer service and share (J07, J16, J42, J43, J47–J49). */
public class AccountTest extends AppTestCase {

    /** ButterKnife re-enables clicks through a posted runnable: let it run before the next test. */
    @Test
    public void logInFromTheMineTabShowsTheProfile() {
        // Before login the logged-in block is hidden, and the no-login row leads to the login
        // screen.
        MainActivity main = mineTab();
        assertFalse(main.findViewById(R.id.llOkLogin).isShown());
        main.findViewById(R.id.tvNoLogin).performClick();
        LoginActivity login = follow(LoginActivity.class);
        signIn(login, USER_PHONE, USER_PASSWORD);
        // The name appears asynchronously, so the test waits for it instead of checking once.
        waitUntil("name on the mine tab", () -> shows(main, "李明"));
        assertTrue(login.isFinishing());
        waitUntil("membership offer", () -> shows(main, "开通会员，享受更多权益"));
        assertFalse(main.findViewById(R.id.tvNoLogin).isShown());
        // A plain user's login keeps the review row hidden, unlike the admin login in
        // logOutClearsTheSession.
        assertFalse(main.findViewById(R.id.id_rl_mine_administrators).isShown());
        // The password is kept in the preferences under the key password.
        assertEquals(USER_PASSWORD, SPUtils.get(main, "password", ""));
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        LoginActivity login = launch(LoginActivity.class);
        type(login.findViewById(R.id.et_phone), USER_PHONE);
        login.findViewById(R.id.btn_login).performClick();
        // The empty-password refusal is expected at once, with no wait.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        settle();
        type(login.findViewById(R.id.et_password), "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The wrong password is refused by the server, so this toast has to be waited for.
        waitUntil("refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves the token empty.
        assertEquals("", JGApplication.getAccess_token());
    }

    @Test
    public void aNewUserCompletesTheProfileWithAnAvatar() {
        login("13900000009", "secret9");
        MainActivity main = mineTab();
        // The incomplete-profile prompt marks this account as a new user.
        waitUntil("incomplete profile", () -> shows(main, "请完善资料"));
        main.findViewById(R.id.id_rl_mine_data).performClick();
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        settle();
        type(info.findViewById(R.id.id_et_member_name), "王工");
        type(info.findViewById(R.id.id_et_corporate_name), "东方电气");
        type(info.findViewById(R.id.id_et_supply_information), "伺服驱动器");
        // The identity list arrives asynchronously, so the tap is repeated until a
        // ListBottomDialog is the latest dialog.
        waitUntil("identities", () -> {
            tap(info.findViewById(R.id.id_tv_identity));
            return ShadowDialog.getLatestDialog() instanceof ListBottomDialog;
        });
        pick("生产厂家");
        // Province, city and district each open a list, and the first row of each is taken in
        // turn.
        for (int id : new int[]{R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district}) {
            info.findViewById(id).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
            settle();
        }
        // Without the permissions, the explanation's 去授权 asks for them.
        tap(info.findViewById(R.id.id_ll_head_portrait));
        tap(inDialog("去授权"));
        // The assertion requires the camera permission to be among those asked for.
        assertTrue(Arrays.asList(shadowOf(info).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        grantMediaPermissions();
        // With the permissions granted, the same tap skips the explanation and shows the chooser
        // holding 相册.
        tap(info.findViewById(R.id.id_ll_head_portrait));
        pick("相册");
        answerImagePicker(info);
        // A refused upload ends the wait with a message; saving again goes through.
        failing("/file/upload", REFUSED);
        tap(info.findViewById(R.id.id_btn_preservation));
        waitUntil("refused", () -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the waiting dialog must be closed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        healed();
        tap(info.findViewById(R.id.id_btn_preservation));
        // Success shows as the profile screen finishing.
        waitUntil("saved", info::isFinishing);

        waitUntil("profile on the mine tab", () -> shows(main, "王工") && shows(main, "东方电气"));
        String avatar = JGApplication.getUserTypeBean().getData().getAvatarUrl();
        // The saved avatar must be a URL under /files/, not the local picked file.
        assertTrue(avatar, avatar.contains("/files/"));
        assertEquals("生产厂家", JGApplication.getUserTypeBean().getData().getUserType());
        // The stored district joins three parts with a slash, so a value like
        // province/city/district splits into 3.
        assertEquals(3, ((String) SPUtils.get(main, "district", "")).split("/").length);
    }

    @Test
    public void recommendationsSwitchShowsOnTheDetailScreen() {
        // The setting is off by default, so the detail screen hides the recommendation block.
        assertFalse(recommendationShown());
        MainActivity main = mineTab();
        main.findViewById(R.id.id_rl_mine_set_up).performClick();
        SetUpActivity setUp = follow(SetUpActivity.class);
        // Without a login, the settings screen hides the log-out button.
        assertFalse(setUp.findViewById(R.id.btn_logout).isShown());
        ((Switch) setUp.findViewById(R.id.sw_recommend)).setChecked(true);
        // The switch takes effect at once, without leaving the settings screen.
        assertTrue(recommendationShown());

        setUp.findViewById(R.id.tv_privacy_policy).performClick();
        // The privacy link starts MyWebActivity with the page name and the privacy page URL as
        // extras.
        Intent web = startedOf(MyWebActivity.class);
        assertEquals("隐私协议", web.getStringExtra("name"));
        assertEquals(InterfaceUrl.getInterfaceUrl("/privacyPolicy.html"), web.getStringExtra("url"));
    }

    @Test
    public void messagesListTheUsersOwn() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = mineTab();
        main.findViewById(R.id.id_ll_mine_news).performClick();
        MessageActivity messages = follow(MessageActivity.class);
        waitUntil("welcome message", () -> shows(messages, "欢迎加入"));
        // With a message present, the empty view must stay hidden.
        assertFalse(messages.findViewById(R.id.tv_empty).isShown());
    }

    @Test
    public void customerServiceLoadsTheConfigAndDials() {
        MainActivity main = mineTab();
        main.findViewById(R.id.id_ll_business_service_customer_service).performClick();
        CustomerServiceActivity service = follow(CustomerServiceActivity.class);
        // The agent's name is waited for because the configuration loads asynchronously.
        waitUntil("customer service", () -> shows(service, "客服小周"));
        service.findViewById(R.id.btn_call).performClick();
        // The call button must dial the configured number.
        assertDials("4000000000");
    }

    @Test
    public void shareSheetReachesTheWeChatSdk() {
        FrequencyDetailsActivity details = detail();
        details.findViewById(R.id.id_tv_more_share).performClick();
        ShareActivity share = follow(ShareActivity.class);
        // The share title of listing 1 starts with the supply tag.
        assertTrue(textOf(share.findViewById(R.id.tv_share_title)).startsWith("【供应】"));
        // With the share API cleared, the tap must only show the unavailable toast.
        JGApplication.WX_API = null;
        share.findViewById(R.id.tv_wechat_friend).performClick();
        assertEquals("微信分享暂不可用", ShadowToast.getTextOfLatestToast());
        settle();
        ((JGApplication) RuntimeEnvironment.getApplication()).init();
        share.findViewById(R.id.tv_wechat_moments).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheSession() {
        login(ADMIN_PHONE, ADMIN_PASSWORD);
        MainActivity main = mineTab();
        // An admin login shows the review row, which logging out must hide again.
        waitUntil("review row", () -> main.findViewById(R.id.id_rl_mine_administrators).isShown());
        logOut(main);
        assertTrue(main.findViewById(R.id.tvNoLogin).isShown());
        assertFalse(main.findViewById(R.id.id_rl_mine_administrators).isShown());
        // Logging out clears the token, the saved password and the user bean.
        assertEquals("", JGApplication.getAccess_token());
        assertEquals("", SPUtils.get(main, "password", ""));
        assertNull(JGApplication.getUserTypeBean());
    }

    @Test
    public void anExpiredTokenIsRenewedOnceAndAFailedRenewalShowsNothing() {
        login(USER_PHONE, USER_PASSWORD);
        // An unusable access token with a valid refresh token still lets the screen load, and the
        // token changes.
        JGApplication.setAccess_token("expired");
        MessageActivity messages = launch(MessageActivity.class);
        waitUntil("renewed", () -> shows(messages, "欢迎加入"));
        assertNotEquals("expired", JGApplication.getAccess_token());

        JGApplication.setAccess_token("expired");
        // With an unknown refresh token the renewal fails: nothing shows and the expired token
        // stays as it was.
        JGApplication.setRefresh_token("unknown");
        MessageActivity refused = launch(MessageActivity.class);
        settle();
        assertFalse(shows(refused, "欢迎加入"));
        assertEquals("expired", JGApplication.getAccess_token());
    }

    private MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        tab(main, "我的");
        // Lets the tab's loading finish before callers read its views.
        settle();
        return main;
    }

    /** Settings, log out, confirm: back on the mine tab. */
    private void logOut(MainActivity main) {
        main.findViewById(R.id.id_rl_mine_set_up).performClick();
        SetUpActivity setUp = follow(SetUpActivity.class);
        setUp.findViewById(R.id.btn_logout).performClick();
        inDialog("确定").performClick();
        // Confirming the dialog finishes the settings screen.
        assertTrue(setUp.isFinishing());
    }

    private FrequencyDetailsActivity detail() {
        FrequencyDetailsActivity details = details(FrequencyDetailsActivity.class, "1");
        // The share button showing marks the listing as loaded.
        waitUntil("listing", () -> details.findViewById(R.id.id_tv_more_share).isShown());
        settle();
        return details;
    }

    private boolean recommendationShown() {
        return detail().findViewById(R.id.id_ll_supply_demand_recommendation).isShown();
    }
}
