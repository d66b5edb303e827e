/*
 * Checks run's pipeline kinds: pruning a keyed registry on the test's thread, joining and leaving
 * a lifecycle, releasing a shared resource when its last user leaves, passing values on from
 * holders and live data, and lowering a managed surface's count or failing.
 */
package app.task;

import static org.junit.Assert.*;
import androidx.lifecycle.MutableLiveData;
import android.util.Log;
import cache.KeyedRegistry;
import camera.EntryKey;
import concurrent.Completer;
import java.util.*;
import java.util.concurrent.*;
import observing.LiveSource;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import pipeline.*;

public class PipelineTasksTest extends TaskTest {
    @Test
    public void forgetsEveryKeySharingAnIdOnTheMainThreadOnly() {
        KeyedRegistry registry = new KeyedRegistry();
        // Keys compare by identity, so kind 7 has to match on id: the probe key with id a removes
        // both a entries, whatever their owner.
        EntryKey kept = new EntryKey("b", null);
        registry.entries.put(new EntryKey("a", 1), 1);
        registry.entries.put(new EntryKey("a", 2), 2);
        registry.entries.put(kept, 3);
        RegistryHolder holder = new RegistryHolder(registry);
        // An empty id set removes nothing, so all three entries stay.
        run(7, holder, Set.of());
        assertEquals(3, registry.entries.size());
        run(7, holder, Set.of(new EntryKey("a", null)));
        assertEquals(Map.of(kept, 3), registry.entries);

        // The same call from a new thread throws IllegalStateException, which surfaces as the
        // ExecutionException's cause and leaves the one remaining entry in place.
        FutureTask<Void> other = new FutureTask<>(() -> run(7, holder, Set.of(kept)), null);
        new Thread(other).start();
        assertTrue(assertThrows(ExecutionException.class, other::get).getCause() instanceof IllegalStateException);
        assertEquals(1, registry.entries.size());
    }

    @Test
    public void observersJoinAndLeaveTheLifecycle() {
        LifecycleHost host = new LifecycleHost();
        LifecycleWatcher watcher = new LifecycleWatcher();
        // Kind 9 attaches the observer to the host's lifecycle, and kind 8 detaches it through the
        // user's owner.
        run(9, host, watcher);
        assertEquals(Set.of(watcher), host.lifecycle().observers);
        run(8, new LifecycleUser(host), watcher);
        assertTrue(host.lifecycle().observers.isEmpty());
    }

    @Test
    public void lastUserLeavingReleasesTheResource() {
        SharedResource resource = new SharedResource();
        LifecycleUser first = new LifecycleUser(null);
        LifecycleUser second = new LifecycleUser(null);
        resource.users.addAll(List.of(first, second));
        Completer completer = new Completer();
        resource.releaseCompleter = completer;
        resource.releaseFuture = completer;
        // Removing the first of two users leaves the release pending.
        run(10, resource, first);
        assertFalse(completer.isDone());
        // Removing the last user completes the completer with null and clears both the completer
        // and future fields.
        run(10, resource, second);
        assertNull(completer.getNow("not done"));
        assertNull(resource.releaseCompleter);
        assertNull(resource.releaseFuture);
    }

    @Test
    public void handsOverHeldEntryAndLiveValues() {
        // Kinds 11, 15 and 13 each deliver the boxed value to this test; for kind 15 the receiver
        // is the map entry's key and the box is the second argument. Kind 13 on empty live data
        // adds nothing, so got holds exactly three values.
        run(11, new ValueHolder(new ValueBox("held")), this);
        run(15, Map.entry(this, "unused"), new ValueBox("entry"));
        run(13, new LiveSource(new MutableLiveData<>()), this);
        run(13, new LiveSource(new MutableLiveData<>(new ValueBox("live"))), this);
        assertEquals(List.of("held", "entry", "live"), got);
    }

    @Test
    public void fetchesLiveValueOrFailsWhenEmpty() {
        Completer completer = new Completer();
        // Kind 14 completes with the live value, or with an IllegalStateException when no value is
        // set.
        run(14, new LiveSource(new MutableLiveData<>(new ValueBox("live"))), completer);
        assertEquals("live", completer.getNow(null));
        Completer empty = new Completer();
        run(14, new LiveSource(new MutableLiveData<>()), empty);
        assertTrue(assertThrows(CompletionException.class, () -> empty.getNow(null)).getCause() instanceof IllegalStateException);
    }

    @Test
    public void surfaceTerminationLowersTheCountOrFails() {
        ManagedSurface surface = new ManagedSurface();
        int active = ManagedSurface.activeCount.get();
        // A normally completed termination future lets kind 12 lower the active count by one and
        // log the termination at debug level.
        surface.terminationFuture.complete(null);
        run(12, surface, "trace");
        assertEquals(active - 1, ManagedSurface.activeCount.get());
        assertTrue(logged(Log.DEBUG, "Surface terminated"));

        ManagedSurface failed = new ManagedSurface();
        failed.terminationFuture.completeExceptionally(new RuntimeException());
        // A failed termination throws IllegalArgumentException whose message shows the closed flag
        // and use count, leaves the active count unchanged, and logs the second argument as the
        // stack trace at error level.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> run(12, failed, "at the caller"));
        assertTrue(error.getMessage().contains("[closed: false, use_count: 0]"));
        assertEquals(active, ManagedSurface.activeCount.get());
        assertTrue(logged(Log.ERROR, "Stack Trace:\nat the caller"));
    }

    /**
     * Searches the logs under ManagedSurface's tag for an entry of the given priority that
     * contains the text.
     */
    private static boolean logged(int type, String text) {
        return ShadowLog.getLogsForTag("DeferrableSurface").stream().anyMatch(log -> log.type == type && log.msg.contains(text));
    }
}
