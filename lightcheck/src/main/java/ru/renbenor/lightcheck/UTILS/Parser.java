/*
 * Turns config text into coloured chat text, converts settings.timer into whole minutes, and
 * prints coloured lines to the console.
 */
package ru.renbenor.lightcheck.UTILS;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

import ru.renbenor.lightcheck.CONFIGMANAGER.ConfigHolder;

public class Parser {

    private static final Pattern HEX = Pattern.compile("&#([A-Fa-f0-9]{6})");

    /**
     * Turns "&#rrggbb" into that hex colour and "&" codes into "§" codes.
     */
    public static String hex(String text) {
        Matcher matcher = HEX.matcher(text);
        StringBuilder builder = new StringBuilder();
        // Each "&#rrggbb" is replaced first, then the plain "&" codes are translated.
        while (matcher.find()) {
            matcher.appendReplacement(builder, ChatColor.of("#" + matcher.group(1)).toString());
        }
        matcher.appendTail(builder);
        return ChatColor.translateAlternateColorCodes('&', builder.toString());
    }

    /**
     * settings.timer in whole minutes, e.g. 300 gives "5".
     */
    public static String getSecToMin() {
        // Integer division drops the remainder, so 300 gives "5" and 90 gives "1".
        return String.valueOf(ConfigHolder.getDefaultConfigSettingsValue("timer", Integer.class) / 60);
    }

    public static void getConsoleLogger(String text) {
        Bukkit.getConsoleSender().sendMessage(hex(text));
    }
}
