// Stand-in for the player SDK's playback error: a code (the player adapter's 610-625) and a
// message, with the playback context the adapter adds.
package com.multimedia.player.internal;

public class PlayerException extends Exception {
    private final int code;
    private boolean useProxy;
    private int proxyPort;
    private String playState;
    private String playType;

    private PlayerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public static PlayerException createException(int code, String message) {
        return new PlayerException(code, message);
    }

    public int getCode() {
        return code;
    }

    public PlayerException setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
        return this;
    }

    public PlayerException setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
        return this;
    }

    public PlayerException setPlayState(String playState) {
        this.playState = playState;
        return this;
    }

    public PlayerException setPlayType(String playType) {
        this.playType = playType;
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + " (code " + code + ", " + playType + ", state " + playState
                + (useProxy ? ", proxy port " + proxyPort : "") + ")";
    }
}
