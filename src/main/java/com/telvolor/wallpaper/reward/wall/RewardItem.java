package com.telvolor.wallpaper.reward.wall;

import com.google.gson.JsonElement;

/**
 * One ad-wall task as the money page sends it (JSON, read with Gson). {@code type} says what the
 * task asks: 1 download the APK from the CDN, 2 install from Google Play, 3/5 open the app (or
 * {@code forward_url}), 4 visit {@code forward_url}, 6/7 done at once.
 */
public class RewardItem {
    public String package_name;
    public String activeActionTaskId;
    public int type;
    public String deeplink;
    public String forward_url;
    public String download_url;
    public String track_url;
    public String ad_id;
    public String view_id;
    /** The click-tracking URLs: a JSON array, or a string holding one. */
    public JsonElement click_track_urls;

    /** The click-tracking URLs as JSON array text; null when the task has none. */
    public String getClick_track_urls() {
        if (click_track_urls == null || click_track_urls.isJsonNull()) {
            return null;
        }
        return click_track_urls.isJsonPrimitive() ? click_track_urls.getAsString() : click_track_urls.toString();
    }
}
