/*
 * Handles an output target's close for either renderer kind by dropping the target's entry from
 * the renderer's map and then removing the mapped surface from that renderer's glRenderer.
 */
package effects;

import consumers.EventConsumer;

import dualrender.DualTextureRenderer;

import render.TextureRenderer;

public final class OutputCloseListener implements EventConsumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public OutputCloseListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object event) {
        switch (this.kind) {
            case 1:
                TextureRenderer renderer = (TextureRenderer) this.first;
                // The inner remove returns the mapped surface, or null for an unknown target, and
                // the outer remove then drops that value.
                renderer.glRenderer.outputSurfaces.remove(renderer.outputSurfaces.remove(this.second));
                return;
            case 2:
                DualTextureRenderer dualRenderer = (DualTextureRenderer) this.first;
                dualRenderer.glRenderer.outputSurfaces.remove(dualRenderer.outputSurfaces.remove(this.second));
                return;
        }
    }
}
