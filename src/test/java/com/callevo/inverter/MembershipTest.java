package com.callevo.inverter;

import android.view.View;

import com.callevo.inverter.bus.LoginInBus;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.member.OpenMemberActivity;
import com.callevo.inverter.ui.activity.mine.MyDiscountListActivity;
import com.callevo.inverter.ui.activity.mine.MyOrderActivity;
import com.callevo.inverter.ui.activity.mine.OrderDetailActivity;
import com.callevo.inverter.view.dialog.GetDiscountDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Membership, orders and coupons: the trial, the coupon and order notices at start, buying (unpaid), orders, coupons.
 */
public class MembershipTest extends AppTestCase {

    /** J03: the trial offered at start is claimed once; the mine panel shows it and the phone gate opens. */
    @Test
    public void trialClaimedOnceOpensPanelAndPhoneGate() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        waitUntil("trial offer", () -> findInShownDialogs("立即领取") != null);
        tab(main, "我的");
        findInShownDialogs("立即领取").performClick();
        waitUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The open mine tab shows it at once.
        waitUntil("mine panel", () -> "体验会员".equals(textOf(main.findViewById(R.id.fragment_me_gradename_tv))));

        // A log-out clears the stored "offered" flag: after the next login the offer comes again, and is refused.
        EventBus.getDefault().post(new LoginInBus(2));
        login(USER_PHONE, USER_PASSWORD);
        View expiry = main.findViewById(R.id.fragment_me_remaining_time_tv);
        waitUntil("expiry shown again", () -> expiry.isShown() && textOf(expiry).endsWith("到期"));
        launch(MainActivity.class);
        waitUntil("second offer", () -> findInShownDialogs("立即领取") != null);
        findInShownDialogs("立即领取").performClick();
        waitUntil("refused", () -> "您已领取过体验会员".equals(ShadowToast.getTextOfLatestToast()));

        FrequencyDetailsActivity details = listing();
        details.findViewById(R.id.id_iv_shelter_contact).performClick();
        waitUntil("phone", () -> details.findViewById(R.id.id_ll_contact).isShown());
        assertEquals("联系电话：13800000003", textOf(details.findViewById(R.id.id_tv_contact_information)));
    }

    /** J04, J46: the unseen coupon is shown at start once, and stays listed in my coupons, whence it is used. */
    @Test
    public void couponShownAtStartOnceAndListed() {
        login(USER_PHONE, USER_PASSWORD);
        launch(MainActivity.class);
        waitUntil("coupon dialog", () -> findInShownDialogs("恭喜您获得优惠券") != null);
        assertNotNull(findInShownDialogs("去使用"));
        assertNotNull(findInShownDialogs("50"));
        findInShownDialogs("我知道了").performClick();

        MainActivity main = launch(MainActivity.class);
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GetDiscountDialog).count());

        tab(main, "我的");
        tap(main.findViewById(R.id.ll_discount));
        MyDiscountListActivity coupons = follow(MyDiscountListActivity.class);
        View root = coupons.getWindow().getDecorView();
        waitUntil("my coupons", () -> withText(root, "去使用") != null);
        assertEquals("50", textOf(coupons.findViewById(R.id.tv_price)));

        // 去使用 opens the purchase, where the coupon is listed; an expired coupon opens nothing.
        withText(root, "已失效").performClick();
        assertNull(nextStartedName());
        withText(root, "去使用").performClick();
        OpenMemberActivity open = follow(OpenMemberActivity.class);
        waitUntil("the coupon to use", () -> withText(open.getWindow().getDecorView(), "去使用") != null);
        assertEquals("50", textOf(open.findViewById(R.id.tv_price)));
    }

    /** J05: an unseen order that staff opened is told at start; it opens no membership. */
    @Test
    public void staffOrderNoticeOpensNoMembership() {
        login("13800000003", "123456");
        MainActivity main = launch(MainActivity.class);
        waitUntil("order notice", () -> findInShownDialogs("已为您开通订单，请联系客服了解详情。") != null);

        tab(main, "我的");
        waitUntil("mine panel", () -> "你当前未开通会员".equals(textOf(main.findViewById(R.id.fragment_me_gradename_tv))));
        settle();
        assertEquals("你当前未开通会员", textOf(main.findViewById(R.id.fragment_me_gradename_tv)));
    }

    /** J44, J45: buying ends in an unpaid order that opens nothing; it is listed and opened, and cannot be confirmed. */
    @Test
    public void purchaseEndsUnpaidAndOrderOpens() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        tab(main, "我的");
        tap(main.findViewById(R.id.id_rl_member));
        OpenMemberActivity open = follow(OpenMemberActivity.class);
        View root = open.getWindow().getDecorView();
        waitUntil("products and coupons", () -> withText(root, "供求会员（一年）") != null && withText(root, "去使用") != null);
        tapRow(withText(root, "供求会员（一年）"));
        tapRow(withText(root, "去使用"));
        assertTrue(textOf(open.findViewById(R.id.tv_member_pay)).endsWith("实付：¥949"));

        open.findViewById(R.id.tv_member_open).performClick();
        waitUntil("unpaid notice", () -> findInShownDialogs("订单已创建，等待支付") != null);
        findInShownDialogs("查看订单").performClick();
        settle();
        OrderDetailActivity fromNotice = follow(OrderDetailActivity.class);
        waitUntil("order", () -> "¥949".equals(textOf(fromNotice.findViewById(R.id.tv_real_price))));
        assertEquals("-¥50", textOf(fromNotice.findViewById(R.id.tv_discount_price)));
        assertFalse("not confirmed: no confirm time", fromNotice.findViewById(R.id.tv_ok_time).isShown());

        // Nothing opened: the phone gate stays closed.
        FrequencyDetailsActivity details = listing();
        details.findViewById(R.id.id_iv_shelter_contact).performClick();
        waitUntil("no-permission dialog", () -> findInShownDialogs("开通会员") != null);
        assertFalse(details.findViewById(R.id.id_ll_contact).isShown());

        tap(main.findViewById(R.id.ll_order));
        MyOrderActivity orders = follow(MyOrderActivity.class);
        waitUntil("my orders", () -> withText(orders.getWindow().getDecorView(), "待支付") != null);
        tapRow(withText(orders.getWindow().getDecorView(), "供求会员（一年）"));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitUntil("order detail", () -> "¥949".equals(textOf(detail.findViewById(R.id.tv_real_price))));

        // An unpaid order cannot be confirmed: the stand-in refuses, the screen stays and the order stays open.
        detail.findViewById(R.id.btn_ok).performClick();
        settle();
        assertFalse(detail.isFinishing());
        tapRow(withText(orders.getWindow().getDecorView(), "供求会员（一年）"));
        OrderDetailActivity again = follow(OrderDetailActivity.class);
        waitUntil("order again", () -> "¥949".equals(textOf(again.findViewById(R.id.tv_real_price))));
        assertTrue(again.findViewById(R.id.btn_ok).isEnabled());
    }

    /** Listing 1 (user 3's), as the list opens it. */
    private FrequencyDetailsActivity listing() {
        FrequencyDetailsActivity details = details(FrequencyDetailsActivity.class, "1");
        assertTrue(textOf(details.findViewById(R.id.id_tv_details_title)).contains("全新7.5kW"));
        return details;
    }
}
