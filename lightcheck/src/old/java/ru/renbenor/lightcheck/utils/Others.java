package ru.renbenor.lightcheck.utils;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class Others {

    // Walks down from the player's position until a solid block is below, stopping at y = 0
    public static Location getPlayerGroundLocation(Player player) {
        Location location = player.getLocation().clone();

        Block block;

        do {
            block = location.getBlock();
            location.subtract(0, 1, 0);
        } while (!block.getRelative(BlockFace.DOWN).getType().isSolid() && location.getY() > 0);

        location.add(0, 1.2, 0);

        return location;
    }
}
