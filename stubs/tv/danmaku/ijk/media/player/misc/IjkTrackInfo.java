// Stand-in for ijkplayer's track description. The stand-in player reads no tracks
// (IjkMediaPlayer.getTrackInfo() answers null), so none is ever made.
package tv.danmaku.ijk.media.player.misc;

public abstract class IjkTrackInfo implements ITrackInfo {
}
