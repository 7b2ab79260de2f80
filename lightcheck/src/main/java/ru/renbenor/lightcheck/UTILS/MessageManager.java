/*
 * Builds Adventure text components from plain strings and sends them to a CommandSender or
 * Audience. Messages, hover texts and action bars are passed through Parser.hex before they are
 * wrapped. The clickable variant instead uses a fixed gray colour and a click action that runs a
 * command. Runners uses this class for clickable reminders and countdown action bars.
 */
package ru.renbenor.lightcheck.UTILS;

import java.time.Duration;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.event.HoverEvent;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.title.Title;

import org.bukkit.command.CommandSender;

import ru.renbenor.lightcheck.Main;

/**
 * Holds the plugin instance; none of the shown methods read it.
 */
public class MessageManager {

    private final Main plugin;

    public MessageManager(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * The text is shown in gray. Clicking it makes the player run the given command, and hovering
     * shows showText. Neither string is hex-parsed here, so callers such as Runners pass already
     * formatted text.
     */
    public void clickableText(Audience player, String builderText, String command, String showText) {
        Component message = Component.text(builderText, NamedTextColor.GRAY).clickEvent(ClickEvent.runCommand(command)).hoverEvent(HoverEvent.showText(Component.text(showText)));
        player.sendMessage(message);
    }

    /**
     * Sends the hex-parsed message as one plain chat component.
     */
    public void componentMessageChat(CommandSender player, String message) {
        Component messageComponent = Component.text(Parser.hex(message));
        player.sendMessage(messageComponent);
    }

    /**
     * Shows the message above the hotbar instead of in chat; each call replaces the previous
     * action bar text.
     */
    public void componentMessageActionbar(CommandSender player, String message) {
        Component messageComponent = Component.text(Parser.hex(message));

        player.sendActionBar(messageComponent);
    }

    /**
     * Both the visible text and its hover tooltip are hex-parsed independently before the hover is
     * attached.
     */
    public void sendComponentMessageHover(CommandSender sender, String message, String hover) {
        // Создайте компонент с описанием
        Component mainComponent = Component.text(Parser.hex(message));

        // Создайте компонент для описания при наведении
        Component hoverComponent = Component.text(Parser.hex(hover));

        // Добавление описания при наведении к основному компоненту
        mainComponent = mainComponent.hoverEvent(HoverEvent.showText(hoverComponent));

        // Отправка компонента игроку
        sender.sendMessage(mainComponent);
    }


    public void sendComponentMessageTitle(Audience player, String title, String subtitle, long fadeIn, long stay, long fadeOut) {
        // Создание компонентов для заголовка и подзаголовка
        Title.Times times = Title.Times.times(Duration.ofMillis(500), Duration.ofMillis(3000), Duration.ofMillis(1000));
        Title titlea = Title.title(Component.text("Hello!"), Component.empty(), times);

        // Отправляем заголовок игроку
        player.showTitle(titlea);
    }
}
