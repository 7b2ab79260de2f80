/*
 * Sends a player one chat line whose text runs a command when clicked and shows a tooltip on
 * hover.
 */
package ru.renbenor.lightcheck.UTILS;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ClickableText {

    /**
     * Both strings pass through Parser.hex. The tooltip is then split into components with
     * fromLegacyText, and the click makes the client run the command as if typed.
     */
    public static void send(Player player, String builderText, String command, String showText) {
        player.spigot().sendMessage(new ComponentBuilder(Parser.hex(builderText))
                .event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
                .event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(Parser.hex(showText))))
                .create());
    }

}
