package com.telvolor.common.ad.dsp;

/** The creative of a house ad, as the ad server sends it (filled by Gson). */
public class Material {
    private String title;
    private String description;
    private String button_desc;
    private String upload_banner;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButton_desc() {
        return button_desc;
    }

    public String getUpload_banner() {
        return upload_banner;
    }

    public String getIcon() {
        return icon;
    }
}
