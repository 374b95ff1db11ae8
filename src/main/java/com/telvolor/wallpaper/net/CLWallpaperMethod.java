package com.telvolor.wallpaper.net;

import com.ushareit.net.rmframework.c_2;

/**
 * Registered as the implementation of ICLWallpaperMethod; it adds no members.
 */
public class CLWallpaperMethod extends c_2 implements ICLWallpaperMethod {
}
