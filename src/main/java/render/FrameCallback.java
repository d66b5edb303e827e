/*
 * Is given each texture after its new frame has been latched.
 */
package render;

import android.graphics.SurfaceTexture;

public interface FrameCallback {
    void onFrame(SurfaceTexture texture);
}
