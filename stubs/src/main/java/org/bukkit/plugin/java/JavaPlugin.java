// Stand-in for the Paper server (not the real API): a plug-in's main class, its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private PluginDescriptionFile description;
    private File dataFolder;
    private YamlConfiguration config;
    private boolean enabled;

    /** Called by the server before onLoad. */
    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public void onLoad() { }

    public void onEnable() { }

    public void onDisable() { }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    @Override
    public boolean isEnabled() { return enabled; }

    @Override
    public File getDataFolder() { return dataFolder; }

    @Override
    public PluginDescriptionFile getDescription() { return description; }

    /**
     * Gives the server's logger; Bukkit gives each plug-in a logger that prefixes its name.
     */
    @Override
    public Logger getLogger() { return Bukkit.getLogger(); }

    public Command getCommand(String name) { return Bukkit.getServer().getPluginCommand(name); }

    public YamlConfiguration getConfig() {
        // The jar's config.yml is not applied as defaults here, unlike Bukkit.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    /** Copies a file of the plug-in's jar into its data folder; an existing one stays unless replace. */
    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(dataFolder, resourcePath);
        // Returns silently; Bukkit logs a warning when it skips an existing file.
        if (file.exists() && !replace) return;
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("No " + resourcePath + " in the plug-in's jar");
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
