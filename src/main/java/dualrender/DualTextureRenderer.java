/*
 * Draws from up to two input textures into a set of output surfaces; its executor posts every task
 * to the given handler's thread, so those tasks run one after another.
 */
package dualrender;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import executors.SequentialExecutor;

import java.util.HashMap;
import java.util.Map;

import render.OutputTarget;

public class DualTextureRenderer implements SurfaceTexture.OnFrameAvailableListener {
    public final DualGlRenderer glRenderer;
    public final Handler handler;
    public final SequentialExecutor executor;
    /**
     * Each output target maps to its surface; closing a target removes the pair here and removes
     * that surface from glRenderer.
     */
    public final Map<OutputTarget, Surface> outputSurfaces = new HashMap<>();
    /**
     * Decremented by DualSurfaceReleaseCallback when an input is released.
     */
    public int inputCount;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;

    public DualTextureRenderer(DualGlRenderer glRenderer, Handler handler) {
        this.glRenderer = glRenderer;
        this.handler = handler;
        this.executor = new SequentialExecutor(handler);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Latches the newest frame of each input it has.
        if (this.primaryTexture != null) {
            // The texture passed in is ignored: both inputs are updated, and whichever is null is
            // skipped.
            this.primaryTexture.updateTexImage();
        }
        if (this.secondaryTexture != null) {
            this.secondaryTexture.updateTexImage();
        }
    }
}
