/*
 * Callback that is given the new video dimensions.
 */
package playback;

import media.VideoDimensions;

public interface SizeListener {
    void onSizeChanged(VideoDimensions dimensions);
}
