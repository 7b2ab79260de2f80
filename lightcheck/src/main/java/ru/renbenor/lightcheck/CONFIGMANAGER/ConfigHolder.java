/*
 * Reads plugin settings and message strings out of two YAML configurations reached through
 * Main.getInstance(). Each getter builds a dotted path by putting a fixed section name in front of
 * the caller's key. Settings come from the plugin config under "settings.". Messages come from the
 * message config under the top-level groups Main, Title, Timer, Commands, Hover and Checking.
 * Every call looks the path up again, so nothing is cached here.
 */
package ru.renbenor.lightcheck.CONFIGMANAGER;

import java.util.List;

import ru.renbenor.lightcheck.Main;

public class ConfigHolder {

    /**
     * Picks the config reader by exact Class identity, so primitive tokens such as boolean.class
     * or int.class match no branch and throw IllegalArgumentException. For example, ("cooldown",
     * Long.class) reads "settings.cooldown" through getLong, and the boxed result passes
     * clazz.cast.
     */
    public static <T> T getDefaultConfigSettingsValue(String section, Class<T> clazz) {
        if (clazz == String.class) {
            return clazz.cast(Main.getInstance().getConfig().getString("settings." + section));
        } else if (clazz == List.class) {
            // List.class always yields a list of strings, whatever the caller's element type.
            return clazz.cast(Main.getInstance().getConfig().getStringList("settings." + section));
        } else if (clazz == Boolean.class) {
            return clazz.cast(Main.getInstance().getConfig().getBoolean("settings." + section));
        } else if (clazz == Integer.class) {
            return clazz.cast(Main.getInstance().getConfig().getInt("settings." + section));
        } else if (clazz == Long.class) {
            return clazz.cast(Main.getInstance().getConfig().getLong("settings." + section));
        } else {
            throw new IllegalArgumentException("Unsupported type: " + clazz.getSimpleName());
        }
    }

    public static String getMainMessages(String section) {
        return Main.getInstance().getMessageConfig().getConfig().getString("Main." + section);
    }

    public static String getTitleMessages(String section) {
        return Main.getInstance().getMessageConfig().getConfig().getString("Title." + section);
    }

    public static String getTimerMessages(String section) {
        return Main.getInstance().getMessageConfig().getConfig().getString("Timer." + section);
    }

    public static String getCommandsMessages(String section) {
        return Main.getInstance().getMessageConfig().getConfig().getString("Commands." + section);
    }

    public static String getHoverTextMessages(String section) {
        return Main.getInstance().getMessageConfig().getConfig().getString("Hover." + section);
    }

    /**
     * The only message getter that returns a list, for messages stored as several lines.
     */
    public static List<String> getCheckingMessages(String section) {
        return Main.getInstance().getMessageConfig().getConfig().getStringList("Checking." + section);
    }

}
