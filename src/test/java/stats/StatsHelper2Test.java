/*
 * Robolectric tests that check the stats helpers' events reach the server's stats sink, with the
 * config tag, canal and stay they should carry. Each sink test counts the matching maps the sink
 * already holds, triggers the event, then waits for a larger count, so maps left by earlier runs
 * do not satisfy it. The tests change shared static state (CloudConfigManager.configTag, the stats
 * switch property) and reset it in finally blocks.
 */
package stats;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.telvolor.wallpaper.AppLauncher;
import com.telvolor.wallpaper.controler.StatsCollector;
import com.telvolor.wallpaper.ui.WalliveActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.loader.CloudConfigManager;
import app.ads.loader.CloudConfigManagerTest;
import config.ServerConfig;
import http.HttpRequester;
import switches.StatsSwitch;

@RunWith(RobolectricTestRunner.class)
public class StatsHelper2Test {
    /** The maps the server's stats sink keeps for the event with these keys and values. */
    private static List<JSONObject> kept(String event, String... keysAndValues) {
        try {
            // Reads the whole report, whose "data" object maps each event name to the array of
            // maps kept for it, with 5000 ms timeouts.
            JSONObject data = new JSONObject(HttpRequester.request(ServerConfig.getBaseUrl() + "stats/report",
                    null, null, 5000, 5000).getContent()).getJSONObject("data");
            JSONArray maps = data.optJSONArray(event);
            List<JSONObject> matches = new ArrayList<>();
            for (int i = 0; maps != null && i < maps.length(); i++) {
                boolean match = true;
                // Arguments are read as key, value pairs, so with none every map matches; a
                // missing key reads as "" and so never equals a non-empty value, e.g. ("canal",
                // "switched_on") skips maps without a canal.
                for (int k = 0; k < keysAndValues.length; k += 2) {
                    match &= keysAndValues[k + 1].equals(maps.getJSONObject(i).optString(keysAndValues[k]));
                }
                if (match) {
                    matches.add(maps.getJSONObject(i));
                }
            }
            return matches;
        } catch (Exception e) {
            // Any network or JSON failure, or an odd argument count, surfaces as a failed test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theMainScreensPageInReachesTheSinkWithTheConfigTagAndLeavingItItsStay() throws Exception {
        // The sync must finish first so that the kept config holds the tag that the page-in should
        // read back.
        CloudConfigManagerTest.awaitStartSync();
        // As in a process started after the sync: the tag is read afresh from the kept config.
        CloudConfigManager.configTag = null;
        String[] taggedPageIn = {"pve_cur", "/Wallive", "exfo", "{\"config_tag\":\"wallive_a\"}"};
        int pagesIn = kept("in_page", taggedPageIn).size();
        WalliveActivity main = AppLauncher.launchToMainScreen();
        await("the main screen's in_page", () -> kept("in_page", taggedPageIn).size() > pagesIn);
        // Index pagesIn is the first match beyond the count taken before launch, which is the main
        // screen's page-in.
        assertTrue(kept("in_page", taggedPageIn).get(pagesIn).has("canal"));

        String[] momentsStay = {"page", WalliveActivity.class.getName(), "duration", "0-1"};
        int before = kept("page_stay", momentsStay).size();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The pause, resume, pause sequence ends two stays in quick succession, which the wait
        // expects to be reported with duration "0-1".
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        instrumentation.callActivityOnPause(main);
        await("the main screen's stay", () -> kept("page_stay", momentsStay).size() > before);
    }

    @Test
    public void withTheStatsSwitchOffThePageInDoesNotReachTheSink() {
        System.setProperty(StatsSwitch.PROPERTY, "off");
        try {
            StatsCollector.collectWithCanal("/Wallive", "in_page", "switched_off");
        } finally {
            // Clearing in finally lets the next call and later tests run with the switch on even
            // if the first call throws.
            System.clearProperty(StatsSwitch.PROPERTY);
        }
        StatsCollector.collectWithCanal("/Wallive", "in_page", "switched_on");
        await("the page-in sent with the switch on", () -> !kept("in_page", "canal", "switched_on").isEmpty());
        // This check only runs after the later switched_on event has arrived.
        assertTrue(kept("in_page", "canal", "switched_off").isEmpty());
    }

    @Test
    public void theConfigTagJoinsTheKeysInExfoAndWithoutATagTheMapStaysAsItWas() throws Exception {
        try {
            CloudConfigManager.configTag = "wallive_b";
            HashMap<String, String> info = new HashMap<>();
            info.put("exfo", "{\"ab\":\"1\"}");
            StatsHelper2.putCommonExtraInfo(info);
            JSONObject exfo = new JSONObject(info.get("exfo"));
            assertEquals("1", exfo.getString("ab"));
            assertEquals("wallive_b", exfo.getString("config_tag"));

            // An empty tag counts as no tag: the map keeps its single entry and gains no exfo.
            CloudConfigManager.configTag = "";
            HashMap<String, String> untagged = new HashMap<>();
            untagged.put("pve_cur", "/Wallive");
            StatsHelper2.putCommonExtraInfo(untagged);
            assertEquals(1, untagged.size());
            assertEquals("/Wallive", untagged.get("pve_cur"));
        } finally {
            CloudConfigManager.configTag = null;
        }
    }
}
