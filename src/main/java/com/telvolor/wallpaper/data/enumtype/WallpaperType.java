package com.telvolor.wallpaper.data.enumtype;

/** What a wallpaper list holds: pictures or live (video) wallpapers. */
public enum WallpaperType {
    NONE,
    IMAGE,
    VIDEO
}
