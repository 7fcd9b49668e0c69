/*
 * Robolectric tests that drive the circle feature through real activities and then check both the
 * screens and the server state read back through api. Each test builds MainActivity on its circle
 * tab with circleTab, which keeps the controller in main so that destroyMain can tear it down
 * afterwards. Screens opened from the feed are reached through over, which pauses MainActivity
 * first. Tests that come back to the feed finish the upper screen and call main.resume()
 * themselves. Views are looked up inside the circle fragment only, because other tabs reuse the
 * same ids.
 */
package com.callevo.inverter;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.ui.activity.circle.CircleDetailsActivity;
import com.callevo.inverter.ui.activity.circle.CircleReleaseActivity;
import com.callevo.inverter.ui.activity.member.OpenMemberActivity;
import com.callevo.inverter.ui.activity.mine.CircleCollectionActivity;
import com.callevo.inverter.ui.activity.mine.MyCircleActivity;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.view.CusNumEditText;
import com.callevo.inverter.wxapi.WXCallBack;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle: feed and search, a post's details, releasing, my posts and my collected posts (J32–J36). */
public class CircleTest extends AppTestCase {
    /**
     * Post texts that rows are found by; circleTab waits for TOP_POST before it returns.
     */
    private static final String TOP_POST = "新版变频器选型手册已更新，欢迎同行交流。";
    private static final String VIDEO_POST = "分享一段高压变频器现场调试视频。";
    private static final String WAITING_POST = "本周末苏州有变频器技术交流会，有人一起吗？";

    /** MainActivity, paused while a screen it opened is in front, as Android does. */
    private ActivityController<MainActivity> main;

    /**
     * The catch covers the cases the comment inside it names, and also a null main when a test
     * failed before circleTab, since the NullPointerException is a RuntimeException too.
     */
    @After
    public void destroyMain() {
        try {
            main.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // not started or already paused
        }
    }

    @Test
    public void feedShowsApprovedPostsWithItsAdsAndSearches() {
        MainActivity home = circleTab();
        // The seeded feed holds four posts before any search.
        assertEquals(4, posts(home));
        waitUntil("ad strip", () -> feed(home, R.id.mConstraintLayout1).isShown() && shows(home, "华东变频科技有限公司"));

        type(feed(home, R.id.id_et_search), "二手");
        settle();
        // Right after typing, the list still has its four rows, because the search only runs once
        // the 800 ms below have passed.
        assertEquals("debounced", 4, posts(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitUntil("search", () -> posts(home) == 1 && shows(home, "二手变频器检测翻新流程介绍。"));
        // Clearing the field brings back all four rows with no further 800 ms advance.
        type(feed(home, R.id.id_et_search), "");
        waitUntil("cleared", () -> posts(home) == 4);
    }

    @Test
    public void aPostOfAnotherNeedsALoginThenTheCircleGate() {
        MainActivity home = circleTab();
        search(home, "视频");
        tapRow(byText(home, VIDEO_POST));
        inDialog("您还未登录，请先登录");
        // An anonymous tap only raises the login dialog, and no screen is started.
        assertNull(nextStartedName());

        login(USER_PHONE, USER_PASSWORD);
        tapRow(byText(home, VIDEO_POST));
        over(CircleDetailsActivity.class);
        waitUntil("gate", () -> dialogShows("对不起，你没有权限查看该动态"));
        inDialog("开通会员").performClick();
        // The circle gate hands moduleType "3" to the membership screen.
        assertEquals("3", startedOf(OpenMemberActivity.class).getStringExtra("moduleType"));
    }

    @Test
    public void aReleasedPostWaitsInMyPostsThenShowsInTheFeedOnceApproved() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity home = circleTab();
        feed(home, R.id.rlFaBu).performClick();
        CircleReleaseActivity form = over(CircleReleaseActivity.class);
        ((CusNumEditText) form.findViewById(R.id.circle_release_content_et)).getEditText().setText("变频器维修经验分享");
        grantMediaPermissions();
        addPhoto(form);
        // A refused video upload, then a lost post, each end the wait with 圈子发布失败; the picture is sent once after them.
        addVideo(form);
        // Both failing attempts end with the failure message, so the release below is the only one
        // that stores the post.
        releaseFailsTwice(form, "/circle/add", "圈子发布失败");
        release(form);
        JSONObject stored = api("/circle/getList?userId=2&title=变频器维修经验分享")
                .getJSONObject("data").getJSONArray("content").getJSONObject(0);
        // The stored post still has dealStatus 32, the state publishApproved in ListingsTest lists
        // as waiting, so the feed below does not show it yet.
        assertEquals(32, stored.getIntValue("dealStatus"));
        // Splitting on /files/ gives two parts for exactly one file path, for example
        // "x/files/a.jpg" gives "x" and "a.jpg", so only the picture was kept.
        assertEquals(2, stored.getString("pic").split("/files/").length);

        main.resume();
        settle();
        // Still four rows, because the new post waits for approval.
        assertEquals(4, posts(home));
        tab(home, "我的");
        home.findViewById(R.id.id_rl_mine_circle).performClick();
        MyCircleActivity mine = over(MyCircleActivity.class);
        waitUntil("my waiting post", () -> shows(mine, "变频器维修经验分享"));

        // Once the post is approved through the api, the feed shows it only after a pull-down.
        approve("circle", stored.getString("id"));
        mine.finish();
        main.resume();
        tab(home, "圈子");
        drag(feed(home, R.id.id_smart_refresh_layout_circle_list), 200);
        waitUntil("approved post in the feed", () -> posts(home) == 5);
        RecyclerView list = feed(home, R.id.id_recycler_view_circle_list);
        // The approved post is at position 1, so the list is scrolled there before shows looks for
        // its text.
        list.scrollToPosition(1);
        waitUntil("approved post shown", () -> shows(home, "变频器维修经验分享"));
    }

    @Test
    public void openCommentCollectThenUncollectInMyCollectedPosts() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity home = circleTab();
        tapRow(byText(home, TOP_POST));
        CircleDetailsActivity details = over(CircleDetailsActivity.class);
        waitUntil("details", () -> shows(details, "评论 0") && details.findViewById(R.id.mBanner).isShown());

        details.findViewById(R.id.tv_circle_details_comment).performClick();
        // The comment box is in a popup, and its field is found by the tag "comment", not by an
        // id.
        View box = latestPopup().getContentView();
        type(box.findViewWithTag("comment"), "请问有电子版吗？");
        byText(box, "发送").performClick();
        waitUntil("comment shown", () -> shows(details, "评论 1") && shows(details, "请问有电子版吗？"));
        details.findViewById(R.id.tv_circle_details_collect).performClick();
        waitUntil("collected", () -> shows(details, "已收藏"));
        details.findViewById(R.id.tv_circle_details_share).performClick();
        assertEquals(ShareActivity.class.getName(), nextStartedName());
        // Sharing leaves the post id "1" and moduleType "6" in WXCallBack's static fields.
        assertEquals("1", WXCallBack.detailsId);
        assertEquals("6", WXCallBack.moduleType);

        details.finish();
        main.resume();
        tab(home, "我的");
        // A refusal (no data) ends the load; a pull-down then shows the post.
        failing("/circle/collect/mine", REFUSED);
        home.findViewById(R.id.clCircle).performClick();
        CircleCollectionActivity collected = over(CircleCollectionActivity.class);
        // The refused load is let to finish before healed, so that only the pull-down gets the
        // normal answer.
        waitForAnswers();
        healed();
        drag(collected.findViewById(R.id.id_smart_refresh_layout), 200);
        waitUntil("collected post", () -> shows(collected, TOP_POST));
        // Toasts are reset so that the count of 1 below shows the uncollect tap was handled once.
        ShadowToast.reset();
        byText(collected, "已收藏").performClick();
        waitUntil("uncollected", () -> !shows(collected, TOP_POST));
        assertEquals("handled once", 1, ShadowToast.shownToastCount());
        assertEquals(0, api("/circle/collect/mine").getJSONObject("data").getJSONArray("content").size());
    }

    @Test
    public void deleteMyOwnPost() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity home = circleTab();
        tab(home, "我的");
        home.findViewById(R.id.id_rl_mine_circle).performClick();
        MyCircleActivity mine = over(MyCircleActivity.class);
        waitUntil("my posts", () -> shows(mine, WAITING_POST));
        rowOf(byText(mine, WAITING_POST)).findViewById(R.id.tv_circle_delete).performClick();
        inDialog("马上删除").performClick();
        waitUntil("deleted", () -> !shows(mine, WAITING_POST));
        // The deleted post, circleId 5, now answers code 404.
        assertEquals("404", api("/circle/getDetail?circleId=5").getString("code"));
    }

    /** MainActivity on its circle tab, the feed loaded. */
    private MainActivity circleTab() {
        // setup creates, starts and resumes the activity; the controller is kept for over and
        // destroyMain.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = main.get();
        tab(home, "圈子");
        waitUntil("feed", () -> shows(home, TOP_POST));
        return home;
    }

    /** The screen that MainActivity (or one above it) opened, with MainActivity paused beneath it. */
    private <T extends Activity> T over(Class<T> type) {
        main.pause();
        return follow(type);
    }

    /** A view of the circle tab (the other tabs hold views of the same ids). */
    private static <T extends View> T feed(MainActivity home, int id) {
        // Index 2 of home.fragments is the circle tab's fragment, and searching only its view
        // keeps views of other tabs with the same ids from matching.
        return home.fragments.get(2).getView().findViewById(id);
    }

    private static int posts(MainActivity home) {
        // Counts adapter items rather than laid-out rows, so rows off screen count too.
        return ((RecyclerView) feed(home, R.id.id_recycler_view_circle_list)).getAdapter().getItemCount();
    }

    private static void search(MainActivity home, String text) {
        type(feed(home, R.id.id_et_search), text);
        // Moves the main looper past the 800 ms search delay, then waits for exactly one matching
        // post; callers must pass text that only one post holds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitUntil("search", () -> posts(home) == 1);
    }
}
