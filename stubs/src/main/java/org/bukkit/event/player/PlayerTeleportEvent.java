// Stand-in for the Paper server (not the real API).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent {

    /**
     * Only two of Bukkit's teleport causes exist here.
     */
    public enum TeleportCause { ENDER_PEARL, CHORUS_FRUIT }

    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, Location to, TeleportCause cause) {
        super(player, to);
        this.cause = cause;
    }

    public TeleportCause getCause() { return cause; }
}
