/*
 * Event that carries new video dimensions.
 */
package player;

import media.VideoDimensions;

public class SizeChangeEvent {
    public final VideoDimensions dimensions;

    public SizeChangeEvent(VideoDimensions dimensions) {
        this.dimensions = dimensions;
    }
}
