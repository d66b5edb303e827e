/*
 * Tears down a TextureRenderer input once its surface is released: it drops the request's cancel
 * listener, stops frame callbacks, releases the texture and surface, and lowers the input count.
 */
package render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import camera.PendingSurface;

import consumers.EventConsumer;

public class SurfaceReleaseCallback implements EventConsumer {
    public final TextureRenderer renderer;
    public final PendingSurface request;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaseCallback(TextureRenderer renderer, PendingSurface request, SurfaceTexture texture, Surface surface) {
        this.renderer = renderer;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object event) {
        // Clearing the cancel listener first means the request no longer holds a cancel action for
        // a surface that is already gone.
        this.request.cancelListener = null;
        this.texture.setOnFrameAvailableListener(null);
        this.texture.release();
        this.surface.release();
        this.renderer.inputCount--;
    }
}
