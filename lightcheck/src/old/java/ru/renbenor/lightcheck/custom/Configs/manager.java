/*
 * Looks up message text in the language file chosen by setup.lang, prefixing each key with its
 * section and passing the result through parser.hex. Every getter fetches the configuration from
 * setup.getFile on each call, so each lookup uses whatever that call returns at the moment.
 */
package ru.renbenor.lightcheck.custom.Configs;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

import ru.renbenor.lightcheck.misc.parser;

public class manager {

    /**
     * For example, the key when-checking.title reads title-messages.when-checking.title, as
     * Runners uses for the checking title.
     */
    public static String getTitleMessages(String string) {
        FileConfiguration getMessageConfig = setup.getFile(setup.lang);
        return parser.hex(getMessageConfig.getString("title-messages." + string));
    }
    public static String getTimerMessages(String string) {
        FileConfiguration getMessageConfig = setup.getFile(setup.lang);
        return parser.hex(getMessageConfig.getString("timer-messages." + string));
    }
    public static String getMainMessages(String string) {
        FileConfiguration getMessageConfig = setup.getFile(setup.lang);
        return parser.hex(getMessageConfig.getString("main-messages." + string));
    }
    public static String getCommandsErrors(String string) {
        FileConfiguration getMessageConfig = setup.getFile(setup.lang);
        return parser.hex(getMessageConfig.getString("commands-messages.errors." + string));
    }
    public static String getCommandsSuccessfully(String string) {
        FileConfiguration getMessageConfig = setup.getFile(setup.lang);
        return parser.hex(getMessageConfig.getString("commands-messages.successfully." + string));
    }
    /**
     * Returns the raw list at checking-messages.check-message-<string>, so "one" reads
     * check-message-one; the entries are not colour-parsed here, and Runners formats each line
     * itself.
     */
    public static List<String> getCheckingMessagesLists(String string) {
        FileConfiguration getMessageConfig = setup.getFile(setup.lang);
        return getMessageConfig.getStringList(parser.hex("checking-messages.check-message-" + string));
    }
    public static String getCheckingMessagesStrings(String string) {
        FileConfiguration getMessageConfig = setup.getFile(setup.lang);
        return parser.hex(getMessageConfig.getString("checking-messages." + string));
    }
    public static String getHoverTextMessages(String string) {
        FileConfiguration getMessageConfig = setup.getFile(setup.lang);
        return parser.hex(getMessageConfig.getString("hover-text." + string));
    }
    /**
     * Gives callers the whole language configuration for keys the section getters do not cover.
     */
    public static FileConfiguration getMessagesConfig() {
        FileConfiguration getMessageConfig = setup.getFile(setup.lang);
        return getMessageConfig;
    }
}
