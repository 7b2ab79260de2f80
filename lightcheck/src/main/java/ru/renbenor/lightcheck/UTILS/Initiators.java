/*
 * Prints the enable and disable banners to the server console. On enable, it also starts the
 * updater's console check and creates a bStats Metrics instance.
 */
package ru.renbenor.lightcheck.UTILS;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;

import ru.renbenor.lightcheck.Main;

public class Initiators {

    //ДЛЯ ЛОГОВ ЕНАБЛ/ДИСАБЛ
    public static void StartPluginMessage() {

        // A line holding only the "§c" colour code prints a blank spacer line; §c and §f are the
        // red and white legacy colour codes.
        Bukkit.getServer().getConsoleSender().sendMessage("§c");
        Bukkit.getServer().getConsoleSender().sendMessage("§c" + " " + "»" + " " + "§fLightCheck enabled");
        Bukkit.getServer().getConsoleSender().sendMessage("§c" + " " + "»" + " " + "§fVersion " + Main.getInstance().getDescription().getVersion());
        // The updater's console output appears between the version line and the author line,
        // because it is started midway through the banner.
        Main.getInstance().getUpdater().startUpdater_Console();
        Bukkit.getServer().getConsoleSender().sendMessage("§c" + " " + "»" + " " + "§fAuthor: devname");
        Bukkit.getServer().getConsoleSender().sendMessage("§c");

        // bStats plugin id
        int pluginId = 0;
        new Metrics(Main.getInstance(), pluginId);
    }

    /**
     * Disable banner: one red arrow line between two blank spacer lines.
     */
    public static void StopPluginMessage() {
        Bukkit.getServer().getConsoleSender().sendMessage("§c");
        Bukkit.getServer().getConsoleSender().sendMessage("§c" + " " + "»" + " " + "§fLightCheck disabled");
        Bukkit.getServer().getConsoleSender().sendMessage("§c");
    }
}
