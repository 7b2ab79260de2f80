/*
 * Tests update notices against the local update server, which answers latestVersion. A newer
 * version is announced at start-up and on join to ops and holders of lightcheck.notify. The tests
 * also cover the player switch that turns the join check off, the language setting, and how
 * checkForUpdates compares versions.
 */
package ru.renbenor.lightcheck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.renbenor.lightcheck.UTILS.Updater;

/**
 * Update notices from the local update server, and the language of the messages.
 */
class UpdateTest extends ServerTest {

    @AfterEach
    void version() {
        // Restores the plug-in's own version for the next test.
        latestVersion = "1.0";
    }

    @Test
    void newerVersionIsAnnounced() throws Exception {
        latestVersion = "1.1";
        assertTrue(start().contains(" » Version 1.0\n ! New update found: 1.1\n ! Recommended for installation: https://www.spigotmc.org/resources/106305\n"));
        String joined = run("perm Bob lightcheck.notify", "join Admin op", "join Bob", "join Carl");
        assertTrue(joined.contains("[Admin]  » New update found: 1.1\n[Admin]  » Your version: 1.0\n"), joined);
        assertTrue(joined.contains("[Bob]  » New update found: 1.1"), joined);
        // Carl has neither op nor lightcheck.notify, so nothing at all may be sent to him.
        assertFalse(joined.contains("[Carl]"), joined);
    }

    @Test
    void nothingToAnnounce() throws Exception {
        assertFalse(start().contains("New update"));
        assertFalse(run("join Admin op").contains("New update"));

        latestVersion = "1.1";
        // The leading newline and two spaces make the pattern match only the indented "player:"
        // key.
        config("\n  player: true", "\n  player: false");
        start();
        int asked = updateRequests;
        assertFalse(run("join Admin op").contains("New update"));
        // With player off, joining must not even ask the update server, so the request count stays
        // the same.
        assertEquals(asked, updateRequests);
    }

    @Test
    void languages() throws Exception {
        latestVersion = "1.1";
        config("lang: EN", "lang: RU");
        start();
        String russian = run("join Admin op", "Admin: /check");
        assertTrue(russian.contains("[Admin]  » Найдено новое обновление: 1.1") && russian.contains("[Admin] Использование: /lightcheck"), russian);

        // Lowercase "ru" is not taken as Russian, and the messages stay English.
        config("lang: EN", "lang: ru");
        start();
        String english = run("join Admin op", "Admin: /check");
        assertTrue(english.contains("[Admin]  » New update found: 1.1") && english.contains("[Admin] Usage: /lightcheck"), english);
    }

    @Test
    void versionRules() throws Exception {
        start();
        Updater updater = Main.getInstance().getUpdater();
        latestVersion = "1.0.1";
        // Compared with 1.0: 1.0.1 counts as newer, while 1.0-beta and 0.9 do not.
        assertTrue(updater.checkForUpdates(), "a longer version with equal parts");
        latestVersion = "1.0-beta";
        assertFalse(updater.checkForUpdates(), "a tag of the same version");
        latestVersion = "0.9";
        assertFalse(updater.checkForUpdates(), "an older version");
        latestVersion = "1.x";
        // A version that can't be read prints a warning and no notice.
        updater.startUpdater_Console();
        String printed = printed();
        assertTrue(printed.contains("[WARNING] Couldn't check for updates!") && !printed.contains("New update"), printed);
    }
}
