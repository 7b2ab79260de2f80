// Stand-in for the Paper server (not the real API): the block faces that are called.
package org.bukkit.block;

public enum BlockFace {
    DOWN(-1);

    private final int modY;

    BlockFace(int modY) { this.modY = modY; }

    public int getModY() { return modY; }
}
