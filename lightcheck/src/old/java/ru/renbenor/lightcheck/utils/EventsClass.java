/*
 * Static handlers behind the plugin's listener that restrict players under check. Most of them
 * cancel an event only when Checkers.hasCheck holds and the matching settings.abilities flag in
 * the main config is true; the config is read fresh on every event. Chat from a checked player is
 * also relayed to the staff member stored in Main.who_check. Quitting during a check clears the
 * player's check state, stops their tasks and may run configured console commands.
 */
package ru.renbenor.lightcheck.utils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import ru.renbenor.lightcheck.Main;
import ru.renbenor.lightcheck.custom.Configs.manager;

public class EventsClass {

    public static void movePlayer(PlayerMoveEvent e) {

        FileConfiguration c = Main.getInstance().getConfig();
        Player p = e.getPlayer();

        // With the flag off, a checked player can move freely.
        if (c.getBoolean("settings.abilities.movePlayer")){
            if (Checkers.hasCheck(p)) { e.setCancelled(true); }
        }
    }

    public static void dropItem(PlayerDropItemEvent e) {

        FileConfiguration c = Main.getInstance().getConfig();
        Player p = e.getPlayer();

        if (c.getBoolean("settings.abilities.dropItems")){
            if (Checkers.hasCheck(p)) { e.setCancelled(true); }
        }
    }

    public static boolean damagePlayer(EntityDamageEvent e) {

        FileConfiguration c = Main.getInstance().getConfig();

        // The entity is tested as a Player before the cast, so damage to mobs and other entities
        // is never affected.
        if (e.getEntity() instanceof Player && Checkers.hasCheck(((Player) e.getEntity()).getPlayer())) {

            if (c.getBoolean("settings.abilities.damagePlayer")){ e.setCancelled(true); }
        }
        return false;
    }

    public static void blockPlace(BlockPlaceEvent e) {

        FileConfiguration c = Main.getInstance().getConfig();
        Player p = e.getPlayer();

        if (Checkers.hasCheck(p) && c.getBoolean("settings.abilities.blockPlace")) { e.setCancelled(true); }
    }

    public static void blockBreak(BlockBreakEvent e) {

        FileConfiguration c = Main.getInstance().getConfig();
        Player p = e.getPlayer();

        if (Checkers.hasCheck(p) && c.getBoolean("settings.abilities.blockBreak")){ e.setCancelled(true); }
    }
    public static void cmdallow(PlayerCommandPreprocessEvent e) {
        FileConfiguration c = Main.getInstance().getConfig();
        Player p = e.getPlayer();

        // Every slash is removed before splitting, so "/spawn home" yields "spawn"; List.contains
        // then needs an exact, case-sensitive match in settings.commands.allowed.
        String message[] = e.getMessage().replace("/", "").split(" ");

        if (Checkers.hasCheck(p) && !c.getStringList("settings.commands.allowed").contains(message[0])){
                e.setCancelled(true);
        }
    }

    public static void onChatChecked(AsyncPlayerChatEvent e) {
        if (Checkers.hasCheck(e.getPlayer())){
            // The flag only decides whether the message is cancelled; the message is forwarded to
            // the staff member below either way.
            if (Main.getInstance().getConfig().getBoolean("settings.abilities.blockChat")) {
                e.setCancelled(true);
            }
            // Forward the checked player's message to the staff member running the check
            Player whosend = Bukkit.getServer().getPlayer(Main.getInstance().who_check.get(e.getPlayer().getName()));
            // Forwarding happens only when an online player has the name stored for this check.
            if (whosend != null) {
                whosend.sendMessage(manager.getCheckingMessagesStrings("private-dialog").replace("%player%", e.getPlayer().getName()).replace("%message%", e.getMessage()));
            }
        }
    }

    public static void quitCheck(PlayerQuitEvent e) {
        FileConfiguration c = Main.getInstance().getConfig();
        Player p = e.getPlayer();

        if (Checkers.hasCheck(p)) {

            List<String> cmd = c.getStringList("settings.commands.quit");

            // Quit commands run only with two or more seconds left: 5 runs them, while 1 or a
            // missing entry skips them.
            Integer secondsLeft = Main.getInstance().timer.get(p);
            // Each command runs from the console with %player% replaced by the quitting player's
            // name.
            if (secondsLeft != null && secondsLeft >= 2) { cmd.forEach(x -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), x.replace("%player%", p.getName())));}

            Checkers.removeCheck(p);
            Main.getInstance().check_list.remove(p.getName());
            // Cancels the player's message, timer and countdown tasks.
            Runners.stopSchulders(e.getPlayer());

            // The staff link is removed only when the staff member is online, looked up by the
            // name stored in who_check.
            Player s = Bukkit.getServer().getPlayer(Main.getInstance().who_check.get(e.getPlayer().getName()));
            if (s != null) {
                Checkers.removeWhoCheck(p.getName(), s.getName());
            }
        }
    }

    public static void itemsTeleportCheck(PlayerTeleportEvent e) {

        FileConfiguration c = Main.getInstance().getConfig();
        Player p = e.getPlayer();

        // Only the teleport causes tested below are cancelled; teleports from other causes still
        // go through for a checked player.
        if (Checkers.hasCheck(p) && c.getBoolean("settings.abilities.blockItemsTP")) {
            if (e.getCause().equals(PlayerTeleportEvent.TeleportCause.CHORUS_FRUIT)){ e.setCancelled(true); }
            if (e.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL)){ e.setCancelled(true); }
            if (e.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL)){ e.setCancelled(true); }
        }
    }

}
