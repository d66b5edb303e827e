// Stand-in for the OpenGL renderer of two inputs, which draws nothing here.
package dualrender;

import render.GlRenderer;

public class DualGlRenderer extends GlRenderer {
    public int firstTextureName;
    public int secondTextureName;
}
