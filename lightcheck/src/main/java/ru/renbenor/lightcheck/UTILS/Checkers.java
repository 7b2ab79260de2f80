/*
 * Static helpers shared by commands: guards that send a configured error and return true when a
 * command should stop, plus wrappers over two shared structures on Main. CHECK holds players who
 * are being checked. WHOCHECK maps names to each other in both directions. So callers pair
 * addCheck with addWhoCheck, and removeCheck with removeWhoCheck.
 */
package ru.renbenor.lightcheck.UTILS;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

import ru.renbenor.lightcheck.CONFIGMANAGER.ConfigHolder;
import ru.renbenor.lightcheck.Main;

public class Checkers {

    /**
     * Returns false when the sender has the permission and true otherwise.
     */
    public static boolean hasPermissionPlayer(CommandSender sender, String permission) {
        if (sender.hasPermission(permission)) {
            return false;
        } else if (ConfigHolder.getMainMessages("no-permission").equals("")) {
        } else
            sender.sendMessage(Parser.hex(ConfigHolder.getMainMessages("no-permission")));
        // Reached whenever permission is missing. An empty no-permission message only suppresses
        // the chat line; the denial still stands.
        return true;
    }

    public static boolean addCheck(Player p) {
        return Main.getInstance().CHECK.add(p);
    }

    /**
     * Stores the pair both ways, so either name finds the other: ("Admin", "Steve") gives
     * Admin→Steve and Steve→Admin.
     */
    public static void addWhoCheck(String sender, String player) {
        Main.getInstance().WHOCHECK.put(sender, player);
        Main.getInstance().WHOCHECK.put(player, sender);
    }

    /**
     * Map.remove(key, value) drops an entry only while it still points at the given partner, so a
     * name re-paired with someone else keeps its newer mapping.
     */
    public static void removeWhoCheck(String sender, String player) {
        Main.getInstance().WHOCHECK.remove(sender, player);
        Main.getInstance().WHOCHECK.remove(player, sender);
    }

    public static String getWhoCheck(String sender) {
        return Main.getInstance().WHOCHECK.get(sender);
    }

    public static boolean removeCheck(Player p) {
        return Main.getInstance().CHECK.remove(p);
    }

    public static boolean hasCheck(Player p) {
        return Main.getInstance().CHECK.contains(p);
    }

    /**
     * Compares case-insensitively, so "steve" matches a sender named Steve, and that sends the
     * yourself error.
     */
    public static boolean checkYourself(String arg, CommandSender sender) {
        if (arg.equalsIgnoreCase(sender.getName())) {
            sender.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("errors.yourself")));
            return true;
        } else return false;
    }

    /**
     * A null player and an offline one are both treated as not found; the message is optional, but
     * true is returned either way.
     */
    public static boolean notFoundPlayer(CommandSender sender, Player p, Boolean sendMessage) {
        if (p == null || !p.isOnline()) {
            if (sendMessage) {
                sender.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("errors.not-found")));
            }
            return true;
        } else return false;
    }

    /**
     * True means p has no partner in WHOCHECK, keyed by p's name.
     */
    public static boolean nullWhoChecked(CommandSender sender, Player p) {
        if (Main.getInstance().WHOCHECK.get(p.getName()) == null) {
            sender.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("errors.not-found"))); //ERROR MESSAGE
            return true;
        } else return false;
    }

    /**
     * Returns the numeric suffix of the first lightcheck.cooldown.* permission met during
     * iteration, e.g. lightcheck.cooldown.30 → 30. It returns 0 if none match, and a non-numeric
     * suffix throws NumberFormatException.
     */
    public static long getCooldown(Player player) {
        for (PermissionAttachmentInfo permis : player.getEffectivePermissions()) {
            String permission = permis.getPermission();
            if (permission.startsWith("lightcheck.cooldown.")) {
                return Long.parseLong(permission.replace("lightcheck.cooldown.", ""));
            }
        }
        return 0;
    }

}
