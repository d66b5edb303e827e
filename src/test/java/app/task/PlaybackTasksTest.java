/*
 * Checks how run's playback kinds update the shared Player and which events reach its plain and
 * analytics listeners. The first analytics listener records the player's video format at dispatch
 * time, and the test itself is the second.
 */
package app.task;

import static org.junit.Assert.*;
import analytics.*;
import com.google.android.gms.internal.ads.ZN;
import dispatch.IndexedPairEvent;
import java.util.*;
import media.*;
import org.junit.*;
import playback.*;
import player.*;
import timeline.PeriodId;
import wrappers.Wrapper;

public class PlaybackTasksTest extends TaskTest {
    private final Player player = new Player();
    private final PlaybackEvents events = new PlaybackEvents(new PlayerLink(player));
    private final List<Object> seen = new ArrayList<>();

    @Before
    public void listen() {
        // A fixed current period lets tests check which period an event is stamped with.
        player.analytics.queue.current = new PeriodId();
        player.analytics.listeners.add((event, data) -> seen.add(player.videoFormat));
        player.analytics.listeners.add(this);
    }

    @Test
    public void forwardsVideoSize() {
        VideoDimensions dimensions = new VideoDimensions(640, 480);
        // Kind 2 unwraps the wrapper to reach the size listener and passes the dimensions through.
        run(2, new Wrapper(new SizeListenerOwner(got::add)), dimensions);
        assertEquals(List.of(dimensions), got);
    }

    @Test
    public void addsRenderCounters() {
        player.counters.renderedFrames = 1;
        RenderCounters added = new RenderCounters();
        added.renderedFrames = 2;
        added.droppedFrames = 3;
        // Kind 3 adds the counters field by field: 1 + 2 gives 3 rendered, and 0 + 3 gives 3
        // dropped.
        run(3, events, added);
        assertEquals(3, player.counters.renderedFrames);
        assertEquals(3, player.counters.droppedFrames);
    }

    @Test
    public void videoSizeChangeReachesEveryListener() {
        player.listeners.add((event, data) -> seen.add(event));
        player.listeners.add(this);
        VideoDimensions dimensions = new VideoDimensions(1280, 720);
        run(4, events, dimensions);
        assertSame(dimensions, player.videoSize);
        // Kind 4 stores the size, then sends event 25 to each plain listener in order, with a
        // SizeChangeEvent as the data.
        assertEquals(List.of(25, 25), List.of(seen.get(0), got.get(0)));
        assertSame(dimensions, ((SizeChangeEvent) got.get(1)).dimensions);
    }

    @Test
    public void videoFormatIsStoredThenDispatched() {
        TrackFormat format = new TrackFormat();
        // After both calls, the analytics listener has seen the stored format twice, and the event
        // is stamped under id 1017 with the current period.
        new SwitchRunnable(events, format, null).run();
        run(5, events, format);
        assertEquals(List.of(format, format), seen);
        assertEquals(1017, got.get(0));
        assertEquals(5, ((IndexedEvent) got.get(1)).kind);
        assertSame(player.analytics.queue.current, player.analytics.eventTimes.get(1017).periodId);
    }

    @Test
    public void videoOffIsDispatchedWithTheFormatStillSet() {
        TrackFormat format = new TrackFormat();
        player.videoFormat = format;
        ZN syncTarget = new ZN();
        // Kind 6 dispatches event 1020 before clearing the format, so the listener still sees it;
        // the payload pairs kind 25 with the event time and the sync target.
        run(6, events, syncTarget);
        assertEquals(List.of(format), seen);
        assertNull(player.videoFormat);
        IndexedPairEvent event = (IndexedPairEvent) got.get(1);
        assertEquals(List.of(1020, 25, syncTarget), List.of(got.get(0), event.kind, event.second));
        assertSame(player.analytics.queue.current, ((EventTime) event.first).periodId);
    }
}
