package com.telvolor.wallpaper.net;

import com.google.gson.reflect.TypeToken;
import com.telvolor.wallpaper.data.model.GameModel;

import java.util.List;

/**
 * Captures List<GameModel> as a generic type so Gson can see the element type at runtime.
 */
class CLWallpaperMethod$1 extends TypeToken<List<GameModel>> {
}
