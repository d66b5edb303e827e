/*
 * Tests the render jobs that connect texture renderers to frame callbacks, output targets and
 * input surface requests. Each test builds its own renderers and target, runs one job through run,
 * and then checks the state the renderer and its GL stub hold afterwards. Registration and freeing
 * are checked on both the single renderer and the dual renderer. Input jobs need the GL stub
 * marked initialized and its glThread set to the calling thread.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.SurfaceTexture;
import android.os.*;
import android.util.Size;
import android.view.Surface;
import camera.*;
import dualrender.*;
import java.util.*;
import org.junit.Test;
import render.*;

public class RenderTasksTest extends TaskTest {
    /**
     * Work posted to the main looper runs only when a test idles it, as the cancel test does.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GlRenderer glRenderer = new GlRenderer();
    /**
     * The renderer shares glRenderer and handler, so surfaces it registers show up in
     * glRenderer.outputSurfaces.
     */
    private final TextureRenderer renderer = new TextureRenderer(glRenderer, handler);
    private final DualGlRenderer dualGlRenderer = new DualGlRenderer();
    private final DualTextureRenderer dualRenderer = new DualTextureRenderer(dualGlRenderer, handler);
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh target and fresh
     * renderers.
     */
    private final OutputTarget target = new OutputTarget(new Surface(new SurfaceTexture(0)));

    @Test
    public void frameCallbackGetsTheNextFrame() {
        // got::add acts as the frame callback, so the only entry in got should be the texture
        // delivered next.
        run(21, renderer, (FrameCallback) got::add);
        SurfaceTexture texture = new SurfaceTexture(0);
        renderer.onFrameAvailable(texture);
        assertEquals(List.of(texture), got);
    }

    @Test
    public void outputIsRegisteredUntilItsTargetAsksToClose() {
        run(22, renderer, target);
        assertEquals(Map.of(target, target.surface), renderer.outputSurfaces);
        assertEquals(Set.of(target.surface), glRenderer.outputSurfaces);
        // Running the target's close listener must remove the surface from both the renderer's map
        // and the GL stub's set.
        run(24, target, target.closeListener);
        assertTrue(renderer.outputSurfaces.isEmpty());
        assertTrue(glRenderer.outputSurfaces.isEmpty());
    }

    @Test
    public void dualOutputIsRegisteredUntilItsTargetAsksToClose() {
        run(26, dualRenderer, target);
        assertEquals(Map.of(target, target.surface), dualRenderer.outputSurfaces);
        assertEquals(Set.of(target.surface), dualGlRenderer.outputSurfaces);
        run(24, target, target.closeListener);
        assertTrue(dualRenderer.outputSurfaces.isEmpty());
        assertTrue(dualGlRenderer.outputSurfaces.isEmpty());
    }

    @Test
    public void closeRequestReachesTheConsumer() {
        // The consumer set on the listener records the event it receives, which must carry the
        // target that asked to close.
        target.closeListener.set(got::add);
        run(24, target, target.closeListener);
        assertSame(target, ((OutputEvent) got.get(0)).target);
    }

    @Test
    public void inputNeedsAnInitializedRendererOnItsGlThread() {
        PendingSurface request = new PendingSurface(new Size(640, 480), true);
        // The renderers are on their GL thread but not initialized, which must throw.
        glRenderer.glThread = dualGlRenderer.glThread = Thread.currentThread();
        assertThrows(IllegalStateException.class, () -> run(23, renderer, request));
        assertThrows(IllegalStateException.class, () -> run(25, dualRenderer, request));
        glRenderer.initialized = dualGlRenderer.initialized = true;
        // Now they are initialized but on another thread, which must also throw.
        glRenderer.glThread = dualGlRenderer.glThread = new Thread();
        assertThrows(IllegalStateException.class, () -> run(23, renderer, request));
        assertThrows(IllegalStateException.class, () -> run(25, dualRenderer, request));
        // Neither failed attempt may have created a surface for the request.
        assertNull(request.surface);
    }

    @Test
    public void inputIsProvidedAndFreedOnReleaseOrCancel() {
        glRenderer.initialized = true;
        glRenderer.glThread = Thread.currentThread();
        PendingSurface released = new PendingSurface(new Size(640, 480), true);
        PendingSurface cancelled = new PendingSurface(new Size(320, 240), true);
        run(23, renderer, released);
        run(23, renderer, cancelled);
        assertEquals(2, renderer.inputCount);
        assertTrue(released.surface.isValid());

        // Releasing with a null result frees the surface and clears the request's cancel listener.
        released.releaseCallback.accept(null);
        assertNull(released.cancelListener);
        assertFalse(released.surface.isValid());
        cancelled.executor.execute(cancelled.cancelListener);
        // Idling lets any work the cancel posted to the main looper finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancelled.surface.isValid());
        // Both inputs are freed, so the count falls from 2 back to 0.
        assertEquals(0, renderer.inputCount);
    }

    @Test
    public void dualInputsFillTheirTexturesAndAreFreed() {
        dualGlRenderer.initialized = true;
        dualGlRenderer.glThread = Thread.currentThread();
        PendingSurface first = new PendingSurface(new Size(640, 480), true);
        // The second request differs only in its flag, which the test expects to fill the
        // secondary texture.
        PendingSurface second = new PendingSurface(new Size(640, 480), false);
        run(25, dualRenderer, first);
        SurfaceTexture primary = dualRenderer.primaryTexture;
        assertNotNull(primary);
        assertNull(dualRenderer.secondaryTexture);
        run(25, dualRenderer, second);
        assertEquals(2, dualRenderer.inputCount);
        // Adding the second input leaves the first texture in place.
        assertSame(primary, dualRenderer.primaryTexture);
        assertNotNull(dualRenderer.secondaryTexture);
        // Releasing the second input frees only its surface, so the first stays valid and the
        // count drops to 1.
        second.releaseCallback.accept(null);
        assertFalse(second.surface.isValid());
        assertTrue(first.surface.isValid());
        assertEquals(1, dualRenderer.inputCount);
    }
}
