/*
 * Bukkit listener that hands each player event it receives straight to a static handler in
 * EventsClass. That handler decides whether to cancel the event for players under check. This
 * class keeps no logic of its own beyond the delegation.
 */
package ru.renbenor.lightcheck.misc.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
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
import ru.renbenor.lightcheck.EVENTS.EventsClass;

public class Events implements Listener {
    private final Main plugin;
    /**
     * Created and registered once in Main.onEnable with the plugin instance.
     */
    public Events(Main plugin) { this.plugin = plugin; }

    /**
     * Handlers use default priority, so listeners at higher priorities run later and can still
     * change a cancellation made here.
     */
    @EventHandler
    public void onMoveChecked(PlayerMoveEvent e) { EventsClass.movePlayer(e); }

    @EventHandler
    public void onDropItemsChecked(PlayerDropItemEvent e) { EventsClass.dropItem(e); }

    @EventHandler
    public void onDamageChecked(EntityDamageEvent e) { EventsClass.damagePlayer(e); }

    @EventHandler
    public void onBreakBlockChecked(BlockBreakEvent e) { EventsClass.blockBreak(e); }

    @EventHandler
    public void onPlaceBlockChecked(BlockPlaceEvent e) { EventsClass.blockPlace(e); }

    @EventHandler
    public void onCommandsChecked(PlayerCommandPreprocessEvent e) { EventsClass.cmdallow(e); }

    @EventHandler
    public void onQuitChecked(PlayerQuitEvent e) { EventsClass.quitCheck(e); }

    /**
     * This event can be fired off the main server thread, so the delegated chat handler may run
     * asynchronously.
     */
    @EventHandler
    public void onChatChecked(AsyncPlayerChatEvent e) { EventsClass.onChatCheckedDeprecated(e); }

    /**
     * Teleports are passed on so those caused by items can be blocked while a check is active.
     */
    @EventHandler
    public void onPlayerItemsTeleport(PlayerTeleportEvent e) { EventsClass.itemsTeleportCheck(e); }
}
