/*
 * Robolectric tests for the short-video screens: the feed, collecting, the list of collected
 * videos, the user's own videos and the release form. Each test starts from start() and a
 * MainActivity launch and logs in where a screen needs a user. TOP, WAITING and MINE are the
 * descriptions the tests look for on screen. The before hook makes the shadow MediaPlayer accept
 * any source and grants media permissions; assertPlays then hands the Jzvd player a surface and
 * waits for it to report that it is playing. Server failures are simulated with failing(...) and
 * undone with healed().
 */
package com.callevo.inverter;

import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.ui.activity.user.LoginActivity;
import com.callevo.inverter.ui.activity.video.CollectionVideoListActivity;
import com.callevo.inverter.ui.activity.video.MyVideoActivity;
import com.callevo.inverter.ui.activity.video.VideoActivity;
import com.callevo.inverter.ui.activity.video.VideoReleaseActivity;
import com.callevo.inverter.view.CusNumEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short videos: the feed, collects, my collected videos, my videos and releasing one (J37–J41). */
public class VideoTest extends AppTestCase {
    /**
     * TOP is expected pinned first in the feed, WAITING turns up only after its approval, and MINE
     * is the description the release tests type.
     */
    private static final String TOP = "变频器参数设置入门", WAITING = "变频器故障代码排查", MINE = "伺服参数自整定步骤";

    @Before
    public void playAnyAddress() {
        // The shadow MediaPlayer plays only sources it was told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Grants the media permissions up front, so the release form's picker starts without a
        // permission prompt.
        grantMediaPermissions();
    }

    @Test
    public void feedPlaysTheTopVideoFirstThenMoreAtTheEndAndAPullDownReloadsIt() {
        login(USER_PHONE, USER_PASSWORD);
        VideoActivity feed = feed(main());
        RecyclerView pages = feed.findViewById(R.id.mRecyclerView);
        // The first page carries the top marker, shown only for the pinned video.
        assertEquals(View.VISIBLE, pages.getChildAt(0).findViewById(R.id.id_iv_top).getVisibility());
        assertPlays(TOP);

        // Approving video 5 lets the next load-more return WAITING, so the feed grows from 4 items
        // to 5.
        approve("video", "5");
        // Page 3 is the last of the first four; reaching it triggers the load-more.
        swipeTo(pages, 3);
        waitUntil("more at the last one", () -> pages.getAdapter().getItemCount() == 5);
        swipeTo(pages, 4);
        View approved = pages.findViewHolderForAdapterPosition(4).itemView;
        assertTrue(shows(approved, WAITING));
        // The approved video is not pinned, so its top marker stays hidden.
        assertEquals(View.GONE, approved.findViewById(R.id.id_iv_top).getVisibility());

        ViewGroup refresh = feed.findViewById(R.id.mSmartRefreshLayout);
        // A pull-down refresh can start only from the top of the feed.
        pages.scrollToPosition(0);
        settle();
        // While refreshing, the layout's first child, the header, is visible; it hides again once
        // the reload ends.
        drag(refresh, 200);
        assertTrue(refresh.getChildAt(0).isShown());
        waitUntil("the pull-down to end", () -> !refresh.getChildAt(0).isShown());
        // The reload must come back with the same 5 videos, not the first batch of 4.
        assertEquals(5, pages.getAdapter().getItemCount());

        // Without the feed the pull-down still ends.
        failing("/video/getRandomVideo", null);
        // With the feed endpoint failing, the header must still hide, or it would stay on screen
        // forever.
        drag(refresh, 200);
        waitUntil("the failed pull-down to end", () -> !refresh.getChildAt(0).isShown());
    }

    @Test
    public void aCollectedVideoIsInMyCollectedVideosUntilUncollectedThere() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = main();
        VideoActivity feed = feed(main);
        ((RecyclerView) feed.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.iv_collect).performClick();
        // The collect call is asynchronous, so the test waits for its success toast.
        waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        CollectionVideoListActivity collected = collected(main);
        waitUntil("in my collected videos", () -> shows(collected, TOP));
        ImageView collect = collected.findViewById(R.id.iv_collect);
        // The icon is identified by the drawable resource it was created from, which the shadow
        // records.
        assertEquals(R.mipmap.icon_collection_true, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        waitUntil("uncollected", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        ImageView uncollected = collected.findViewById(R.id.iv_collect);
        assertEquals(R.mipmap.icon_collection_false, shadowOf(uncollected.getDrawable()).getCreatedFromResId());
        // Reopening the list fetches it again from the server, so the uncollect must have reached
        // the server.
        CollectionVideoListActivity again = collected(main);
        waitUntil("none collected", () -> shows(again, "暂无数据"));
        assertFalse(shows(again, TOP));

        // Eleven collected: a first load that fails shows the empty view, whose tap loads the first page.
        String user = JGApplication.getAccess_token();
        // 11 videos, one more than a page of 10, so a loaded first page holds exactly 10.
        for (int i = 0; i < 11; i++) post(user, "/video/add", "describe", "收藏视频" + i, "videoAddress", "x.mp4");
        // A page size of 99 returns every video of this user in one call.
        JSONArray mine = get(user, "/mine/getVideoList?page=0&size=99").getJSONObject("data").getJSONArray("content");
        for (int i = 0; i < mine.size(); i++) post(user, "/video/collect/add", "videoId", mine.getJSONObject(i).getString("id"));
        // The first load of the collected list fails and must show the empty view rather than a
        // blank screen.
        failing("/video/collect/mine", null);
        CollectionVideoListActivity eleven = collected(main);
        waitUntil("the empty view", () -> shows(eleven, "暂无数据"));
        healed();
        // With the server healed, tapping the empty view must retry the first page.
        tap(byText(eleven, "暂无数据"));
        // The RecyclerView may be missing until a load succeeds, hence the null check before
        // counting 10 items.
        waitUntil("the first page", () -> eleven.findViewById(R.id.id_recycler_view_collection) != null
                && ((RecyclerView) eleven.findViewById(R.id.id_recycler_view_collection)).getAdapter().getItemCount() == 10);
    }

    @Test
    public void aReleasedVideoWaitsForReviewInMyVideosAndPlaysThereUntilDeleted() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = main();
        tab(main, "发布");
        // The publish sheet is found as the dialog holding the video entry.
        dialogWith(R.id.mTvVideo).findViewById(R.id.mTvVideo).performClick();
        VideoReleaseActivity form = follow(VideoReleaseActivity.class);
        ((CusNumEditText) form.findViewById(R.id.video_release_content_et)).getEditText().setText(MINE);
        addVideo(form);
        release(form);

        tab(main, "我的");
        main.findViewById(R.id.tvMyVideo).performClick();
        MyVideoActivity mine = follow(MyVideoActivity.class);
        waitUntil("my video", () -> shows(mine, MINE));
        // Presses the start button inside the Jzvd player of the user's own video.
        mine.findViewById(R.id.jz_video).findViewById(cn.jzvd.R.id.start).performClick();
        // The player warns that this is no Wi-Fi; go on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertPlays(MINE);
        byText(mine, "删除").performClick();
        // MINE must leave the list while WAITING still shows, so a delete that merely empties the
        // list does not pass.
        waitUntil("deleted", () -> !shows(mine, MINE) && shows(mine, WAITING));
    }

    @Test
    public void releasingFromTheFeedNeedsALoginADescriptionAndAVideo() {
        VideoActivity feed = feed(main());
        // Without a login the feed's release button prompts for one instead of opening the form.
        byText(feed, "发布").performClick();
        inDialog("去登录").performClick();
        LoginActivity login = follow(LoginActivity.class);
        signIn(login, USER_PHONE, USER_PASSWORD);
        waitUntil("login", login::isFinishing);

        byText(feed, "发布").performClick();
        VideoReleaseActivity form = follow(VideoReleaseActivity.class);
        form.findViewById(R.id.id_btn_release).performClick();
        // The description is checked before the video, so an empty form gives the description
        // toast.
        assertEquals("视频描述不能为空！", ShadowToast.getTextOfLatestToast());
        ((CusNumEditText) form.findViewById(R.id.video_release_content_et)).getEditText().setText(MINE);
        // Lets the text change reach the form before release is pressed again.
        settle();
        form.findViewById(R.id.id_btn_release).performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        // A form that fails its checks starts no other screen.
        assertNull(nextStartedName());
    }

    /** MainActivity after a start that loaded the system config (its videoModule shows the video tile). */
    private MainActivity main() {
        start();
        // Takes the intent start() produced, so later nextStartedName calls see only what this
        // test starts.
        nextStartedName();
        return launch(MainActivity.class);
    }

    /** The home tab's video tile, and the feed's top video and first batch. */
    private VideoActivity feed(MainActivity main) {
        main.findViewById(R.id.ll_video).performClick();
        VideoActivity feed = follow(VideoActivity.class);
        // The feed is ready when its first batch of 4 has loaded.
        waitUntil("feed", () -> ((RecyclerView) feed.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 4);
        byText(feed, TOP);
        return feed;
    }

    /** My collected videos, from the mine tab. */
    private CollectionVideoListActivity collected(MainActivity main) {
        tab(main, "我的");
        main.findViewById(R.id.clVideoCollect).performClick();
        return follow(CollectionVideoListActivity.class);
    }

    /** The player of the video of that description starts, and plays once it has a surface. */
    private static void assertPlays(String describe) {
        // CURRENT_JZVD is the player that is playing now; its parent row must show the
        // description, which proves the intended video is the one playing.
        waitUntil(describe, () -> Jzvd.CURRENT_JZVD != null && shows((View) Jzvd.CURRENT_JZVD.getParent(), describe));
        Jzvd player = Jzvd.CURRENT_JZVD;
        // Robolectric draws no hardware layer, so no TextureView gets its surface: hand it one.
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 8, 8);
        // Playing means the player reached its prepared state and its media backend reports that
        // it is playing.
        waitUntil("playing", () -> player.state == Jzvd.STATE_PREPARED && player.mediaInterface.isPlaying());
    }

    /** Swipes the feed to that page and lets it settle there. */
    private static void swipeTo(RecyclerView pages, int page) {
        // The smooth scroll is animated, so it has to be driven forward before it settles.
        pages.smoothScrollToPosition(page);
        waitUntil("page " + page, () -> {
            // Each poll advances the main looper by 100 ms so that the scroll animation makes
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Settled means the scroll has stopped and the wanted page is fully in view.
            return pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == page;
        });
    }
}
