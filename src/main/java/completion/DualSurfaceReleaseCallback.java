/*
 * Tears down one input of the dual renderer when its surface is released: it stops frame
 * callbacks, releases the texture and surface, and lowers the renderer's input count.
 */
package completion;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import consumers.EventConsumer;

import dualrender.DualTextureRenderer;

public class DualSurfaceReleaseCallback implements EventConsumer {
    public final DualTextureRenderer renderer;
    public final SurfaceTexture texture;
    public final Surface surface;

    public DualSurfaceReleaseCallback(DualTextureRenderer renderer, SurfaceTexture texture, Surface surface) {
        this.renderer = renderer;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object event) {
        // Detaching the listener first keeps later frame callbacks from reaching a texture that is
        // about to be released.
        this.texture.setOnFrameAvailableListener(null);
        this.texture.release();
        this.surface.release();
        this.renderer.inputCount--;
    }
}
