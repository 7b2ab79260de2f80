// Stand-in for the PlayerPoints plug-in (not the real one): getInstance() answers only while it is enabled on the
// stand-in server.
package org.black_ixx.playerpoints;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerPoints extends JavaPlugin {

    private static PlayerPoints instance;
    private final PlayerPointsAPI api = new PlayerPointsAPI();

    public static PlayerPoints getInstance() { return instance; }

    public PlayerPointsAPI getAPI() { return api; }

    @Override
    public void onEnable() { instance = this; }

    @Override
    public void onDisable() { instance = null; }
}
