/*
 * Marker interface tying the wallpaper methods to ICLSZMethod; it declares nothing itself.
 */
package com.telvolor.wallpaper.net;

import com.ushareit.net.rmframework.ICLSZMethod;

public interface ICLWallpaperMethod extends ICLSZMethod {
}
