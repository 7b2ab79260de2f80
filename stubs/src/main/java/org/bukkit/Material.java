// Stand-in for the Paper server (not the real API): the two materials of the flat world.
package org.bukkit;

/**
 * Bukkit's Material has far more constants.
 */
public enum Material {
    AIR(false), STONE(true);

    private final boolean solid;

    Material(boolean solid) { this.solid = solid; }

    public boolean isSolid() { return solid; }
}
