/*
 * Offers tab completions for /lightcheck by word position. The first word completes to matching
 * subcommands. The second word lists all online players after start, or the names in the plugin's
 * CHECKLIST after stop. Any other case gives an empty list.
 */
package ru.renbenor.lightcheck.COMMANDS;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import ru.renbenor.lightcheck.Main;

public class TabCompletion implements TabCompleter {

    /**
     * The subcommands that begin with the first word; after start the online players, after stop the
     * players under check.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (String subcommand : List.of("start", "stop", "confirm")) {
                // The typed prefix is lowercased, so "C" offers confirm and "" offers all three.
                if (subcommand.startsWith(args[0].toLowerCase())) completions.add(subcommand);
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("start")) {
            // These names are not filtered by what was typed, and they include the sender.
            for (Player player : Bukkit.getOnlinePlayers()) completions.add(player.getName());
        } else if (args.length == 2 && args[0].equalsIgnoreCase("stop")) {
            completions.addAll(Main.getInstance().CHECKLIST);
        }
        return completions;
    }
}
