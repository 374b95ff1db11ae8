/*
 * Drives the Money tab of a signed-in user end to end under Robolectric. Each test opens the main
 * screen on that tab through openMoneyTab, which stores the activity, its WebView and the
 * RewardToJs bridge in fields that the tests and helpers share. Tests call bridge methods
 * directly, as the page would, and read the native side's answers from the WebView shadow's last
 * loaded URL, where native code loads javascript: URLs. The get helper reaches the local test
 * server, both for the page's source and for what native code sent it, such as track hits and
 * uploaded bytes. Results arrive through other threads or the main looper, so checks poll with
 * await.
 */
package com.telvolor.wallpaper.reward;

import static com.telvolor.wallpaper.AppLauncher.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.framework_login.account.AccountManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvolor.wallpaper.AppLauncher;
import com.telvolor.wallpaper.controler.StatsCollector;
import com.telvolor.wallpaper.ui.WalliveActivity;
import com.telvolor.wallpaper.widget.WebViewWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.ServerConfig;
import prefs.SettingsStore;
import tec.happy.wallartify.R;

/** The Money tab of a signed-in user on the app as built (channel googleplay, country US), through the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTabTest {
    /**
     * These three are set afresh by each openMoneyTab call, so after a second call every later
     * line acts on the newest screen.
     */
    private WalliveActivity main;
    private WebView web;
    private RewardToJs bridge;

    @Test
    public void theMoneyTabLoadsTheServersBridgePage() throws Exception {
        openMoneyTab();
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL carries the app name and the build's US country and English language.
        assertEquals(ServerConfig.getBaseUrl() + "h5/money?appname=wallive_new&country=US&lang=en", url);
        String page = new String(get(url), StandardCharsets.UTF_8);
        // The page must call every method exposed to JavaScript as RewardToJs.<name>(, so a rename
        // on either side fails here.
        for (Method method : RewardToJs.class.getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                assertTrue(method.getName(), page.contains("RewardToJs." + method.getName() + "("));
            }
        }
        // Native code answers by loading javascript: URLs that name these functions, so the page
        // must define each one.
        for (String callback : new String[]{"rewardActionHandleSuccess", "videoPlayFinish", "onWebContinueClick",
                "onWebCancelClick", "photoSelected"}) {
            assertTrue(callback, page.contains("function " + callback + "("));
        }
        assertTrue(page.contains("\"activeActionTaskId\":\"play_puzzle\""));
        assertFalse(page.contains("read_news"));
    }

    @Test
    public void theBridgeGivesTheUserKeepsDataRewardsTheVideoAndClosesFromItsOwnThread() throws Exception {
        openMoneyTab();
        JSONObject user = new JSONObject(bridge.getUserInfo());
        assertEquals(AccountManager.getUserId(), user.getString("user_id"));
        assertEquals("US", user.getString("country"));
        // Data saved through the bridge reads back under the same key.
        bridge.saveDataToNative("coins", "150");
        assertEquals("150", bridge.getDataToNative("coins"));

        bridge.watchVideoClick(2);
        await("the video's reward", () -> "javascript:videoPlayFinish()".equals(shadowOf(web).getLastLoadedUrl()));

        // closeWebView runs on a plain thread, as bridge calls from the page do, yet the tab must
        // still hide, so the close has to move itself to the main thread.
        Thread javaBridge = new Thread(bridge::closeWebView);
        javaBridge.start();
        javaBridge.join();
        await("the Money tab to go", () -> main.findViewById(R.id.tvBtScoreWall).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.flScore).getVisibility());
    }

    @Test
    public void anInstallTaskIsCreditedWhenItsPackageIsAdded() throws Exception {
        openMoneyTab();
        // The page embeds its tasks as a JSON array assigned to TASKS; the last task of type 1 is
        // taken as the install task.
        Matcher tasks = Pattern.compile("var TASKS = (.*);").matcher(new String(get(shadowOf(web).getLastLoadedUrl()), StandardCharsets.UTF_8));
        assertTrue(tasks.find());
        JsonObject install = null;
        for (JsonElement task : JsonParser.parseString(tasks.group(1)).getAsJsonArray()) {
            if (task.getAsJsonObject().get("type").getAsInt() == 1) {
                install = task.getAsJsonObject();
            }
        }
        bridge.rewardActionOperate(install.toString());
        String pkg = install.get("package_name").getAsString();
        // The system broadcast of the package being added is what credits the started task.
        main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        await("the task's success", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:rewardActionHandleSuccess('"));
        String js = shadowOf(web).getLastLoadedUrl();
        // The callback's argument is the JSON object between the first { and the last } of the
        // javascript: URL.
        JSONObject done = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
        assertEquals(install.get("activeActionTaskId").getAsString(), done.getString("activeActionTaskId"));
        assertEquals(pkg, done.getString("packageName"));
        String id = install.get("activeActionTaskId").getAsString();
        // The server's tracks record holds one hit under the task id and one under the id plus
        // _click.
        await("the track hits", () -> {
            JsonObject hits = JsonParser.parseString(new String(get(ServerConfig.getBaseUrl() + "h5/tracks"), StandardCharsets.UTF_8)).getAsJsonObject();
            return hits.has(id) && hits.has(id + "_click");
        });

        // Install reports counted before a fresh main screen must stay the same after it, so the
        // new screen does not replay the earlier install.
        long reports = installReports(pkg);
        openMoneyTab(); // a main screen opened afresh hears no install from before it
        assertEquals(reports, installReports(pkg));
    }

    @Test
    public void aPickedPhotoReachesTheServerFromAReopenedMainScreenAndTheDialogsContinueReachesThePage() throws Exception {
        openMoneyTab();
        // A first albumSelect with no task, followed by a fresh screen, makes the photo pick below
        // run on a reopened main screen.
        bridge.albumSelect("{}");
        openMoneyTab();
        File photo = new File(main.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc3333);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The server refuses this address; thirty rounds give the upload 3 seconds of looper time
        // and 1.5 seconds of real time to finish before the check.
        pickPhoto(photo, ServerConfig.getBaseUrl() + "h5/refused/photo.jpg");
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertFalse("a refused upload is not told as done", shadowOf(web).getLastLoadedUrl().startsWith("javascript:photoSelected("));

        String upload = ServerConfig.getBaseUrl() + "h5/upload/photo.jpg";
        pickPhoto(photo, upload);
        await("the upload", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:photoSelected("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"uploaded\":true"));
        // The server keeps what it received, so its bytes must match the PNG file exactly.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), get(upload));

        bridge.showForWebDialog("", "Continue", "+50", "Bonus coins");
        ShadowDialog.getLatestDialog().findViewById(R.id.web_reward_continue).performClick();
        await("the page's continue", () -> "javascript:onWebContinueClick()".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void aNewUserGetsTheServersRewardDialogOnce() throws Exception {
        openMoneyTab();
        // The dialog is a fragment tagged RewardDialog whose view exists only after creation,
        // hence both checks.
        await("the reward dialog", () -> rewardDialog(main) != null && rewardDialog(main).getView() != null);
        assertEquals("1000", ((TextView) rewardDialog(main).getView().findViewById(R.id.content3)).getText().toString());
        // Showing the dialog stores false for the new-user setting, which reads true when unset.
        assertFalse(new SettingsStore(main).getBoolean(WalliveActivity.Companion.getSETTINGS_IS_NEWUSER(), true));

        WalliveActivity again = Robolectric.buildActivity(WalliveActivity.class).setup().get();
        await("the Money tab", () -> again.findViewById(R.id.tvBtScoreWall).getVisibility() == View.VISIBLE);
        // Half a second of real time plus an idle gives a second dialog the chance to appear
        // before the check that none did.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(rewardDialog(again));
        assertEquals(1, RewardCache.getNewUserDialogCount());
    }

    @Test
    public void thePageReloadsOnResumeWhenItAsksOrTheUserChanged() throws Exception {
        openMoneyTab();
        // With status 0 a pause and resume leaves the reload count alone; with status 1 it adds
        // exactly one.
        bridge.getPullTaskStatus(0);
        int reloads = shadowOf(web).getReloadInvocations();
        pauseAndResume();
        assertEquals(reloads, shadowOf(web).getReloadInvocations());
        bridge.getPullTaskStatus(1);
        pauseAndResume();
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());

        bridge.getPullTaskStatus(0);
        // Clearing these preferences makes signIn return a different user, and that change alone,
        // with the status back at 0, causes the next reload.
        RuntimeEnvironment.getApplication().getSharedPreferences("facebook_stub", Context.MODE_PRIVATE).edit().clear().commit();
        String first = AccountManager.getUserId();
        assertFalse(first.equals(AppLauncher.signIn()));
        pauseAndResume();
        assertEquals(reloads + 2, shadowOf(web).getReloadInvocations());
    }

    /** The page asks for a photo task's picture, to go to this upload address; the user picks the file. */
    private void pickPhoto(File photo, String uploadUrl) {
        // pre_signed_url tells native code where to send the picked photo.
        bridge.albumSelect("{\"task\":\"photo\",\"pre_signed_url\":\"" + uploadUrl + "\"}");
        // The pick starts an activity for result; replying OK with the file's URI plays the user's
        // choice.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private void openMoneyTab() throws Exception {
        // Signs a user in, opens the main screen and taps the Money tab button, waiting under the
        // given name.
        main = AppLauncher.signInAndTap(R.id.tvBtScoreWall, "the Money tab");
        web = ((WebViewWrapper) main.findViewById(R.id.webViewWrapper)).getWebView();
        await("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The interface registered on the WebView must be the shared singleton, so calls on bridge
        // reach the object the page uses.
        bridge = (RewardToJs) shadowOf(web).getJavascriptInterface("RewardToJs");
        assertSame(RewardToJs.getInstance(), bridge);
    }

    private static long installReports(String pkg) {
        // Counts the StatsCollector log lines that report the gpinstall result for this package.
        return ShadowLog.getLogsForTag(StatsCollector.TAG).stream()
                .filter(log -> log.msg.startsWith("result_content /H5/tasklist/gpinstall {pkg_name=" + pkg)).count();
    }

    private void pauseAndResume() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
    }

    private static Fragment rewardDialog(WalliveActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("RewardDialog");
    }

    private static byte[] get(String url) {
        // Reads the whole reply; an IO failure is rethrown unchecked so that the helper works
        // inside await lambdas.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
