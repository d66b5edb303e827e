/*
 * Records a requested input surface's size and texture choice, then either the surface, executor
 * and release callback its provider supplies, or the executor and listener used for cancellation.
 */
package camera;

import android.util.Size;
import android.view.Surface;

import consumers.EventConsumer;

import java.util.concurrent.Executor;

/** A request for an input surface; the camera, its requester, runs cancelListener or releaseCallback on executor. */
public class PendingSurface {
    public final Size resolution;
    public final boolean usesFirstTexture;
    public Executor executor;
    public Runnable cancelListener;
    public Surface surface;
    public EventConsumer releaseCallback;

    public PendingSurface(Size resolution, boolean usesFirstTexture) {
        this.resolution = resolution;
        this.usesFirstTexture = usesFirstTexture;
    }

    /**
     * Shares the executor field with provideSurface, so whichever of the two is called last
     * decides where callbacks run.
     */
    public void addCancelListener(Executor executor, Runnable listener) {
        this.executor = executor;
        this.cancelListener = listener;
    }

    public void provideSurface(Surface surface, Executor executor, EventConsumer releaseCallback) {
        this.surface = surface;
        this.executor = executor;
        this.releaseCallback = releaseCallback;
    }
}
