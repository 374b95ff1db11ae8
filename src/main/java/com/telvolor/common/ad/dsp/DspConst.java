/*
 * Holds a config key string and four ad slot IDs. Each ID joins two parts with a hyphen, and three
 * of the IDs share the same first part.
 */
package com.telvolor.common.ad.dsp;

public class DspConst {

    public static final String CLOUD_DSP_VERSION = "cloud_dsp_version_switch";

    public static final String DSP_AD_ID_DIALOG = "YOUR_APP_ID_A-YOUR_SLOT_ID_A";
    public static final String DSP_AD_ID_BIG_IMAGE_DIALOG = "YOUR_APP_ID_A-YOUR_SLOT_ID_B";
    public static final String DSP_AD_ID_P_POPUP = "YOUR_APP_ID_B-YOUR_SLOT_ID_A";

    public static final String DSP_AD_ID_HOME_BANNER = "YOUR_APP_ID_A-YOUR_SLOT_ID_C";
}
