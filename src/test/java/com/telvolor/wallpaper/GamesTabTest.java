/*
 * Tests the games tab of the main screen. The first test waits for the server's nine-row list,
 * checks names, icons and the white background, opens a game in BrowserActivity, and then switches
 * to the widget tab. The second test points ApiUrls.gameUrl at a closed port and expects the empty
 * text. The tall 1400dp qualifier keeps all nine rows laid out at once, which the position lookups
 * depend on.
 */
package com.telvolor.wallpaper;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvolor.wallpaper.net.ApiUrls;
import com.telvolor.wallpaper.ui.BrowserActivity;
import com.telvolor.wallpaper.ui.WalliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

import tec.happy.wallartify.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class GamesTabTest {
    private static RecyclerView openGames(WalliveActivity main) {
        main.findViewById(R.id.tvBtGames).performClick();
        // The list exists only after the tab's fragment is attached, so the lookup waits instead
        // of returning null.
        await("the games fragment", () -> main.findViewById(R.id.rvGames) != null);
        return main.findViewById(R.id.rvGames);
    }

    private static TextView row(RecyclerView games, int position) {
        // This works only for laid-out positions. A position with no bound holder gives null and a
        // NullPointerException here.
        return games.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvGameName);
    }

    @Test
    public void theGamesTabListsTheServersGamesWithIconsOnWhiteAndAGameOpensInTheAppsBrowser() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        RecyclerView games = openGames(main);
        // Both counts must reach 9. The adapter count shows the data arrived, and the child count
        // shows every row is laid out, as the later holder lookups need.
        await("the games", () -> games.getAdapter().getItemCount() == 9 && games.getChildCount() == 9);
        assertEquals("For You", row(games, 0).getText().toString());
        assertEquals("Block Puzzle", row(games, 1).getText().toString());
        assertEquals("More Games", row(games, 5).getText().toString());
        // Row 5, "More Games", hides its icon, and row 0 is also left out of the icon wait below.
        // Only the other seven rows must load an image.
        assertEquals(View.GONE, games.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ivGameIcon).getVisibility());
        await("the game icons", () -> {
            for (int position : new int[]{1, 2, 3, 4, 6, 7, 8}) {
                ImageView icon = games.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivGameIcon);
                if (icon.getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        // The games tab turns the root background white. The widget tab at the end turns it back
        // to black and makes its own label white.
        assertEquals(Color.WHITE, ((ColorDrawable) main.findViewById(R.id.clWalliveRoot).getBackground()).getColor());

        games.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started intent is read from the application's shadow. The game's URL must arrive in
        // the extra named wallive_privacy_policy_url_key.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://play.example/block-puzzle", opened.getStringExtra("wallive_privacy_policy_url_key"));

        main.findViewById(R.id.tvBtWidget).performClick();
        assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.tvBtWidget)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) main.findViewById(R.id.clWalliveRoot).getBackground()).getColor());
    }

    @Test
    public void aFailedGameListShowsTheEmptyText() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        String gameUrl = ApiUrls.gameUrl;
        // Port 0 binds a free port, which closes with this block. Requests to it then fail at
        // once, so the list ends with zero items and tvGamesEmpty visible.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiUrls.gameUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/wallpaper/game";
        }
        try {
            RecyclerView games = openGames(main);
            await("the empty text", () -> main.findViewById(R.id.tvGamesEmpty).getVisibility() == View.VISIBLE);
            assertEquals(0, games.getAdapter().getItemCount());
        } finally {
            // The static URL is restored even when the wait fails, so later tests do not see the
            // closed port.
            ApiUrls.gameUrl = gameUrl;
        }
    }
}
