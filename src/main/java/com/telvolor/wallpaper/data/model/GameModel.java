package com.telvolor.wallpaper.data.model;

/** One game of the Games tab, or a section header that carries only tableName. */
public class GameModel {
    public String tableName;
    public String name;
    public String icon;
    public String url;
}
