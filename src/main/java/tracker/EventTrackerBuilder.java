package tracker;

import android.content.Context;

import com.telvolor.wallpaper.controler.StatsCollector;

/** Builds one stats event (name and page path) and reports it through StatsCollector. */
public final class EventTrackerBuilder {
    private String event;
    private String pveCur;

    private EventTrackerBuilder() {
    }

    public static EventTrackerBuilder with(Context context) {
        return new EventTrackerBuilder();
    }

    public EventTrackerBuilder event(String event) {
        this.event = event;
        return this;
    }

    public EventTrackerBuilder pveCur(String pveCur) {
        this.pveCur = pveCur;
        return this;
    }

    public Event build() {
        return new Event(event, pveCur);
    }

    public static final class Event {
        private final String event;
        private final String pveCur;

        Event(String event, String pveCur) {
            this.event = event;
            this.pveCur = pveCur;
        }

        public void report() {
            StatsCollector.report(event, pveCur, null);
        }
    }
}
