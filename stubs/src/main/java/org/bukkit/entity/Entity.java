// Stand-in for the Paper server (not the real API): something in the world that can take damage.
package org.bukkit.entity;

public interface Entity {
}
