package com.telvolor.wallpaper;

import java.io.IOException;

import config.ServerConfig;
import stubserver.StubServer;

/**
 * Starts the local server once for the whole test run and points the app at it. ApiUrls reads the
 * address once per class loader, so every test keeps the first server.
 */
public final class TestServer {
    private TestServer() {
    }

    public static synchronized void ensureStarted() throws IOException {
        if (System.getProperty(ServerConfig.PROPERTY) == null) {
            System.setProperty(ServerConfig.PROPERTY, StubServer.start(0).baseUrl());
        }
    }
}
