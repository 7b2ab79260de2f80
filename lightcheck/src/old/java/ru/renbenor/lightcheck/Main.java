/*
 * Plugin entry point: on enable it stores itself in a static field, writes the default and custom
 * config files, binds the lightcheck command executor and tab completer, registers both listeners
 * and prints a start message. It also owns the in-memory check state that listeners and scheduled
 * tasks read and change. On disable it empties that state and the Runners task ID maps.
 */
package ru.renbenor.lightcheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.renbenor.lightcheck.commands.Check;
import ru.renbenor.lightcheck.commands.TabCompletion;
import ru.renbenor.lightcheck.custom.Configs.setup;
import ru.renbenor.lightcheck.misc.events.Events;
import ru.renbenor.lightcheck.misc.events.UpdateJoinListener;
import ru.renbenor.lightcheck.utils.Initiators;
import ru.renbenor.lightcheck.utils.Runners;

public final class Main extends JavaPlugin {


    /**
     * Assigned in onEnable, so getInstance returns null until the plugin has been enabled.
     */
    public static Main p;
    public static Main getInstance() {
        return p;
    }

    public ArrayList<Player> check = new ArrayList<>();
    public HashMap<String, String> who_check = new HashMap<>();
    /**
     * Seconds left for each checked player; Runners decrements it each second and quitCheck reads
     * it.
     */
    public HashMap<Player, Integer> timer = new HashMap<>();
    public HashMap<Player, Location> backlocation = new HashMap<>();
    public HashSet<String> check_list = new HashSet<>();

    @Override
    public void onEnable() {
        p = this;

        saveDefaultConfig();
        setup.SaveCustomConfigs();
        getCommand("lightcheck").setExecutor(new Check(this));
        getCommand("lightcheck").setTabCompleter(new TabCompletion());
        Bukkit.getServer().getPluginManager().registerEvents(new Events(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new UpdateJoinListener(), this);

        Initiators.StartPluginMessage();
    }

    @Override
    public void onDisable() {
        check.clear();
        who_check.clear();
        timer.clear();
        backlocation.clear();
        check_list.clear();

        Runners.taskID.clear();
        Runners.taskID_timer.clear();
        Runners.taskID_timer2.clear();

        Initiators.StopPluginMessage();
    }
}
