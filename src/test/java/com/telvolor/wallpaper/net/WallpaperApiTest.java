/*
 * Checks the static calls of WallpaperApi against the test server's replies, under Robolectric. It
 * covers the tab list with and without the mu flag, paging of wallpaper sources with a has-next
 * flag, and label-based recommend and random data. It also covers the game list with its section
 * headers and the result-code check. The last case shows that a non-200 reply gives an empty list
 * with a false has-next flag, or an empty string, rather than an exception.
 */
package com.telvolor.wallpaper.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.telvolor.wallpaper.data.model.GameModel;
import com.telvolor.wallpaper.data.model.WalliveModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperApiTest {
    @Test
    public void tabListDependsOnTheMuFlag() throws Exception {
        // With the flag off the list has three tabs, the first named 4K with id 9; with it on, the
        // last tab is Islamic.
        JSONArray tabs = new JSONArray(WallpaperApi.fetchMuData(false));
        assertEquals(3, tabs.length());
        assertEquals("4K", tabs.getJSONObject(0).getString("name"));
        assertEquals(9, tabs.getJSONObject(0).getInt("id"));
        JSONArray mu = new JSONArray(WallpaperApi.fetchMuData(true));
        assertEquals("Islamic", mu.getJSONObject(mu.length() - 1).getString("name"));
    }

    @Test
    public void pagesEndWithHasNextFalse() throws Exception {
        // Tab 9 holds 25 sources, so page 1 of size 20 is full with has-next true, and page 2
        // holds the remaining 5 with has-next false.
        Pair<List<WalliveModel.Source>, Boolean> first = WallpaperApi.fetchSourcesPage(1, 20, "9", "app", 0);
        assertEquals(20, first.first.size());
        assertTrue(first.second);
        Pair<List<WalliveModel.Source>, Boolean> last = WallpaperApi.fetchSourcesPage(2, 20, "9", "app", 0);
        assertEquals(5, last.first.size());
        assertFalse(last.second);
        WalliveModel.Source item = last.first.get(0);
        assertEquals("4K", item.getTabName());
        // Thumbnail URLs are built from the item's id, so each one must end in
        // /img/<id>/thumbnail.png.
        assertTrue(item.getSrc().getThumbnail().getUrl().endsWith("/img/" + item.getId() + "/thumbnail.png"));
    }

    @Test
    public void recommendAndRandomComeFromTheLabel() throws Exception {
        Pair<List<WalliveModel.Source>, Boolean> recommend = WallpaperApi.fetchRecommendSources(6, "10", "app", "preview");
        assertTrue(recommend.second);
        assertEquals(6, recommend.first.size());
        for (WalliveModel.Source source : recommend.first) {
            assertEquals("Anime", source.getTabName());
        }
        // fetchLabelData returns raw JSON text whose systemLabelIds echoes the label that was
        // asked for.
        JSONObject random = new JSONObject(WallpaperApi.fetchLabelData("10"));
        assertEquals("10", random.getString("systemLabelIds"));
    }

    @Test
    public void gameListGetsItsSectionHeaders() {
        List<GameModel> games = WallpaperApi.getGameList();
        // Nine entries in all; the entries at index 0 and index 5 carry section titles, while
        // index 1 is an ordinary game.
        assertEquals(9, games.size());
        assertEquals("For You", games.get(0).tableName);
        assertEquals("More Games", games.get(5).tableName);
        assertEquals("Block Puzzle", games.get(1).name);
    }

    @Test
    public void checkRequestSuccessFollowsTheResultCode() {
        // Of these two addresses, only the label list answers with a success result code.
        assertTrue(WallpaperApi.checkRequestSuccess(ApiUrls.INSTANCE.getLabelListUrl()));
        assertFalse(WallpaperApi.checkRequestSuccess(ApiUrls.INSTANCE.getDownloadUrl()));
    }

    @Test
    public void nonTwoHundredRepliesGiveEmptyResults() throws Exception {
        // Label "404" here, and id -5 below, make the server answer with a non-200 status.
        Pair<List<WalliveModel.Source>, Boolean> page = WallpaperApi.fetchSourcesPage(1, 20, "404", "app", 0);
        assertTrue(page.first.isEmpty());
        assertFalse(page.second);
        Pair<List<WalliveModel.Source>, Boolean> recommend = WallpaperApi.fetchRecommendSources(5, "404", "app", "x");
        assertTrue(recommend.first.isEmpty());
        assertFalse(recommend.second);
        assertEquals("", WallpaperApi.fetchLabelData("404"));
        assertEquals("", WallpaperApi.fetchItemById(-5));
    }
}
