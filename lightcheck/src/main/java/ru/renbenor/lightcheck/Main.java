/*
 * Bukkit plugin entry point: on load it creates its shared helpers, writes the default config and
 * both message files, then picks the message file from the plugin.lang setting. On enable it
 * registers the lightcheck command executor, its tab completer and the event listener. It holds
 * the in-memory check state (checked players, who-checks pairs, timers, return locations, check
 * list) as public collections reached through the static instance, and on disable clears them
 * together with the static task ID collections in Runners.
 */
package ru.renbenor.lightcheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.renbenor.lightcheck.COMMANDS.Check;
import ru.renbenor.lightcheck.COMMANDS.TabCompletion;
import ru.renbenor.lightcheck.CONFIGMANAGER.ConfigHolder;
import ru.renbenor.lightcheck.CONFIGMANAGER.CustomConfig;
import ru.renbenor.lightcheck.EVENTS.Events;
import ru.renbenor.lightcheck.UTILS.Initiators;
import ru.renbenor.lightcheck.UTILS.MessageManager;
import ru.renbenor.lightcheck.UTILS.Runners;
import ru.renbenor.lightcheck.UTILS.Updater;

public final class Main extends JavaPlugin {

    /**
     * Assigned in onLoad, so getInstance returns null until the plugin has loaded.
     */
    public static Main plugin;

    public ArrayList<Player> CHECK = new ArrayList<>();
    public HashMap<String, String> WHOCHECK = new HashMap<>();
    public HashMap<Player, Integer> TIMER = new HashMap<>();
    public HashMap<Player, Location> BACKLOCATION = new HashMap<>();
    public HashSet<String> CHECKLIST = new HashSet<>();

    private CustomConfig messageConfig;
    public MessageManager messageManager;
    public Runners runners;
    public Updater updater;

    public static Main getInstance() { return plugin; }

    @Override
    public void onLoad() {
        plugin = this;
        messageManager = new MessageManager(plugin);
        runners = new Runners(this);
        updater = new Updater(this);

        // The main config is written out before plugin.lang is read below.
        this.saveDefaultConfig();
        CustomConfig messageConfigRU = new CustomConfig(this, "messages", "russian.yml");
        messageConfigRU.saveDefaultConfig();

        CustomConfig messageConfigEN = new CustomConfig(this, "messages", "english.yml");
        messageConfigEN.saveDefaultConfig();

        // Only an exact, case-sensitive "RU" selects the Russian file; any other value falls back
        // to English.
        if (ConfigHolder.getDefaultConfigSettingsValue("plugin.lang", String.class).equals("RU"))
            messageConfig = messageConfigRU;
        else messageConfig = messageConfigEN;
    }

    @Override
    public void onEnable() {
        this.getCommand("lightcheck").setExecutor(new Check(this));
        this.getCommand("lightcheck").setTabCompleter(new TabCompletion());
        Bukkit.getServer().getPluginManager().registerEvents(new Events(this), this);
        Initiators.StartPluginMessage();
    }

    @Override
    public void onDisable() {
        // State is only cleared here, not saved, so checks in progress are lost when the plugin is
        // disabled.
        CHECK.clear();
        WHOCHECK.clear();
        TIMER.clear();
        BACKLOCATION.clear();
        CHECKLIST.clear();
        Runners.taskID.clear();
        Runners.taskID_timer.clear();
        Runners.taskID_timer2.clear();
        Initiators.StopPluginMessage();
    }

    public CustomConfig getMessageConfig() { return messageConfig; }
    public MessageManager getMessageManager() { return messageManager; }
    public Runners getRunners() { return runners; }
    public Updater getUpdater() { return updater; }

}
