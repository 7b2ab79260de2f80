/*
 * Tests the plug-in from start-up to shutdown and a check's whole life: start, the countdown
 * running out, confirm and stop. Each step is driven by console lines through ServerTest. After
 * each step the tests read the printed lines and Main's CHECK, WHOCHECK, TIMER, BACKLOCATION and
 * CHECKLIST.
 */
package ru.renbenor.lightcheck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Start and stop of the plug-in, and a check from start to its end.
 */
class CheckTest extends ServerTest {

    @BeforeEach
    void version() {
        // The local update server reports 1.0 here, the plug-in's own version, so no update notice
        // is printed unless a test changes it.
        latestVersion = "1.0";
    }

    private Player steve() {
        return Bukkit.getServer().getPlayer("Steve");
    }

    @Test
    void startAndStop() throws ReflectiveOperationException {
        // A newer version must be reported both in the start-up output and to the joining op.
        latestVersion = "2.0";
        String started = start();
        assertTrue(started.contains("» Version 1.0\n ! New update found: 2.0\n"), started);
        for (String file : new String[] {"LightCheck/config.yml", "LightCheck/messages/english.yml",
                "LightCheck/messages/russian.yml", "bStats/config.yml"}) {
            assertTrue(new File(folder, "plugins/" + file).isFile(), file);
        }
        String joined = run("join Admin op", "join Steve", "Admin: /check");
        assertTrue(joined.contains("[Admin]  » New update found: 2.0"), joined);
        assertTrue(joined.contains("[Admin] Usage: /lightcheck start <player>"), joined);

        // The console line "stop" shuts down the server. After that all five collections must be
        // empty and the plug-in disabled, even with a confirmed check still open.
        run("Admin: /check start Steve", "Steve: /check confirm", "stop");
        Main main = Main.getInstance();
        assertTrue(main.CHECK.isEmpty() && main.WHOCHECK.isEmpty() && main.TIMER.isEmpty()
                && main.BACKLOCATION.isEmpty() && main.CHECKLIST.isEmpty());
        assertFalse(main.isEnabled());
    }

    @Test
    void startCheckOfPlayer() throws ReflectiveOperationException {
        String printed = startCheck();
        assertTrue(Main.getInstance().CHECK.contains(steve()));
        // Steve stood at 5 80 5, so the start has moved him down to the ground.
        assertEquals("5.0 64.2 5.0", steve().getLocation().toString());
        assertTrue(printed.contains("[Admin] You called Steve to a check."), printed);
        String reminded = run("wait 1");
        // With the 300 s timer, the reminder shows 300 / 60 = 5 minutes.
        assertTrue(reminded.contains("[Steve]  » You have 5 min (300 s left): click here or type /check confirm. {click: /check confirm}"), reminded);
    }

    @Test
    void timerRunsOut() throws ReflectiveOperationException {
        startCheck();
        String second = run("wait 1");
        assertTrue(second.contains("[Steve] title: CHECK | Follow the staff's messages in chat\n[Steve] actionbar: Time left: 299 s"), second);
        // One second later the action bar shows 299. After 300 more seconds it reaches 0 and the
        // ban command runs; the server has no ban command, hence "Unknown command".
        String end = run("wait 300");
        assertTrue(end.contains("actionbar: Time left: 0 s") && end.endsWith("console: /ban Steve Did not answer a check in time\nUnknown command: ban\n"), end);
        assertFalse(Main.getInstance().CHECK.contains(steve()));
        assertFalse(run("wait 5").contains("Steve"));

        // Steven's check starts one second after Steve's, so when Steve's check has ended Steven's
        // is still running, and only Steve leaves CHECKLIST.
        run("join Steven", "Admin: /check start Steve", "wait 1", "Admin: /check start Steven", "wait 300");
        assertEquals(Set.of("Steven"), Main.getInstance().CHECKLIST);
    }

    @Test
    void confirmCheck() throws ReflectiveOperationException {
        startCheck();
        String confirmed = run("wait 1", "Steve: /check confirm");
        assertTrue(confirmed.endsWith("[Admin] Steve confirmed the check.\n"), confirmed);
        assertFalse(Main.getInstance().TIMER.containsKey(steve()));
        String after = run("wait 16");
        // Splitting on the message and subtracting one counts its occurrences, so over 16 s it
        // must appear exactly twice.
        assertEquals(2, after.split("You confirmed the check. Follow Admin's messages in chat. \\{click: /check confirm}").length - 1, after);
        assertFalse(after.contains("actionbar") || after.contains("300 s"), after);
    }

    @Test
    void stopCheck() throws ReflectiveOperationException {
        startCheck();
        String stopped = run("wait 3", "Admin: /check stop Steve");
        // After the stop Steve is back at the location saved at start.
        assertTrue(stopped.endsWith("[Steve] now at 5.0 80.0 5.0\n[Admin] The check of Steve is over.\n[Steve] Your check is over. Thank you!\n"), stopped);
        Main main = Main.getInstance();
        assertTrue(main.CHECK.isEmpty() && main.WHOCHECK.isEmpty() && main.TIMER.isEmpty()
                && main.BACKLOCATION.isEmpty() && main.CHECKLIST.isEmpty());
        assertFalse(run("wait 20").contains("Steve"));

        // Stopping one of two checks must leave the other one's name in CHECKLIST.
        run("join Steven", "Admin: /check start Steven", "Admin: /check start Steve", "Admin: /check stop Steve");
        assertEquals(Set.of("Steven"), main.CHECKLIST);
    }
}
