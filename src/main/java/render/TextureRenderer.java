/*
 * Latches each new frame on whichever texture reports it, then hands that texture to every frame
 * callback in registration order; its executor posts tasks to the handler's thread.
 */
package render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import executors.SequentialExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextureRenderer implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer glRenderer;
    public final Handler handler;
    public final SequentialExecutor executor;
    public final List<FrameCallback> frameCallbacks = new ArrayList<>();
    /**
     * Each output target maps to its surface; closing a target removes the pair here and removes
     * that surface from glRenderer.
     */
    public final Map<OutputTarget, Surface> outputSurfaces = new HashMap<>();
    /**
     * Decremented by SurfaceReleaseCallback when an input is released.
     */
    public int inputCount;

    public TextureRenderer(GlRenderer glRenderer, Handler handler) {
        this.glRenderer = glRenderer;
        this.handler = handler;
        this.executor = new SequentialExecutor(handler);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Latching before the callbacks run means they see the newest frame.
        texture.updateTexImage();
        for (FrameCallback callback : this.frameCallbacks) {
            callback.onFrame(texture);
        }
    }
}
