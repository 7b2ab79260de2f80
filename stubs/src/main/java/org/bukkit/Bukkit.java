// Stand-in for the Paper server (not the real API): the static entry to the one running Server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    public static Server getServer() { return server; }

    public static void setServer(Server server) { Bukkit.server = server; }

    /**
     * The Server object serves as the scheduler here, while Bukkit asks the server for its own
     * scheduler.
     */
    public static BukkitScheduler getScheduler() { return server; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static ServicesManager getServicesManager() { return server.getServicesManager(); }

    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }

    public static Logger getLogger() { return server.getLogger(); }

    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    /** The stand-in checks no accounts. */
    public static boolean getOnlineMode() { return false; }

    /**
     * A fixed string, while Bukkit reports the running server's version.
     */
    public static String getVersion() { return "stand-in"; }

    public static String getName() { return "Stand-in server"; }
}
