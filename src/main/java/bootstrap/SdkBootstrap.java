package bootstrap;

import adinit.AdInitializer;
import appcontext.AppContextHolder;
import executor.TaskExecutor;

/** Starts, once the first screen is up, the SDKs that the start screen doesn't need: the ad SDK. */
public final class SdkBootstrap {
    public static final SdkBootstrap INSTANCE = new SdkBootstrap();
    private boolean started;

    private SdkBootstrap() {
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        TaskExecutor.execute(() -> AdInitializer.getInstance().init(AppContextHolder.getContext(), 0));
    }
}
