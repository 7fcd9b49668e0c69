package com.callevo.inverter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.inverter.bus.LoginInBus;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.member.OpenMemberActivity;
import com.callevo.inverter.ui.activity.mine.MyDiscountListActivity;
import com.callevo.inverter.ui.activity.mine.MyOrderActivity;
import com.callevo.inverter.ui.activity.mine.OrderDetailActivity;
import com.callevo.inverter.view.dialog.GetDiscountDialog;
import com.radish.framelibrary.utils.NoDoubleClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Membership, orders and coupons: the trial, the coupon and order notices at start, buying (unpaid), orders, coupons.
 */
public class MembershipTest extends AppTestCase {

    /** J03: the trial offered at start is claimed once; the mine panel shows it and the phone gate opens. */
    @Test
    public void trialClaimedOnceOpensPanelAndPhoneGate() {
        login(USER_PHONE, USER_PASSWORD);
        launch(MainActivity.class);
        waitUntil("trial offer", () -> shown("立即领取") != null);
        shown("立即领取").performClick();
        waitUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // A log-out clears the stored "offered" flag: after the next login the offer comes again, and is refused.
        EventBus.getDefault().post(new LoginInBus(2));
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        waitUntil("second offer", () -> shown("立即领取") != null);
        shown("立即领取").performClick();
        waitUntil("refused", () -> "您已领取过体验会员".equals(ShadowToast.getTextOfLatestToast()));

        mineTab(main);
        waitUntil("mine panel", () -> "体验会员".equals(textOf(main.findViewById(R.id.fragment_me_gradename_tv))));
        assertTrue(textOf(main.findViewById(R.id.fragment_me_remaining_time_tv)).endsWith("到期"));

        FrequencyDetailsActivity details = listing();
        details.findViewById(R.id.id_iv_shelter_contact).performClick();
        waitUntil("phone", () -> details.findViewById(R.id.id_ll_contact).isShown());
        assertEquals("联系电话：13800000003", textOf(details.findViewById(R.id.id_tv_contact_information)));
    }

    /** J04, J46: the unseen coupon is shown at start once, and stays listed in my coupons. */
    @Test
    public void couponShownAtStartOnceAndListed() {
        login(USER_PHONE, USER_PASSWORD);
        launch(MainActivity.class);
        waitUntil("coupon dialog", () -> shown("恭喜您获得优惠券") != null);
        assertNotNull(shown("去使用"));
        assertNotNull(shown("50"));
        shown("我知道了").performClick();

        MainActivity main = launch(MainActivity.class);
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GetDiscountDialog).count());

        mineTab(main);
        tap(main.findViewById(R.id.ll_discount));
        MyDiscountListActivity coupons = follow(MyDiscountListActivity.class);
        waitUntil("my coupons", () -> find(coupons.getWindow().getDecorView(), "去使用") != null);
        assertEquals("50", textOf(coupons.findViewById(R.id.tv_price)));
    }

    /** J05: an unseen order that staff opened is told at start; it opens no membership. */
    @Test
    public void staffOrderNoticeOpensNoMembership() {
        login("13800000003", "123456");
        MainActivity main = launch(MainActivity.class);
        waitUntil("order notice", () -> shown("已为您开通订单，请联系客服了解详情。") != null);

        mineTab(main);
        waitUntil("mine panel", () -> "你当前未开通会员".equals(textOf(main.findViewById(R.id.fragment_me_gradename_tv))));
        settle();
        assertEquals("你当前未开通会员", textOf(main.findViewById(R.id.fragment_me_gradename_tv)));
    }

    /** J44, J45: buying ends in an unpaid order that opens nothing; it is listed and opened, and cannot be confirmed. */
    @Test
    public void purchaseEndsUnpaidAndOrderOpens() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        mineTab(main);
        tap(main.findViewById(R.id.id_rl_member));
        OpenMemberActivity open = follow(OpenMemberActivity.class);
        View root = open.getWindow().getDecorView();
        waitUntil("products and coupons", () -> find(root, "供求会员（一年）") != null && find(root, "去使用") != null);
        itemOf(find(root, "供求会员（一年）")).performClick();
        itemOf(find(root, "去使用")).performClick();
        assertTrue(textOf(open.findViewById(R.id.tv_member_pay)).endsWith("实付：¥949"));

        open.findViewById(R.id.tv_member_open).performClick();
        waitUntil("unpaid notice", () -> shown("订单已创建，等待支付") != null);
        shown("查看订单").performClick();
        settle();
        OrderDetailActivity fromNotice = follow(OrderDetailActivity.class);
        waitUntil("order", () -> "¥949".equals(textOf(fromNotice.findViewById(R.id.tv_real_price))));
        assertEquals("-¥50", textOf(fromNotice.findViewById(R.id.tv_discount_price)));

        // Nothing opened: the phone gate stays closed.
        FrequencyDetailsActivity details = listing();
        details.findViewById(R.id.id_iv_shelter_contact).performClick();
        waitUntil("no-permission dialog", () -> shown("开通会员") != null);
        assertFalse(details.findViewById(R.id.id_ll_contact).isShown());

        tap(main.findViewById(R.id.ll_order));
        MyOrderActivity orders = follow(MyOrderActivity.class);
        waitUntil("my orders", () -> find(orders.getWindow().getDecorView(), "待支付") != null);
        itemOf(find(orders.getWindow().getDecorView(), "供求会员（一年）")).performClick();
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitUntil("order detail", () -> "¥949".equals(textOf(detail.findViewById(R.id.tv_real_price))));

        // An unpaid order cannot be confirmed: the stand-in refuses, the screen stays and the order stays open.
        detail.findViewById(R.id.btn_ok).performClick();
        settle();
        assertFalse(detail.isFinishing());
        itemOf(find(orders.getWindow().getDecorView(), "供求会员（一年）")).performClick();
        OrderDetailActivity again = follow(OrderDetailActivity.class);
        waitUntil("order again", () -> "¥949".equals(textOf(again.findViewById(R.id.tv_real_price))));
        assertTrue(again.findViewById(R.id.btn_ok).isEnabled());
    }

    private void mineTab(MainActivity main) {
        byText(main.findViewById(R.id.navigationBar), "我的").performClick();
        settle();
    }

    /** Taps a mine row: its double-tap guard is static, so a tap of an earlier test could swallow it. */
    private static void tap(View row) {
        NoDoubleClickUtils.isDoubleClick();
        row.performClick();
    }

    /** Listing 1 (user 3's), as the list opens it. */
    private FrequencyDetailsActivity listing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrequencyDetailsActivity.class);
        intent.putExtra("supplyId", "1");
        FrequencyDetailsActivity details = launch(FrequencyDetailsActivity.class, intent);
        waitUntil("listing", () -> textOf(details.findViewById(R.id.id_tv_details_title)).contains("全新7.5kW"));
        return details;
    }

    /** A view showing the text in a shown dialog, or null. */
    private static View shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) return view;
        }
        return null;
    }

    /** The first shown view under root whose text is the text, or null. */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        }
        return null;
    }

    /** The list row that holds the view. */
    private static View itemOf(View view) {
        ViewParent parent = view.getParent();
        while (!(parent instanceof RecyclerView)) {
            view = (View) parent;
            parent = view.getParent();
        }
        return view;
    }
}
