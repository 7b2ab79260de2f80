// Stand-in for the Paper server (not the real API): a class whose @EventHandler methods are registered.
package org.bukkit.event;

public interface Listener {
}
