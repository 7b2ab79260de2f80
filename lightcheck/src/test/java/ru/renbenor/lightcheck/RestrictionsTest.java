/*
 * Tests the settings.abilities switches that block a checked player's actions. Each switch in
 * SWITCHES is turned off in turn. Only that switch's event must pass, while the player not under
 * check passes everywhere. It also tests which commands and chat reach staff, and the ban when a
 * player leaves before the countdown ends.
 */
package ru.renbenor.lightcheck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.junit.jupiter.api.Test;

/**
 * What a player under check may not do, and leaving during a check.
 */
class RestrictionsTest extends ServerTest {

    // Each switch of settings.abilities, with the console line of its event for Steve
    private static final String[][] SWITCHES = {{"movePlayer", "move Steve 1 64 1"}, {"dropItems", "drop Steve"},
            {"damagePlayer", "damage Steve"}, {"blockBreak", "break Steve"}, {"blockPlace", "place Steve"},
            {"blockChat", "Steve: hello"}, {"blockItemsTP", "pearl Steve 9 64 9"}};

    /**
     * The event is fired straight at the plug-in manager, with no console line, to see whether a
     * chorus-fruit teleport is cancelled.
     */
    private boolean chorusCancelled(String name) {
        PlayerTeleportEvent chorus = new PlayerTeleportEvent(Bukkit.getServer().getPlayer(name), new Location(0, 64, 0),
                PlayerTeleportEvent.TeleportCause.CHORUS_FRUIT);
        return Bukkit.getPluginManager().callEvent(chorus).isCancelled();
    }

    @Test
    void eachSwitchCancelsItsOwnEvent() throws Exception {
        for (String[] off : SWITCHES) {
            // Only that key's "true" becomes "false" in the written config.yml, so exactly one
            // switch is off in each round.
            config(off[0] + ": true", off[0] + ": false");
            startCheck();
            for (String[] ability : SWITCHES) {
                String printed = run(ability[1]);
                // A reference comparison is enough, because both loops read the same array
                // elements.
                assertEquals(ability != off, printed.contains(" Steve: cancelled"), off[0] + " off: " + printed);
            }
            // Chorus teleports follow blockItemsTP as well as ender pearls do.
            assertEquals(!off[0].equals("blockItemsTP"), chorusCancelled("Steve"), off[0]);
            // The server is stopped so the next round's startCheck starts fresh with the rewritten
            // config.
            run("stop");
        }
    }

    @Test
    void onlyThePlayerUnderCheckIsStopped() throws Exception {
        startCheck();
        String chat = run("Steve: hello");
        // Blocked chat still reaches Admin with a "[Check]" prefix.
        assertTrue(chat.contains("[Admin] [Check] Steve: hello\nAsyncPlayerChatEvent Steve: cancelled"), chat);
        // During a check /msg passes while /spawn is cancelled.
        assertTrue(run("Steve: /msg Admin hi").contains("PlayerCommandPreprocessEvent Steve: passed\n[Steve] Unknown command: msg"));
        assertTrue(run("Steve: /spawn").contains("PlayerCommandPreprocessEvent Steve: cancelled"));

        run("join Alex");
        for (String[] ability : SWITCHES) {
            String printed = run(ability[1].replace("Steve", "Alex"));
            assertTrue(printed.contains(" Alex: passed") && !printed.contains("[Admin] [Check]"), printed);
        }
        assertFalse(chorusCancelled("Alex"));
        assertTrue(run("Alex: /spawn").contains("Alex: passed"));
    }

    @Test
    void leavingDuringACheck() throws Exception {
        config("blockChat: true", "blockChat: false");
        startCheck();
        String chat = run("Steve: hello");
        assertTrue(chat.contains("[Admin] [Check] Steve: hello\nAsyncPlayerChatEvent Steve: passed\n[Admin] <Steve> hello"), chat);

        String left = run("wait 298", "quit Steve");
        // Quitting with 2 s left runs the ban command and clears the check.
        assertTrue(left.endsWith("console: /ban Steve Left during a check\nUnknown command: ban\nPlayerQuitEvent Steve: passed\n"), left);
        Main main = Main.getInstance();
        assertTrue(main.CHECK.isEmpty() && main.CHECKLIST.isEmpty() && main.WHOCHECK.isEmpty());

        run("join Steve", "Admin: /check start Steve", "wait 299");
        // Quitting with 1 s left must run no console command.
        assertFalse(run("quit Steve").contains("console:"), "1 s left");
        run("join Steve", "Admin: /check start Steve", "Steve: /check confirm");
        assertFalse(run("quit Steve").contains("console:"), "after confirm");
        assertTrue(main.CHECK.isEmpty() && main.CHECKLIST.isEmpty() && main.WHOCHECK.isEmpty());

        // Quitting ends only the leaver's check. Steven's name stays in CHECKLIST.
        run("join Steve", "join Steven", "Admin: /check start Steven", "Admin: /check start Steve", "quit Steve");
        assertEquals(Set.of("Steven"), main.CHECKLIST);
    }
}
