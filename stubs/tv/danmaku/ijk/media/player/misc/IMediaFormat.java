// Stand-in for ijkplayer's track format (see IjkMediaPlayer).
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
    String KEY_HEIGHT = "height";

    int getInteger(String name);
}
