/*
 * Stamps analytics events with elapsed realtime and the queue's current period, then stores the
 * stamp by event id and forwards the event to every listener.
 */
package analytics;

import android.os.SystemClock;

import java.util.HashMap;

import player.ListenerSet;

import timeline.PeriodId;

public class AnalyticsHub {
    public final PeriodQueue queue = new PeriodQueue();
    public final HashMap<Integer, EventTime> eventTimes = new HashMap<>();
    public final ListenerSet listeners = new ListenerSet();

    public EventTime eventTimeFor(PeriodId periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public EventTime currentEventTime() {
        return eventTimeFor(this.queue.current);
    }

    public void dispatch(EventTime eventTime, int eventId, Object event) {
        // A repeated event id overwrites its earlier stored time.
        this.eventTimes.put(eventId, eventTime);
        this.listeners.send(eventId, event);
    }
}
