package stats;

import android.content.Context;

import com.telvolor.wallpaper.controler.StatsCollector;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one stats event (event name, page path, optional value and duration) and reports it
 * through StatsCollector. The callers name the same parts differently: with/create/forContext,
 * pveCur/page/pve, report/send.
 */
public final class EventTrackerBuilder {
    private String event;
    private String page;
    private String value;
    private Long duration;
    private Map<String, String> extras;

    private EventTrackerBuilder() {
    }

    /** The context is not needed by the funnel; the call forms carry it. */
    public static EventTrackerBuilder with(Context context) {
        return new EventTrackerBuilder();
    }

    public static EventTrackerBuilder create(Context context) {
        return new EventTrackerBuilder();
    }

    public EventTrackerBuilder event(String event) {
        this.event = event;
        return this;
    }

    public EventTrackerBuilder setEvent(String event) {
        return event(event);
    }

    public EventTrackerBuilder setPath(String path) {
        return page(path);
    }

    public EventTrackerBuilder pveCur(String pveCur) {
        this.page = pveCur;
        return this;
    }

    public EventTrackerBuilder page(String page) {
        this.page = page;
        return this;
    }

    public EventTrackerBuilder value(String value) {
        this.value = value;
        return this;
    }

    public EventTrackerBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public Event build() {
        Map<String, String> params = extras == null ? new LinkedHashMap<>() : new LinkedHashMap<>(extras);
        if (value != null && !value.isEmpty()) {
            params.put("value", value);
        }
        if (duration != null) {
            params.put("duration", String.valueOf(duration));
        }
        return new Event(event, page, params);
    }

    public static EventTrackerBuilder forContext(Context context) {
        return new EventTrackerBuilder();
    }

    public EventTrackerBuilder params(Map<String, String> params) {
        this.extras = params;
        return this;
    }

    public EventTrackerBuilder pve(String pve) {
        this.page = pve;
        return this;
    }

    /** A built event; report() or send() reports it. */
    public static final class Event {
        private final String event;
        private final String page;
        private final Map<String, String> params;

        Event(String event, String page, Map<String, String> params) {
            this.event = event;
            this.page = page;
            this.params = params;
        }

        public void report() {
            StatsCollector.report(event, page, params);
        }

        public void send() {
            report();
        }

        public void track() {
            report();
        }
    }

    /** The login screens' form: category is the event, action the page path. */
    public EventTrackerBuilder category(String category) {
        return event(category);
    }

    public EventTrackerBuilder action(String action) {
        return page(action);
    }
}
