/*
 * Reaches the player through a PlayerLink fixed at construction.
 */
package playback;

import player.PlayerLink;

public class PlaybackEvents {
    public final PlayerLink target;

    public PlaybackEvents(PlayerLink target) {
        this.target = target;
    }
}
