/*
 * Collects the runner's options on a mutable builder and copies them into an immutable Config in
 * build(). Fields are package-private so Config's constructor can read them directly. Each setter
 * returns the builder for chaining, and unset options stay false, null or 1000 ms.
 */
package sdkconfig;

import sdkmanager.SdkManager;

/** Settings of the start-up task runner: debug logging, its callbacks and how long start() waits. */
public final class ConfigBuilder {
    boolean debug;
    SdkManager.Callback callback;
    SdkManager.ErrorCallback errorCallback;
    /**
     * The wait used when setTimeout is never called.
     */
    int timeoutMillis = 1000;

    private ConfigBuilder() {
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ConfigBuilder setCallback(SdkManager.Callback callback) {
        this.callback = callback;
        return this;
    }

    public ConfigBuilder setErrorCallback(SdkManager.ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * The value is stored as given, with no range check.
     */
    public ConfigBuilder setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * Each call takes a snapshot, so later setter calls change only Configs built after them.
     */
    public Config build() {
        return new Config(this);
    }

    public static final class Config {
        public final boolean debug;
        public final SdkManager.Callback callback;
        public final SdkManager.ErrorCallback errorCallback;
        public final int timeoutMillis;

        Config(ConfigBuilder builder) {
            debug = builder.debug;
            callback = builder.callback;
            errorCallback = builder.errorCallback;
            timeoutMillis = builder.timeoutMillis;
        }
    }
}
