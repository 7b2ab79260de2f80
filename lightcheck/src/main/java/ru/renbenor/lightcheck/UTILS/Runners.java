/*
 * Runs the per-player repeating tasks of a check, all on the server thread through runTaskTimer.
 * Two reminder tasks resend the configured checking messages: one for checks with a countdown, one
 * for checks without. The clock task lowers the plugin's TIMER entry by one each second and shows
 * titles or an action bar. The timer-command task ends the check and dispatches the configured
 * commands once TIMER is 2 or less. Task ids are kept in three static maps keyed by Player so that
 * stopSchulders can cancel everything for a player. Putting a new id overwrites the stored one, so
 * only the latest task in each map stays cancellable.
 */
package ru.renbenor.lightcheck.UTILS;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.renbenor.lightcheck.CONFIGMANAGER.ConfigHolder;
import ru.renbenor.lightcheck.Main;

@SuppressWarnings("DuplicatedCode")
public class Runners {

    private final Main plugin;

    // Task ids per player, kept to stop the tasks
    public static HashMap<Player, Integer> taskID = new HashMap<>();
    /**
     * Ids of the tasks that end a check when the countdown runs out.
     */
    public static HashMap<Player, Integer> taskID_timer = new HashMap<>();
    /**
     * Ids of the one-second countdown clock tasks.
     */
    public static HashMap<Player, Integer> taskID_timer2 = new HashMap<>();

    public Runners(Main plugin) {
        this.plugin = plugin;
    }

    public void startMessageOneSchulder(Player p) {
        // The period is 20 ticks times "delay-message-withTimer", so a value of 30 resends the
        // messages every 600 ticks, which is 30 seconds. The first run is immediate.
        taskID.put(p, Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            if (Checkers.hasCheck(p)) {
                List<String> messages = ConfigHolder.getCheckingMessages("withTimer");
                String whoCheck = Checkers.getWhoCheck(p.getName());
                // Unboxing requires a TIMER entry for the player whenever this task runs during a
                // check.
                int playerTimer = plugin.TIMER.get(p);
                String secToMin = Parser.getSecToMin();

                for (String message : messages) {

                    // Hex parsing happens before the placeholders are replaced, so the staff name
                    // and numbers are inserted as plain text.
                    String formatmsg = Parser.hex(message).replace("%staff%", whoCheck).replace("%minutes%", secToMin).replace("%seconds%", String.valueOf(playerTimer));
                    // With clickable text on, each line is sent as its own component that runs
                    // "/check confirm" when clicked.
                    if (ConfigHolder.getDefaultConfigSettingsValue("abilities.clickable-text", Boolean.class)) {
                        plugin.getMessageManager().clickableText(p, formatmsg, "/check confirm", Parser.hex(ConfigHolder.getHoverTextMessages("confirm")));
                    } else p.sendMessage(formatmsg);
                }
            }
        }, 0L, 20L * ConfigHolder.getDefaultConfigSettingsValue("delay-message-withTimer", Long.class)).getTaskId());
    }

    public void startTimerCommandSchulder(Player p) {

        // The command list is read once, when the task is scheduled, so later config changes do
        // not affect a running task.
        List<String> timerCommands = plugin.getConfig().getStringList("settings.commands.timer");

        // Runs on the main thread, as it changes the check state; the commands are dispatched by
        // runTask on the next tick.
        taskID_timer.put(p, Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // Once the check is gone, the task stays scheduled but does nothing.
            if (Checkers.hasCheck(p)) {
                int timerValue = plugin.TIMER.get(p);

                // "<=" rather than "==" matters because this task runs only every "timer" seconds
                // while the clock lowers TIMER every second. With a period of 5, TIMER may go from
                // 4 to -1 between runs, and the check still ends.
                if (timerValue <= 2) {
                    // delete from check and checklist
                    Checkers.removeCheck(p);
                    plugin.CHECKLIST.remove(p.getName());

                    // This also cancels the current task, so it will not run again; the rest of
                    // this run still completes.
                    stopSchulders(p);

                    // remove cooldowns and deactivate timer schedulder
                    plugin.TIMER.remove(p);

                    // Each command is dispatched from the console on the next tick by runTask,
                    // after the player's check state has already been cleared.
                    timerCommands.forEach(e -> Bukkit.getScheduler().runTask(plugin, () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), e.replace("%player%", p.getName()))));

                    // Stop messages schulder
                    if (taskID_timer.containsKey(p)) {
                        stopSchulders(p);
                    }

                    // delete from check and timerlist
                    Checkers.removeCheck(p);
                    plugin.TIMER.remove(p);
                    plugin.CHECKLIST.remove(p.getName());
                    }
            }
        }, 0L, 20L * ConfigHolder.getDefaultConfigSettingsValue("timer", Long.class)).getTaskId());
    }

    public void startTimerClockScheldur(Player player) {
        // The clock starts only for a checked player with a TIMER entry of 0 or more.
        if (Checkers.hasCheck(player) && plugin.TIMER.get(player) >= 0) {
            // Ticks every 20 ticks (1 s), decrementing TIMER by one each run on the main thread.
            taskID_timer2.put(player, Bukkit.getScheduler().runTaskTimer(plugin, () -> {
                // Timer schedulder
                plugin.TIMER.put(player, plugin.TIMER.get(player) - 1);

                // Titles
                if (ConfigHolder.getDefaultConfigSettingsValue("titles.enable", Boolean.class)) {
                    // Fade-in 5, stay 12 and fade-out 5 ticks make 22 ticks, slightly longer than
                    // the 20-tick period, so the title stays on screen without a gap.
                    player.sendTitle(Parser.hex(ConfigHolder.getTitleMessages("when-checking.title")), Parser.hex(ConfigHolder.getTitleMessages("when-checking.subtitle")), 5, 12, 5);
                }

                // Actionbar
                if (ConfigHolder.getDefaultConfigSettingsValue("actionbar.enable", Boolean.class)) {
                    // The value shown is the one after the decrement, so a timer starting at 60
                    // first shows 59 on the immediate first run. The clock keeps counting below
                    // zero until stopSchulders cancels it.
                    plugin.getMessageManager().componentMessageActionbar(player, Parser.hex(ConfigHolder.getTimerMessages("actionbar.when-checking").replace("%seconds%", String.valueOf(plugin.TIMER.get(player)))));
                }
            }, 0L, 20L).getTaskId());
        }
    }

    /**
     * Starts the reminders for a check without a countdown.
     */
    public void startMessageTwoSchulder(Player p) {
        // All three tasks are cancelled first, so starting these reminders also ends any running
        // countdown for the player.
        stopSchulders(p);

        taskID.put(p, Bukkit.getScheduler().runTaskTimer(plugin, () -> {

            // formatmsg messages schulder
            if (Checkers.hasCheck(p)) {
                // While a TIMER entry exists, the task runs but stays silent, so players with a
                // countdown do not get the no-timer messages.
                if (!plugin.TIMER.containsKey(p)) {
                    ConfigHolder.getCheckingMessages("withoutTimer").forEach(e -> {
                        String formatmsg = Parser.hex(e).replace("%staff%", Checkers.getWhoCheck(p.getName()));

                        if (ConfigHolder.getDefaultConfigSettingsValue("abilities.clickable-text", Boolean.class)) {
                            plugin.getMessageManager().clickableText(p, formatmsg, "/check confirm", Parser.hex(ConfigHolder.getHoverTextMessages("confirm")));
                        } else p.sendMessage(formatmsg);
                    });
                }
            }
        }, 0L, 20L * ConfigHolder.getDefaultConfigSettingsValue("delay-message-withoutTimer", Long.class)).getTaskId());
    }

    /**
     * Cancels by id and removes the ids from the maps; cancelling an already-finished id has no
     * effect.
     */
    public void stopSchulders(Player p) {
        // remove returns the stored id or null, so calling this again for the same player, or for
        // one with no tasks, cancels nothing.
        Integer messageTask = taskID.remove(p);
        if (messageTask != null) Bukkit.getScheduler().cancelTask(messageTask);
        Integer timerTask = taskID_timer.remove(p);
        if (timerTask != null) Bukkit.getScheduler().cancelTask(timerTask);
        Integer clockTask = taskID_timer2.remove(p);
        if (clockTask != null) Bukkit.getScheduler().cancelTask(clockTask);
    }
}
