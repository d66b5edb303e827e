/*
 * Points to one Player, fixed at construction.
 */
package player;

public class PlayerLink {
    public final Player player;

    public PlayerLink(Player player) {
        this.player = player;
    }
}
