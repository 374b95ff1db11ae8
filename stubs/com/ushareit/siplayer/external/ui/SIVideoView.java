// Stand-in for the SHAREit player's video view: a FrameLayout that plays one url at a time through
// the app's IjkPlayerAdapter and tells a listener the play states. The SDK's short names stay as
// the app calls them: P() starts playing once prepared, b() plays again from the start at the end.
package com.ushareit.siplayer.external.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import media.OnlineSource;
import player.IjkPlayerAdapter;
import player.PlayerReporter;

public class SIVideoView extends FrameLayout {
    private IjkPlayerAdapter player;

    public SIVideoView(Context context) {
        super(context);
    }

    public SIVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases what played before and prepares url; the listener hears 4 once it can start. */
    public void play(String url, PlayerReporter.PlayerEventListener listener) {
        release();
        player = new IjkPlayerAdapter(getContext());
        player.addPlayerEventListener(listener);
        player.setDataSource(new OnlineSource(url));
        player.prepare();
    }

    public void P() {
        if (player != null) {
            player.start(0);
        }
    }

    public void b() {
        if (player != null) {
            player.restart();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }

    /** The play state by IjkPlayerAdapter's codes (50 paused, ...); 0 before anything plays. */
    public int getPlaybackState() {
        return player == null ? 0 : player.getPlayState();
    }
}
