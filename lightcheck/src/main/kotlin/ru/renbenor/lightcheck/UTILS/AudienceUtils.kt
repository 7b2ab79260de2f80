/*
 * Extension functions on Main that wrap a Bukkit Player or CommandSender as an Adventure Audience
 * through that plugin's bukkitAudiences.
 */
package ru.renbenor.lightcheck.UTILS

import net.kyori.adventure.audience.Audience
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import ru.renbenor.lightcheck.Main

object AudienceUtils {
    fun Main.getAudience(player: Player): Audience = bukkitAudiences.player(player)
    fun Main.getAudience(sender: CommandSender): Audience = bukkitAudiences.sender(sender)
}
