package com.telvolor.wallpaper.data.enumtype;

/** Which screens a picture is set on: the home screen (desktop), the lock screen or both. */
public enum WallpaperStatus {
    NONE,
    DESKTOP,
    LOCK,
    BOTH
}
