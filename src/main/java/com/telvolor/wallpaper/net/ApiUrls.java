/*
 * Holds the server endpoint URLs, each formed once by appending a fixed path to ServerConfig's
 * base URL when the class is first loaded, and builds the app query URL on demand. Because the
 * fields are computed in the static initializer, a base URL that changes afterwards is not
 * reflected in them.
 */
package com.telvolor.wallpaper.net;

import kotlin.jvm.internal.Intrinsics;

import config.ServerConfig;

public final class ApiUrls {
    public static final ApiUrls INSTANCE = new ApiUrls();
    public static String baseUrl;
    public static String labelListUrl;
    public static String listUrl;
    public static String recommendUrl;
    public static String gatewayUrl;
    public static String randomUrl;
    public static String gameUrl;
    public static String downloadUrl;
    public static String advertUrl;
    public static String advertFeedUrl;

    static {
        String url = ServerConfig.getBaseUrl();
        Intrinsics.checkNotNullExpressionValue(url, "getBaseUrl()");
        // The base URL has to end with a path separator, since the paths below are appended
        // without one.
        baseUrl = url;
        labelListUrl = baseUrl + "wallpaper/label/list";
        listUrl = baseUrl + "wallpaper/list";
        recommendUrl = baseUrl + "wallpaper/recommend";
        gatewayUrl = baseUrl + "gateway/api";
        randomUrl = baseUrl + "wallpaper/random";
        gameUrl = baseUrl + "wallpaper/game";
        downloadUrl = baseUrl + "wallpaper/download";
        advertUrl = baseUrl + "wallpaper/getAdvert";
        advertFeedUrl = baseUrl + "wallpaper/getAdvertFeed";
    }

    /**
     * Default-argument entry point: bit 4 of mask marks appName as omitted and substitutes
     * "wallive_new"; other bits and marker are ignored. E.g. mask 4 with "US" and "en" gives
     * appUrl + "?appname=wallive_new&country=US&lang=en".
     */
    public static String buildAppUrl$default(ApiUrls apiUrls, String country, String language, String appName, int mask, Object marker) {
        if ((mask & 4) != 0) {
            appName = "wallive_new";
        }
        return apiUrls.buildAppUrl(country, language, appName);
    }

    public final String buildAppUrl(String country, String language, String appName) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(appName, "appName");
        return ServerConfig.getAppUrl() + "?appname=" + appName + "&country=" + country + "&lang=" + language;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final String getGameUrl() {
        return gameUrl;
    }

    public final String getListUrl() {
        return listUrl;
    }

    public final String getRandomUrl() {
        return randomUrl;
    }

    public final String getRecommendUrl() {
        return recommendUrl;
    }

    public final String getLabelListUrl() {
        return labelListUrl;
    }
}
