package com.telvolor.wallpaper.net;

import com.google.gson.reflect.TypeToken;
import com.telvolor.wallpaper.data.model.GameModel;
import com.ushareit.net.rmframework.c_2;

import java.util.List;

/**
 * Registered as the implementation of ICLWallpaperMethod; it adds no methods.
 */
public class CLWallpaperMethod extends c_2 implements ICLWallpaperMethod {
    /**
     * Captures List<GameModel> as a generic type so Gson can see the element type at runtime.
     */
    static class GameListToken extends TypeToken<List<GameModel>> {
    }
}
