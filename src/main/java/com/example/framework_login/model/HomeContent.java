/*
 * UI-side model of one home item, built by Frame.Content.toHomeContent. type says which of
 * liveInfo, apkInfo and webInfo applies, although all three are always filled there.
 */
package com.example.framework_login.model;

public class HomeContent {
    public String frame;
    public HomeContentType type;
    public String title;
    public String portal; // 1 icon 2 live
    public String adId;
    public long duration;

    public LiveInfo liveInfo;
    public ApkInfo apkInfo;
    public WebInfo webInfo;

    public String landingPageImg;
    /**
     * True only when the source landing field equals 1; landingPageImg is copied either way.
     */
    public boolean landingPageSupported;

    public static class LiveInfo {
        public String appIcon;
        public String uploadIcon;
        public String buttonTxt;
        public String description;
    }

    public static class ApkInfo {
        public String title;
        public long contentId;
        public String appIcon;
        public long appSize;
        public String trackUrl;
        public String packageName;
        public String downloadUrl;
        public String appVersion;
        public int versionCode;
        public String secretKey;
    }

    public static class WebInfo {
        public String forwardUrl;
        public String appIcon;
    }
}
