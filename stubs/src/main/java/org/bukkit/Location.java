// Stand-in for the Paper server (not the real API): a point in the one flat world.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Bukkit's Location also holds a world, yaw and pitch.
 */
public class Location implements Cloneable {

    private double x;
    private double y;
    private double z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getY() { return y; }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }

    public Block getBlock() { return new Block(clone()); }

    @Override
    public Location clone() { return new Location(x, y, z); }

    @Override
    public String toString() { return x + " " + y + " " + z; }
}
