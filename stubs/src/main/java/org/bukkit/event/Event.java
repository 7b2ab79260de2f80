// Stand-in for the Paper server (not the real API): an event about a player; each one here can be cancelled.
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {

    private final Player player;
    private boolean cancelled;

    protected Event(Player player) { this.player = player; }

    public Player getPlayer() { return player; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
