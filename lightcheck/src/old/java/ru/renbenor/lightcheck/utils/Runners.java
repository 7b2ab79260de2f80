/*
 * Schedules and tracks the repeating tasks that drive a check: reminder messages to the checked
 * player, a once-per-second countdown on Main.timer with a title and action bar, and a watcher
 * that runs the configured timer commands when the countdown is nearly over. Task IDs are kept per
 * player in three static maps so stopSchulders can cancel them together. All tasks run on the main
 * thread. startMessageTwoSchulder first cancels everything running for the player, so it replaces
 * the earlier tasks.
 */
package ru.renbenor.lightcheck.utils;

import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.renbenor.lightcheck.Main;
import ru.renbenor.lightcheck.custom.Configs.manager;
import ru.renbenor.lightcheck.misc.clickableText;
import ru.renbenor.lightcheck.misc.parser;

public class Runners {

    /**
     * Each map holds at most one ID per player; a second put replaces the stored ID but leaves the
     * earlier task scheduled.
     */
    public static HashMap<Player, Integer> taskID = new HashMap<>();
    public static HashMap<Player, Integer> taskID_timer = new HashMap<>();
    public static HashMap<Player, Integer> taskID_timer2 = new HashMap<>();

    public static void startMessageOneSchulder(Player p, CommandSender sender) {

        // The period is settings.delay-message-one seconds converted to ticks (30 becomes 600),
        // and the zero initial delay sends the first batch at once.
        taskID.put(p, Bukkit.getScheduler().runTaskTimer(Main.getInstance(), () -> {
            if (Checkers.hasCheck(p)) {

                List<String> messages = manager.getCheckingMessagesLists("one");
                String whoCheck = Checkers.getWhoCheck(p.getName());
                // Needs a timer entry for the player, because unboxing a missing value throws.
                int playerTimer = Main.getInstance().timer.get(p);
                String secToMin = parser.getSecToMin();

                for (String message : messages) {
                    // Colour codes are translated first, then placeholders are filled; %seconds%
                    // is the whole remaining count, and %minutes% comes from parser.getSecToMin,
                    // which receives no player.
                    String formatmsg = parser.hex(message).replace("%staff%", whoCheck)
                            .replace("%minutes%", secToMin)
                            .replace("%seconds%", String.valueOf(playerTimer));

                    if (Main.getInstance().getConfig().getBoolean("settings.abilities.clickable-text")) {
                        // Clicking any line runs /check confirm as the checked player.
                        clickableText.send(p, formatmsg, "/check confirm", manager.getHoverTextMessages("player.check-messages"));
                    } else {
                        p.sendMessage(formatmsg);
                    }
                }
            }
        }, 0L, (Main.getInstance().getConfig().getLong("settings.delay-message-one")) * 20).getTaskId());
    }


    public static void startTimerCommandSchulder(Player p) {

        // Polls every settings.timer seconds, not every second, so the commands fire at the first
        // poll finding two or fewer seconds left; with a 10 s poll and 25 s on the clock the polls
        // see about 25, 15, 5, then -5, and the commands fire on the last poll.
        taskID_timer.put(p, Bukkit.getScheduler().runTaskTimer(Main.getInstance(), () -> {

            if (Checkers.hasCheck(p)) {

                int timerValue = Main.getInstance().timer.get(p);

                // Once this branch runs, the timer entry is removed, so a later quitCheck finds no
                // value and skips the quit commands.
                if (timerValue <= 2) {

                    Main.getInstance().getConfig().getStringList("settings.commands.timer").stream()
                            .forEach(e -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), e.replace("%player%", p.getName())));

                    // The task cancels itself here, so stopSchulders below finds no timer ID left
                    // to cancel.
                    if (taskID_timer.containsKey(p)) {
                        int taskId = taskID_timer.get(p);
                        Bukkit.getScheduler().cancelTask(taskId);
                        taskID_timer.remove(p);
                    }

                    // This also cancels the countdown and reminder tasks; check_list loses the
                    // name, but the Checkers state is not changed here.
                    stopSchulders(p);
                    Main.getInstance().timer.remove(p);
                    Main.getInstance().check_list.remove(p.getName());
                }
            }
        }, 0L, Main.getInstance().getConfig().getLong("settings.timer") * 20).getTaskId());
    }


    public static void startTimerClockScheldur(Player p) {

        if (Checkers.hasCheck(p)) {
            // Unboxing throws if there is no timer entry, so Main.timer must be filled before this
            // is called.
            if (Main.getInstance().timer.get(p) >= 0){
                // Runs on the main thread every 20 ticks, so the timer drops by one each second.
                taskID_timer2.put(p, Bukkit.getScheduler().runTaskTimer(Main.getInstance(), () -> {
                    // There is no lower bound, so the value keeps falling below zero until
                    // stopSchulders cancels this task.
                    Main.getInstance().timer.put(p, Main.getInstance().timer.get(p) - 1);

                    // A fade-in of 5, stay of 12 and fade-out of 5 ticks totals 22, just over the
                    // 20-tick period, so each title is re-sent before it has fully faded.
                    p.sendTitle(manager.getTitleMessages("when-checking.title"), manager.getTitleMessages("when-checking.subtitle"), 5, 12, 5);

                    if (Main.getInstance().getConfig().getBoolean("settings.actionbar.enable")) {
                        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(parser.hex(manager.getTimerMessages("actionbar.when-checking").replace("%seconds%", String.valueOf(Main.getInstance().timer.get(p))))));
                    }
                }, 0L, 20L).getTaskId());
            }
        }
    }

    public static void startMessageTwoSchulder(Player p, CommandSender sender) {
        // Cancels every task for the player first, including the countdown and timer watcher, so
        // this reminder replaces whatever phase was running.
        stopSchulders(p);

        taskID.put(p, Bukkit.getScheduler().runTaskTimer(Main.getInstance(), () -> {
            // Messages go out only after the player's timer entry has been removed, for example by
            // the timer watcher.
            if (Checkers.hasCheck(p) && !Main.getInstance().timer.containsKey(p)) {
                manager.getCheckingMessagesLists("two").forEach(e -> {
                    String formatmsg = parser.hex(e).replace("%staff%", Checkers.getWhoCheck(p.getName()));

                    if (Main.getInstance().getConfig().getBoolean("settings.abilities.clickable-text")) {
                        clickableText.send(p, formatmsg, "/check confirm", manager.getHoverTextMessages("player.check-messages"));
                    } else {
                        p.sendMessage(formatmsg);
                    }
                });
            }
        }, 0L, (Main.getInstance().getConfig().getLong("settings.delay-message-two")) * 20).getTaskId());
    }

    /**
     * Cancels the tasks and removes their IDs from the maps.
     */
    public static void stopSchulders(Player p) {
        // remove returns the stored ID or null, so only recorded tasks are cancelled, and a second
        // call finds nothing and does nothing.
        Integer messageTask = taskID.remove(p);
        if (messageTask != null) Bukkit.getScheduler().cancelTask(messageTask);
        Integer timerTask = taskID_timer.remove(p);
        if (timerTask != null) Bukkit.getScheduler().cancelTask(timerTask);
        Integer clockTask = taskID_timer2.remove(p);
        if (clockTask != null) Bukkit.getScheduler().cancelTask(clockTask);
    }

}
