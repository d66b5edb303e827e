// Stand-in for the OpenGL renderer, which draws nothing here: it keeps the state its callers read
// and the output surfaces registered with it.
package render;

import android.view.Surface;

import java.util.HashSet;
import java.util.Set;

public class GlRenderer {
    public boolean initialized;
    public Thread glThread;
    public int textureName;
    public final Set<Surface> outputSurfaces = new HashSet<>();

    public void registerOutputSurface(Surface surface) {
        this.outputSurfaces.add(surface);
    }
}
