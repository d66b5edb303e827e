package player;

import analytics.AnalyticsHub;

import media.TrackFormat;
import media.VideoDimensions;

/**
 * Player state that tasks share: frame counters, current video size and format, plain listeners,
 * and an analytics hub with its own listeners.
 */
public class Player {
    public final RenderCounters counters = new RenderCounters();
    public VideoDimensions videoSize;
    public TrackFormat videoFormat;
    public final ListenerSet listeners = new ListenerSet();
    public final AnalyticsHub analytics = new AnalyticsHub();
}
