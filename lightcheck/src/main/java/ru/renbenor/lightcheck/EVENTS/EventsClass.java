/*
 * Static versions of the same check restrictions, each taking the event as an argument. The class
 * is not a Listener and has no @EventHandler methods, so these run only when other code calls
 * them. Each method repeats the condition and effect of its counterpart in Events, but reaches the
 * plugin through Main.getInstance() instead of an injected instance. The quit method likewise
 * stops the Runners tasks, may dispatch quit commands, and clears the check, checklist and
 * who-check state.
 */
package ru.renbenor.lightcheck.EVENTS;

import java.util.List;

import org.bukkit.Bukkit;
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

import ru.renbenor.lightcheck.CONFIGMANAGER.ConfigHolder;
import ru.renbenor.lightcheck.Main;
import ru.renbenor.lightcheck.UTILS.Checkers;
import ru.renbenor.lightcheck.UTILS.Parser;

public class EventsClass {

    /**
     * Cancels movement for a checked player while "abilities.movePlayer" is on; the config is read
     * before the check lookup.
     */
    public static void movePlayer(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (ConfigHolder.getDefaultConfigSettingsValue("abilities.movePlayer", Boolean.class) && Checkers.hasCheck(p)) {
            e.setCancelled(true);
        }
    }

    /**
     * Cancels item drops for a checked player while "abilities.dropItems" is on.
     */
    public static void dropItem(PlayerDropItemEvent e) {
        Player p = e.getPlayer();
        if (ConfigHolder.getDefaultConfigSettingsValue("abilities.dropItems", Boolean.class) && Checkers.hasCheck(p)) {
            e.setCancelled(true);
        }
    }

    /**
     * Cancels damage taken by a checked player while "abilities.damagePlayer" is on; non-player
     * entities are ignored.
     */
    public static boolean damagePlayer(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            Player p = ((Player) e.getEntity()).getPlayer();
            if (Checkers.hasCheck(p) && ConfigHolder.getDefaultConfigSettingsValue("abilities.damagePlayer", Boolean.class)) {
                e.setCancelled(true);
            }
        }
        return false;
    }

    /**
     * Cancels block placement for a checked player while "abilities.blockPlace" is on.
     */
    public static void blockPlace(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        if (Checkers.hasCheck(p) && ConfigHolder.getDefaultConfigSettingsValue("abilities.blockPlace", Boolean.class)) {
            e.setCancelled(true);
        }
    }

    /**
     * Cancels block breaking for a checked player while "abilities.blockBreak" is on.
     */
    public static void blockBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if (Checkers.hasCheck(p) && ConfigHolder.getDefaultConfigSettingsValue("abilities.blockBreak", Boolean.class)) {
            e.setCancelled(true);
        }
    }

    public static void cmdallow(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        List<String> allowedCommands = ConfigHolder.getDefaultConfigSettingsValue("commands.allowed", List.class);
        // As in Events, all slashes are stripped and only the first word is compared, so "/spawn
        // now" is checked as "spawn".
        String[] message = e.getMessage().replace("/", "").split(" ");
        if (Checkers.hasCheck(p) && !allowedCommands.contains(message[0])) {
            e.setCancelled(true);
        }
    }

    /**
     * Optionally cancels a checked player's chat and forwards the text to the staff member found
     * through WHOCHECK, formatted with the "Checking.private-dialog" template.
     */
    public static void onChatCheckedDeprecated(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (Checkers.hasCheck(p)) {
            if (ConfigHolder.getDefaultConfigSettingsValue("abilities.blockChat", Boolean.class)) {
                e.setCancelled(true);
            }
            Player whosend = Bukkit.getServer().getPlayer(Main.getInstance().WHOCHECK.get(e.getPlayer().getName()));

            if (whosend == null) return;

            String privateDialog = Main.getInstance().getMessageConfig().getConfig().getString("Checking.private-dialog");
            whosend.sendMessage(Parser.hex(privateDialog.replace("%player%", e.getPlayer().getName()).replace("%message%", e.getMessage())));
        }
    }

    public static void quitCheck(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (Checkers.hasCheck(p)) {

            Main.getInstance().getRunners().stopSchulders(e.getPlayer());

            List<String> quitCommand = ConfigHolder.getDefaultConfigSettingsValue("commands.quit", List.class);

            // Quit commands are dispatched from the console only when the player's TIMER entry
            // exists and is 2 or more.
            if (Main.getInstance().TIMER.containsKey(p) && Main.getInstance().TIMER.get(p) >= 2) {
                quitCommand.forEach(x -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), x.replace("%player%", p.getName())));
            }

            // delete from check and checklist
            Checkers.removeCheck(p);
            Main.getInstance().CHECKLIST.remove(p.getName());
            // The staff lookup goes by the quitting player's name; an offline staff member leaves
            // the who-check pairing in place.
            Player s = Bukkit.getServer().getPlayer(Main.getInstance().WHOCHECK.get(e.getPlayer().getName()));
            if (s != null) {
                Checkers.removeWhoCheck(p.getName(), s.getName());
            }
        }
    }

    public static void itemsTeleportCheck(PlayerTeleportEvent e) {
        Player p = e.getPlayer();
        if (Checkers.hasCheck(p) && ConfigHolder.getDefaultConfigSettingsValue("abilities.blockItemsTP", Boolean.class)) {
            // Only chorus fruit and ender pearl causes are cancelled.
            if (e.getCause().equals(PlayerTeleportEvent.TeleportCause.CHORUS_FRUIT) || e.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL) || e.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL)) {
                e.setCancelled(true);
            }
        }
    }
}
