/*
 * Adds lifecycle observers that log a screen's creation and each of its resumes under a path built
 * from its class name.
 */
package com.telvolor.wallpaper.controler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

/** Reports a screen's activation (created) and each showing (resumed). */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static void observeActivate(LifecycleOwner owner) {
        // The path is fixed when observing starts, for example "/MainActivity".
        String page = "/" + owner.getClass().getSimpleName();
        // A lifecycle replays missed events to a newly added observer, so registering after
        // onCreate still reports "activate". Each call adds another observer, so calling twice
        // reports every event twice.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                StatsCollector.collect(page, "activate");
            }
        });
    }

    public static void observeShow(LifecycleOwner owner) {
        String page = "/" + owner.getClass().getSimpleName();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                StatsCollector.collect(page, "show");
            }
        });
    }

    public static void collectParams(String event, String path, Map<String, String> params) {
        StatsCollector.report(event, path, params);
    }
}
