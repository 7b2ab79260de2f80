/*
 * Tests the economy library against an in-memory Vault economy and PlayerPoints, one fresh empty
 * server per test. getVAULT and getPOINTS must add, take, set and reset balances. Without the
 * plug-ins, or after unInitializeAll, both must fall back to an empty API. That API answers -1.0
 * and false and logs a SEVERE line.
 */
package ru.renbenor.lightcheck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;

import net.milkbowl.vault.economy.Economy;
import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.EconomyAPI;
import ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.LightEconomy;

/**
 * The economy library over the in-memory Vault and PlayerPoints, and its empty fallback.
 */
class EconomyTest extends ServerTest {

    /**
     * One player is used for both backends. Each backend keeps its own balances.
     */
    private final Player steve = new Player("Steve", false, new HashSet<>());

    @BeforeEach
    void server() {
        startEmpty();
    }

    @AfterEach
    void stop() {
        server.console("stop");
    }

    private void init() {
        LightEconomy.INSTANCE.VaultInit();
        LightEconomy.INSTANCE.PointsInit();
    }

    private void assertEmpty(EconomyAPI economy) {
        assertEquals(-1.0, economy.getBalance(steve));
        assertFalse(economy.deposit(steve, 5) || economy.withdraw(steve, 5) || economy.set(steve, 5) || economy.reset(steve));
        // The empty API must log each time it is used, not only when it is created.
        assertTrue(printed().contains("[SEVERE] Economy API is empty"));
    }

    @Test
    void bothBackends() {
        server.install("Vault", new JavaPlugin() { });
        // The economy comes from the registered service. Vault is only an empty plug-in, so this
        // registration must come before init.
        Bukkit.getServicesManager().register(Economy.class, new Economy());
        server.install("PlayerPoints", new PlayerPoints());
        init();
        for (EconomyAPI economy : new EconomyAPI[] {LightEconomy.INSTANCE.getVAULT(), LightEconomy.INSTANCE.getPOINTS()}) {
            assertTrue(economy.deposit(steve, 100) && economy.withdraw(steve, 30));
            assertEquals(70.0, economy.getBalance(steve));
            // Withdrawing 71 from 70 must fail and change nothing.
            assertFalse(economy.withdraw(steve, 71));
            assertEquals(70.0, economy.getBalance(steve));
            assertTrue(economy.set(steve, 250));
            assertEquals(250.0, economy.getBalance(steve));
            assertTrue(economy.reset(steve));
            assertEquals(0.0, economy.getBalance(steve));
        }
        assertTrue(LightEconomy.INSTANCE.getPOINTS().set(steve, 2.9));
        // PlayerPoints holds whole points, so 2.9 is stored as 2.
        assertEquals(2.0, LightEconomy.INSTANCE.getPOINTS().getBalance(steve));

        LightEconomy.INSTANCE.unInitializeAll();
        assertTrue(printed().contains("[WARNING] Economy's unloaded"));
        assertEmpty(LightEconomy.INSTANCE.getVAULT());
        assertEmpty(LightEconomy.INSTANCE.getPOINTS());
    }

    @Test
    void missingPlugins() {
        init();
        // Both lookups report their failure in order, Vault first.
        assertTrue(printed().contains("[SEVERE] Vault not found. API is empty\n[SEVERE] PlayerPoints not found. API is empty"));
        assertEmpty(LightEconomy.INSTANCE.getVAULT());
        assertEmpty(LightEconomy.INSTANCE.getPOINTS());
    }

    @Test
    void vaultWithoutEconomy() {
        // The Vault plug-in is present but no Economy service is registered, which gives a third
        // kind of empty API.
        server.install("Vault", new JavaPlugin() { });
        LightEconomy.INSTANCE.VaultInit();
        assertTrue(printed().contains("[SEVERE] Vault has been found, but nothing controls it"));
        assertEmpty(LightEconomy.INSTANCE.getVAULT());
    }
}
