/*
 * Tests the Me tab's browsing, set and liked history screens, whose entries come from actions in
 * the wallpaper preview driven through PreviewTest's helpers. Before each test the history
 * database is forgotten, so every test starts empty. history() taps the Me tab and an entry, then
 * builds the OperateHistoryActivity that main started. cells() waits until that screen's grid
 * shows the expected number of cells. Cell identity is compared by model id, read from the
 * adapter's data.
 */
package com.telvolor.wallpaper;

import static com.telvolor.wallpaper.AppLauncher.await;
import static com.telvolor.wallpaper.PreviewTest.IMAGES;
import static com.telvolor.wallpaper.PreviewTest.LIVE;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvolor.wallpaper.controler.PreviewController;
import com.telvolor.wallpaper.data.model.WalliveModel;
import com.telvolor.wallpaper.operate.adapter.OperateAdapter;
import com.telvolor.wallpaper.operate.ui.OperateHistoryActivity;
import com.telvolor.wallpaper.ui.WalliveActivity;
import com.telvolor.wallpaper.ui.WallpaperPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tec.happy.wallartify.R;

/** The Me tab's history screens, filled by what the user does in the preview. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Before
    public void newDatabase() throws Exception {
        // Without this, the database opened by an earlier test would keep its rows, and the exact
        // cell counts below would fail.
        AppLauncher.forgetDatabase();
    }

    /** Taps the Me tab's entry and returns the history screen it opens. */
    private static OperateHistoryActivity history(WalliveActivity main, int entry) {
        main.findViewById(R.id.tvBtMe).performClick();
        // The entry has to be shown, not only found, before it is tapped.
        await("the Me page", () -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        main.findViewById(entry).performClick();
        // nextStarted drains main's started intents until one targets OperateHistoryActivity. If
        // there is none, the build receives null.
        return Robolectric.buildActivity(OperateHistoryActivity.class,
                AppLauncher.nextStarted(main, OperateHistoryActivity.class)).setup().get();
    }

    /** The screen's grid, once it shows that many cells. */
    private static RecyclerView cells(OperateHistoryActivity history, int count) {
        // The grid is taken as the first child of flFragment, not found by id.
        RecyclerView grid = (RecyclerView) ((ViewGroup) history.findViewById(R.id.flFragment)).getChildAt(0);
        await(count + " cells", () -> grid.getAdapter().getItemCount() == count && grid.getChildCount() == count);
        return grid;
    }

    private static int id(RecyclerView grid, int position) {
        // Ids come from the adapter's data list, so the comparison does not depend on which cells
        // are drawn.
        return ((OperateAdapter) grid.getAdapter()).getData().get(position).getId();
    }

    private static int badge(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivVideoType).getVisibility();
    }

    @Test
    public void browsedWallpapersListNewestFirstAndACellOpensThePreviewOverThem() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        // The preview opens on cell 0 of the live grid, and previewSources is kept as the list it
        // pages through. Swiping to page 1 browses a second wallpaper.
        WallpaperPreviewActivity preview = PreviewTest.tap(main, PreviewTest.grid(main, LIVE), 0);
        List<WalliveModel.Source> browsed = PreviewController.previewSources;
        PreviewTest.swipe(preview, 1);
        preview.onBackPressed();

        OperateHistoryActivity history = history(main, R.id.tvMeBrowse);
        assertEquals(main.getString(R.string.browsing_history), ((TextView) history.findViewById(R.id.tvTitle)).getText().toString());
        // Two browses give two cells, newest first: browsed[1] is at cell 0 and browsed[0] at cell
        // 1. Cell 0 shows its type badge because it came from the live grid.
        RecyclerView grid = cells(history, 2);
        assertEquals(browsed.get(1).getId(), id(grid, 0));
        assertEquals(browsed.get(0).getId(), id(grid, 1));
        assertEquals(View.VISIBLE, badge(grid, 0));

        // Tapping cell 1 reopens the preview over both history rows in history order, with page 1
        // at left 0, so that page is scrolled into view.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        WallpaperPreviewActivity reopened = PreviewTest.opened(history, 1);
        assertEquals(0, PreviewTest.page(reopened, 1).itemView.getLeft());
        assertEquals(2, PreviewController.previewSources.size());
        assertEquals(browsed.get(1).getId(), PreviewController.previewSources.get(0).getId());
        assertEquals(browsed.get(0).getId(), PreviewController.previewSources.get(1).getId());
    }

    @Test
    public void aCellOpensThePreviewOverTheRowsOfItsOwnKind() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        // One live and one image wallpaper are browsed, giving two cells of different kinds.
        PreviewTest.tap(main, PreviewTest.grid(main, LIVE), 0).onBackPressed();
        PreviewTest.tap(main, PreviewTest.grid(main, IMAGES), 0).onBackPressed();

        OperateHistoryActivity history = history(main, R.id.tvMeBrowse);
        RecyclerView grid = cells(history, 2);
        for (int position = 0; position < 2; position++) {
            int tapped = id(grid, position);
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            // Each tap opens a one-page preview holding only the tapped wallpaper, because the
            // other row is of the other kind.
            PreviewTest.opened(history, 0);
            assertEquals(1, PreviewController.previewSources.size());
            assertEquals(tapped, PreviewController.previewSources.get(0).getId());
        }
    }

    @Test
    public void setAndLikedWallpapersListUntilUnliked() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        WallpaperPreviewActivity preview = PreviewTest.tap(main, PreviewTest.grid(main, IMAGES), 0);
        int shown = PreviewController.previewSources.get(0).getId();
        // Setting the image on both screens and liking it each add one history row for the same
        // wallpaper.
        PreviewTest.setOnBothScreens(preview);
        View like = preview.findViewById(R.id.tvLike);
        like.performClick();

        RecyclerView set = cells(history(main, R.id.tvMeSet), 1);
        assertEquals(shown, id(set, 0));
        // The set cell's badge is INVISIBLE because it came from the image grid.
        assertEquals(View.INVISIBLE, badge(set, 0));
        RecyclerView liked = cells(history(main, R.id.tvMeLike), 1);
        assertEquals(shown, id(liked, 0));

        like.performClick();
        // Unliking from the still-open preview must empty the liked grid while that screen stays
        // open.
        await("the unliked cell gone", () -> liked.getAdapter().getItemCount() == 0);
    }
}
