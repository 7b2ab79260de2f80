// Stand-in for Vault's Economy (not the real plug-in): balances kept in memory; a withdrawal beyond the balance,
// or a negative amount, fails and changes nothing.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

/**
 * Vault's Economy is an interface, not a class.
 */
public class Economy {

    private final Map<UUID, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getUniqueId(), 0.0); }

    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        return change(player, amount, amount >= 0);
    }

    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        return change(player, -amount, amount >= 0 && amount <= getBalance(player));
    }

    private EconomyResponse change(OfflinePlayer player, double amount, boolean allowed) {
        if (allowed) balances.merge(player.getUniqueId(), amount, Double::sum);
        return new EconomyResponse(allowed);
    }
}
