/*
 * Receiver-style versions of the audience helpers, which wrap the player or sender itself using
 * the bukkitAudiences of Main.instance instead of a passed plugin.
 */
@file:JvmName("AudienceUtilsKt")

package ru.renbenor.lightcheck.UTILS

import net.kyori.adventure.audience.Audience
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import ru.renbenor.lightcheck.Main

fun Player.getAudience(): Audience = Main.instance.bukkitAudiences.player(this)
fun CommandSender.getAudience(): Audience = Main.instance.bukkitAudiences.sender(this)
