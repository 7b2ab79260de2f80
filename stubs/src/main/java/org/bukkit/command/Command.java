// Stand-in for the Paper server (not the real API): a command of a plug-in, with its executor and tab completer.
package org.bukkit.command;

import java.util.List;

public class Command {

    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }

    /**
     * Unlike Paper, no permission check or usage.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        return tabCompleter.onTabComplete(sender, this, label, args);
    }
}
