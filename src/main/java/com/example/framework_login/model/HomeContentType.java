/*
 * Item kinds chosen by Frame.Content.toHomeContent from the type and sub_type strings.
 */
package com.example.framework_login.model;

public enum HomeContentType {
    ICON_APK, ICON_WEB,
    ICON_OUTER, ICON_AD,
    LIVE_APK, LIVE_WEB
}
