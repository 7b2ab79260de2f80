package ru.renbenor.lightcheck.CONFIGMANAGER;

import java.util.List;

import ru.renbenor.lightcheck.Main;

public class ConfigHolder {

    /**
     * Reads "settings.<section>" from the main config as the requested type. Only String, List,
     * Boolean, Integer and Long are accepted; any other class throws IllegalArgumentException.
     * Bukkit returns false or 0 for a missing boolean or number key and an empty list for a
     * missing list key.
     */
    public static <T> T getDefaultConfigSettingsValue(String section, Class<T> clazz) {
        if (clazz == String.class) {
            String mainSettings = Main.getInstance().getConfig().getString("settings." + section);
            return clazz.cast(mainSettings);
        } else if (clazz == List.class) {
            List<String> mainSettings = Main.getInstance().getConfig().getStringList("settings." + section);
            return clazz.cast(mainSettings);
        } else if (clazz == Boolean.class) {
            Boolean mainSettings = Main.getInstance().getConfig().getBoolean("settings." + section);
            return clazz.cast(mainSettings);
        } else if (clazz == Integer.class) {
            Integer mainSettings = Main.getInstance().getConfig().getInt("settings." + section);
            return clazz.cast(mainSettings);
        } else if (clazz == Long.class) {
            Long mainSettings = Main.getInstance().getConfig().getLong("settings." + section);
            return clazz.cast(mainSettings);
        } else {
            throw new IllegalArgumentException("Unsupported type: " + clazz.getSimpleName());
        }
    }

    /**
     * Each message getter reads one top-level section of the message config, e.g.
     * "Main.no-permission"; a missing key gives null.
     */
    public static String getMainMessages(String section) {
        String regionMessages = Main.getInstance().getMessageConfig().getConfig().getString("Main." + section);
        return regionMessages;
    }

    public static String getTitleMessages(String section) {
        String regionMessages = Main.getInstance().getMessageConfig().getConfig().getString("Title." + section);
        return regionMessages;
    }

    public static String getTimerMessages(String section) {
        String actionbarMessages = Main.getInstance().getMessageConfig().getConfig().getString("Timer." + section);
        return actionbarMessages;
    }

    public static String getCommandsMessages(String section) {
        String actionbarMessages = Main.getInstance().getMessageConfig().getConfig().getString("Commands." + section);
        return actionbarMessages;
    }

    public static String getHoverTextMessages(String section) {
        String actionbarMessages = Main.getInstance().getMessageConfig().getConfig().getString("Hover." + section);
        return actionbarMessages;
    }

    /**
     * A missing key gives an empty list, so callers simply loop over nothing.
     */
    public static List<String> getCheckingMessages(String section) {
        List<String> actionbarMessages = Main.getInstance().getMessageConfig().getConfig().getStringList("Checking." + section);
        return actionbarMessages;
    }

}
