/*
 * On join, starts the update notice for operators and for players holding the lightcheck.notify
 * permission.
 */
package ru.renbenor.lightcheck.misc.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.renbenor.lightcheck.Main;

public class UpdateJoinListener implements Listener {
    /**
     * LOWEST priority makes this run before other handlers of the join event.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoinPlayer(PlayerJoinEvent event){
        if(event.getPlayer().isOp() || event.getPlayer().hasPermission("lightcheck.notify")){ Main.getInstance().getUpdater().startUpdater_Player(event.getPlayer());}
    }

}
