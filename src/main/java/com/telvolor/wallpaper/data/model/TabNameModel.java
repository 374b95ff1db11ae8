package com.telvolor.wallpaper.data.model;

import java.io.Serializable;

/** One wallpaper tab (label): its name and the label id the list requests use. */
public class TabNameModel implements Serializable {
    public String name = "";
    public int id;
}
