/*
 * Holds the player wrapper that the player's component events are reported to.
 */
package media;

import playback.PlayerWrapper;

/** The player's listener on its components (l_2 cases 5 and 6 report through it). */
public final class ComponentListener {
    public final PlayerWrapper player;

    public ComponentListener(PlayerWrapper player) {
        this.player = player;
    }
}
