/*
 * Serializable frame that groups a list of Content items under a type, frame id, country and
 * ad_type. Content.toHomeContent turns each item into a HomeContent. There, the type and sub_type
 * strings choose a HomeContentType, while the apk, web and live details are copied every time
 * whatever type is chosen.
 */
package com.example.framework_login.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Frame implements Serializable {
    public String type;
    public String frame;
    public String country;
    public long frame_id;
    public String ad_type;
    public List<Content> contents;

    public boolean isAd() {
        // An ad frame needs type "3" and a non-empty ad_type. TextUtils.isEmpty treats null and ""
        // the same, so a null ad_type also gives false.
        return "3".equals(type) && !TextUtils.isEmpty(ad_type);
    }


    public static class Content implements Serializable {
        public long content_id;
        public String type;
        public String sub_type;
        public String title;
        public String country;
        public String app_icon;
        public String package_name;
        public String app_version;
        public long app_size;
        public String download_url;
        public String track_url;
        public String download_btn;
        public String description;
        public String button_txt; //自定一个按钮的内容
        public int version_code;
        public long duration;
        public String forward_url;
        public String upload_icon;
        public long frame_id;
        public String landing_img;
        public int landing;
        public String ad_type;

        public String secret_key;

        /**
         * Builds a new HomeContent on every call; its frame field is never set here.
         */
        public HomeContent toHomeContent() {
            HomeContent homeContent = new HomeContent();
            homeContent.title = title;
            homeContent.adId = ad_type;
            homeContent.duration = duration;
            // Only landing equal to 1 counts as supported; any other int, including the default 0,
            // gives false.
            homeContent.landingPageSupported = landing == 1;
            homeContent.landingPageImg = landing_img;
            // String.valueOf on a null type gives the text "null" rather than a null portal.
            homeContent.portal = String.valueOf(type);
            // Type "1" with sub_type "3" gives ICON_OUTER, and type "2" with sub_type "2" gives
            // LIVE_WEB. Any other pair, such as type "2" with sub_type "4", leaves
            // homeContent.type null.
            if ("1".equals(type)) {
                if ("1".equals(sub_type)) {
                    homeContent.type = HomeContentType.ICON_APK;
                } else if ("2".equals(sub_type)) {
                    homeContent.type = HomeContentType.ICON_WEB;
                } else if ("3".equals(sub_type)) {
                    homeContent.type = HomeContentType.ICON_OUTER;
                } else if ("4".equals(sub_type)) {
                    homeContent.type = HomeContentType.ICON_AD;
                }

            } else if ("2".equals(type)) {

                if ("1".equals(sub_type)) {
                    homeContent.type = HomeContentType.LIVE_APK;

                } else if ("2".equals(sub_type)) {
                    homeContent.type = HomeContentType.LIVE_WEB;

                }
            }

            // All three info blocks are filled whatever type was chosen. app_icon feeds both
            // ApkInfo and LiveInfo, and upload_icon feeds both WebInfo and LiveInfo.
            HomeContent.ApkInfo apkInfo = new HomeContent.ApkInfo();
            apkInfo.contentId = content_id;
            apkInfo.title = title;
            apkInfo.appIcon = app_icon;
            apkInfo.appSize = app_size;
            apkInfo.appVersion = app_version;
            apkInfo.downloadUrl = download_url;
            apkInfo.packageName = package_name;
            apkInfo.trackUrl = track_url;
            apkInfo.versionCode = version_code;
            apkInfo.secretKey = secret_key;
            homeContent.apkInfo = apkInfo;

            HomeContent.WebInfo webInfo = new HomeContent.WebInfo();
            webInfo.appIcon = upload_icon;
            webInfo.forwardUrl = forward_url;
            homeContent.webInfo = webInfo;

            HomeContent.LiveInfo liveInfo = new HomeContent.LiveInfo();
            liveInfo.buttonTxt = button_txt;
            liveInfo.appIcon = app_icon;
            liveInfo.description = description;
            liveInfo.uploadIcon = upload_icon;
            homeContent.liveInfo = liveInfo;

            return homeContent;
        }
    }
}
