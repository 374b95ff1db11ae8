/*
 * Fetches wallpaper and game data from the endpoints in ApiUrls through HttpRequester, sending the
 * app id as an "app_id" header on every request. Most calls treat a JSON body with result_code 200
 * as success and read its "data" field; a missing code reads as 0 and counts as failure. Failures
 * come back as empty strings or lists. fetchLabelData, fetchMuData, fetchSourcesPage and
 * fetchRecommendSources let I/O and JSON exceptions reach the caller, whereas getGameList,
 * fetchItemById and checkRequestSuccess catch them.
 */
package com.telvolor.wallpaper.net;

import android.text.TextUtils;

import androidx.core.util.Pair;

import appcontext.AppContextHolder;

import appinfo.AppIdProvider;

import com.example.framework_login.net.OkHttpManager;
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
     * Returns games with header entries inserted: "For You" at index 0 and, when more than five
     * items result, "More Games" at index 5, i.e. after the first four games. E.g. six games give
     * header, g1 to g4, More Games, g5, g6. Empty content, an empty list or an exception while
     * fetching or parsing gives an empty list.
     */
    public static List<GameModel> getGameList() {
        ArrayList<GameModel> games = new ArrayList<>();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("region", OkHttpManager.getEncodeCountryCode(AppContextHolder.getContext()));
            params.put("packname", AppContextHolder.getContext().getPackageName());
            Map<String, String> headers = new HashMap<>();
            headers.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
            String content = HttpRequester.request(ApiUrls.INSTANCE.getGameUrl(), headers, params, 50000, 50000).getContent();
            // No result_code check is made here; the body only has to be non-empty.
            if (TextUtils.isEmpty(content)) {
                return games;
            }
            String data = new JSONObject(content).optString("data");
            List<GameModel> list = new Gson().fromJson(data, new CLWallpaperMethod.GameListToken().getType());
            // A null result from Gson throws here and is caught, so it also yields an empty list.
            if (list.size() == 0) {
                return games;
            }
            games.addAll(list);
            GameModel forYouHeader = new GameModel();
            forYouHeader.tableName = "For You";
            games.add(0, forYouHeader);
            if (games.size() > 5) {
                GameModel moreGamesHeader = new GameModel();
                moreGamesHeader.tableName = "More Games";
                games.add(5, moreGamesHeader);
            }
            return games;
        } catch (Exception e) {
            e.printStackTrace();
            return games;
        }
    }

    /**
     * Queries the random-URL endpoint for label and returns the raw "data" string on result_code
     * 200, else an empty string; network and JSON errors propagate.
     */
    public static String fetchLabelData(String label) throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        params.put("client", "app");
        params.put("label", label);
        Map<String, String> headers = new HashMap<>();
        headers.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
        JSONObject response = new JSONObject(HttpRequester.request(ApiUrls.INSTANCE.getRandomUrl(), headers, params, 50000, 50000).getContent());
        if (response.optInt("result_code", 0) == 200) {
            return response.optString("data");
        }
        return "";
    }

    /**
     * Sends the flag as the literal text "true" or "false" to the label-list endpoint and returns
     * its "data" string on success, else an empty string.
     */
    public static String fetchMuData(boolean mu) throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        params.put("client", "app");
        params.put("mu", mu ? "true" : "false");
        Map<String, String> headers = new HashMap<>();
        headers.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
        JSONObject response = new JSONObject(HttpRequester.request(ApiUrls.INSTANCE.getLabelListUrl(), headers, params, 50000, 50000).getContent());
        if (response.optInt("result_code", 0) == 200) {
            return response.optString("data");
        }
        return "";
    }

    /**
     * Returns the parsed sources paired with the server's hasNext flag; on a non-200 code the pair
     * is an empty list and false.
     */
    public static Pair<List<WalliveModel.Source>, Boolean> fetchSourcesPage(int page, int size, String label, String client, int sort) throws MobileClientException, IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("label", label);
        params.put("client", client);
        params.put("sort", String.valueOf(sort));
        Map<String, String> headers = new HashMap<>();
        headers.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
        JSONObject response = new JSONObject(HttpRequester.request(ApiUrls.INSTANCE.getListUrl(), headers, params, 50000, 50000).getContent());
        boolean hasNext = false;
        List<WalliveModel.Source> sources;
        if (response.optInt("result_code", 0) == 200) {
            // Both values come from the nested "data" object, which here holds "hasNext" and a
            // "source" string.
            hasNext = response.optJSONObject("data").optBoolean("hasNext", false);
            sources = DataControler.parseSourceList(response.optJSONObject("data").optString("source"));
        } else {
            sources = new ArrayList<>();
        }
        return new Pair<>(sources, hasNext);
    }

    /**
     * Unlike fetchSourcesPage, the Boolean in the result is the success flag, not a has-more flag,
     * and the source list is parsed straight from the "data" string.
     */
    public static Pair<List<WalliveModel.Source>, Boolean> fetchRecommendSources(int size, String label, String client, String scene) throws MobileClientException, IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        params.put("size", String.valueOf(size));
        params.put("label", label);
        params.put("client", client);
        params.put("scene", scene);
        Map<String, String> headers = new HashMap<>();
        headers.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
        JSONObject response = new JSONObject(HttpRequester.request(ApiUrls.INSTANCE.getRecommendUrl(), headers, params, 50000, 50000).getContent());
        List<WalliveModel.Source> sources;
        boolean success;
        if (response.optInt("result_code", 0) == 200) {
            success = true;
            sources = DataControler.parseSourceList(response.optString("data"));
        } else {
            sources = new ArrayList<>();
            success = false;
        }
        return new Pair<>(sources, Boolean.valueOf(success));
    }

    /**
     * Every exception is swallowed, so a network failure, bad JSON and a non-200 code all return
     * the same empty string.
     */
    public static String fetchItemById(int id) throws MobileClientException {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(id));
            Map<String, String> headers = new HashMap<>();
            headers.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
            JSONObject response = new JSONObject(HttpRequester.request(ApiUrls.INSTANCE.getDownloadUrl(), headers, params, 50000, 50000).getContent());
            if (response.optInt("result_code", 0) == 200) {
                return response.optString("data");
            }
        } catch (Exception unused) {
        }
        return "";
    }

    /**
     * Sends a request to the given url with no parameters and reports true only for result_code
     * 200; any exception gives false, so the result is never null.
     */
    public static Boolean checkRequestSuccess(String url) {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> headers = new HashMap<>();
            headers.put("app_id", AppIdProvider.getAppId(AppContextHolder.getContext()));
            return new JSONObject(HttpRequester.requestWithContent("", url, headers, params, 50000, 50000).getContent()).optInt("result_code", 0) == 200;
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}
