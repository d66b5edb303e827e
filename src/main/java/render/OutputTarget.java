/*
 * Holds the surface a renderer draws into; createSurface stores the executor and close listener
 * the renderer supplies, then returns that same surface.
 */
package render;

import android.view.Surface;

import consumers.EventConsumer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Where a renderer draws. Its owner asks to close it by running kind 24 with this target and
 * closeListener on executor.
 */
public class OutputTarget {
    public final Surface surface;
    public Executor executor;
    public final AtomicReference<EventConsumer> closeListener = new AtomicReference<>();

    public OutputTarget(Surface surface) {
        this.surface = surface;
    }

    public Surface createSurface(Executor executor, EventConsumer closeListener) {
        this.executor = executor;
        // A later call replaces both the executor and the listener.
        this.closeListener.set(closeListener);
        return this.surface;
    }
}
