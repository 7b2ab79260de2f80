// Stand-in for the Paper server (not the real API): the flat world is solid below y 64, air above.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

    private final Location location;

    public Block(Location location) { this.location = location; }

    public Material getType() { return Math.floor(location.getY()) < 64 ? Material.STONE : Material.AIR; }

    public Block getRelative(BlockFace face) { return location.clone().add(0, face.getModY(), 0).getBlock(); }
}
