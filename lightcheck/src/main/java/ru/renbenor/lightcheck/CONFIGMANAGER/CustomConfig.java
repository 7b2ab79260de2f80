package ru.renbenor.lightcheck.CONFIGMANAGER;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

import ru.renbenor.lightcheck.Main;

/**
 * A YAML file of the plugin's jar, kept at the same path in the data folder, e.g. messages/english.yml.
 */
public class CustomConfig {

    private final Main plugin;
    private final String path;
    private YamlConfiguration config;

    public CustomConfig(Main plugin, String folder, String fileName) {
        this.plugin = plugin;
        // The same relative path serves as the jar resource name and as the file under the data
        // folder.
        this.path = folder + "/" + fileName;
    }

    /**
     * Copies the file from the jar only when the data folder doesn't have it yet.
     */
    public void saveDefaultConfig() {
        // An edited copy in the data folder is never replaced by the one from the jar.
        if (!new File(plugin.getDataFolder(), path).exists()) plugin.saveResource(path, false);
    }

    /**
     * Loaded once, on the first call.
     */
    public YamlConfiguration getConfig() {
        // Nothing here reloads it, so edits to the file after the first call are not seen.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), path));
        return config;
    }
}
