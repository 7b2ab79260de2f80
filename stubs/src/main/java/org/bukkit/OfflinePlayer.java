// Stand-in for the Paper server (not the real API): a player known by id.
package org.bukkit;

import java.util.UUID;

/**
 * Bukkit's OfflinePlayer has many more methods.
 */
public interface OfflinePlayer {
    UUID getUniqueId();
}
