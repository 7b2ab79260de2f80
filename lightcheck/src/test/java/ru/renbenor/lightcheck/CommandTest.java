/*
 * Tests that each refused /lightcheck call only prints its message and leaves Main's records
 * untouched, that the per-staff cooldown holds, and what tab completion offers. said drops the
 * server's event log lines, so the expected lists hold only chat and console text.
 */
package ru.renbenor.lightcheck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * The refusals of /lightcheck, and its tab completion.
 */
class CommandTest extends ServerTest {

    /** The lines printed, but for events. */
    private List<String> said(String... lines) {
        return run(lines).lines().filter(line -> !line.contains("Event ")).toList();
    }

    @Test
    void refusalsChangeNothing() throws Exception {
        start();
        String notFound = "That player is not online or not under check.";
        String usage = "[Admin] Usage: /lightcheck start <player>, /lightcheck stop <player>, /lightcheck confirm";
        // The refusals line up in order: the console isn't a player; Steve lacks permission; no
        // subcommand; no name; an unknown subcommand; Bob offline; Admin's own name in lowercase;
        // stop and confirm with no check running.
        assertEquals(List.of("console: /check start Steve", "Only a player can use this command.",
                        "[Steve] You don't have permission to do this.", usage, usage, usage,
                        "[Admin] " + notFound, "[Admin] You can't check yourself.", "[Admin] " + notFound, "[Steve] " + notFound),
                said("join Admin op", "join Steve", "check start Steve", "Steve: /check start Admin", "Admin: /check",
                        "Admin: /check start", "Admin: /check check Steve", "Admin: /check start Bob", "Admin: /check start admin",
                        "Admin: /check stop Steve", "Steve: /check confirm"));
        Main main = Main.getInstance();
        assertTrue(main.CHECK.isEmpty() && main.WHOCHECK.isEmpty() && main.TIMER.isEmpty() && main.CHECKLIST.isEmpty());
        // Steve must still stand where he joined, so no refused start moved him.
        assertEquals("0.0 64.0 0.0", Bukkit.getServer().getPlayer("Steve").getLocation().toString());

        run("Admin: /check start Steve");
        assertEquals(List.of("[Admin] That player is already under check."), said("Admin: /check start Steve"));
        assertEquals(1, main.CHECK.size());
    }

    @Test
    void cooldown() throws Exception {
        start();
        // The permission lightcheck.cooldown.1 gives Admin a 1-second cooldown. The stop doesn't
        // clear it.
        run("perm Admin lightcheck.cooldown.1", "join Admin op", "join Steve", "Admin: /check start Steve", "Admin: /check stop Steve");
        assertEquals(List.of("[Admin] You can start the next check in 1 s."), said("Admin: /check start Steve"));
        assertTrue(Main.getInstance().CHECK.isEmpty());
        // The cooldown counts wall-clock milliseconds, not server ticks, so the test sleeps for
        // real instead of sending "wait".
        Thread.sleep(1000);
        assertTrue(run("Admin: /check start Steve").contains("[Admin] You called Steve to a check."));
    }

    @Test
    void tabCompletion() throws Exception {
        start();
        // The expected lists match, in order: an empty prefix, "C", stop with no check, start,
        // stop with Steve under check, and a third word.
        assertEquals(List.of("[Admin] tab: [start, stop, confirm]", "[Admin] tab: [confirm]", "[Admin] tab: []",
                        "[Admin] tab: [Admin, Steve]", "[Admin] tab: [Steve]", "[Admin] tab: []"),
                said("join Admin op", "join Steve", "tab Admin /check ", "tab Admin /check C", "tab Admin /check stop ",
                        "Admin: /check start Steve", "tab Admin /check start ", "tab Admin /check stop ",
                        "tab Admin /check start Steve ").stream().filter(line -> line.contains("tab:")).toList());
    }
}
