// Stand-in for the Paper server (not the real API): as on Paper, every sender is an adventure Audience;
// what it receives is printed as text, colour codes left out.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.title.Title;

public interface CommandSender extends Audience {

    String getName();

    boolean hasPermission(String permission);

    void sendMessage(String message);

    @Override
    default void sendMessage(Component message) {
        String click = message.clickEvent() == null ? "" : " {click: " + message.clickEvent().value() + "}";
        sendMessage(text(message) + click);
    }

    @Override
    default void sendActionBar(Component message) { sendMessage("actionbar: " + text(message)); }

    @Override
    default void showTitle(Title title) { sendMessage("title: " + text(title.title()) + " | " + text(title.subtitle())); }

    private static String text(Component component) {
        // Unlike Paper, non-text components such as translatables print as empty.
        StringBuilder text = new StringBuilder(component instanceof TextComponent t ? t.content() : "");
        component.children().forEach(child -> text.append(text(child)));
        return text.toString();
    }
}
