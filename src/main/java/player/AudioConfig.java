package player;

import android.net.Uri;

/** The audio layout an online url names in its query (audio_channels, audio_sample_rate). */
public class AudioConfig {
    public int channels;
    public int sampleRate;

    /** Null when the url names no audio layout. */
    public static AudioConfig parse(String url) {
        Uri uri = Uri.parse(url);
        String channels = uri.getQueryParameter("audio_channels");
        String sampleRate = uri.getQueryParameter("audio_sample_rate");
        if (channels == null || sampleRate == null) {
            return null;
        }
        AudioConfig config = new AudioConfig();
        try {
            config.channels = Integer.parseInt(channels);
            config.sampleRate = Integer.parseInt(sampleRate);
        } catch (NumberFormatException e) {
            return null;
        }
        return config;
    }
}
