// Stand-in for ijkplayer's track description (see IjkMediaPlayer).
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
    int MEDIA_TRACK_TYPE_VIDEO = 1;
    int MEDIA_TRACK_TYPE_AUDIO = 2;

    IMediaFormat getFormat();

    String getInfoInline();

    int getTrackType();

    String getLanguage();
}
