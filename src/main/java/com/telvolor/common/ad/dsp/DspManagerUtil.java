/*
 * Fetches an ad for a resource id from the server, acts on taps on that ad, and reports clicks,
 * warnings and valid displays. One shared instance, created on the first getInstance call, holds
 * the endpoint strings; the production ones are built from ServerConfig.getBaseUrl() at that
 * moment and stay fixed afterwards. adSourceFromRequest blocks the caller and returns a parsed
 * DspDiversionAdModel or null. clickDspAd routes by diversion type to a download, a web page in
 * DspBrowserActivity or DownloadHelper.openGooglePlay, pings the track URL on the two
 * DownloadHelper paths, and sends a click event. reportWarn and reportCount build the same headers
 * as the fetch and hand their requests to HistorySetWalliveDao.submit instead of running them
 * inline.
 */
package com.telvolor.common.ad.dsp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ushareit.core.utils.Utils;
import com.ushareit.core.utils.device.DeviceHelper;

import util.LogUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import appcontext.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.AsyncTask;

import worker.HistorySetWalliveDao;

import country.CountryCodeUtil;

import config.ServerConfig;

import appinfo.AppIdProvider;

import base.BeylaIdProvider;

import helpers.DownloadHelper;

import http.HttpRequester;

import stats.EventTrackerBuilder;

/**
 * Des:获取数据
 */
public class DspManagerUtil {

    private String DSP_SOURCE_URL_TEST = "http://dev-host.example/advert/get";
    private String DSP_REPORT_WARN_URL_TEST = "http://dev-host.example/advert/reportWarn";
    private String DSP_REPORT_COUNT_URL_TEST = "http://dev-host.example/advert/reportCount";
    private String DSP_SOURCE_URL_PRE = "http://staging-host.example/advert/get";
    private String DSP_REPORT_WARN_URL_PRE = "http://staging-host.example/advert/reportWarn";
    private String DSP_REPORT_COUNT_URL_PRE = "http://staging-host.example/advert/reportCount";
    /**
     * Each path is appended directly to the base URL, so the base must end with a slash for
     * advert/get to become its own path segment.
     */
    private String DSP_SOURCE_URL_PROD = ServerConfig.getBaseUrl() + "advert/get";
    private String DSP_REPORT_WARN_URL_PROD = ServerConfig.getBaseUrl() + "advert/reportWarn";
    private String DSP_REPORT_COUNT_URL_PROD = ServerConfig.getBaseUrl() + "advert/reportCount";

    /**
     * Set once by the synchronized getInstance, so two threads calling it together cannot each
     * create an instance.
     */
    private static DspManagerUtil mInstance;
    private String mResourceId;

    private static final String DEFAULT_REFERRER="referrer=utm_source%3DSplayer";
    private static final String DEFAULT_UTMSOURCE="Splayer";



    public static synchronized DspManagerUtil getInstance() {
        if (mInstance == null) {
            mInstance = new DspManagerUtil();
        }
        return mInstance;
    }

    /**
     * Sends the resource id as a JSON body, for example {"resource_dic_id":"r1"}, with app and
     * device details as headers, and blocks the calling thread until the response arrives. Only a
     * response whose code is 200 becomes a model. A missing code reads as 0, so that case, any
     * other code, and any IO or JSON failure all return null.
     */
    public DspDiversionAdModel adSourceFromRequest(final String resourceId) {
        // Kept on the shared instance, so each call replaces the id stored by the one before.
        this.mResourceId=resourceId;
        Map<String, Object> requestParamMap = new HashMap<>();
        requestParamMap.put("resource_dic_id", resourceId);
        Map<String, String> headeValuesMap = new HashMap<>();
        headeValuesMap.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
        headeValuesMap.put("app_version_name", Utils.getVersionName(AppContextHolder.getContext(), AppContextHolder.getContext().getPackageName()));
        headeValuesMap.put("app_version_code", String.valueOf(Utils.getVersionCode(AppContextHolder.getContext())));
        headeValuesMap.put("api_version", String.valueOf(1));
        headeValuesMap.put("beyla_id", BeylaIdProvider.getBeylaId());
        // GAID and country are URL-encoded before they go into headers; either one becomes an
        // empty string when it is unavailable.
        headeValuesMap.put("gaid", getEncodeGAid());
        headeValuesMap.put("os_type", "Android");
        headeValuesMap.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        // Falls back to the locale's country when the encoded code is empty. For example, a null
        // country code becomes "", and the header then carries Locale.getDefault().getCountry(),
        // such as US for an en_US locale.
        headeValuesMap.put("country", !TextUtils.isEmpty(getEncodeCountryCode(AppContextHolder.getContext())) ? getEncodeCountryCode(AppContextHolder.getContext()) : Locale.getDefault().getCountry());
        headeValuesMap.put("lang", Locale.getDefault().getLanguage());
        try {
            JSONObject jsonObject = new JSONObject(requestParamMap);
            Log.d("DUNP", "============广告来源requst=请求参数=" + jsonObject.toString() + "======请求header参数===" + headeValuesMap.toString());
            // The body is the UTF-8 bytes of the JSON text; the two 15000 arguments match the ones
            // both report calls pass.
            String content = DspHttpUtil.postData(DSP_SOURCE_URL_PROD, headeValuesMap, jsonObject.toString().getBytes("UTF-8"), 15000, 15000).getContent();
            Log.d("DUNP", "===resourceId====" + resourceId + "====广告来源=response.getContent()=" + "返回数据=" + content);
            JSONObject resultJson = new JSONObject(content);
            int resCode = resultJson.optInt("code");
            if (resCode == 200) {
                // optString gives the data object's JSON text, or an empty string when it is
                // absent, which Gson turns into null rather than a model.
                String data = resultJson.optString("data");
                Gson gson = new Gson();
                return gson.fromJson(data, DspDiversionAdModel.class);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取编码后的 国家代码
     */
    public static String getEncodeCountryCode(Context context) {
        // Returns CountryCodeUtil's code URL-encoded as UTF-8; a null or empty code, or any
        // exception while fetching or encoding, yields an empty string.
        String encodeCountryCode = "";
        try {
            String countryCode =  CountryCodeUtil.getCountryCode(context);
            LogUtils.debug("DspManagerUtil","countryCode: "+countryCode);
            if(TextUtils.isEmpty(countryCode)){
                countryCode="";
            }
            encodeCountryCode = URLEncoder.encode(countryCode, "UTF-8");
            LogUtils.debug("DspManagerUtil","encodeCountryCode: "+encodeCountryCode);
        } catch (Exception e) {
            LogUtils.error("DspManagerUtil", "encode error", e);
        }
        return encodeCountryCode;
    }

    /**
     * 获取编码后的 GAID
     */
    public static String getEncodeGAid() {
        String encodeGaid = "";
        try {
            // A null or empty GAID is replaced with "" so URLEncoder.encode always receives a
            // value; any failure also leaves the result as "".
            String gaid=TextUtils.isEmpty(DeviceHelper.getGAID(AppContextHolder.getContext()))?"" : DeviceHelper.getGAID(AppContextHolder.getContext());
            encodeGaid = URLEncoder.encode(gaid, "UTF-8");
        } catch (Exception e) {
            LogUtils.error("DspManagerUtil", "encode gaid error", e);
        }
        return encodeGaid;
    }

    /**
     * 点击上报
     */
    public void clickDspAd(Context context, DspDiversionAdModel dspDiversionAdModel, TextView btn, DownLoadListener downLoadListener) {
        // A missing model or diversion detail ends the click with no navigation and no click
        // event. Later steps read the detail without checking it again.
        if (dspDiversionAdModel == null||dspDiversionAdModel.getDiversion_detail()==null) {
            return;
        }
        int diversion_type = dspDiversionAdModel.getDiversion_type();

        // The type is compared as text. 1 downloads download_url, 2 opens forward_url with the
        // material title (empty when there is no material), 3 goes through jumpGp. Any other value
        // navigates nowhere but still reports the click.
        String diversion_type_state = diversion_type + "";
        if ("1".equals(diversion_type_state)) {
            downloadApks(context, dspDiversionAdModel);

        } else if ("2".equals(diversion_type_state)) {
            String title=dspDiversionAdModel.getMaterial()!=null?dspDiversionAdModel.getMaterial().getTitle():"";
            startWebClientActivity(context, dspDiversionAdModel.getDiversion_detail().getForward_url(),title);

        } else if ("3".equals(diversion_type_state)) {
            jumpGp(context, dspDiversionAdModel);
        }
        clickEventDsp(dspDiversionAdModel);
    }

    /**
     * Bundle keys under which startWebClientActivity stores the URL and title; anything reading
     * the extras must use these same constants.
     */
    public static final String KEY_EXTRAS_URL = "wallive_privacy_policy_url_key";
    public static final String KEY_EXTRAS_WEB_TITLE = "wallive_title_key";

    /**
     * 打开web页面
     *
     */
    public static void startWebClientActivity(Context context, String url, String webTitle) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context. A failure, such as ActivityNotFoundException, is only logged.
        try {
            Intent intent = new Intent(context, DspBrowserActivity.class);
            Bundle extras = new Bundle();
            extras.putString(KEY_EXTRAS_WEB_TITLE, webTitle);
            extras.putString(KEY_EXTRAS_URL, url);
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.debug("WebClientActivity", "execute event execption: " + e.toString());
        }
    }

    /**
     * Sends a click_dune tracking event with parameters kept in insertion order. The diversion
     * detail must already be known to be non-null, because its package name is read directly.
     */
    private void clickEventDsp(DspDiversionAdModel dspDiversionAd) {
        if (dspDiversionAd == null) {
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appid", dspDiversionAd.getDiversion_detail().getPackage_name());
        params.put("app_token", "WALL_PAP");
        params.put("scene", dspDiversionAd.getScene_name());
        params.put("pid", dspDiversionAd.getResourceId());
        params.put("adid", dspDiversionAd.getId());

        // Every isSafe value except 2 is tagged normal; only 2 is tagged bottome.
        if (dspDiversionAd.getIsSafe() != 2) {
            params.put("strategy", "normal");
        } else {
            params.put("strategy", "bottome");
        }
        EventTrackerBuilder.forContext(AppContextHolder.getContext()).event("click_dune").params(params).pve(dspDiversionAd.getPve_cur()).build().send();
    }

    /**
     * Hands download_url to DownloadHelper, then pings the ad's track URL.
     */
    public void downloadApks(Context context, DspDiversionAdModel dspDiversionAdModel) {
        DownloadHelper.downloadFromUrl(context, Uri.parse(dspDiversionAdModel.getDiversion_detail().getDownload_url()));
        uploadTrackUrl(context, dspDiversionAdModel.getDiversion_detail().getTrack_url());
    }

    /**
     * Passes download_url and package_name to DownloadHelper.openGooglePlay, then pings the track
     * URL as downloadApks does.
     */
    public void jumpGp(Context context, DspDiversionAdModel dspDiversionAdModel) {
        DownloadHelper.openGooglePlay(context, dspDiversionAdModel.getDiversion_detail().getDownload_url(),dspDiversionAdModel.getDiversion_detail().getPackage_name());
        uploadTrackUrl(context, dspDiversionAdModel.getDiversion_detail().getTrack_url());
    }


    /**
     * Inside HistorySetWalliveDao.submit, inserts the device's ANDROID_ID after each android_id=
     * in the URL and then requests it. For example, a?android_id=&b=1 with ID abc becomes
     * a?android_id=abc&b=1. Every failure, including a null track_url, is swallowed.
     */
    private void uploadTrackUrl(Context context, String track_url) {
        HistorySetWalliveDao.submit(() -> {
            String url = track_url;
            String replace = "android_id=";
            String android_id = "android_id=";
            try {
                android_id = android_id + android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                url = url.replace(replace, android_id);
                HttpRequester.request(url, new HashMap<>(), new HashMap<>(), 50000, 50000);
            } catch (Exception e) {
            }
        });
    }


    /**
     * Download callbacks; DspRenderView supplies an implementation that forwards each call to its
     * own listener.
     */
    public interface DownLoadListener {
        void loadComplete();

        void loadSatart();

        void loadFailed();

        void loadProgress(int progress);
    }


    /**
     * 警告上报
     *
     * @param resourceId 广告位ID
     * @param type       "4": 创意安全警告 "5": 素材安全警告
     */
    public void reportWarn(final String resourceId, final String type, String cdnImgUrl) {
        this.mResourceId=resourceId;
        // The body and headers are built when the submitted task runs, not at the time reportWarn
        // is called.
        HistorySetWalliveDao.submit(new AsyncTask() {
            @Override
            public void execute() {
                Map<String, Object> requestParamMap = new HashMap<>();
                requestParamMap.put("resource_dic_id", resourceId);
                // Type 4 adds dune_safe_status=1, and type 5 adds cdn_status=1 with cdn_url. Any
                // other type sends only resource_dic_id, app_id and type.
                if ("4".equals(type)) {
                    requestParamMap.put("dune_safe_status", "1");
                } else if ("5".equals(type)) {
                    requestParamMap.put("cdn_status", "1");
                    requestParamMap.put("cdn_url", cdnImgUrl);
                }
                requestParamMap.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
                requestParamMap.put("type", type);
                Map<String, String> headeValuesMap = new HashMap<>();
                headeValuesMap.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
                headeValuesMap.put("app_version_name", Utils.getVersionName(AppContextHolder.getContext(), AppContextHolder.getContext().getPackageName()));
                headeValuesMap.put("app_version_code", String.valueOf(Utils.getVersionCode(AppContextHolder.getContext())));
                headeValuesMap.put("api_version", String.valueOf(1));
                headeValuesMap.put("beyla_id", BeylaIdProvider.getBeylaId());
                headeValuesMap.put("gaid",getEncodeGAid());
                headeValuesMap.put("os_type", "Android");
                headeValuesMap.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
                headeValuesMap.put("country", !TextUtils.isEmpty(getEncodeCountryCode(AppContextHolder.getContext())) ? getEncodeCountryCode(AppContextHolder.getContext()) : Locale.getDefault().getCountry());
                headeValuesMap.put("lang", Locale.getDefault().getLanguage());
                try {
                    JSONObject jsonObject = new JSONObject(requestParamMap);
                    Log.d("DUNP", "===========报警=requst=请求参数=" + jsonObject.toString() + "======请求header参数===" + headeValuesMap.toString());
                    // Posts through reportMsg rather than postData. The response is only logged
                    // and its code checked, and IO or JSON errors are printed and dropped.
                    String content = DspHttpUtil.reportMsg(DSP_REPORT_WARN_URL_PROD, headeValuesMap, jsonObject.toString().getBytes("UTF-8"), 15000, 15000).getContent();
                    Log.d("DUNP", "===resourceId===" + resourceId + "======报警response.getContent()返回数据==" + content);
                    JSONObject resultJson = new JSONObject(content);
                    int resCode = resultJson.optInt("code");
                    if (resCode == 200) {
                        resultJson.optString("data");
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 广告有效展示上报
     */
    public void reportCount(final String id) {
        // Sends the ad id as advert_id with the same headers as the fetch. Like reportWarn, it
        // runs inside the submitted task and does nothing with the response beyond logging it.
        HistorySetWalliveDao.submit(new AsyncTask() {
            @Override
            public void execute() {
                Map<String, Object> requestParamMap = new HashMap<>();
                requestParamMap.put("advert_id", id);
                Map<String, String> headeValuesMap = new HashMap<>();
                headeValuesMap.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
                headeValuesMap.put("app_version_name", Utils.getVersionName(AppContextHolder.getContext(), AppContextHolder.getContext().getPackageName()));
                headeValuesMap.put("app_version_code", String.valueOf(Utils.getVersionCode(AppContextHolder.getContext())));
                headeValuesMap.put("api_version", String.valueOf(1));
                headeValuesMap.put("beyla_id", BeylaIdProvider.getBeylaId());
                headeValuesMap.put("gaid", getEncodeGAid());
                headeValuesMap.put("os_type", "Android");
                headeValuesMap.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
                headeValuesMap.put("country", !TextUtils.isEmpty(getEncodeCountryCode(AppContextHolder.getContext()))?getEncodeCountryCode(AppContextHolder.getContext()) : Locale.getDefault().getCountry());
                headeValuesMap.put("lang", Locale.getDefault().getLanguage());
                try {
                    JSONObject jsonObject = new JSONObject(requestParamMap);
                    Log.d("DUNP", "=======曝光=====requst=请求参数=" + jsonObject.toString() + "======请求header参数===" + headeValuesMap.toString());
                    String content = DspHttpUtil.reportMsg(DSP_REPORT_COUNT_URL_PROD, headeValuesMap, jsonObject.toString().getBytes("UTF-8"), 15000, 15000).getContent();
                    Log.d("DUNP", "===广告id===" + id + "======曝光response.getContent()返回数据==" + content);
                    JSONObject resultJson = new JSONObject(content);
                    int resCode = resultJson.optInt("code");
                    if (resCode == 200) {
                        resultJson.optString("data");
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
