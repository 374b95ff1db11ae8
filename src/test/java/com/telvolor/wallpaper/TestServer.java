package com.telvolor.wallpaper;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import config.ServerConfig;
import stubserver.StubServer;

/**
 * Starts the local server before the first test of the run and points the app at it, so that
 * the application each test starts never asks for any other address. Registered with surefire.
 */
public class TestServer extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty(ServerConfig.PROPERTY) == null) {
            System.setProperty(ServerConfig.PROPERTY, StubServer.start(0).baseUrl());
        }
    }
}
