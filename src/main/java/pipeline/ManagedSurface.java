/*
 * Counts surfaces across the process: each construction raises the active and total counters and
 * logs both, while the lock, closed flag, use count and termination future hold one surface's own
 * state.
 */
package pipeline;

import common.Logger;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

public class ManagedSurface {
    public static final AtomicInteger activeCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();
    public final Object lock = new Object();
    public boolean closed;
    public int useCount;
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();

    public ManagedSurface() {
        logCounts(activeCount.incrementAndGet(), "Surface created", totalCount.incrementAndGet());
    }

    /**
     * The arguments come as active, action, total, but the log message shows the total first.
     */
    public void logCounts(int active, String action, int total) {
        Logger.debug("DeferrableSurface", action + "[total_surfaces=" + total + ", used_surfaces=" + active + "](" + this + ")");
    }
}
