/*
 * Adds one set of frame counters into a running total, field by field.
 */
package stats;

import player.RenderCounters;

public final class StatsHelper {
    public static void record(RenderCounters total, RenderCounters added) {
        total.renderedFrames += added.renderedFrames;
        total.droppedFrames += added.droppedFrames;
    }
}
