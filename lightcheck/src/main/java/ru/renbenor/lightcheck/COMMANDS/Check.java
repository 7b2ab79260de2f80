/*
 * Runs the /lightcheck command. Staff use start to put an online player under check and stop to
 * end it, and the checked player uses confirm. start writes the check to Checkers' records and to
 * the plugin's CHECKLIST, BACKLOCATION and TIMER, then starts three runners. confirm drops only
 * the TIMER entry. stop undoes what start wrote and sends the player back to the saved location.
 * lastStart holds each staff member's last successful start for the cooldown.
 */
package ru.renbenor.lightcheck.COMMANDS;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.renbenor.lightcheck.CONFIGMANAGER.ConfigHolder;
import ru.renbenor.lightcheck.Main;
import ru.renbenor.lightcheck.UTILS.Checkers;
import ru.renbenor.lightcheck.UTILS.Others;
import ru.renbenor.lightcheck.UTILS.Parser;

/**
 * /lightcheck start|stop <player> for staff, /lightcheck confirm for the checked player.
 */
public class Check implements CommandExecutor {

    private final Main plugin;
    // When each staff member last started a check, in milliseconds
    private final HashMap<String, Long> lastStart = new HashMap<>();

    public Check(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Parser.hex(ConfigHolder.getMainMessages("player-only")));
            return true;
        }
        Player player = (Player) sender;
        // The subcommand is lowercased, so "START" works too. With no words it becomes "", which
        // falls through to the usage message.
        String subcommand = args.length > 0 ? args[0].toLowerCase() : "";
        if (subcommand.equals("start")) start(player, args);
        else if (subcommand.equals("confirm")) confirm(player);
        else if (subcommand.equals("stop")) stop(player, args);
        else player.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("usage")));
        return true;
    }

    /**
     * The target of start or stop, or null after telling the staff member why there is none.
     */
    private Player target(Player staff, String[] args) {
        // When Checkers.hasPermissionPlayer answers true there is no target, and start and stop
        // return without any message from this method.
        if (Checkers.hasPermissionPlayer(staff, "lightcheck.check")) return null;
        if (args.length < 2) {
            staff.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("usage")));
            return null;
        }
        // Bukkit's getPlayer matches names regardless of case, so "admin" finds Admin. It gives
        // null for an offline player, and notFoundPlayer then reports that.
        Player target = Bukkit.getServer().getPlayer(args[1]);
        return Checkers.notFoundPlayer(staff, target, true) ? null : target;
    }

    private void start(Player staff, String[] args) {
        Player target = target(staff, args);
        // args[1] exists here, because a non-null target needs at least two words. The check
        // compares the typed name, so "/check start admin" from Admin is refused as checking
        // yourself.
        if (target == null || Checkers.checkYourself(args[1], staff)) return;
        if (Checkers.hasCheck(target)) {
            staff.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("errors.already")));
            return;
        }
        long cooldown = Checkers.getCooldown(staff);
        // The time since the last start is in whole seconds. A staff member with no entry counts
        // from 0, so the first start is never held back. Example: a cooldown of 1 and a start made
        // 400 ms ago give passed 0, so the message says 1 s.
        long passed = (System.currentTimeMillis() - lastStart.getOrDefault(staff.getName(), 0L)) / 1000;
        if (passed < cooldown) {
            staff.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("errors.cooldown").replace("%seconds%", String.valueOf(cooldown - passed))));
            return;
        }
        // The time is stored only once every refusal has been passed, so a refused start doesn't
        // restart the cooldown.
        lastStart.put(staff.getName(), System.currentTimeMillis());

        Checkers.addCheck(target);
        Checkers.addWhoCheck(staff.getName(), target.getName());
        plugin.CHECKLIST.add(target.getName());
        // The location is saved before the teleport, so stop can send the player back. In the
        // tests, Steve at 5 80 5 goes to 5.0 64.2 5.0 and later returns.
        plugin.BACKLOCATION.put(target, target.getLocation());
        target.teleport(Others.getPlayerGroundLocation(target));
        // The countdown starts at settings.timer seconds, for example 300.
        plugin.TIMER.put(target, ConfigHolder.getDefaultConfigSettingsValue("timer", Integer.class));

        plugin.getRunners().startMessageOneSchulder(target);
        plugin.getRunners().startTimerCommandSchulder(target);
        plugin.getRunners().startTimerClockScheldur(target);
        staff.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("successfully.start").replace("%player%", target.getName())));
    }

    private void confirm(Player player) {
        if (!Checkers.hasCheck(player)) {
            player.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("errors.not-found")));
            return;
        }
        // Only the timer is dropped. The check stays until stop, but the countdown and its action
        // bar end, as the tests show.
        plugin.TIMER.remove(player);
        plugin.getRunners().startMessageTwoSchulder(player);
        // The staff member is found by the name stored at start. If they are offline the result is
        // null and no notice is sent.
        Player staff = Bukkit.getServer().getPlayer(Checkers.getWhoCheck(player.getName()));
        if (staff != null) {
            staff.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("successfully.confirm").replace("%player%", player.getName())));
        }
    }

    private void stop(Player staff, String[] args) {
        Player target = target(staff, args);
        if (target == null) return;
        if (!Checkers.hasCheck(target)) {
            staff.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("errors.not-found")));
            return;
        }
        // The runners stop before the records are cleared. In the tests nothing more is sent to
        // the player afterwards.
        plugin.getRunners().stopSchulders(target);
        Checkers.removeCheck(target);
        // getWhoCheck is evaluated before removeWhoCheck runs, so the staff name is read while it
        // is still recorded.
        Checkers.removeWhoCheck(Checkers.getWhoCheck(target.getName()), target.getName());
        plugin.TIMER.remove(target);
        plugin.CHECKLIST.remove(target.getName());
        // remove both returns the saved location and drops its entry, which leaves BACKLOCATION
        // empty once every check has ended.
        target.teleport(plugin.BACKLOCATION.remove(target));

        staff.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("successfully.stop").replace("%player%", target.getName())));
        target.sendMessage(Parser.hex(ConfigHolder.getCommandsMessages("successfully.finished")));
    }
}
