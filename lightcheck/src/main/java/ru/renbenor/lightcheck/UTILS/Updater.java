/*
 * Checks a remote update endpoint for the newest published version of this plugin and reports it
 * to the console or to a given player when it is newer than the installed one. Both notifier
 * methods are gated by a config flag, build a fresh Updater, call checkForUpdates, and on true
 * print the fetched version with the resource page link. The fetched version lives in a static
 * field, so it is shared by every instance and read by the notifiers right after the check.
 * Exceptions from the check are caught by the notifiers and logged as a warning.
 */
package ru.renbenor.lightcheck.UTILS;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.renbenor.lightcheck.CONFIGMANAGER.ConfigHolder;
import ru.renbenor.lightcheck.Main;

public class Updater {
    /**
     * Resource id used both in the version-check query and in the public resource page link.
     */
    private static final int projectNum = 106305;
    private URL checkURL;
    private static final String resourceURL = "https://www.spigotmc.org/resources/" + projectNum;
    /**
     * Static initialisers read the plugin description, so Main.getInstance() must already return
     * the plugin when this class is first loaded.
     */
    private static final String CurrentVersion = Main.getInstance().getDescription().getVersion();
    /**
     * Starts as the installed version and is overwritten by each checkForUpdates call; being
     * static, the last fetch is seen by all instances and by getLatestVersion.
     */
    private static String LatestVersion = Main.getInstance().getDescription().getVersion();
    private final Main plugin;

    public Updater(Main plugin) {
        this.plugin = plugin;
        try {
            this.checkURL = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + projectNum);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the remote version is newer than the installed one; I/O errors, an empty
     * response or a non-numeric segment surface as exceptions to the caller.
     */
    public boolean checkForUpdates() throws Exception {
        URLConnection con = this.checkURL.openConnection();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
            // Only the first line of the response is taken as the version string.
            LatestVersion = reader.readLine();
        }

        String[] currentVersionParts = plugin.getDescription().getVersion().split("\\.");
        String[] latestVersionParts = LatestVersion.split("\\.");

        // Compare dot-separated segments numerically, then by their "-" suffix tag
        for (int i = 0; i < Math.min(currentVersionParts.length, latestVersionParts.length); i++) {
            String currentPartStr = currentVersionParts[i];
            String latestPartStr = latestVersionParts[i];

            // A segment may carry a "-" suffix; only the part before it is parsed as the number.
            String[] currentPartSplit = currentPartStr.split("-");
            String[] latestPartSplit = latestPartStr.split("-");

            int currentPart = Integer.parseInt(currentPartSplit[0]);
            int latestPart = Integer.parseInt(latestPartSplit[0]);

            if (currentPart < latestPart) {
                return true;
            } else if (currentPart > latestPart) {
                return false;
            } else if (currentPartSplit.length > 1 && latestPartSplit.length > 1) {
                int tagComparison = currentPartSplit[1].compareTo(latestPartSplit[1]);
                if (tagComparison < 0) {
                    return true;
                } else if (tagComparison > 0) {
                    return false;
                }
            } else if (latestPartSplit.length > 1) {
                return false;
            }
        }
        // All shared segments tied, so the longer remote version counts as newer: 1.2 against
        // 1.2.1 gives true, equal lengths give false.
        return latestVersionParts.length > currentVersionParts.length;
    }

    public void startUpdater_Console() {
        // Does nothing unless the console notification flag is true in the config.
        if (Main.getInstance().getConfig().getBoolean("update-notification.console")) {
            Updater updater = new Updater(this.plugin);
            try {
                if (updater.checkForUpdates()) {
                    Parser.getConsoleLogger("&c ! New update found: " + LatestVersion);
                    Parser.getConsoleLogger("&c ! Recommended for installation: " + Updater.getResourceURL());
                }
            } catch (Exception e) {
                Bukkit.getLogger().warning("Couldn't check for updates! Stacktrace:");
                e.printStackTrace();
            }
        }
    }

    public void startUpdater_Player(Player player) {
        if (Main.getInstance().getConfig().getBoolean("update-notification.player")) {
            Updater updater = new Updater(Main.getInstance());
            try {
                if (updater.checkForUpdates()) {
                    // Any language value other than "RU" gets the English text.
                    if (ConfigHolder.getDefaultConfigSettingsValue("plugin.lang", String.class).equals("RU")) {
                        player.sendMessage("");
                        player.sendMessage(Parser.hex("&f === &c&lLightCheck Notify &f==="));
                        player.sendMessage(Parser.hex("&c&l » &fНайдено новое обновление: &a" + LatestVersion));
                        player.sendMessage(Parser.hex("&c&l » &fВаша версия: &c" + CurrentVersion));
                        player.sendMessage("");
                        player.sendMessage(Parser.hex("&c&l » &fРекомендуется для установки: &e" + Updater.getResourceURL()));
                        player.sendMessage("");
                    } else {
                        player.sendMessage("");
                        player.sendMessage(Parser.hex("&f === &c&lLightCheck Notify &f==="));
                        player.sendMessage(Parser.hex("&c&l » &fNew update found: &a" + LatestVersion));
                        player.sendMessage(Parser.hex("&c&l » &fYour version: &c" + CurrentVersion));
                        player.sendMessage("");
                        player.sendMessage(Parser.hex("&c&l » &fRecommended for installation: &e" + Updater.getResourceURL()));
                        player.sendMessage("");
                    }
                }
            } catch (Exception e) {
                Bukkit.getLogger().warning("Couldn't check for updates! Stacktrace:");
                e.printStackTrace();
            }
        }
    }

    public static String getResourceURL() {
        return resourceURL;
    }

    public static String getLatestVersion() {
        return LatestVersion;
    }

}
