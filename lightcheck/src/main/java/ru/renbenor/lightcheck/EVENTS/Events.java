/*
 * Enforces the restrictions on players who are under a check. Each restriction handler cancels its
 * event when Checkers.hasCheck reports the player as checked and the matching "abilities.*"
 * Boolean in the default config is on. The join handler starts the player-facing updater for
 * operators and holders of lightcheck.notify. The quit handler stops the player's Runners tasks,
 * may run the configured quit commands, and clears the check state. The chat handler forwards a
 * checked player's messages to the staff member stored in the plugin's WHOCHECK map. State is
 * shared through Checkers and the plugin's TIMER, CHECKLIST and WHOCHECK collections.
 */
package ru.renbenor.lightcheck.EVENTS;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import ru.renbenor.lightcheck.CONFIGMANAGER.ConfigHolder;
import ru.renbenor.lightcheck.Main;
import ru.renbenor.lightcheck.UTILS.Checkers;
import ru.renbenor.lightcheck.UTILS.Parser;

/**
 * Bukkit listener that holds the plugin instance for its updater, runners, message config and
 * shared maps.
 */
public class Events implements Listener {

    private final Main plugin;

    public Events(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * LOWEST priority makes this handler run before other handlers of the join event.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoinPlayer(PlayerJoinEvent event) {
        if (event.getPlayer().isOp() || event.getPlayer().hasPermission("lightcheck.notify")) {
            plugin.getUpdater().startUpdater_Player(event.getPlayer());
        }
    }

    @EventHandler
    public void onMoveChecked(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        // The config flag is read before the check lookup, so hasCheck is not called while the
        // ability is off.
        if (ConfigHolder.getDefaultConfigSettingsValue("abilities.movePlayer", Boolean.class) && Checkers.hasCheck(p)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDropItemsChecked(PlayerDropItemEvent e) {
        Player p = e.getPlayer();
        if (ConfigHolder.getDefaultConfigSettingsValue("abilities.dropItems", Boolean.class) && Checkers.hasCheck(p)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDamageChecked(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            // Calling getPlayer on a Player returns the same player, so p is simply the damaged
            // entity.
            Player p = ((Player) e.getEntity()).getPlayer();
            if (Checkers.hasCheck(p) && ConfigHolder.getDefaultConfigSettingsValue("abilities.damagePlayer", Boolean.class)) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onBreakBlockChecked(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if (Checkers.hasCheck(p) && ConfigHolder.getDefaultConfigSettingsValue("abilities.blockBreak", Boolean.class)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlaceBlockChecked(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        if (Checkers.hasCheck(p) && ConfigHolder.getDefaultConfigSettingsValue("abilities.blockPlace", Boolean.class)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onCommandsChecked(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        // The allowed list is read on every command, whether or not the sender is under a check.
        List<String> allowedCommands = ConfigHolder.getDefaultConfigSettingsValue("commands.allowed", List.class);
        // Every slash is removed, not just the leading one, and only the first word is compared:
        // "/msg admin hi" becomes ["msg","admin","hi"], and "msg" is looked up with case-sensitive
        // List.contains.
        String[] message = e.getMessage().replace("/", "").split(" ");
        if (Checkers.hasCheck(p) && !allowedCommands.contains(message[0])) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onQuitChecked(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (Checkers.hasCheck(p)) {
            // Stopping the tasks first keeps the reminder and timer tasks from running for a
            // player who has left.
            plugin.getRunners().stopSchulders(e.getPlayer());

            List<String> quitCommand = ConfigHolder.getDefaultConfigSettingsValue("commands.quit", List.class);

            // Quit commands run only while a countdown exists with at least 2 seconds left: with
            // TIMER at 5 they run, at 1 or with no entry they do not. %player% in each command
            // becomes the quitting player's name.
            if (plugin.TIMER.containsKey(p) && plugin.TIMER.get(p) >= 2) {
                quitCommand.forEach(x -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), x.replace("%player%", p.getName())));
            }

            // delete from check and checklist
            Checkers.removeCheck(p);
            plugin.CHECKLIST.remove(p.getName());
            // WHOCHECK maps the checked player's name to the staff member's name; if that staff
            // member is offline, getPlayer gives null and removeWhoCheck is skipped.
            Player s = Bukkit.getServer().getPlayer(plugin.WHOCHECK.get(e.getPlayer().getName()));
            if (s != null) {
                Checkers.removeWhoCheck(p.getName(), s.getName());
            }
        }
    }

    @EventHandler
    public void onChatChecked(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (Checkers.hasCheck(p)) {
            if (ConfigHolder.getDefaultConfigSettingsValue("abilities.blockChat", Boolean.class)) {
                e.setCancelled(true);
            }
            // The message still reaches the staff member when the chat event is cancelled, so the
            // check keeps a private dialogue even with public chat blocked.
            Player whosend = Bukkit.getServer().getPlayer(plugin.WHOCHECK.get(e.getPlayer().getName()));

            // With no online staff member, nothing is forwarded, but the cancellation above still
            // stands.
            if (whosend == null) return;

            String privateDialog = plugin.getMessageConfig().getConfig().getString("Checking.private-dialog");
            // %player% and %message% are substituted after the template is read, and the result is
            // passed through Parser.hex before sending.
            whosend.sendMessage(Parser.hex(privateDialog.replace("%player%", e.getPlayer().getName()).replace("%message%", e.getMessage())));
        }
    }

    @EventHandler
    public void onPlayerItemsTeleport(PlayerTeleportEvent e) {
        Player p = e.getPlayer();
        if (Checkers.hasCheck(p) && ConfigHolder.getDefaultConfigSettingsValue("abilities.blockItemsTP", Boolean.class)) {
            // Only chorus fruit and ender pearl teleports are cancelled; teleports from commands
            // or plugins pass through.
            if (e.getCause().equals(PlayerTeleportEvent.TeleportCause.CHORUS_FRUIT) || e.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL) || e.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL)) {
                e.setCancelled(true);
            }
        }
    }
}
