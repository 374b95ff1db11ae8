/*
 * Drives the wallpaper preview end to end under Robolectric. Each test launches the main screen,
 * waits for a grid tab, taps a cell, then works the preview's buttons, pages and dialogs. The
 * effects are checked in the shadowed wallpaper manager, content resolver, toasts and dialogs, in
 * the app's Room database, and in the server's download counts. Because the looper runs only when
 * told, the tests move it with idle or poll with await until a view, dialog or row appears. The
 * package-visible static helpers let other tests open and move a preview the same way. A fresh
 * database before each test keeps earlier rows out of the exact counts.
 */
package com.telvolor.wallpaper;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telvolor.wallpaper.controler.PreviewController;
import com.telvolor.wallpaper.data.model.WalliveModel;
import com.telvolor.wallpaper.net.WallpaperApi;
import com.telvolor.wallpaper.operate.database.OperateDataBase;
import com.telvolor.wallpaper.service.VideoWallPaperService;
import com.telvolor.wallpaper.ui.WalliveActivity;
import com.telvolor.wallpaper.ui.WallpaperPreviewActivity;
import com.telvolor.wallpaper.widget.dialog.ExemptAdDialog;
import com.telvolor.wallpaper.widget.scrollwallpaper.WallpaperPreviewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import app.ads.loader.AdCacheManager;
import app.ads.loader.CloudConfigManager;
import app.ads.loader.CloudConfigManagerTest;
import dialogs.DownloadSuccessDialog;
import livedata.WatchedAdLiveData;
import player.IjkPlayerAdapter;
import record.WallpaperSetRecord;
import tec.happy.wallartify.R;
import uihelper.GuideStateHelper;

/** The preview, opened from the main screen's grid as a user does. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * Tab positions in the main screen's pager.
     */
    static final int IMAGES = 0;
    static final int LIVE = 1;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newDatabase() throws Exception {
        // Rows left by an earlier test would break the exact size checks on browse, set and like
        // history.
        AppLauncher.forgetDatabase();
    }

    static RecyclerView grid(WalliveActivity main, int tab) {
        ViewPager2 pages = main.findViewById(R.id.vpContentWallive);
        // Waits until the adapter holds the tab before selecting it. Selecting without smooth
        // scrolling changes the page at once.
        await("the tabs", () -> pages.getAdapter().getItemCount() > tab);
        pages.setCurrentItem(tab, false);
        // A one-slot array lets the lambda hand the found grid back out, since a lambda cannot
        // assign a local variable.
        RecyclerView[] grid = new RecyclerView[1];
        await("the grid", () -> {
            // ViewPager2's first child is its inner RecyclerView. The tab's page is looked up
            // there by adapter position and is null until bound.
            RecyclerView.ViewHolder page = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(tab);
            grid[0] = page == null ? null : page.itemView.findViewById(R.id.rvWallive);
            // A grid with no children has bound no cells yet, so tapping a position would find no
            // view holder.
            return grid[0] != null && grid[0].getChildCount() > 0;
        });
        return grid[0];
    }

    /** Taps the cell and returns the preview it opens. */
    static WallpaperPreviewActivity tap(WalliveActivity main, RecyclerView grid, int position) {
        // Throws if the cell at the position is not bound; grid only waits until at least one cell
        // exists.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return opened(main, position);
    }

    /** The preview the screen opens, showing its first page. */
    static WallpaperPreviewActivity opened(Activity main, int position) {
        // Waits for the main screen to start the preview, then for the page at the position to be
        // bound.
        WallpaperPreviewActivity preview = AppLauncher.awaitStarted(main, WallpaperPreviewActivity.class);
        await("the page", () -> page(preview, position) != null);
        return preview;
    }

    private static WallpaperPreviewActivity open(int tab, int position) throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        return tap(main, grid(main, tab), position);
    }

    static WallpaperPreviewHolder page(WallpaperPreviewActivity preview, int position) {
        RecyclerView pages = preview.findViewById(R.id.wallivePreviewRecycleView);
        return (WallpaperPreviewHolder) pages.findViewHolderForAdapterPosition(position);
    }

    static void swipe(WallpaperPreviewActivity preview, int position) {
        RecyclerView pages = preview.findViewById(R.id.wallivePreviewRecycleView);
        pages.smoothScrollToPosition(position);
        // The swipe counts as done only when scrolling has stopped, the target page is bound and
        // its left edge sits at zero, filling the width.
        await("page " + position, () -> pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && page(preview, position) != null && page(preview, position).itemView.getLeft() == 0);
    }

    private OperateDataBase database() {
        return OperateDataBase.Companion.getDatabase(app);
    }

    private static int downloads(int id) throws Exception {
        // Asks the server for page 1 of 50 sources, with the same arguments each time, and returns
        // the download count of the matching id. If the id is not on that page, the test fails.
        for (WalliveModel.Source source : WallpaperApi.fetchSourcesPage(1, 50, "9", "app", 0).first) {
            if (source.getId() == id) {
                return source.getDownloads();
            }
        }
        throw new AssertionError("no wallpaper " + id);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sets config values once the start has synced the server's config. */
    private void config(String... keysAndValues) {
        // Waits for the start's sync before saving anything.
        CloudConfigManagerTest.awaitStartSync();
        // Pairs are read as key, value, key, value. An odd count makes i + 1 run past the end and
        // throw.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            CloudConfigManager.getInstance().saveValue(app, keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    @Test
    public void aTappedWallpaperOpensAndSwipingRecordsBrowseRowsNewestFirst() throws Exception {
        WallpaperPreviewActivity preview = open(IMAGES, 2);
        List<WalliveModel.Source> sources = PreviewController.previewSources;
        // The preview is expected to receive 20 sources from the grid.
        assertEquals(20, sources.size());
        assertTrue("the swipe guide shows once", GuideStateHelper.isScrollGuideShown());
        // Swiping from page 2 to page 3 adds a second browse row after the one for the opened
        // page.
        swipe(preview, 3);
        List<? extends app.database.dao.HistoryBrowseWalliveDataBase> rows = AppLauncher.awaitValue("two browse rows",
                database().historyBrowseDao().observeAll(), list -> list.size() == 2);
        // Newest first: the swiped-to page 3 comes before the opened page 2.
        assertEquals(sources.get(3).getId(), rows.get(0).getId());
        assertEquals(sources.get(2).getId(), rows.get(1).getId());
    }

    static void setOnBothScreens(WallpaperPreviewActivity preview) {
        preview.findViewById(R.id.tvSetWallpaper).performClick();
        // The screen chooser must be visible before its both-screens button is clicked.
        await("the screens to choose", () -> preview.findViewById(R.id.preWallPaperImageChoose).getVisibility() == View.VISIBLE);
        preview.findViewById(R.id.tvSetBoth).performClick();
    }

    @Test
    public void aPictureIsSetOnBothScreensAfterTheRewardAd() throws Exception {
        WallpaperPreviewActivity preview = open(IMAGES, 0);
        WalliveModel.Source source = PreviewController.previewSources.get(0);
        // Read before setting, so the server's count can be checked to rise by exactly one.
        int before = downloads(source.getId());
        setOnBothScreens(preview);

        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // Polls until both the home and lock bitmaps are present, which is what setting on both
        // screens produces.
        await("both wallpapers", () -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertEquals(source.getId(), AppLauncher.awaitValue("the set history", database().historySetDao().observeAll(),
                list -> list.size() == 1).get(0).getId());
        assertEquals(before + 1, downloads(source.getId()));

        // The system tells that the wallpaper changed.
        long setTimes = WallpaperSetRecord.setTimes;
        // The broadcast plays the system's change notice. The toast and the set counter are
        // checked after it.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle(100);
        assertEquals(app.getString(R.string.set_wall_paper_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals(setTimes + 1, WallpaperSetRecord.setTimes);
    }

    @Test
    public void aLiveWallpaperPlaysAndIsSetThroughTheChooser() throws Exception {
        WallpaperPreviewActivity preview = open(LIVE, 0);
        // Waits for the page's video view to reach playback state 40, the same state later awaited
        // on the engine's player.
        await("the page's video", () -> page(preview, 0).siVideoView.getPlaybackState() == 40);
        preview.findViewById(R.id.tvSetWallpaper).performClick();
        ShadowActivity.IntentForResult[] chooser = new ShadowActivity.IntentForResult[1];
        // Assigns inside the condition so the matching start is kept for the result sent below.
        // Starts of any other action are passed over until the live-wallpaper chooser appears.
        await("the chooser", () -> (chooser[0] = shadowOf(preview).getNextStartedActivityForResult()) != null
                && WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(chooser[0].intent.getAction()));
        // Request code 2 is the code the result is sent back under.
        assertEquals(2, chooser[0].requestCode);

        // The user picks it: the system makes the service the wallpaper and starts its engine.
        ComponentName service = new ComponentName(app, VideoWallPaperService.class);
        // Granted before the component is set through the wallpaper manager.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(service);
        // The engine is created and then given its surface by hand, in the order the system calls
        // them.
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallPaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Returns RESULT_OK for the chooser's request, as if the user confirmed it.
        shadowOf(preview).receiveResult(chooser[0].intent, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.set_wall_paper_sucess), ShadowToast.getTextOfLatestToast());
        // The engine's private player field is read by reflection, to check that the wallpaper
        // itself plays.
        IjkPlayerAdapter player = ReflectionHelpers.getField(engine, "player");
        await("the wallpaper's video", () -> player.getPlayState() == 40);
    }

    @Test
    public void theSideBarLikesUnlikesAndSaves() throws Exception {
        WallpaperPreviewActivity preview = open(IMAGES, 0);
        View like = preview.findViewById(R.id.tvLike);
        like.performClick();
        await("liked", like::isSelected);
        assertEquals(PreviewController.previewSources.get(0).getId(),
                AppLauncher.awaitValue("the like", database().likedWalliveDao().getAllLiked(), list -> list.size() == 1).get(0).getId());
        like.performClick();
        await("unliked", () -> !like.isSelected());

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The media store hands out its first row.
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        preview.findViewById(R.id.tvSave).performClick();
        await("saved", () -> ShadowDialog.getLatestDialog() instanceof DownloadSuccessDialog);
        // The first insert recorded by the resolver is expected to declare a PNG.
        assertEquals("image/png", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // Bytes reached the captured stream, beginning with the expected first byte.
        assertEquals((byte) 0x89, saved.toByteArray()[0]);
        RecyclerView pages = preview.findViewById(R.id.wallivePreviewRecycleView);
        // While the success dialog is up the pages cannot be swiped; its confirm button restores
        // swiping.
        assertFalse(pages.getLayoutManager().canScrollHorizontally());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDownloadConfirm).performClick();
        assertTrue(pages.getLayoutManager().canScrollHorizontally());
    }

    @Test
    public void offlineASetOnlyTellsSo() throws Exception {
        WallpaperPreviewActivity preview = open(IMAGES, 0);
        // With no active network the set is expected to give only the network error toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        preview.findViewById(R.id.tvSetWallpaper).performClick();
        assertEquals(app.getString(R.string.net_work_error), ShadowToast.getTextOfLatestToast());
        // Three seconds later the screen chooser is still hidden and no home bitmap was set.
        idle(3000);
        assertEquals(View.GONE, preview.findViewById(R.id.preWallPaperImageChoose).getVisibility());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void freeSetsComeBeforeInterstitials() throws Exception {
        WallpaperPreviewActivity preview = open(IMAGES, 0);
        // Two free sets are expected at the start.
        assertEquals(2, WalliveActivity.Companion.getUvMaxSet());
        // Lets the dialogs of the preview's start show before counting, so only dialogs caused by
        // the sets are compared.
        idle(500);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Each broadcast counts as one set; two use up the free sets without a new dialog.
        for (int set = 0; set < 2; set++) {
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            idle(100);
        }
        assertEquals(0, WalliveActivity.Companion.getUvMaxSet());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // With the free sets used, the set button shows the ad icon, and the third set brings one
        // more dialog.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tvSetAdIcon).getVisibility());
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle(100);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void everyNthSwipeShowsAnInterstitial() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        // A count of two, set before the preview opens.
        config("wallpaper_preview_page_scroll_count_show_ad", "2");
        WallpaperPreviewActivity preview = tap(main, grid(main, IMAGES), 0);
        idle(500);
        // The interstitial is loaded and cached before any swipe.
        assertNotNull(AdCacheManager.getInstance().get("ad:wallpaper_p_insert_swich"));
        int dialogs = ShadowDialog.getShownDialogs().size();
        swipe(preview, 1);
        // With a count of two, the opened page counts as the first, so one swipe reaches two and
        // shows the ad.
        assertEquals("the open page counts as the first", dialogs + 1, ShadowDialog.getShownDialogs().size());
        idle(500);
        assertNull("its pacing holds the next load", AdCacheManager.getInstance().get("ad:wallpaper_p_insert_swich"));
        swipe(preview, 2);
        // No interstitial is cached, so this swipe adds no dialog.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theExemptDialogKeepsItsPeriodAndDailyQuotaAndConfirmSetsWithoutAnAd() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        // Exempt dialog: after 1, a period of 60, and one show a day.
        config("exempt_auto_wallpaper_after", "1", "exempt_auto_wallpaper_period", "60",
                "exempt_auto_wallpaper_day_times", "1");
        // Marks a show as just now, so opening the preview falls within the period.
        WalliveActivity.Companion.setLastShowAutoExemptMillis(System.currentTimeMillis());
        WallpaperPreviewActivity preview = tap(main, grid(main, IMAGES), 0);
        idle(3000);
        assertFalse("within the period", ShadowDialog.getLatestDialog() instanceof ExemptAdDialog);

        // Setting the last show to zero puts it outside the period, and the dialog is expected to
        // appear.
        WalliveActivity.Companion.setLastShowAutoExemptMillis(0);
        await("the exempt dialog", () -> ShadowDialog.getLatestDialog() instanceof ExemptAdDialog);
        Dialog exempt = ShadowDialog.getLatestDialog();
        exempt.findViewById(R.id.tvExemptConfirm).performClick();
        // Confirm goes straight to the screen chooser, with no ad.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preWallPaperImageChoose).getVisibility());

        // Outside the period again, the daily quota of one keeps a second dialog away; the latest
        // dialog is still the first one.
        WalliveActivity.Companion.setLastShowAutoExemptMillis(0);
        idle(3000);
        assertEquals("one a day", exempt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMarkedWallpaperOpensAfterItsRewardAd() throws Exception {
        WalliveActivity first = AppLauncher.launchToMainScreen();
        config("wallpaper_ad_switch_wallpaper", "true");
        // A second main screen is built from the first one's intent after the switch is set, and
        // the test uses its grid.
        ActivityController<WalliveActivity> screen = Robolectric.buildActivity(WalliveActivity.class, first.getIntent()).setup();
        WalliveActivity main = screen.get();
        RecyclerView grid = grid(main, IMAGES);
        View mark = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAdTag);
        assertEquals(View.VISIBLE, mark.getVisibility());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the marked cell starts no preview at once. The preview is expected only after
        // the reward ad, and the cell's mark then goes.
        idle(500);
        assertNull(AppLauncher.nextStarted(main, WallpaperPreviewActivity.class));
        opened(main, 0);
        await("the mark gone", () -> grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvAdTag).getVisibility() == View.GONE);
        // Counted before destroying the second main screen; its destruction should remove exactly
        // one observer.
        int observers = watchedAdObservers();
        screen.pause().stop().destroy();
        assertEquals("a closed main screen stops observing the watched ads", observers - 1, watchedAdObservers());
    }

    private static int watchedAdObservers() {
        // Reads the size of LiveData's private observer map by reflection.
        return ReflectionHelpers.<SafeIterableMap<?, ?>>getField(WatchedAdLiveData.INSTANCE.getLiveData(), "mObservers").size();
    }
}
