package com.telvolor.wallpaper.controler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolor.wallpaper.data.model.WalliveModel;

import java.util.ArrayList;
import java.util.List;

public final class DataControler {
    private DataControler() {
    }

    /** Parses a JSON array of wallpapers; an empty or null text gives an empty list. */
    public static List<WalliveModel.Source> parseSourceList(String json) {
        List<WalliveModel.Source> list = new Gson().fromJson(json, new TypeToken<List<WalliveModel.Source>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
