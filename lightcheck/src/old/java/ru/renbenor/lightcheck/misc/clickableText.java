/*
 * Sends a player one chat message whose text and hover tooltip both pass through Parser.hex, and
 * which runs the given command as that player when clicked.
 */
package ru.renbenor.lightcheck.misc;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

import ru.renbenor.lightcheck.UTILS.Parser;

public class clickableText {

    public static void send(Player player, String builderText, String command, String showText) {

        // The hover text is converted with fromLegacyText so colour codes in it display as colours
        // inside the tooltip.
        player.spigot().sendMessage(
                new ComponentBuilder(Parser.hex(builderText))
                        .event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
                        .event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(Parser.hex(showText))))
                        .create());
    }
}
