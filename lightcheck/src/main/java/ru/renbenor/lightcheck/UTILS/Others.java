package ru.renbenor.lightcheck.UTILS;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Others {

    /**
     * Works on a clone, so the player's own location is untouched. Steps down a block at a time
     * until it finds a solid block or reaches Y 0, then returns the spot on top of it, raised by
     * 0.2.
     */
    public static Location getPlayerGroundLocation(Player player) {
        Location location = player.getLocation().clone();
        Block block;

        do {
            location.subtract(0, 1, 0);
            block = location.getBlock();
        } while (!block.getType().isSolid() && location.getY() > 0);

        location.add(0, 1.2, 0);

        return location;
    }
}
