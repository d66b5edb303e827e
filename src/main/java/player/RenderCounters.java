/*
 * Mutable counts of rendered and dropped frames.
 */
package player;

public class RenderCounters {
    public int renderedFrames;
    public int droppedFrames;
}
