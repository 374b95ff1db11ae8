/*
 * Bridges a reward-wall web page to the native app: the page calls the @JavascriptInterface
 * methods, and results go back by running JavaScript functions in the same WebView. An action item
 * from the page is stored by package name, and its type decides whether to download, open an app,
 * open a browser or report success right away. Install events from the bus then report success to
 * the page for download actions. Photo tasks flow from albumSelect through the picker, compression
 * and a pre-signed upload, and end in photoSelected. attach must run before any bridge call, since
 * almost every path uses the stored activity and WebView.
 */
package com.telvolor.wallpaper.reward;

import adcallback.RewardAdListener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import ads.AdPreloader;

import adtypes.RewardAd;

import appcontext.AppContextHolder;

import com.example.framework_login.LoginActivity;
import com.example.framework_login.account.AccountManager;
import com.example.framework_login.common.TongDunHelper;
import com.example.framework_login.net.CommonRemoteProvider;
import com.example.framework_login.net.OkHttpManager;
import com.example.framework_login.utils.AppDist;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telvolor.common.config.ConfigStore;
import com.telvolor.wallpaper.controler.AnalyticsTracker;
import com.telvolor.wallpaper.reward.wall.RewardItem;
import com.telvolor.wallpaper.ui.BrowserActivity;
import com.telvolor.wallpaper.ui.ScoreWallFragment;
import com.telvolor.wallpaper.ui.WalliveActivity;
import com.ushareit.core.net.NetUtils;
import com.ushareit.core.utils.Utils;
import com.ushareit.core.utils.device.DeviceHelper;

import compress.CompressCallback;
import compress.ImageCompressor;

import dialog.WebRewardDialog;

import events.InstallEventBus;

import helpers.HistorySetWalliveDao;

import okhttp3.ResponseBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import picker.PhotoPicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import router.SchemeRouter;

import statusbar.StatusBarHelper;

import tec.happy.wallartify.R;

import toast.ToastHelper;

import usertrack.UserTrackerMgr;

import v4.AnalyticsTrackerImpl;

public class RewardToJs {
    /**
     * Lazily created shared instance; it keeps the activity, WebView and task state across pages.
     */
    public static RewardToJs instance;
    /**
     * Maps a package name to the active task id the page sent for it; it is filled by
     * ensureStorageLoaded and saved under DATA_KEY.
     */
    public HashMap<String, String> pkgToTaskIds;
    public ArrayList<String> downloadPackages;
    public prefs.SettingsStore storage;

    public static String SETTINGS_NAME = "reward_settings";
    public static String DATA_KEY = "reward_data";
    public static String DOWNLOAD_PACKAGES_KEY = "download_packages_key";
    public WebView webView;
    public WalliveActivity activity;
    public ScoreWallFragment scoreWallFragment;
    public PhotoPicker taskController;

    /**
     * JSON metadata sent by the page with albumSelect; uploadPhoto reads the pre-signed URL from
     * it and sends it back with an uploaded flag.
     */
    public String uploadInfo;

    /**
     * Type of the last action item from the page; -1 until the first one arrives. It gates install
     * reporting and click tracking.
     */
    public int actionType = -1;
    public int pullTaskStatus = 1;

    public static RewardToJs getInstance() {
        if (instance == null) {
            instance = new RewardToJs();
        }

        return instance;
    }

    public RewardToJs() {
        uploadInfo = "";
    }

    public void attach(WalliveActivity activity, WebView webView) {
        this.webView = webView;
        this.activity = activity;
        // The picker belongs to the fragment of the main screen this page is on now.
        scoreWallFragment = null;
        taskController = null;
        // Install events are observed with the activity as lifecycle owner, so each installed
        // package name reaches onTaskChanged while that activity is alive.
        InstallEventBus.Companion.getInstalledPackage().observe(this.activity, this::onTaskChanged);
    }

    /**
     * Loads persisted task data once, on first use; it needs activity to be set, so it only works
     * after attach.
     */
    public final void ensureStorageLoaded() {
        if (storage != null) {
            return;
        }

        storage = new prefs.SettingsStore(activity, SETTINGS_NAME);
        String data = storage.getString(DATA_KEY);
        // An empty or missing value starts an empty map instead of parsing nothing.
        if (TextUtils.isEmpty(data)) {
            pkgToTaskIds = new HashMap<>();
        } else {
            pkgToTaskIds = new Gson().fromJson(data, new TypeToken<HashMap<String, String>>(){}.getType());
        }

        String downloadPackagesData = storage.getString(DOWNLOAD_PACKAGES_KEY);
        if (TextUtils.isEmpty(downloadPackagesData)) {
            downloadPackages = new ArrayList<>();
        } else {
            downloadPackages = new Gson().fromJson(downloadPackagesData, new TypeToken<ArrayList<String>>(){}.getType());
        }
    }

    @JavascriptInterface
    public void showDialog(String scheme) {
        try {
            if (TextUtils.isEmpty(scheme))
                return;
            HashMap<String, String> params = new HashMap<>();
            params.put("pve_cur", "/share/x/x");
            // The scheme is handed to the router as given; any exception it throws is swallowed
            // and the event is not reported.
            SchemeRouter.dispatch(scheme);
            stats.EventTrackerBuilder.with(AppContextHolder.getContext()).event("show_ve").pveCur("/H5/invite_popup").build().report();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goLoginPage() {
        // With no network a toast is shown and the login screen is not opened.
        if (!NetUtils.isConnected(activity)) {
            Toast.makeText(activity, activity.getString(R.string.net_work_error), Toast.LENGTH_LONG).show();
            return;
        }

        Intent loginIntent = new Intent(activity, LoginActivity.class);
        // Passes the class name of the main screen to the login activity under the "package_name"
        // extra.
        loginIntent.putExtra("package_name", WalliveActivity.class.getCanonicalName());
        activity.startActivity(loginIntent);
    }

    @JavascriptInterface
    public void watchVideoClick(int type) {
        String AD_ID = "";
        String onloadEvent = "";
        String failEvent = "";
        String finishEvent = "";
        // Type 1 and type 2 use the same ad unit but report different event paths; any other type
        // keeps all four strings empty.
        if(type==1){
            AD_ID = "ad:wallpaper_p_reward_video";
            onloadEvent = "/Home/tasklist/sign/onload";
            failEvent = "/Home/tasklist/sign/fail";
            finishEvent = "/Home/tasklist/sign/Complete";
        }else if(type==2){

            AD_ID = "ad:wallpaper_p_reward_video";
            onloadEvent = "/Home/tasklist/video/onload";
            failEvent = "/Home/tasklist/video/fail";
            finishEvent = "/Home/tasklist/video/Complete";
        }

        stats.EventTrackerBuilder.with(AppContextHolder.getContext()).event("click_content").pveCur(onloadEvent).build().report();

        // Final copies let the anonymous listener use these values.
        final String mFailEvent = failEvent;
        final String mFinishEvent = finishEvent;
        final String finalAD_ID = AD_ID;
        admanager.AdManager.getInstance().showRewardAd(AD_ID, new RewardAdListener() {
            @Override
            public void onAdOpened(String adUnitId) {
                // Each callback preloads the same ad unit so another video is ready for the next
                // click.
                AdPreloader.getInstance().preload(finalAD_ID);
            }

            @Override
            public void onAdFailed(String adUnitId, int loadErrorCode) {
                ToastHelper.show(AppContextHolder.getContext().getString(R.string.reward_ad_video_failed), Toast.LENGTH_LONG);
                AdPreloader.getInstance().preload(finalAD_ID);
                stats.EventTrackerBuilder.with(AppContextHolder.getContext()).event("result_content").pveCur(mFailEvent).build().report();
            }

            @Override
            public void onAdRewarded(String adUnitId, RewardAd ad) {
                AdPreloader.getInstance().preload(finalAD_ID);
                // Only a rewarded result tells the page the video finished; a failure just shows a
                // toast and reports the fail event.
                notifyVideoPlayFinish();
                stats.EventTrackerBuilder.with(AppContextHolder.getContext()).event("result_content").pveCur(mFinishEvent).build().report();
            }

            @Override
            public void onAdClosed(String adUnitId) {
                AdPreloader.getInstance().preload(finalAD_ID);
            }

        });
    }

    @JavascriptInterface
    public void closeWebView() {
        // Bridge calls do not run on the UI thread, so hiding the panel is posted to it.
        activity.runOnUiThread(activity::hideMoney);
    }

    @JavascriptInterface
    public void getPullTaskStatus(int status) {
        pullTaskStatus = status;
    }

    @JavascriptInterface
    public void feedbackWhatsApp() {
        // Page entry point for feedback; the actual launch is in openFeedbackChannel.
        openFeedbackChannel();
    }

    public void runJs(String js) {
        // WebView calls must happen on the UI thread, so every script the bridge runs is posted
        // there.
        activity.runOnUiThread(() -> this.loadUrl(js));
    }


    /**
     * Tells the page that a task's app action succeeded, sending the stored task id, current
     * action type, time value and package as a JSON string argument.
     */
    public void reportInstallSuccess(String packageName, long time) {

        try {
            Log.d("muccc_web", this.webView.toString());
            // The value is null when the package was never sent by the page, and the property is
            // then added as JSON null.
            String activeTaskId = pkgToTaskIds.get(packageName);
            JsonObject ret = new JsonObject();
            ret.addProperty("activeActionTaskId", activeTaskId);
            ret.addProperty("actionType", actionType);
            ret.addProperty("mills", time);
            ret.addProperty("packageName", packageName);

            // For example, package "a.b" with task "t1" and type 2 runs rewardActionHandleSuccess
            // with a single-quoted JSON string holding those values and mills 0.
            runJs("javascript:rewardActionHandleSuccess('" + ret + "')");

            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("pkg_name", packageName);
            params.put("result", "success");
            AnalyticsTracker.onEvent("/H5/tasklist/gpinstall", "result_content", params);
        } catch (Exception e) {
            Log.e("e","e");
        }

    }
    public final void openFeedbackChannel() {
        try {
            // The target URI comes from remote config; the intent is pinned to a single app
            // package, so if that app cannot take it, the exception path shows the uninstalled
            // toast.
            String channel = ConfigStore.getString("wallive_feedback_whatsapp");
            Uri uri = Uri.parse(channel);
            Intent whatsAppMessage = new Intent(Intent.ACTION_VIEW, uri);
            whatsAppMessage.setPackage("org.telegram.messenger");
            activity.startActivity(whatsAppMessage);
        } catch (Exception e) {
            ToastHelper.show(activity.getString(R.string.uninstall_whatsapp), Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /**
     * No launch intent means the app is not installed, so the user is told and the item is
     * downloaded.
     */
    public void openOrDownloadApp(RewardItem item) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(item.package_name);

        if (intent == null) {
            promptDownload(item);
        } else {
            if (TextUtils.isEmpty(item.deeplink)) {
                // Records the package before launching so the score wall treats the return as a
                // pending reward.
                setScoreWallPackage(item.package_name);
                launchApp(item);
            } else {
                try {
                    Intent uriIntent = new Intent();
                    uriIntent.setData(Uri.parse(item.deeplink));
                    // The deep link intent has no action or component, only data; the package is
                    // recorded only after it starts without error.
                    activity.startActivity(uriIntent);
                    setScoreWallPackage(item.package_name);
                } catch (ActivityNotFoundException e) {
                    ToastHelper.show(activity.getString(R.string.page_not_found), Toast.LENGTH_LONG);
                    // If no activity handles the deep link, the app's normal launcher is opened
                    // instead.
                    launchApp(item);
                }
            }
        }
    }

    /**
     * Page key-value storage shares the reward_settings store, so a page key equal to DATA_KEY or
     * DOWNLOAD_PACKAGES_KEY would overwrite native data.
     */
    @JavascriptInterface
    public void saveDataToNative(String key, String value) {
        ensureStorageLoaded();
        storage.putString(key, value);
    }

    @JavascriptInterface
    public String getDataToNative(String key) {
        ensureStorageLoaded();
        return storage.getString(key);
    }

    /**
     * Builds the JSON profile and feature flags the page reads at start; returns an empty string
     * if building the JSON fails.
     */
    @JavascriptInterface
    public String getUserInfo() {
        ensureStorageLoaded();
        JSONObject userInfo = new JSONObject();
        int apiVersion = 1;
        try {
            userInfo.put("device_id", DeviceHelper.getDeviceId(AppContextHolder.getContext()));
            userInfo.put("beyla_id", base.BeylaIdProvider.getBeylaId());//埋点id，上报数据用
            userInfo.put("user_id", AccountManager.getUserId());
            userInfo.put("user_type", AccountManager.getUserType());
            userInfo.put("identity_id", AccountManager.getToken());
            userInfo.put("app_id", AppDist.getAppId(AppContextHolder.getContext()));
            userInfo.put("app_version_name", Utils.getVersionName(AppContextHolder.getContext(), AppContextHolder.getContext().getPackageName()));
            userInfo.put("app_version_code", String.valueOf(Utils.getVersionCode(AppContextHolder.getContext())));
            userInfo.put("api_version", String.valueOf(apiVersion));
            userInfo.put("os_type", "android");
            userInfo.put("os_version", Build.VERSION.SDK_INT);

            // A country saved in walliveSettings overrides the device locale country; only an
            // empty or missing value falls back to the locale.
            prefs.SettingsStore backDoorDao = new prefs.SettingsStore(activity, "walliveSettings");
            String country = backDoorDao.getString("back_door_country_key", "");
            if(android.text.TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry();
            }
            userInfo.put("country", country);
            userInfo.put("lang", Locale.getDefault().getLanguage());

            userInfo.put("ip", HistorySetWalliveDao.getIpAddress());
            userInfo.put("black_box", TongDunHelper.getBlackBox());
            userInfo.put("gaid", OkHttpManager.getEncodeGAid());
            userInfo.put("beyla_available", "true");
            userInfo.put("statusBarHeight", StatusBarHelper.getStatusBarHeight(activity));
            userInfo.put("newUser", WalliveActivity.Companion.getMIsNewUser());//是否是新用户
            userInfo.put("supportWhatsApp", true);
            userInfo.put("supportFeedback", true);
            userInfo.put("support_iron_source", false);
            userInfo.put("support_ironsource_popup", false);
            userInfo.put("support_v4_UI", true);
            userInfo.put("support_save_data_native", true);//支持native共享本地数据
            userInfo.put("support_dialog", true);//弹窗能力（接收弹窗消息，展示弹窗）
            // Telegram support is reported as the opposite of the new_version_for_google config
            // flag.
            userInfo.put("support_telegram", !ConfigStore.getBoolean("new_version_for_google"));//支持跳转telegram
            return userInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void sendBeylaMsg(String request, String paramsJson) {
        // Any parse or tracking error is logged with a fixed message and the event is dropped.
        try {
            Gson gson = new Gson();
            //接受参数
            LinkedHashMap<String, String> map =
                    gson.fromJson(paramsJson, new TypeToken<LinkedHashMap<String, String>>(){
                    }.getType());
            //处理逻辑，调用原生的beyla的方法
            Log.d("sendBeylaMsg","=="+ "pveCur" +"=="+ paramsJson +"=="+"pveCurMap.get(\"sts\")"+"=="+map.get("sts"));
            // The same event name and parameter map go to both trackers.
            UserTrackerMgr.onEvent(activity,request,map);
            AnalyticsTrackerImpl.getStatsListener().onEvent(activity,request,map);
        } catch(Exception e) {
            Log.d("ss","ss");
        }

    }

    /**
     * Main page entry for a reward action: it parses the item, stores its task id and dispatches
     * on item.type. Any exception is logged and the action is dropped.
     */
    @JavascriptInterface
    public void rewardActionOperate(String itemJson) {
        try {
            ensureStorageLoaded();

            Gson gson = new Gson();
            RewardItem item = gson.fromJson(itemJson, RewardItem.class);

            // invalid actions.
            if (TextUtils.isEmpty(item.package_name)) {
                return;
            }

            // A later item for the same package replaces the earlier task id, and the whole map is
            // written back each time.
            pkgToTaskIds.put(item.package_name, item.activeActionTaskId);
            storage.putString(DATA_KEY, gson.toJson(pkgToTaskIds));

            // Setting actionType here decides later behavior: for example, an item
            // {"package_name":"a.b","type":2} opens the Play Store, and when the bus later reports
            // "a.b" installed, onTaskChanged sees type 2 and reports success.
            actionType = item.type;
            switch (item.type) {
                case 1:
                    // download from CDN
                    downloadFromCdn(item);
                    break;
                case 2:
                    // download from play-store
                    downloadFromPlayStore(item);
                    break;
                case 3:
                case 5:
                    Log.d("muccc_web", this.webView.toString());

                    // check install
                    if (!TextUtils.isEmpty((item.forward_url))) {
                        setScoreWallPackage(item.package_name);
                        openBrowser(item);
                        break;
                    }

                    openOrDownloadApp(item);
                    break;
                case 4:
                    // Type 4 reports success right after opening the browser, with no install
                    // check.
                    openBrowser(item);
                    reportInstallSuccess(item.package_name, 0);
                    break;
                case 6:
                case 7:
                    // Types 6 and 7 report success at once; unknown types do nothing beyond
                    // storing the task id.
                    reportInstallSuccess(item.package_name, 0);
                    break;
                default:
            }
        } catch (Exception e) {
            Log.d("muccc", e.getMessage());
        }
    }

    /**
     * Only CDN and Play Store actions wait for an install event; for other types install events
     * are ignored.
     */
    public void onTaskChanged(String packageName) {
        if (actionType == 1 || actionType == 2) {
            reportInstallSuccess(packageName, 0);
        }
    }

    @JavascriptInterface
    public void albumSelect(String meta) {
        // The page metadata is kept until the chosen photo is uploaded, and a later albumSelect
        // replaces it.
        uploadInfo = meta;
        showScoreWall();
    }

    @JavascriptInterface
    public void showForWebDialog(String imagePath, String backText, String moneyNum, String moneyDes) {
        WebRewardDialog dialog = new WebRewardDialog(activity, imagePath, backText, moneyNum, moneyDes);
        dialog.show();
        // The listener is set after show, and each choice calls the matching page function.
        dialog.setOnActionListener(new WebRewardDialog.OnActionListener() {
            @Override
            public void onContinue() {
                RewardToJs.this.onWebContinue();
            }

            @Override
            public void onCancel() {
                RewardToJs.this.onWebCancel();
            }
        });
    }

    public void onWebContinue() {
        runJs("javascript:onWebContinueClick()");
    }

    public void onWebCancel() {
        runJs("javascript:onWebCancelClick()");
    }

    /**
     * Finds the score wall fragment by tag and builds a one-photo, no-camera picker once, then
     * opens it; a missing fragment or wrong type only gets logged.
     */
    public final void showScoreWall() {

        try {
            if (scoreWallFragment == null) {
                scoreWallFragment = (ScoreWallFragment) activity.getSupportFragmentManager().findFragmentByTag("mScoreWallFragment");
            }

            if (taskController == null) {
                taskController = new PhotoPicker.Builder(scoreWallFragment)
                        .enableCamera(false)
                        .maxCount(1)
                        .build();

                // The callback sends each picked path to compression and upload.
                taskController.setCallback(taskCallback);
            }

            taskController.open();

        } catch (Exception e) {
            Log.e("muccc", e.toString());
        }
    }

    public PhotoPicker.Callback taskCallback = new PhotoPicker.Callback() {
        @Override
        public void onPicked(List<String> items) {
            // Picks are processed one by one; with maxCount 1 this is a single path.
            for (String item : items) {
                compressAndUpload(item);
            }
        }

        @Override
        public void onCancel() {
            Log.e("muccc", "ccc");
        }
    };

    public void compressAndUpload(String selectedItem) {
        // Each picked image is compressed first, and only the compressed file is uploaded;
        // compression errors are just logged.
        ImageCompressor.from(activity).load(selectedItem).ignoreBelow(30).setCallback(new CompressCallback() {
            @Override
            public void onStart() {
                Log.e("muccc_luban", "start");
            }

            @Override
            public void onSuccess(File file) {
                uploadPhoto(file);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("muccc_luban", e.toString());
            }
        }).start();
    }

    /**
     * Uploads to the pre-signed URL inside uploadInfo; if uploadInfo is not JSON or has no such
     * key, the URL stays empty and nothing is sent.
     */
    public final void uploadPhoto(File file) {
        String urlString = "";
        try {
            JSONObject info = new JSONObject(uploadInfo);
            urlString = info.getString("pre_signed_url");
        } catch (JSONException e) {
            // no upload url given, nothing is uploaded
        }

        if (TextUtils.isEmpty(urlString)) {
            return;
        }

        CommonRemoteProvider.uploadImgFile(urlString, file, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An error status means the photo was not stored, so the page is not told it was.
                if (!response.isSuccessful()) {
                    return;
                }
                try {
                    // uploadInfo is read again at response time, so a newer albumSelect in between
                    // changes what is sent to the page.
                    JSONObject info = new JSONObject(uploadInfo);
                    info.put("uploaded", true);
                    // The page gets its own metadata back with uploaded set to true.
                    runJs("javascript:photoSelected('" + info + "')");
                } catch (Exception e) {
                    Log.e("muccc", e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("muccc", t.toString());
            }
        });
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public final void setScoreWallPackage(String packageName) {
        // Sets three shared static values on the score wall fragment's companion: open time reset
        // to -1, the package, and a pending reward flag.
        ScoreWallFragment.Companion.setOpenTime(-1L);
        ScoreWallFragment.Companion.setOpenPackage(packageName);
        ScoreWallFragment.Companion.setPendingReward(true);
    }

    public final void launchApp(RewardItem item) {
        PackageManager packageManager = activity.getPackageManager();
        // Same install check as openOrDownloadApp; if the app is not installed, the download path
        // is used.
        Intent intent = packageManager.getLaunchIntentForPackage(item.package_name);

        if (intent == null) {
            promptDownload(item);
        } else {
            activity.startActivity(intent);
        }
    }

    public final void promptDownload(RewardItem item) {
        ToastHelper.show(activity.getString(R.string.app_not_found), Toast.LENGTH_LONG);
        downloadItem(item);
    }

    public void notifyVideoPlayFinish() {
        runJs("javascript:videoPlayFinish()");
    }

    /**
     * Must be forwarded from the activity so the picker gets the result of the gallery screen it
     * opened.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (taskController != null) {
            taskController.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void downloadFromCdn(RewardItem item) {
        // The CDN download and Play Store paths both report the click afterward through
        // trackClick.
        helpers.DownloadHelper.downloadFromUrl(activity, Uri.parse(item.download_url));
        trackClick(item, "cdn");
    }

    public void downloadFromPlayStore(RewardItem item) {
        helpers.DownloadHelper.openGooglePlay(activity, item.download_url, item.package_name);
        trackClick(item, "gp");
    }

    public void openBrowser(RewardItem item) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        Bundle bundle = new Bundle();
        // The in-app browser takes its URL under the privacy policy key and a fixed title value.
        bundle.putString("wallive_privacy_policy_url_key", item.forward_url);
        bundle.putString("wallive_title_key", "ignore");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public final void downloadItem(RewardItem item) {
        if (item.download_url.contains("https://play.google.com/")) {
            downloadFromPlayStore(item);
        } else {
            downloadFromCdn(item);
        }
    }

    public final void trackClick(RewardItem item, String type)
    {
        // Clicks are reported only while actionType is below 3, which covers the CDN and Play
        // Store types and the initial -1.
        if (actionType >= 3) {
            return;
        }

        if (TextUtils.isEmpty(item.track_url)) {
            return;
        }

        // Fills an empty android_id parameter only when there is no {android_id} placeholder; for
        // example, "?android_id=&x=1" becomes "?android_id=<device id>&x=1". Every "android_id="
        // occurrence is replaced, and the item's URL is changed in place.
        if (!item.track_url.contains("{android_id}") && item.track_url.contains("android_id=&")) {
            item.track_url = item.track_url.replace("android_id=",
                    "android_id=" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        }

        adtrack.AdTracker.reportTrack(item.track_url, item.package_name, item.ad_id, type);

        if (!TextUtils.isEmpty(String.valueOf(item.getClick_track_urls()))) {
            // The click track URLs are stored as a JSON array string and parsed into a list before
            // reporting.
            ArrayList<String> click_track_urls = new Gson().fromJson(
                    item.getClick_track_urls(), new TypeToken<ArrayList<String>>() {
                    }.getType()
            );
            adtrack.AdTracker.reportClickTracks(click_track_urls, item.ad_id, item.view_id);

            Log.d("Stats", "IncentiveSDK===onEvent(): ADWall_Click==downloadUrl==" + item.download_url + ", info = " + click_track_urls);
        }
    }
}
