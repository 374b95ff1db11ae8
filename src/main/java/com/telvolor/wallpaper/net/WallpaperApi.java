package com.telvolor.wallpaper.net;

import android.text.TextUtils;

import androidx.core.util.Pair;

import appcontext.AppContextHolder;

import appinfo.AppIdProvider;

import com.example.framework_login.net.OkHttpManager;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.telvolor.wallpaper.controler.DataControler;
import com.telvolor.wallpaper.data.model.GameModel;
import com.telvolor.wallpaper.data.model.WalliveModel;
import com.ushareit.net.rmframework.client.MobileClientException;

import http.HttpRequester;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperApi {

    static {
        // registers the implementation behind the method interface
        com.ushareit.net.rmframework.a_2.c(ICLWallpaperMethod.class, CLWallpaperMethod.class);
    }

    /**
     * Never throws. On any failure it returns the list built so far, which is normally empty.
     */
    public static List<GameModel> getGameList() {
        ArrayList arrayList = new ArrayList();
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("region", OkHttpManager.getEncodeCountryCode(AppContextHolder.getContext()));
            hashMap.put("packname", AppContextHolder.getContext().getPackageName());
            Map<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
            // The second map carries app_id and the first carries the query parameters. Both
            // timeouts are 50000, as in every request in this class.
            String a = HttpRequester.request(ApiUrls.INSTANCE.getGameUrl(), hashMap2, hashMap, 50000, 50000).getContent();
            if (TextUtils.isEmpty(a)) {
                return arrayList;
            }
            String optString = new JSONObject(a).optString("data");
            // If Gson yields null, list.size() throws and the catch returns the empty list.
            List<GameModel> list = (List) new Gson().fromJson(optString, new TypeToken<List<GameModel>>() {
            }.getType());
            if (list.size() == 0) {
                return arrayList;
            }
            arrayList.addAll(list);
            // Section headers carry only tableName. "For You" always goes first. "More Games" is
            // added only with 5 or more games. For example, 7 games give 9 items with "More Games"
            // at index 5, so the first section holds four games.
            GameModel gameModel = new GameModel();
            gameModel.tableName = "For You";
            arrayList.add(0, gameModel);
            if (arrayList.size() > 5) {
                GameModel gameModel2 = new GameModel();
                gameModel2.tableName = "More Games";
                arrayList.add(5, gameModel2);
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        }
    }

    /**
     * Returns "data" only when result_code is 200. Otherwise it returns "", and a missing code
     * counts as 0. An empty body makes JSONObject throw JSONException. Network and JSON errors
     * propagate to the caller.
     */
    public static String fetchLabelData(String label) throws IOException, JSONException {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("client", "app");
        hashMap.put("label", label);
        Map<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
        JSONObject jSONObject = new JSONObject(HttpRequester.request(ApiUrls.INSTANCE.getRandomUrl(), hashMap2, hashMap, 50000, 50000).getContent());
        if (jSONObject.optInt("result_code", 0) == 200) {
            return jSONObject.optString("data");
        }
        return "";
    }

    /**
     * Follows the same contract as fetchLabelData but posts to the label-list URL. The flag is
     * sent as the strings "true" or "false".
     */
    public static String fetchMuData(boolean z) throws IOException, JSONException {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("client", "app");
        hashMap.put("mu", z ? "true" : "false");
        Map<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
        JSONObject jSONObject = new JSONObject(HttpRequester.request(ApiUrls.INSTANCE.getLabelListUrl(), hashMap2, hashMap, 50000, 50000).getContent());
        if (jSONObject.optInt("result_code", 0) == 200) {
            return jSONObject.optString("data");
        }
        return "";
    }

    /**
     * On a non-200 reply this returns an empty list and hasNext false. Otherwise hasNext defaults
     * to false when the field is absent.
     */
    public static Pair<List<WalliveModel.Source>, Boolean> fetchSourcesPage(int page, int size, String label, String client, int sort) throws MobileClientException, IOException, JSONException {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(page));
        hashMap.put("size", String.valueOf(size));
        hashMap.put("label", label);
        hashMap.put("client", client);
        hashMap.put("sort", String.valueOf(sort));
        Map<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
        JSONObject jSONObject = new JSONObject(HttpRequester.request(ApiUrls.INSTANCE.getListUrl(), hashMap2, hashMap, 50000, 50000).getContent());
        boolean hasNext = false;
        List<WalliveModel.Source> arrayList;
        if (jSONObject.optInt("result_code", 0) == 200) {
            hasNext = jSONObject.optJSONObject("data").optBoolean("hasNext", false);
            arrayList = DataControler.parseSourceList(jSONObject.optJSONObject("data").optString("source"));
        } else {
            arrayList = new ArrayList<>();
        }
        return new Pair<>(arrayList, hasNext);
    }

    /**
     * The Boolean reports whether result_code was 200. It is not a paging flag.
     */
    public static Pair<List<WalliveModel.Source>, Boolean> fetchRecommendSources(int size, String label, String client, String scene) throws MobileClientException, IOException, JSONException {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("size", String.valueOf(size));
        hashMap.put("label", label);
        hashMap.put("client", client);
        hashMap.put("scene", scene);
        Map<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
        JSONObject jSONObject = new JSONObject(HttpRequester.request(ApiUrls.INSTANCE.getRecommendUrl(), hashMap2, hashMap, 50000, 50000).getContent());
        List<WalliveModel.Source> arrayList;
        boolean z;
        if (jSONObject.optInt("result_code", 0) == 200) {
            z = true;
            arrayList = DataControler.parseSourceList(jSONObject.optString("data"));
        } else {
            arrayList = new ArrayList<>();
            z = false;
        }
        return new Pair<>(arrayList, Boolean.valueOf(z));
    }

    /**
     * Every failure is swallowed, so "" stands for both errors and non-200 replies.
     */
    public static String fetchItemById(int id) throws MobileClientException {
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("id", String.valueOf(id));
            Map<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
            JSONObject jSONObject = new JSONObject(HttpRequester.request(ApiUrls.INSTANCE.getDownloadUrl(), hashMap2, hashMap, 50000, 50000).getContent());
            if (jSONObject.optInt("result_code", 0) == 200) {
                return jSONObject.optString("data");
            }
        } catch (Exception unused) {
        }
        return "";
    }

    /**
     * Sends an empty body and no query parameters to the given URL. It is true only for
     * result_code 200 and false on any error.
     */
    public static Boolean checkRequestSuccess(String url) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
            return new JSONObject(HttpRequester.requestWithContent("", url, hashMap2, hashMap, 50000, 50000).getContent()).optInt("result_code", 0) == 200;
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}
